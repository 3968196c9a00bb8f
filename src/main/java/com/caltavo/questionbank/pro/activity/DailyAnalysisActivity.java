/*
 * Shows the worked analysis of a daily practice set in a ViewPager2, one DailyAnalysisFragment per
 * question, with previous, next, answer-sheet and favorite controls below it. Questions come
 * either from a list passed in the starting intent, narrowed to wrong answers when isError is 0,
 * or from the selectAnalysis request keyed by dailyId. The list field is the shared state: pages
 * are looked up in it by currentItem, fragment callbacks write answers and favorite states back
 * into it, and both back paths return it to the caller. currentItem must match the pager position,
 * because getCurrentFragment and getExamItemEntity index by it.
 */
package com.caltavo.questionbank.pro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.DailyAnalysisFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyAnalysisActivity extends BaseGActivity {

    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;

    /**
     * Index of the page on screen; onPageSelected, the arrow buttons and the answer-sheet result
     * keep it in step with the pager.
     */
    private int currentItem;
    private PagerFragmentStateAdapter adapter;    //创建viewpager的适配器
    private ArrayList<Fragment> fragmentList = new ArrayList<>();   //创建list存放Fragment
    /**
     * Questions on screen, one per page in the same order; replaced as a whole by the intent list
     * or by the server reply.
     */
    private List<DailyExamEntity.DataBean.QuestionListBean> list = new ArrayList<>();
    /**
     * Reused for every push to the current fragment, so it only carries the last examItemEntity
     * put into it.
     */
    private Bundle bundle = new Bundle();

    private String userAnswer;
    private int questionId;
    private DailyExamEntity.DataBean.QuestionListBean listBean;

    @IntentData
    String nameDetail;
    @IntentData
    int dailyId;
    /**
     * 0 narrows an intent-supplied list to wrongly answered questions; any other value shows that
     * list whole.
     */
    @IntentData
    int isError;
    @IntentData
    int isReport;
    @IntentData
    String testTime;

    /**
     * Number of pages built, taken from list after any filtering.
     */
    private int totalItem;//试题总数
    /**
     * Length of the intent list before filtering; passed to the fragments as the total in that
     * path.
     */
    private int totalSize;//试题总数
    private int item;
    /**
     * Favorite state of the current question as last known here: 0 shows as not favorited, any
     * other value as favorited.
     */
    private int isState;
    /**
     * Positions, in the unfiltered intent list, of answered questions whose answer differs from
     * the right one; also handed to the answer sheet.
     */
    private List<Integer> itemList = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        // 设置状态栏白底黑字
        StatusBarUtils.setStatusBarMode(this, false);
        // 更改状态栏颜色
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_daily_analysis;
    }

    @Override
    protected void initTitle() {
        // The title bar's left button does the same as the back key below.
        new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle("每日一练")
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands back the list so the caller sees answers and favorite states
                        // changed on this screen.
                        Intent intent = new Intent();
                        intent.putExtra("list", (Serializable) list);
                        setResult(CommonUtil.result_daily_analysis, intent);
                        finish();
                    }
                }).builder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) list);
            setResult(CommonUtil.result_daily_analysis, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvTop.setText(nameDetail);
        // An intent-supplied list takes priority; otherwise the questions are fetched and the
        // pager is built only when the reply arrives.
        if (getIntent().getSerializableExtra("list") != null) {
            list = (List<DailyExamEntity.DataBean.QuestionListBean>) getIntent().getSerializableExtra("list");
            totalSize=list.size();
            // Example: user answers A, B and empty against right answers A, C and D give itemList
            // = [1]; unanswered questions are never recorded.
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getUserAnswer())) {
                    if (!list.get(i).getUserAnswer().equals(list.get(i).getRightAnswer())) {
                        item = i;
                        itemList.add(i);
                    }
                }
            }
            // Keeps only answered questions of type 0, 1 or -1 whose answer is not equal to the
            // right one by CommonClassUtil.isItEqual; the iterator makes removal during the walk
            // legal.
            if (isError == 0) {
                Iterator<DailyExamEntity.DataBean.QuestionListBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    DailyExamEntity.DataBean.QuestionListBean entity = iterator.next();
                    if (entity.getType() == 0 || entity.getType() == 1 || entity.getType() == -1) {
                        if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                            if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {
                                iterator.remove();
                            }
                        } else {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();//删除不符合条件的数据
                    }
                }
            }
            LogUtils.e(new Gson().toJson(list));
            getExamItemEntity();
            initPagerViews();
            // Read after the pager is built, while currentItem is still 0, so this is the first
            // page's state.
            isState = getExamItemEntity().getState();
        } else {
            selectAnalysis(dailyId + "");
        }
    }

    /**
     * Builds one fragment per question and attaches them; must run after list is final, since the
     * page count and indices come from it.
     */
    private void initPagerViews() {
        totalItem = list.size();
        for (int i = 0; i < totalItem; i++) {
            if (getIntent().getSerializableExtra("list") != null) {
                if (isError == 0) {
                    // Page i gets itemList.get(i), its position in the unfiltered list, which
                    // holds only while filtering kept exactly the questions itemList recorded, in
                    // the same order.
                    fragmentList.add(DailyAnalysisFragment.newInstance(itemList.get(i), totalSize, isReport));
                } else {
                    // Each question records its own page position through setNum.
                    list.get(i).setNum(i);
                    fragmentList.add(DailyAnalysisFragment.newInstance(i, totalSize, isReport));
                }
            } else {
                list.get(i).setNum(i);
                fragmentList.add(DailyAnalysisFragment.newInstance(i, totalItem, isReport));
            }
        }
        adapter = new PagerFragmentStateAdapter(DailyAnalysisActivity.this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // Keeps all pages loaded rather than only neighbours of the current one.
        viewPager.setOffscreenPageLimit(totalItem);
        currentItem = viewPager.getCurrentItem();
        //监听ViewPager页面切换
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e("" + position);
                // Swipes and setCurrentItem calls both arrive here, keeping currentItem and the
                // arrow colours in step.
                currentItem = position;
                initPager();
            }
        });
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.rlPre, R.id.rlAnswerSheet, R.id.rlFavorites, R.id.rlNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlPre:
                showPre();
                break;
            case R.id.rlAnswerSheet:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // Opens the answer sheet for a result; the position chosen there comes back
                // through onActivityResult.
                IntentUtils.getInstance()
                        .with(this, DailyAnswerActivity.class)
                        .putInt("isAnalysis", 0)
                        .putInt("isError", isError)
                        .putInt("dailyId", dailyId)
                        .putString("nameDetail", nameDetail)
                        .putSerializable("itemList", (Serializable) itemList)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_daily_analysis);
                break;
            case R.id.rlFavorites:
                // The current state is first pushed to the page, then sent to the server, whose
                // reply sets the new state and refreshes again in addOrCancel.
                switchFavorites();
                questionId = list.get(currentItem).getId();
                addOrCancel(questionId, isState);
                break;
            case R.id.rlNext:
                showNext();
                break;
            default:
                break;
        }
    }

    /**
     * On the first page this only greys the previous arrow; otherwise it steps back, and
     * setCurrentItem also fires onPageSelected, which reapplies initPager.
     */
    private void showPre() {
        if (viewPager.getCurrentItem() > 0) {
            currentItem--;
            initPager();
        } else {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        viewPager.setCurrentItem(currentItem, false);
    }

    private void showNext() {
        // Does nothing on the last page, so currentItem never passes totalItem - 1.
        if (currentItem != totalItem - 1) {
            currentItem++;
            initPager();
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    /**
     * Greys whichever arrow cannot move: with 3 questions, page 0 greys previous, page 2 greys
     * next, page 1 greys neither. The one-question check runs last, so it overrides the first-page
     * branch and greys both.
     */
    private void initPager() {
        if (currentItem == 0) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));

            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        } else if (currentItem == list.size() - 1) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));

            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        } else if (currentItem > 0 && currentItem < list.size() - 1) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));

            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }
        if (list.size() == 1) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));

            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
    }

    private void isShowFavorites() {
        if (isState == 0) {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        } else {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    /**
     * Writes isState into the current question so the list returned on exit carries it, then hands
     * that question to the current fragment through the shared bundle.
     */
    private void switchFavorites() {
        isShowFavorites();
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * Takes a question under the examItemEntity key, adopts its state and refreshes the favorite
     * button without touching list; a null bundle is ignored.
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }

    /**
     * Stores an answer for the current page: the bundled answer and questionId are written into
     * list at currentItem, and nothing changes when the bundle or its answer is null.
     */
    public void userAnswer(Bundle bundle) {
        listBean = list.get(currentItem);
        if (bundle == null) {
            return;
        }
        if (getExamItemEntity(bundle).getAnswer() != null) {
            questionId = getExamItemEntity(bundle).getQuestionId();
            userAnswer = getExamItemEntity(bundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem, listBean);
        }
    }

    /**
     * Never returns null: a missing entry yields a new empty question.
     */
    private DailyExamEntity.DataBean.QuestionListBean getExamItemEntity(Bundle bundle) {
        DailyExamEntity.DataBean.QuestionListBean examItem = (DailyExamEntity.DataBean.QuestionListBean) bundle.getSerializable("examItemEntity");
        if (examItem == null) {
            examItem = new DailyExamEntity.DataBean.QuestionListBean();
        }
        return examItem;
    }

    public DailyExamEntity.DataBean.QuestionListBean getExamItemEntity() {
        return list.get(currentItem);
    }

    /**
     * Works only while fragmentList is indexed the same way as the pager positions.
     */
    public DailyAnalysisFragment getCurrentFragment() {
        return (DailyAnalysisFragment) fragmentList.get(currentItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer sheet's result moves the pager, to the position it returns in
        // currentPos; getInt gives 0 if that key is absent.
        if (requestCode == CommonUtil.request_daily_analysis && resultCode == CommonUtil.result_daily_answer) {
            if (data != null) {
                if (data.getExtras() != null) {
                    currentItem = data.getExtras().getInt("currentPos");
                    viewPager.setCurrentItem(currentItem, false);
                    initPager();
                }
            }
        }
    }

    /**
     * 每日一练详情
     */
    public void selectAnalysis(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .selectAnalysis(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===selectAnalysis：" + string);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        // code 1 is success; -2 and -3 open the token and logout dialogs; any
                        // other code shows the server's msg.
                        if (code == 1) {
                            DailyExamEntity entity = new Gson().fromJson(string, DailyExamEntity.class);
                            // An empty or missing question list only shows a toast and leaves the
                            // pager unbuilt.
                            if (entity.getData().getQuestionList() == null || entity.getData().getQuestionList().size() <= 0) {
                                ToastUtils.showShort("没有试题哦~");
                            } else {
                                list = entity.getData().getQuestionList();
                                getExamItemEntity();
                                initPagerViews();
                                // currentItem is still 0 here, so page 0's state is read and then
                                // synced to the button and the fragment.
                                isState = list.get(currentItem).getState();
                                switchFavorites();
                            }
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged, and the screen stays without pages.
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * Sends the current question's id and its present state; no loading overlay is shown for this
     * call.
     */
    private void addOrCancel(int questionId, int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("isState", state);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());

        MyApp.apiService(ApiService.class)
                .addOrCancel(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===addOrCancel：" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        StateEntity entity = new Gson().fromJson(string, StateEntity.class);
                        // The server's state becomes the local one and is pushed to the button,
                        // the current question and its fragment.
                        isState = entity.getData().getState();
                        switchFavorites();
                        ToastUtils.showShort(entity.getMsg());
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(this);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}

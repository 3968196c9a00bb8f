/*
 * Shows a swipeable review of mock-exam questions, one MockAnalysisFragment page per question,
 * with previous and next arrows, an answer-sheet button and a favorite toggle. Questions come from
 * a serialized "list" extra or, when that extra is absent, from the selectQuestionsMnst request.
 * When isError is 0, the extra's list is narrowed to wrongly answered questions. The list,
 * currentItem and isState are shared state. Page swipes, arrow clicks and answer-sheet results
 * move currentItem, and favorite handling reads and writes the entry at that index. Leaving by the
 * back key or the bar's left button returns the possibly edited list to the caller.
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
import com.caltavo.questionbank.pro.entity.MockExamEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.MockAnalysisFragment;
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

/**
 * Overrides the BaseGActivity hooks initLayout, initTitle and initData; llRoot, showLoading,
 * closeLoading and onFail are used here from that base.
 */
public class MockAnalysisActivity extends BaseGActivity {

    @BindView(R.id.tvTop)
    TextView tvTop;

    /**
     * Shown in tvTop and forwarded unchanged to the answer sheet.
     */
    @IntentData
    String nameDetail;

    /**
     * Passed unchanged to every MockAnalysisFragment page.
     */
    @IntentData
    int isReport;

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
     * When this is 0 and a list extra is given, the list keeps only wrong answers, and each page
     * maps back to its original index through itemList.
     */
    @IntentData
    int isError;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private PagerFragmentStateAdapter adapter;

    /**
     * Index of the shown page in both list and fragmentList; every favorite and answer update
     * targets this index.
     */
    private int currentItem;

    private MockExamEntity.DataBean.ListBean listBean;

    /**
     * Favorite state of the current question: 0 shows the plain icon with 收藏, and any other value
     * shows the selected icon with 已收藏.
     */
    private int isState;

    /**
     * Sent as mnStId to selectQuestionsMnst and forwarded to the answer sheet.
     */
    @IntentData
    int mnStId;

    private String userAnswer;

    private int questionId;
    /**
     * Page count after any filtering, set in initPagerViews.
     */
    private int totalItem;

    private List<MockExamEntity.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Size of the extra's list before wrong-answer filtering, given to fragments as the total in
     * the extra-list path.
     */
    private int totalSize;
    private int item;

    /**
     * One Bundle reused for every favorite push to the fragment; the "examItemEntity" entry is
     * overwritten each time.
     */
    private Bundle bundle = new Bundle();
    @IntentData
    int testType;
    @IntentData
    String testTime;

    /**
     * Original indexes of answered questions whose answer differs from the right one, in ascending
     * order; also handed to the answer sheet.
     */
    private List<Integer> itemList = new ArrayList<>();
    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_mock_analysis;
    }

    @Override
    protected void initTitle() {
        // The bar's left button repeats the back-key path, so both exits deliver the list as the
        // result.
        new DefaultNavigationBar
                .Builder(this, llRoot)
                .setTitle("模拟试题")
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // The result carries the current list, including answers recorded by
                        // userAnswer and favorite states set by switchFavorites.
                        intent.putExtra("list", (Serializable) list);
                        setResult(CommonUtil.result_mock_analysis,intent);
                        finish();

                    }
                })
                .builder();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true skips the default back handling, so the activity finishes only after the
        // result is set.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent=new Intent();
            intent.putExtra("list", (Serializable) list);
            setResult(CommonUtil.result_mock_analysis,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvTop.setText(nameDetail);
        if(getIntent().getSerializableExtra("list")!=null){
            list= (List<MockExamEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
            totalSize=list.size();
            // Runs before any filtering, so the indexes refer to the full list. Uses
            // String.equals: an answer "B" against right answer "A" adds the index, and "A"
            // against "A" does not.
            for(int i=0;i<list.size();i++){
                if(!TextUtils.isEmpty(list.get(i).getUserAnswer())&&!list.get(i).getUserAnswer().equals(list.get(i).getRightAnswer())){
                    item=i;
                    itemList.add(i);
                }
            }
            // Keeps only types 0, 29, 1 or -1 with a non-empty answer that
            // CommonClassUtil.isItEqual judges wrong; unanswered questions and all other types are
            // dropped. Iterator.remove deletes during the walk without a
            // ConcurrentModificationException.
            if(isError==0){//只看错题要进行删除
                Iterator<MockExamEntity.DataBean.ListBean> iterator=list.iterator();
                while (iterator.hasNext()){
                    MockExamEntity.DataBean.ListBean item=iterator.next();
                    if(item.getType()==0||item.getType()==29||item.getType()==1||item.getType()==-1){
                        if(!TextUtils.isEmpty(item.getUserAnswer())){
                            boolean isRight = CommonClassUtil.isItEqual(item.getUserAnswer(), item.getRightAnswer());

                            if(isRight){
                                iterator.remove();
                            }
                        }else{
                            iterator.remove();
                        }
                    }else{
                        iterator.remove();
                    }
                }
            }
            LogUtils.e(new Gson().toJson(list));
            getExamItemEntity();
            // The pager must exist before isState is read; currentItem is still 0 here, so isState
            // comes from the first remaining question.
            initPagerViews();
            isState = getExamItemEntity().getState();
        }else{
            // No extra given: fetch the questions with status 3 for this mnStId.
            selectQuestionsMnst(3,mnStId);
        }
    }

    private void initPagerViews() {
        totalItem = list.size();
        for(int i=0;i<totalItem;i++){
            if(getIntent().getSerializableExtra("list")!=null){
                if(isError==0){//仅查看错题
                    // Example: with itemList [2, 5], page 1 becomes newInstance(5, totalSize,
                    // isReport), showing original question 5. This relies on the filtered list and
                    // itemList having the same length and order.
                    fragmentList.add(MockAnalysisFragment.newInstance(itemList.get(i),totalSize,isReport));
                }else{
                    // setNum records the page index on the entry in the unfiltered paths.
                    list.get(i).setNum(i);
                    fragmentList.add(MockAnalysisFragment.newInstance(i,totalSize,isReport));
                }
            }else{
                list.get(i).setNum(i);
                fragmentList.add(MockAnalysisFragment.newInstance(i,totalItem,isReport));
            }

        }
        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // An offscreen limit equal to the page count keeps every page alive around the current one
        // instead of recreating it on swipe.
        viewPager.setOffscreenPageLimit(totalItem);
        currentItem = viewPager.getCurrentItem();
        //设置ViewPager的滑动监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            //页面选中时触发
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e(position+"");
                // A swipe moves currentItem and recolors the arrows through initPager.
                currentItem = position;
                initPager();
            }
        });
    }

    @OnClick({R.id.rlPre, R.id.rlAnswerSheet, R.id.rlFavorites, R.id.rlNext})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlPre:
                showPre();
                break;
            case R.id.rlAnswerSheet:
                // Ignores a quick second tap so the answer sheet is not started twice.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // Started for a result; a reply with result_mock_answer and "currentPos" is
                // handled in onActivityResult.
                IntentUtils.getInstance().with(this, MockAnswerActivity.class)
                        .putInt("isAnalysis", 0)
                        .putInt("isError", isError)
                        .putInt("mnStId", mnStId)
                        .putInt("testType", testType)
                        .putString("nameDetail", nameDetail)
                        .putString("testTime", testTime)
                        .putSerializable("itemList", (Serializable) itemList)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_mock_analysis);
                break;
            case R.id.rlFavorites:
                // The icon is redrawn and the state pushed to the fragment first. The request then
                // sends the current isState, and the state in the response is applied by a second
                // switchFavorites.
                switchFavorites();
                questionId=list.get(currentItem).getQuestionId();
                addOrCancel(questionId,isState);
                break;
            case R.id.rlNext:
                showNext();
                break;
        }
    }

    private void showPre() {
        // On the first page the left arrow is grayed, and setCurrentItem below runs with the
        // unchanged index.
        if (viewPager.getCurrentItem() > 0) {
            currentItem = currentItem - 1;
            initPager();
        }else{
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));

        }
        viewPager.setCurrentItem(currentItem,false);
    }

    private void showNext() {
        // On the last page a next click does nothing.
        if (currentItem == totalItem - 1) {
        } else {
            currentItem =  currentItem + 1;
            initPager();
            viewPager.setCurrentItem(currentItem,false);
        }
    }

    private void initPager() {
        // Example: with totalItem 5, index 0 grays the left arrow, index 4 grays the right arrow,
        // and indexes 1 to 3 show both arrows active.
        if(currentItem==0){
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource( R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }else if(currentItem==totalItem-1){
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource( R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }else{
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource( R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }
        // With one question, index 0 matches the first branch and would leave the right arrow
        // active, so this grays both arrows.
        if(list.size()==1){
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource( R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
    }
    //是否收藏
    private void isShowFavorites() {

        if(isState==0){
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        }else{
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    //收藏时更换收藏图标
    private void switchFavorites() {
        // isShowFavorites draws the icon from isState. The same value is then stored on the
        // current entry and sent to the current page's fragment under "examItemEntity".
        isShowFavorites();// 1-收藏   0-取消收藏
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * Reads the favorite state from the "examItemEntity" entry and redraws the icon; a null bundle
     * changes nothing.
     */
    public void switchFavorites(Bundle data) {
        if (data == null) {
            return;
        }
        isState = getExamItemEntity(data).getState();
        isShowFavorites();
    }


    /**
     * Copies the answer and question id from the bundle into the current entry. A bundle without
     * an answer leaves the entry unchanged, but the list lookup runs before the null check, so the
     * list must not be empty.
     */
    public void userAnswer(Bundle data) {
        listBean = list.get(currentItem);
        if (data == null) return;
        if (getExamItemEntity(data).getAnswer() != null) {
            questionId = getExamItemEntity(data).getQuestionId();
            userAnswer = getExamItemEntity(data).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem,listBean);
        }
    }
    /**
     * Never returns null: a missing entry becomes a fresh ListBean.
     */
    private MockExamEntity.DataBean.ListBean getExamItemEntity(Bundle arguments) {
        MockExamEntity.DataBean.ListBean listBean = (MockExamEntity.DataBean.ListBean) arguments.getSerializable("examItemEntity");
        if (listBean == null) {
            listBean = new MockExamEntity.DataBean.ListBean();
        }
        return listBean;
    }

    public MockExamEntity.DataBean.ListBean getExamItemEntity() {
        // List.get throws IndexOutOfBoundsException if the list is empty or currentItem is out of
        // range.
        return list.get(currentItem);
    }

    public MockAnalysisFragment getCurrentFragment() {
        return (MockAnalysisFragment) fragmentList.get(currentItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==CommonUtil.request_mock_analysis&&resultCode==CommonUtil.result_mock_answer){
            if(data!=null&&data.getExtras()!=null){
                // getInt returns 0 when "currentPos" is absent, which jumps to the first page.
                currentItem=data.getExtras().getInt("currentPos");
                viewPager.setCurrentItem(currentItem,false);
                initPager();
            }
        }
    }

    /**
     * 筛选
     * @param testType
     * @param mnId
     */
    public void selectQuestionsMnst(int testType,int mnId) {
        Map<String, Object> params = new HashMap<>();
        // status carries the testType argument, which is 3 when initData calls this.
        params.put("status", testType);
        params.put("userId", SharedPreferencesHelper.getUserId());
        params.put("mnStId", mnId);
        LogUtils.e(params.toString());
        // Loading shows on subscribe and closes in doFinally on success or error. AutoDispose ends
        // the subscription with the activity's lifecycle.
        MyApp.apiService(ApiService.class)
                .selectQuestionsMnst(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) //感知生命周期
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===selectQuestionsMnst：" + data);
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        int code = jsonObj.getInt("code");
                        // Code 1 means success, -2 opens the token dialog, -3 opens the logout
                        // dialog, and any other code shows the server's msg.
                        if (code == 1) {
                            MockExamEntity mockExamEntity = new Gson().fromJson(data, MockExamEntity.class);
                            if (mockExamEntity.getData().getList() != null && mockExamEntity.getData().getList().size() > 0) {
                                // The list extra is absent on this path, so initPagerViews numbers
                                // every entry and uses totalItem as the total.
                                list = mockExamEntity.getData().getList();
                                getExamItemEntity();
                                initPagerViews();
                                isState = list.get(currentItem).getState();
                                switchFavorites();
                            } else {
                                ToastUtils.showShort("没有试题哦~");
                            }
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            ToastUtils.showShort(jsonObj.getString("msg"));
                        }
                    } catch (JSONException e1) {
                        // Malformed JSON is only logged, and the pager stays empty.
                        e1.printStackTrace();
                    }
                }, throwable -> {
                    //联网失败
                    LogUtils.e("联网失败：" + throwable.toString());
                    // Network and other stream errors go to the base class's onFail.
                    onFail();
                });
    }

    /**
     * 添加或取消收藏
     */
    private void addOrCancel(int examId,int state) {
        Map<String, Object> params = new HashMap<>();
        // questionId and isState are sent as given; the server's reply decides the resulting
        // state.
        params.put("questionId", examId);
        params.put("isState", state);
        params.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(params.toString());
        // No loading indicator is shown for this request.
        MyApp.apiService(ApiService.class)
                .addOrCancel(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) //感知生命周期
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===addOrCancel：" + data);
                    // Unlike selectQuestionsMnst, a JSONException here is not caught inside this
                    // block.
                    JSONObject jsonObj = new JSONObject(data);
                    int code = jsonObj.getInt("code");
                    if (code == 1) {
                        StateEntity stateEntity = new Gson().fromJson(data, StateEntity.class);
                        // The state returned by the server replaces isState and is pushed to the
                        // icon, the list entry and the fragment.
                        isState = stateEntity.getData().getState();
                        switchFavorites();
                        ToastUtils.showShort(stateEntity.getMsg());
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(this);
                    } else {
                        ToastUtils.showShort(jsonObj.getString("msg"));
                    }
                }, throwable -> {
                    //联网失败
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}

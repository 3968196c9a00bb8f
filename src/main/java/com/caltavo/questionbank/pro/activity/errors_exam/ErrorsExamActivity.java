/*
 * Shows a user's wrong-answer questions one per ViewPager2 page, moves between them with the
 * previous and next controls, and on leaving asks the server to drop the questions now answered
 * correctly. initData takes the first questions from the intent extra "errorsList", and
 * initPagerViews builds one ErrorsExamFragment per question. Reaching the last question, by swipe
 * or by the next control, calls requestNextPage, and getUserWrongPageResult appends the returned
 * page and rebuilds the pager. currentItem is the index shared by the pager, list and
 * fragmentList, and the public answer methods read or update the question at that index. initBack
 * either sends removeUserWrongBatch and lets removeUserWrongBatchResult finish the activity, or
 * finishes at once.
 */
package com.caltavo.questionbank.pro.activity.errors_exam;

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
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.ErrorsEntity;
import com.caltavo.questionbank.pro.entity.WrongEntity;
import com.caltavo.questionbank.pro.fragment.ErrorsExamFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorsExamActivity extends BaseMvpActivity<ErrorsExamPresenter> implements ErrorsExamContract.View {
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
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    /**
     * Index of the question on screen; it addresses list and fragmentList alike, and the page
     * callback and both arrow handlers keep it in step with the pager.
     */
    @IntentData
    int currentItem;
    /**
     * Next page to send to getUserWrongPage: the list passes the page after the ones it loaded, and
     * each page that arrives advances it.
     */
    @IntentData
    int currPage = 1;//当前页 默认第一页
    /**
     * The pager's one page callback; initPagerViews runs again after each page load.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * True while a getUserWrongPage request is awaiting its result.
     */
    private boolean pageLoading;
    /**
     * Size of list when the pager was last built; showNext compares against it, so it lags behind
     * list until initPagerViews runs again.
     */
    private int totalItem;
    private PagerFragmentStateAdapter adapter;
    /**
     * Rebuilt in full by every initPagerViews call, one fragment per entry in list and in the same
     * order.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * listBean, userAnswer and questionId are scratch values written only by userAnswer.
     */
    private ErrorsEntity.DataBean.UserWrongVoListBean listBean;
    private String userAnswer;
    private int questionId;
    /**
     * Replaced in initData by the list from the intent, then grown by each page that arrives.
     */
    private List<ErrorsEntity.DataBean.UserWrongVoListBean> list = new ArrayList<>();
    /**
     * Shared across showAnswerAnalysis calls; its "examItemEntity" entry is overwritten each time.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this,true);
        return R.layout.activity_errors_exam;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // The back icon goes through initBack like the hardware back key, so both exits submit
        // corrected questions before closing.
        DefaultNavigationBar bar = initTitle("错题集");
        bar.getRl().setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
        bar.getTitle().setTextColor(this.getResources().getColor(R.color.c_fff));
        ImageView mLeftIcon = bar.getLeftIcon();
        mLeftIcon.setImageResource(R.mipmap.iv_back_white);
        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initBack();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; the activity closes only from initBack, either at once or after
        // the removal request succeeds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        list.clear();
        // The intent's list replaces the field outright, so the clear above only empties the
        // initial empty list.
        list = (List<ErrorsEntity.DataBean.UserWrongVoListBean>) getIntent().getExtras().getSerializable("errorsList");
        // When starting past the first question, the previous control is drawn active; otherwise
        // it is left as it is.
        if (currentItem != 0) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
        }
        // The pager is built first; getExamItemEntity then reads list at currentItem, and its
        // result is not kept.
        initPagerViews();
        getExamItemEntity();
    }


    /**
     * 初始化ViewPager
     */
    private void initPagerViews() {
        // Re-read on every call, so a rebuild after a page load covers the new questions.
        totalItem = list.size();
        fragmentList = new ArrayList<>();
        // Each fragment is created with its own index and the current total.
        for (int i = 0; i < totalItem; i++) {
            fragmentList.add(ErrorsExamFragment.newInstance(i, totalItem));
        }
        // A new adapter replaces the old one, so all pages are recreated from the new fragment
        // list.
        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        // Restores the saved position without animation; after a page load this keeps the user on
        // the question they were on.
        viewPager.setCurrentItem(currentItem, false);//是否有平滑动画
        // A limit equal to the count keeps every page within range of the visible one, so pages
        // are not dropped and recreated while moving through the list.
        viewPager.setOffscreenPageLimit(totalItem);
        // Only one callback stays registered; without removing the old one, each rebuild would add
        // another and every page change would run them all.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e(position + "");
                // The position is copied to currentItem before branching, so swipes and the arrow
                // handlers share one index.
                currentItem = position;
                // With 10 questions, position 9 requests the next page, 0 greys previous and
                // activates next, and 1 to 8 activate both. With a single question, position 0
                // takes this first branch, so only the fetch happens.
                if (currentItem == list.size() - 1) {
                    requestNextPage();
                } else if (currentItem == 0) {
                    ivPre.setImageResource(R.mipmap.iv_left_hui);
                    tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
                    ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
                    tvNext.setTextColor(getResources().getColor(R.color.gray9));
                } else if (currentItem > 0 && currentItem < list.size() - 1) {
                    ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
                    tvPre.setTextColor(getResources().getColor(R.color.gray9));
                    ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
                    tvNext.setTextColor(getResources().getColor(R.color.gray9));
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @OnClick({R.id.rlNext, R.id.rlPre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlNext:
                showNext();
                break;
            case R.id.rlPre:
                showPre();
                break;
        }
    }

    /**
     * 显示上一个
     */
    private void showPre() {
        // Checks the pager's position, not currentItem. From 2 it moves to 1 with previous active,
        // from 1 to 0 with previous greyed, and at 0 it stays put and stays greyed.
        if (viewPager.getCurrentItem() > 0) {
            currentItem--;
            if (currentItem == 0) {
                ivPre.setImageResource(R.mipmap.iv_left_hui);
                tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            } else {
                ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
                tvPre.setTextColor(getResources().getColor(R.color.gray9));
            }
        } else {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        // When the position changes, this also fires onPageSelected, which restyles the controls
        // again.
        viewPager.setCurrentItem(currentItem, false);
    }

    /**
     * 显示下一个
     */
    private void showNext() {
        // On the last of 10 questions (index 9) nothing moves and the next page is requested. Once
        // it arrives, the rebuilt pager still shows index 9, so another press is needed to go on.
        if (currentItem == totalItem - 1) {
            requestNextPage();
        } else {
            if (currentItem < totalItem - 1) {
                currentItem++;
                rlNext.setVisibility(View.VISIBLE);
                ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
                tvPre.setTextColor(getResources().getColor(R.color.gray9));
            } else {
                // Keeps currentItem in range if it is already past the last index.
                currentItem = totalItem - 1;
            }
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    /**
     * 判断上下
     */
    private void initPager() {
        // Same three cases as the page callback, but judged against totalItem rather than
        // list.size().
        if (currentItem == 0) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        } else if (currentItem > 0 && currentItem < totalItem - 1) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
        } else {
            requestNextPage();
        }
    }

    /**
     * Requests page currPage unless a page request is still awaiting its result.
     */
    private void requestNextPage() {
        // pageLoading is cleared only by getUserWrongPageResult and onFail, so a repeat swipe or
        // press while waiting sends nothing.
        if (pageLoading) return;
        pageLoading = true;
        mPresenter.getUserWrongPage(currPage);
    }

    @Override
    public void onFail() {
        // Clearing the flag lets the next visit to the last question retry the request.
        pageLoading = false;
        super.onFail();
    }

    /**
     * 显示答案解析
     */
    public void showAnswerAnalysis() {
        // The flag is set on the stored question itself, and that same object is handed to the
        // current fragment through the shared bundle.
        list.get(currentItem).setShowAnswer(1);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().showAnswerAnalysis(bundle);
    }

    /**
     * 显示答案解析
     */
    public void showAnswerAnalysis(Bundle data) {

    }

    /**
     * 用户做的题目
     */
    public void userAnswer(Bundle bundle) {
        // The bundle's question supplies the answer and question id that are copied onto the entry
        // at currentItem. A missing entry yields an empty bean, and nothing is copied unless the
        // answer is non-null.
        listBean = list.get(currentItem);
        if (bundle == null) return;
        if (getExamItemEntity(bundle).getAnswer() != null) {
            questionId = getExamItemEntity(bundle).getQuestionId();
            userAnswer = getExamItemEntity(bundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem, listBean);
        }
    }

    /**
     * 返回值
     */
    private void initBack() {
        List<String> stringList = new ArrayList<>();

        List<Integer> idsToRemove = new ArrayList<>();

        boolean isFrist = true;
        // Ids are joined with commas, and isFrist keeps a comma off the front: ids 12 then 40 give
        // "12,40".
        StringBuilder addParam = new StringBuilder();
        // Only questions of type 0, 29, 1 or -1 count, and only when the user's answer is
        // non-empty and CommonClassUtil.isItEqual matches it to the right answer.
        for (ErrorsEntity.DataBean.UserWrongVoListBean bean : list) {
            if (bean.getType() == 0 || bean.getType() == 29 || bean.getType() == 1 || bean.getType() == -1) {
                if (!TextUtils.isEmpty(bean.getUserAnswer()) && CommonClassUtil.isItEqual(bean.getUserAnswer(), bean.getRightAnswer())) {
                    if (isFrist) {
                        isFrist = false;
                    } else {
                        addParam.append(",");
                    }
                    addParam.append(bean.getId());
                }
            }
        }

        // The joined string goes through CommonUtil.stringToList, and each resulting string is
        // parsed back to an Integer for the request.
        List<String> correctlyAnsweredIds = CommonUtil.stringToList(addParam.toString());
        for (String string : correctlyAnsweredIds) {
            idsToRemove.add(Integer.parseInt(string));
        }
        LogUtils.e("===:" + idsToRemove.toString());
        // When there are ids to remove, finishing waits for removeUserWrongBatchResult; when there
        // are none, the activity closes at once.
        if (correctlyAnsweredIds.size() > 0) {
            mPresenter.removeUserWrongBatch(idsToRemove);
        } else {
            finish();
        }
    }

    /**
     * 获取用户选中题目的对象
     *
     * @param bundle
     * @return
     */
    private ErrorsEntity.DataBean.UserWrongVoListBean getExamItemEntity(Bundle bundle) {
        // Returns an empty bean rather than null when the bundle has no "examItemEntity", so
        // callers can call its getters directly.
        ErrorsEntity.DataBean.UserWrongVoListBean examItemEntity = (ErrorsEntity.DataBean.UserWrongVoListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null) {
            return new ErrorsEntity.DataBean.UserWrongVoListBean();
        }
        return examItemEntity;
    }

    /**
     * 当前题目对象
     *
     * @return
     */
    public ErrorsEntity.DataBean.UserWrongVoListBean getExamItemEntity() {
        // list.get throws IndexOutOfBoundsException when currentItem is outside list, as it is for
        // an empty list.
        return list.get(currentItem);
    }

    public ErrorsExamFragment getCurrentFragment() {
        // The cast holds because initPagerViews fills fragmentList only with ErrorsExamFragment
        // instances.
        return (ErrorsExamFragment) fragmentList.get(currentItem);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void getUserWrongPageResult(String data) {
        // Cleared before parsing so that another page can be requested afterwards.
        pageLoading = false;
        ErrorsEntity errorsEntity = new Gson().fromJson(data, ErrorsEntity.class);
        // Page 1 replaces the list; later pages append to it.
        if (currPage == 1) {
            list.clear();
        }
        // A non-empty page, say 10 more after the first 10, grows list to 20, moves currPage from
        // 2 to 3 and rebuilds the pager, which still shows index 9. An empty or null page leaves
        // currPage alone, greys the next control and activates previous.
        if (errorsEntity.getData().getUserWrongVoList() != null && errorsEntity.getData().getUserWrongVoList().size() > 0) {
            list.addAll(errorsEntity.getData().getUserWrongVoList());
            currPage++;
            getExamItemEntity();
            initPagerViews();
        } else {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
    }

    @Override
    public void removeUserWrongBatchResult(String data) {
        WrongEntity entity = new Gson().fromJson(data, WrongEntity.class);
        // Code 1 closes the activity; any other code shows the server's msg and keeps the user on
        // this screen.
        if (entity.getCode() == 1) {
            finish();
        } else {
            ToastUtils.showShort(entity.getMsg());
        }
    }

}

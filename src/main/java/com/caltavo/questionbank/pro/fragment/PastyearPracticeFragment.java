/*
 * Shows one question of a past-year practice set as a page: the type label, the question stem, the
 * answer options in a list, the correct answer and the analysis. Each onResume takes the current
 * question entity from the host PastyearPracticeActivity, marks the options already in the saved
 * answer, fills the views and builds the option adapter. Taps on options change the selected set
 * and send the rebuilt answer to the activity through userAnswer. Answer display and favorite
 * state also go to the activity in the shared bundle, and the public showAnswerAnalysis(Bundle)
 * and switchFavorites(Bundle) take an entity back in a bundle to update the fragment's flags.
 */
package com.caltavo.questionbank.pro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.pro.activity.pastyear_practice.PastyearPracticeActivity;
import com.caltavo.questionbank.pro.adapter.PastyearPracticeAdapter;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PastyearPracticeFragment extends BaseGLFragment {
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvYourAnswer)
    TextView tvYourAnswer;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;

    /**
     * Zero-based page index from the arguments; tvPosition shows it as index + 1, and it is the
     * key for mAllUserAnswerList.
     */
    private int pageFragment;
    private int totalFragment;
    private int isShowAnswer;
    private int isFavorite;
    private int isAnalysis;
    private int testType;
    private int status;
    /**
     * Limit on selected options, set by initViewData from the question type: 1 for types 0 and 29,
     * 4 for types 1 and -1, and otherwise 0 with the option list hidden. Only the single-choice
     * branch of the click handler reads it.
     */
    private int maxNum;
    private PastyearPracticeEntity.DataBean.ListBean entity;
    /**
     * One bundle is reused for every call to the activity, and each call overwrites its
     * examItemEntity entry with the current entity before sending.
     */
    private Bundle bundle = new Bundle();
    private List<PastyearPracticeEntity.DataBean.ListBean> mNoUserAnswerList;
    private String selectAnswer = "";
    /**
     * Options currently selected, in the order they were chosen; each onResume rebuilds it from
     * the saved answer, and the click handler edits it.
     */
    private List<PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean> mSelectAnswerList;
    private Map<Integer, PastyearPracticeEntity.DataBean.ListBean> mAllUserAnswerList = new HashMap<>();
    private List<PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean> mQuestionAnswerList;
    private PastyearPracticeAdapter mAdapter;
    /**
     * Index of the most recently selected option on a single-choice question, which the next tap
     * deselects; onResume sets it to the last option found in the saved answer.
     */
    private int oldPosition;


    /**
     * Only packs the arguments, which initView reads back. A fragment made with the plain
     * constructor keeps every one of these values at 0.
     */
    public static PastyearPracticeFragment newInstance(int pageFragment, int totalFragment, int testType, int status) {
        PastyearPracticeFragment fragment = new PastyearPracticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        bundle.putInt("testType", testType);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_pastyear_practice;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
            testType = getArguments().getInt("testType");
            status = getArguments().getInt("status");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);
        // Returns before any view is touched when the fragment is detached, because
        // getExamActivity returns null then.
        if (getExamActivity() == null) return;
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = entity.isShowAnswer();
        isFavorite = entity.getState();
        mSelectAnswerList = new ArrayList<>();
        mNoUserAnswerList = new ArrayList<>();
        // An option counts as chosen when its option text appears anywhere in the saved answer
        // string. For example, a saved answer "AC" marks options A and C and leaves oldPosition at
        // C's index. With an empty saved answer, every option keeps its current flag.
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                if (TextUtils.isEmpty(entity.getUserAnswer())) {
                    continue;
                }

                if (entity.getUserAnswer().contains(entity.getQuestionAnswerList().get(i).getOptions())) {
                    entity.getQuestionAnswerList().get(i).setSelected(true);
                    oldPosition = i;
                    mSelectAnswerList.add(entity.getQuestionAnswerList().get(i));
                } else {
                    entity.getQuestionAnswerList().get(i).setSelected(false);
                }
            }
        }

        mAllUserAnswerList.put(pageFragment, entity);
        initViewData();
        initRecyclerView();
        // The answer area is only updated on resume when testType is 0, but the entity is sent for
        // the favorite state on every resume.
        if (testType == 0) {
            showAnswerAnalysis();
        }
        switchFavorites();
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {


    }

    /**
     * Parses the cached type list JSON from SharedPreferences and finds the entry whose int value
     * equals the question's type. That entry sets the type label and maxNum and decides whether
     * the options or tvContent are shown. If no entry matches, the label and visibilities stay as
     * they were and maxNum keeps its earlier value.
     */
    private void initViewData() {
        //确认题目类型（单选、多选、判断）
        String strTypes = SharedPreferencesHelper.getTypeEntity();
        List<GetAllTypeEntity.DataBeanX.DataBean> dataBeans = new Gson().fromJson(strTypes, GetAllTypeEntity.class).getData().getData();
        for (GetAllTypeEntity.DataBeanX.DataBean dataBean : dataBeans) {
            if (dataBean.getIntValue() == entity.getType()) {
                if (dataBean.getIntValue() == 0 || entity.getType() == 29) {
                    maxNum = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (entity.getType() == 1 || entity.getType() == -1) {
                    maxNum = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    maxNum = 0;
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(dataBean.getDataName());
            }
        }
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            String questionStem;
            // Underline spans are rewritten to u tags, which Html.fromHtml renders. Only their own
            // closing span tags become closing u tags.
            if (entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
                questionStem = CommonUtil.underlineSpansToU(entity.getQuestionStem());
            } else {
                questionStem = entity.getQuestionStem();
            }
            // Html.fromHtml renders the stem, with MImageGetter loading images into tvQuestion and
            // MyTagHandler handling extra tags; LinkMovementMethod makes links in the text
            // clickable.
            tvQuestion.setText(Html.fromHtml(questionStem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
            tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String questionStem = "";
            tvQuestion.setText(Html.fromHtml(questionStem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
            tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The position reads "3/10" for pageFragment 2 of 10. SpanUtils applies the font size and
        // color only to the last appended segment, the "/total" part.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        if (entity.getRightAnswer() != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer)
                    .append("正确答案：")
                    .append(entity.getRightAnswer())
                    .setForegroundColor(Color.parseColor("#4B94F6"))
                    .setFontSize(18, true)
                    .create();
        } else {
            tvAnswer.setVisibility(View.GONE);
        }
        String strUrl;
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            if (entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
                strUrl = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
            } else {
                strUrl = entity.getAnswerAnalysis();
            }
        } else {
            strUrl = "";
        }
        // The label is joined in front of the analysis before the HTML is parsed, so an empty
        // analysis still shows the label alone.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + strUrl, new MImageGetter(tvAnswerAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A new adapter is built on every resume from the current entity. It gets the entity's own
     * option list, so the selection flags set on those items are what it draws.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new PastyearPracticeAdapter(entity.getRightAnswer(),status, entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(entity.getQuestionAnswerList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mQuestionAnswerList = entity.getQuestionAnswerList();
                // The tap first flips the option's flag, and the branches below then bring
                // mSelectAnswerList in line with it.
                mQuestionAnswerList.get(position).setSelected(!mQuestionAnswerList.get(position).isSelected());
                if (mQuestionAnswerList.get(position).isSelected()) {
                    if (entity.getType() == 0 || entity.getType() == 29) {
                        // Single choice: if an option is already picked, the earlier one at
                        // oldPosition is cleared. For example, with A chosen at 0, a tap on C at 2
                        // finds size 1 >= maxNum 1, so A is unselected and removed, oldPosition
                        // becomes 2 and the list holds only C.
                        if (mSelectAnswerList.size() >= maxNum) {
                            mQuestionAnswerList.get(oldPosition).setSelected(false);
                            mSelectAnswerList.remove(mQuestionAnswerList.get(oldPosition));
                        }
                        oldPosition = position;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    } else if (entity.getType() == 1 || entity.getType() == -1) {
                        oldPosition = 0;//清除多选答案对单选答案的影响
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    }

                } else {
                    mSelectAnswerList.remove(mQuestionAnswerList.get(position));
                }

                // The answer is the last selected option for single choice; otherwise it joins all
                // selected options in tap order, so taps on C then A give "CA".
                String selectAnswer = "";
                if (entity.getType() == 0 || entity.getType() == 29) {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        selectAnswer = mSelectAnswerList.get(i).getOptions();
                    }
                } else {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        selectAnswer += mSelectAnswerList.get(i).getOptions();
                    }
                }
                // Non-empty answers go through CommonUtil.sortAnswer, except for type 29, which
                // keeps the option text as it is. An empty answer is stored as empty, so
                // deselecting everything clears the answer.
                if (!TextUtils.isEmpty(selectAnswer)) {
                    if (entity.getType() == 29){
                        entity.setAnswer(selectAnswer);
                    }else {
                        entity.setAnswer(CommonUtil.sortAnswer(selectAnswer));
                    }
                } else
                    entity.setAnswer(selectAnswer);
                // The entity, with its answer and question id, goes to the activity through
                // userAnswer; notifyDataSetChanged then redraws every option from its flag.
                entity.setQuestionId(mQuestionAnswerList.get(position).getQuestionId());
                bundle.putSerializable("examItemEntity", entity);
                getExamActivity().userAnswer(bundle);
                System.out.println("=======选中的答案======" + selectAnswer);
                mAdapter.notifyDataSetChanged();
                PastyearPracticeFragment.this.selectAnswer = selectAnswer;

            }
        });

    }

    /**
     * Sets the answer area's visibility from the flag read in onResume, then hands the entity to
     * the activity's showAnswerAnalysis.
     */
    private void showAnswerAnalysis() {
        isShowAnswerAnalysis();
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().showAnswerAnalysis(bundle);
    }

    /**
     * Reads isShowAnswer from the received entity and refreshes the answer area. When the flag is
     * 1, it also shows the user's answer. A bundle with no entity yields an empty entity from
     * getExamItemEntity.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) return;
        PastyearPracticeEntity.DataBean.ListBean examItemEntity = getExamItemEntity(bundle);
        isShowAnswer = examItemEntity.isShowAnswer();
        isShowAnswerAnalysis();
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
    }

    /**
     * When isAnalysis is 0, the answer area is shown only when isShowAnswer is 1; any other
     * isAnalysis value keeps it visible.
     */
    private void isShowAnswerAnalysis() {
        if (isAnalysis == 0) {
            llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the fragment's own entity, not the one in the received bundle, and acts only on
     * questions that have options. It shows the saved answer in red, or hides the line when the
     * answer is empty.
     */
    private void setShowAnalysis() {
        if (entity != null && entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            if (!TextUtils.isEmpty(entity.getUserAnswer())) {

                tvYourAnswer.setVisibility(View.VISIBLE);
                SpanUtils.with(tvYourAnswer)
                        .append("您的答案：")
                        .append(entity.getUserAnswer())
                        .setForegroundColor(Color.parseColor("#FF3939"))
                        .setFontSize(18, true)
                        .create();
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        }
    }


    private void switchFavorites() {
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    /**
     * Only copies the entity's state into isFavorite and logs it; no view changes here.
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) return;
        PastyearPracticeEntity.DataBean.ListBean examItemEntity = getExamItemEntity(bundle);
        isFavorite = examItemEntity.getState();
        LogUtils.a("isFavorite", isFavorite);
    }


    /**
     * A bundle without the entity gives a new empty ListBean, so callers read fields without a
     * null check.
     */
    private PastyearPracticeEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        PastyearPracticeEntity.DataBean.ListBean examItemEntity = (PastyearPracticeEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null)
            return new PastyearPracticeEntity.DataBean.ListBean();
        return examItemEntity;
    }

    /**
     * Casts the host activity; the result is null when the fragment is detached.
     */
    public PastyearPracticeActivity getExamActivity() {
        return (PastyearPracticeActivity) getActivity();
    }
}

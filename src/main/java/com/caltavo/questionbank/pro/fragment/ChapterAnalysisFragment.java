/*
 * Shows the analysis view for one exam item. The item object is taken from the hosting activity on
 * every resume. Each resume rebuilds the type label, question stem, correct answer, the user's
 * answer, the analysis text and an option list adapter from that item, then hands the item back to
 * the activity in a bundle under "examItemEntity". The activity can later push bundles under the
 * same key into showAnswerAnalysis and switchFavorites, which update local flags. setShowAnalysis
 * then recolours the options by comparing the user answer with the right answer. Page index, page
 * total and report mode come from the fragment arguments.
 */
package com.caltavo.questionbank.pro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.pro.activity.ChapterAnalysisActivity;
import com.caltavo.questionbank.pro.adapter.ChapterAnalysisAdapter;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:题目解析页
 */
public class ChapterAnalysisFragment extends BaseGLFragment {
    /*题目编号*/
    private int pageFragment, totalFragment, isReport;
    /*收藏*/
    private int isFavorite;
    /*是否显示解析*/
    private int isShowAnswer;
    /**
     * Reused across calls: each switchFavorites() puts the current item under "examItemEntity",
     * overwriting the previous one.
     */
    private Bundle bundle = new Bundle();
    /**
     * Replaced on every onResume. setShowAnalysis works on this object, not on the copy carried by
     * a later bundle.
     */
    private ChapterExamEntity.DataBean.ListBean entity;
    /**
     * Null until the first onResume; showAnswerAnalysis checks for that.
     */
    private ChapterAnalysisAdapter mAdapter;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvYourAnswer)
    TextView tvYourAnswer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;

    /**
     * 初始化Fragment实例
     */
    public static ChapterAnalysisFragment newInstance(int pageFragment, int totalFragment, int isReport) {
        // The argument keys written here must match the ones read in initView.
        ChapterAnalysisFragment fragment = new ChapterAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        bundle.putInt("isReport", isReport);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty; arguments are read in initView instead.
     */
    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_chapter_analysis;
    }

    @Override
    protected void initView() {
        // A missing key yields 0 from getInt, so page, total and report mode all default to 0.
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
            isReport = getArguments().getInt("isReport");
        }
    }

    /**
     * Nothing is loaded here; content comes from the host activity in onResume.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Taken fresh on each resume, so views always reflect the activity's current item object.
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = entity.isShowAnswer();
        isFavorite = entity.getState();
        // initViewData must run before initRecyclerView because it sets the list and tvContent
        // visibility that the adapter content relies on.
        initViewData();
        initRecyclerView();

        /*是否收藏*/
        switchFavorites();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViewData() {
        // The type list is re-parsed from the JSON string kept by SharedPreferencesHelper on every
        // resume.
        GetAllTypeEntity typeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        List<GetAllTypeEntity.DataBeanX.DataBean> list = typeEntity.getData().getData();
        for (GetAllTypeEntity.DataBeanX.DataBean dataBean : list) {
            // If no entry matches the item type, neither the visibility nor tvType is touched, so
            // the layout defaults remain.
            if (dataBean.getIntValue() == entity.getType()) {
                // Inside this branch getIntValue() equals the item type, so the first test is just
                // type 0. Types 0, 29, 1 and -1 use the option list; any other matched type shows
                // tvContent instead.
                if (dataBean.getIntValue() == 0 || entity.getType() == 29) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (entity.getType() == 1 || entity.getType() == -1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                // If several entries share the same value, the last matching entry's name is the
                // one left on screen.
                tvType.setText(dataBean.getDataName());
            }
        }

        /*题干*/
        String questionString = "";
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            // Once the underline marker appears, underline spans become "<u>" and only their own
            // "</span>" closings become "</u>".
            if (entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
                questionString = CommonUtil.underlineSpansToU(entity.getQuestionStem());
            } else {
                questionString = entity.getQuestionStem();
            }
        }
        // The custom image getter and tag handler let the stem show inline images and extra tags
        // such as the <u> produced above. The movement method on the next line makes links in it
        // clickable.
        tvQuestion.setText(Html.fromHtml(questionString, new MImageGetter(tvQuestion,
                getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        /*完成度*/
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1)).append(String.format("/%s", totalFragment)).setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        /*正确答案*/
        if (entity.getRightAnswer() != null) {
            // Only null hides the answer line; an empty string still shows the label with nothing
            // after it.
            tvAnswer.setVisibility(View.VISIBLE);
            // The colour and size calls come after the answer segment, so they style the answer
            // text rather than the label.
            SpanUtils.with(tvAnswer)
                    .append("正确答案：")
                    .append(entity.getRightAnswer())
                    .setForegroundColor(Color.parseColor("#4B94F6")).setFontSize(18, true)
                    .create();
        } else {
            tvAnswer.setVisibility(View.GONE);
        }

        /*我的答案*/
        if (isReport == 0) {
            // The user's answer is shown only outside report mode (isReport 0) and only for types
            // 0, 29, 1 and -1, the same types that use the option list.
            if (entity.getType() == 0 || entity.getType() == 29 || entity.getType() == 1 || entity.getType() == -1) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    SpanUtils.with(tvYourAnswer)
                            .append("您的答案：")
                            .append(entity.getUserAnswer())
                            .setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true)
                            .create();
                } else {
                    // An empty or null user answer still shows the line, with a fixed not-answered
                    // label in place of the answer.
                    SpanUtils.with(tvYourAnswer)
                            .append("您的答案：")
                            .append("未作答")
                            .setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true)
                            .create();
                }
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        } else {
            // In report mode the line is hidden, although setShowAnalysis can make it visible
            // again later.
            tvYourAnswer.setVisibility(View.GONE);
        }

        /*解析*/
        String analysisString = "";
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            if (entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
                analysisString = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
            } else {
                analysisString = entity.getAnswerAnalysis();
            }
        }
        // The label is prepended before HTML parsing, so an empty analysis still shows the label
        // alone.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + analysisString, new MImageGetter(tvAnswerAnalysis,
                getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // A new adapter is created on every resume and receives the answers, report mode and type
        // by value at this moment.
        mAdapter = new ChapterAnalysisAdapter(entity.getRightAnswer(), entity.getUserAnswer(), isReport, entity.getType());
        recyclerView.setAdapter(mAdapter);
        // The show flag is applied before the options are supplied, so the first binding already
        // sees the current flag.
        mAdapter.setIsShowAnswer(isShowAnswer);
        mAdapter.setNewData(entity.getQuestionAnswerList());
    }

    /**
     * 显示or不显示解析
     *
     * @param bundle
     */
    public void showAnswerAnalysis(Bundle bundle) {
        // A null bundle is ignored; otherwise a bundle without the key yields a fresh item from
        // getExamItemEntity.
        if (null == bundle) {
            return;
        }
        ChapterExamEntity.DataBean.ListBean entity = getExamItemEntity(bundle);
        isShowAnswer = entity.isShowAnswer();
        // Only a value of 1 re-marks the options. The flag is passed to the adapter either way, so
        // any other value can switch the analysis off again.
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
        // The adapter is null if this is called before the first onResume.
        if (mAdapter != null) {
            mAdapter.setIsShowAnswer(isShowAnswer);
        }
    }

    private void setShowAnalysis() {
        // Nothing changes when the item has no options or the user gave no answer; in the latter
        // case the answer line is hidden.
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                // When the helper reports the two answers equal, every option contained in the
                // user answer is marked multi 0 and all others are deselected.
                if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {
                    for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean child : entity.getQuestionAnswerList()) {
                        // This is a String contains test, so an option counts as chosen when its
                        // text appears anywhere in the user answer. With answer "AC" and options A
                        // to D, A and C become selected with multi 0, while B and D are
                        // deselected.
                        if (entity.getUserAnswer().contains(child.getOptions())) {
                            child.setSelected(true);
                            child.setMulti(0);
                        } else {
                            child.setSelected(false);
                        }
                    }
                } else {
                    // Two-element input for getCommonChar and getUncommonChar: the user answer
                    // first, then the right answer.
                    List<String> stringList = new ArrayList<>();
                    stringList.add(entity.getUserAnswer());
                    stringList.add(entity.getRightAnswer());
                    /*为包含关系*/
                    if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), entity.getUserAnswer())) {
                        // This branch runs when containsAllOptions holds with the right answer as
                        // the first argument. The user's options are marked multi 0 first, and the
                        // loop below overlays the differing characters.
                        for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean child : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(child.getOptions())) {
                                child.setSelected(true);
                                child.setMulti(0);
                            } else {
                                child.setSelected(false);
                            }
                        }
                        List<Character> differentList = CommonClassUtil.getUncommonChar(stringList);
                        for (Character character : differentList) {
                            for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean child : entity.getQuestionAnswerList()) {
                                // A one-character string contains the option only when the option
                                // is that same letter or empty. Each differing character therefore
                                // selects at most its own option, marked multi 2.
                                if (character.toString().contains(child.getOptions())) {
                                    child.setSelected(true);
                                    child.setMulti(2);
                                } else if (!entity.getRightAnswer().contains(child.getOptions())) {
                                    child.setSelected(false);
                                }
                            }
                        }
                    } else if (CommonClassUtil.containsAllOptions(entity.getUserAnswer(), entity.getRightAnswer())) {
                        // This branch is the reverse containment, with the user answer first.
                        // Shared characters are marked multi 0 here, then the differing ones are
                        // marked multi 1 below.
                        List<Character> sameList = CommonClassUtil.getCommonChar(stringList);
                        for (Character character : sameList) {
                            for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean child : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(child.getOptions())) {
                                    child.setSelected(true);
                                    child.setMulti(0);
                                } else if (!entity.getUserAnswer().contains(child.getOptions())) {
                                    child.setSelected(false);
                                }
                            }
                        }

                        List<Character> differentList = CommonClassUtil.getUncommonChar(stringList);
                        for (Character character : differentList) {
                            for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean child : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(child.getOptions())) {
                                    child.setSelected(true);
                                    child.setMulti(1);
                                } else if (!entity.getUserAnswer().contains(child.getOptions())) {
                                    child.setSelected(false);
                                }
                            }
                        }
                    } else {
                        /*无包含关系*/
                        for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean child : entity.getQuestionAnswerList()) {
                            // No containment either way. The first pass marks right-answer options
                            // multi 0, and the second pass marks user options multi 1, overwriting
                            // shared ones. With right answer "AC" and user answer "AB": A ends at
                            // multi 1, C at multi 0, B at multi 1, and D is deselected.
                            if (entity.getRightAnswer().contains(child.getOptions())) {
                                child.setSelected(true);
                                child.setMulti(0);
                            } else {
                                child.setSelected(false);
                            }
                        }

                        for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean child : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(child.getOptions())) {
                                child.setSelected(true);
                                child.setMulti(1);
                            } else if (!entity.getRightAnswer().contains(child.getOptions())) {
                                child.setSelected(false);
                            }
                        }

                    }
                }
                // Redrawn even in report mode, where initViewData had hidden this line.
                SpanUtils.with(tvYourAnswer)
                        .append("您的答案：")
                        .append(entity.getUserAnswer())
                        .setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true)
                        .create();
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 收藏
     */
    private void switchFavorites() {
        // Stores the field item, so the activity receives the same object this fragment renders,
        // not a copy made here.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    public void switchFavorites(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        ChapterExamEntity.DataBean.ListBean entity = getExamItemEntity(bundle);
        // Only the local flag changes; no view is updated from it.
        isFavorite = entity.getState();
    }

    private ChapterExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        // The key matches the one written in switchFavorites().
        ChapterExamEntity.DataBean.ListBean entity = (ChapterExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (null == entity) {
            // A missing or null entry becomes a fresh item, so callers never need a null check,
            // but they read that item's default values.
            return new ChapterExamEntity.DataBean.ListBean();
        }
        return entity;
    }

    /* ####################### gets ####################### */
    public ChapterAnalysisActivity getExamActivity() {
        // The cast throws if the fragment is hosted by another activity type. getActivity() is
        // null once the fragment is detached, and onResume depends on this accessor.
        return (ChapterAnalysisActivity) getActivity();
    }

}

/*
 * Renders one exam question inside a pager hosted by YatiExamActivity and records the user's
 * choice of options. On every onResume it fetches the current question entity from the activity
 * and restores option selection from the saved user answer. It then draws the stem, position,
 * right answer and analysis, and builds the option list. Option taps change the selection, rebuild
 * the answer string and pass the entity back through the activity's userAnswer. The activity calls
 * back into showAnswerAnalysis(Bundle) and switchFavorites(Bundle), and the first of these can
 * trigger setShowAnalysis to mark options for review.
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
import com.caltavo.questionbank.pro.activity.yati_exam.YatiExamActivity;
import com.caltavo.questionbank.pro.adapter.YatiExamAdapter;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YatiExamFragment extends BaseGLFragment {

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
     * Zero-based index; the header shows it plus one, so page 0 of 20 reads "1/20".
     */
    private int pageFragment;//当前fragment位置
    private int totalFragment;//fragment总数
    private int testType;//考试类型
    private int status;
    /**
     * Copied from the entity on every resume and again on each showAnswerAnalysis callback.
     */
    private int isShowAnswer; //是否显示答案 0不显示 1显示
    /**
     * Read only in isShowAnswerAnalysis: 0 lets isShowAnswer decide whether llAnswer is visible,
     * and any other value forces it visible.
     */
    private int isAnalysis;
    private int isFavorite;//是否收藏

    /**
     * One Bundle reused for every call to the activity; each call overwrites its "examItemEntity"
     * key before passing it on.
     */
    private Bundle bundle = new Bundle();
    private String selectAnswer = "";

    private YatiExamAdapter mAdapter;
    /**
     * Set by initViewData from the question type: 1, 4 or 0. The click handler uses it as the cap
     * for types 0 and 29.
     */
    private int maxNum;//最大选择数目
    private YatiExamEntity.DataBean.ListBean entity;
    private List<YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean> mQuestionAnswerList;
    private List<YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean> mSelectAnswerList;
    private Map<Integer, YatiExamEntity.DataBean.ListBean> mAllUserAnswerList = new HashMap<>();
    private List<YatiExamEntity.DataBean.ListBean> mNoUserAnswerList;//未做题的列表
    /**
     * For types 0 and 29, the index of the option currently selected, so that a new tap can clear
     * it.
     */
    private int oldPosition;

    /**
     * Arguments are read back in initView; if no arguments are attached, the fields keep their
     * default value of 0.
     */
    public static YatiExamFragment newInstance(int pageFragment, int totalFragment, int testType, int status) {
        YatiExamFragment fragment = new YatiExamFragment();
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
        return R.layout.fragment_yati_exam;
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
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // The question data is reloaded on each resume rather than once, so a page the pager
        // revisits shows the activity's current entity.
        LogUtils.a("onResume", pageFragment);


        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = entity.isShowAnswer();
        isFavorite = entity.getState();
        mSelectAnswerList = new ArrayList<>();
        mNoUserAnswerList = new ArrayList<>();

        // Marks each option whose text appears in the saved answer. For user answer "AC" with
        // options A, B, C, options A and C are selected, oldPosition ends at 2 and
        // mSelectAnswerList is [A, C]. With an empty user answer the existing flags are left as
        // they are.
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    if (entity.getUserAnswer().contains(entity.getQuestionAnswerList().get(i).getOptions())) {
                        entity.getQuestionAnswerList().get(i).setSelected(true);
                        oldPosition = i;
                        mSelectAnswerList.add(entity.getQuestionAnswerList().get(i));
                    } else {
                        entity.getQuestionAnswerList().get(i).setSelected(false);
                    }
                }
            }
        }

        // Keyed by page, so a later resume of the same page replaces its earlier entry.
        mAllUserAnswerList.put(pageFragment, entity);
        initViewData();

        initRecyclerView();

        // With testType 0 the analysis panel is prepared at once and the entity is sent to the
        // activity's showAnswerAnalysis.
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

    private void initViewData() {

        // Looks up the question type in the type list cached as JSON in SharedPreferences. Only a
        // matching entry sets maxNum, the visibility of the list and tvContent, and tvType; if no
        // entry matches, these keep their previous state.
        List<GetAllTypeEntity.DataBeanX.DataBean> types = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class).getData().getData();
        for (GetAllTypeEntity.DataBeanX.DataBean entity : types) {
            if (entity.getIntValue() == this.entity.getType()) {
                // Inside this branch the two values are equal, so this selects types 0 and 29.
                if (entity.getIntValue() == 0 || this.entity.getType() == 29) {
                    maxNum = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (this.entity.getType() == 1 || this.entity.getType() == -1) {
                    maxNum = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    maxNum = 0;
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(entity.getDataName());
            }
        }
        String questionStem = TextUtils.isEmpty(this.entity.getQuestionStem()) ? "" : this.entity.getQuestionStem();
        // The underline span is turned into <u> so Html.fromHtml draws it. Only its own
        // "</span>" is replaced.
        if (!TextUtils.isEmpty(questionStem) && questionStem.contains("<span style=\"text-decoration: underline;\">")) {
            questionStem = CommonUtil.underlineSpansToU(questionStem);
        }

        tvQuestion.setText(Html.fromHtml(questionStem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // SpanUtils styles the span appended just before each setter, so only the "/total" part is
        // drawn at 12dp in #333333.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        // A null right answer hides the line; an empty string still shows the label with no answer
        // after it.
        if (this.entity.getRightAnswer() != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer)
                    .append("正确答案：")
                    .append(this.entity.getRightAnswer())
                    .setForegroundColor(Color.parseColor("#4B94F6"))
                    .setFontSize(18, true)
                    .create();
        } else {
            tvAnswer.setVisibility(View.GONE);
        }

        String answerAnalysis = !TextUtils.isEmpty(this.entity.getAnswerAnalysis()) ? this.entity.getAnswerAnalysis() : "";
        if (!TextUtils.isEmpty(answerAnalysis) && answerAnalysis.contains("<span style=\"text-decoration: underline;\">")) {
            answerAnalysis = CommonUtil.underlineSpansToU(answerAnalysis);
        }

        // The "答案解析：" label is prepended before HTML parsing, so it becomes part of the same
        // rendered text as the analysis.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + answerAnalysis, new MImageGetter(tvAnswerAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // A new adapter is built on every resume, using the right answer, status and type that are
        // current at that point.
        mAdapter = new YatiExamAdapter(entity.getRightAnswer(), status, entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(entity.getQuestionAnswerList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String item;
                // Works on the entity's own option list, so toggled flags are written into the
                // entity that is later sent to the activity.
                mQuestionAnswerList = entity.getQuestionAnswerList();
                //更新状态
                mQuestionAnswerList.get(position).setSelected(!mQuestionAnswerList.get(position).isSelected());
                if (mQuestionAnswerList.get(position).isSelected()) {
                    // Types 0 and 29 allow one option. Once the list reaches maxNum, the
                    // previously selected option at oldPosition is cleared first. With A selected,
                    // tapping C leaves only [C].
                    if (entity.getType() == 0 || entity.getType() == 29) {
                        if (mSelectAnswerList.size() >= maxNum) {
                            mQuestionAnswerList.get(oldPosition).setSelected(false);
                            mSelectAnswerList.remove(mQuestionAnswerList.get(oldPosition));
                        }
                        oldPosition = position;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    } else if (entity.getType() == 1 || entity.getType() == -1) {
                        oldPosition = 0;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    }

                } else {
                    mSelectAnswerList.remove(mQuestionAnswerList.get(position));
                }
                // For types 0 and 29 only the last option in the list counts. Other types join the
                // options in selection order, so tapping C and then A gives "CA".
                if (entity.getType() == 0 || entity.getType() == 29) {
                    item = "";
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        item = mSelectAnswerList.get(i).getOptions();
                    }
                } else {
                    item = "";
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        item = item + mSelectAnswerList.get(i).getOptions();
                    }
                }
                // Type 29 keeps the raw text. Other non-empty answers go through
                // CommonUtil.sortAnswer, and an empty answer is stored as "".
                if (!TextUtils.isEmpty(item)) {
                    if (entity.getType() == 29) {
                        entity.setAnswer(item);
                    } else {
                        entity.setAnswer(CommonUtil.sortAnswer(item));
                    }
                } else {
                    entity.setAnswer(item);
                }
                // The entity's id is overwritten with the id of the tapped option before it is
                // handed to the activity.
                entity.setId(mQuestionAnswerList.get(position).getId());
                LogUtils.e("===entity:" + new Gson().toJson(entity));
                bundle.putSerializable("examItemEntity", entity);
                getExamActivity().userAnswer(bundle);
                System.out.println("=======选中的答案======" + item);
                // The whole list is redrawn because a tap on a single-choice question can also
                // clear a different row.
                mAdapter.notifyDataSetChanged();
                selectAnswer = item;
            }
        });
    }

    /**
     * Sets llAnswer's visibility from the current flags, then lets the activity decide whether the
     * analysis is shown. The activity can answer through the public overload below.
     */
    private void showAnswerAnalysis() {
        isShowAnswerAnalysis();
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().showAnswerAnalysis(bundle);
    }


    /**
     * A null bundle is ignored. A bundle without an entity yields a blank one from
     * getExamItemEntity, so isShowAnswer is read from that blank entity.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        YatiExamEntity.DataBean.ListBean entity = getExamItemEntity(bundle);
        isShowAnswer = entity.isShowAnswer();
        isShowAnswerAnalysis();
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
    }

    private void isShowAnswerAnalysis() {
        if (isAnalysis == 0) {
            llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * This marks options for review. multi 0 means a correct option, 2 means a correct option the
     * user missed, and 1 means an option chosen beyond or instead of the right answer. The
     * containment tests compare the answers' letters, so right "ABC" with user "AC" is a subset
     * match.
     */
    private void setShowAnalysis() {
        // Replaces the field with the activity's current entity, so the marks are written onto
        // that object. Nothing changes when it has no options.
        entity = getExamActivity().getExamItemEntity();
        if (entity != null && entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            if (!TextUtils.isEmpty(this.entity.getUserAnswer())) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                // When the answers are equal, each option in the user answer is selected with
                // multi 0.
                if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {//用户答案与正确答案相同
                    for (YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerBean : entity.getQuestionAnswerList()) {
                        if (entity.getUserAnswer().contains(questionAnswerBean.getOptions())) {
                            questionAnswerBean.setSelected(true);
                            questionAnswerBean.setMulti(0);
                        } else {
                            questionAnswerBean.setSelected(false);
                        }
                    }
                } else {//答案不相同
                    List<String> mUserAnswerList = new ArrayList<>();
                    mUserAnswerList.add(entity.getUserAnswer());
                    mUserAnswerList.add(entity.getRightAnswer());

                    // The right answer covers the user's options. For right "ABC" and user "AC", A
                    // and C get multi 0, and each option matching a character returned by
                    // getUncommonChar for the pair is marked multi 2.
                    if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), entity.getUserAnswer())) {//正确答案包含用户已选答案
                        //设置对的答案选中
                        for (YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerBean : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(questionAnswerBean.getOptions())) {
                                questionAnswerBean.setSelected(true);
                                questionAnswerBean.setMulti(0);
                            } else {
                                questionAnswerBean.setSelected(false);
                            }
                        }

                        //设置多选的答案选中
                        for (Character c : CommonClassUtil.getUncommonChar(mUserAnswerList)) {
                            for (YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerBean : entity.getQuestionAnswerList()) {
                                if (c.toString().contains(questionAnswerBean.getOptions())) {
                                    questionAnswerBean.setSelected(true);
                                    questionAnswerBean.setMulti(2);
                                }
                            }
                        }
                    } else if (CommonClassUtil.containsAllOptions(entity.getUserAnswer(), entity.getRightAnswer())) {//用户答案包括正确答案并多选
                        //设置对的答案选中
                        for (Character c : CommonClassUtil.getCommonChar(mUserAnswerList)) {
                            for (YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerBean : entity.getQuestionAnswerList()) {
                                if (c.toString().contains(questionAnswerBean.getOptions())) {
                                    questionAnswerBean.setSelected(true);
                                    questionAnswerBean.setMulti(0);
                                } else if (!entity.getUserAnswer().contains(questionAnswerBean.getOptions())) {
                                    questionAnswerBean.setSelected(false);
                                }
                            }
                        }

                        //设置多选的答案选中
                        for (Character c : CommonClassUtil.getUncommonChar(mUserAnswerList)) {
                            for (YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerBean : entity.getQuestionAnswerList()) {
                                if (c.toString().contains(questionAnswerBean.getOptions())) {
                                    questionAnswerBean.setSelected(true);
                                    questionAnswerBean.setMulti(1);
                                }
                            }
                        }

                    } else {
                        //设置对的答案选中
                        for (YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerBean : entity.getQuestionAnswerList()) {
                            if (entity.getRightAnswer().contains(questionAnswerBean.getOptions())) {
                                questionAnswerBean.setSelected(true);
                                questionAnswerBean.setMulti(0);
                            } else {
                                questionAnswerBean.setSelected(false);
                            }
                        }

                        //设置用户所选的答案选中
                        for (YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerBean : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(questionAnswerBean.getOptions())) {
                                questionAnswerBean.setSelected(true);
                                questionAnswerBean.setMulti(1);
                            }
                        }
                    }
                }

                // The user's answer is appended after the "您的答案：" label, in red at 18dp.
                SpanUtils.with(tvYourAnswer)
                        .append("您的答案：")
                        .append(this.entity.getUserAnswer())
                        .setForegroundColor(Color.parseColor("#FF3939"))
                        .setFontSize(18, true)
                        .create();
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands the current entity to the activity, which can reply through switchFavorites(Bundle).
     */
    private void switchFavorites() {
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    /**
     * Only updates isFavorite from the entity's state and logs it; no view changes here.
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        YatiExamEntity.DataBean.ListBean entity = getExamItemEntity(bundle);
        isFavorite = entity.getState();
        LogUtils.a("isFavorite", isFavorite);


    }

    /**
     * A missing entry gives a new empty ListBean rather than null, so callers can read fields
     * without a null check.
     */
    private YatiExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        YatiExamEntity.DataBean.ListBean examItemEntity = (YatiExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        return examItemEntity == null ? new YatiExamEntity.DataBean.ListBean() : examItemEntity;
    }

    /**
     * Assumes the host is YatiExamActivity. getActivity returns null when the fragment is
     * detached, and every caller here dereferences the result.
     */
    public YatiExamActivity getExamActivity() {
        return (YatiExamActivity) getActivity();
    }
}

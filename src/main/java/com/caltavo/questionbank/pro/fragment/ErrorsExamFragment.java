/*
 * Shows one question from a wrong-answer review inside ErrorsExamActivity and lets the user answer
 * it again. On every resume it takes the current question object from the activity. It then sets
 * which panels show by question type, fills in the label, stem, position and answers, and rebuilds
 * the option list. Finally it pushes the reveal state back to the activity. Each option tap
 * rewrites the answer on that object and passes it to the activity in a Bundle. For single-choice
 * types 0 and 29, a tap also reports the result to the server. The activity pushes reveal state
 * back through the public showAnswerAnalysis(Bundle), which marks each option as right, missed or
 * extra.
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
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.activity.errors_exam.ErrorsExamActivity;
import com.caltavo.questionbank.pro.adapter.ErrorsExamAdapter;
import com.caltavo.questionbank.pro.entity.ErrorsEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @explain 错题练习Fragment
 */
public class ErrorsExamFragment extends BaseGLFragment {
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llAnalysis)
    LinearLayout llAnalysis;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.tvYourAnswer)
    TextView tvYourAnswer;

    /**
     * Question shown on this page, replaced on every onResume. Every click handler and
     * setShowAnalysis read and mutate this object.
     */
    private ErrorsEntity.DataBean.UserWrongVoListBean entity;

    /**
     * Zero-based page index from the arguments; it is shown as pageFragment + 1.
     */
    private int pageFragment;
    private int totalFragment;

    /**
     * Cap on the selection size, set by initViewData: 1 for types 0 and 29, 4 for types 1 and -1,
     * 0 otherwise. Only the single-choice tap branch checks it.
     */
    private int maxNum;
    /**
     * Index of the last single-choice pick, so the next pick can unselect it. A multi-choice pick
     * resets it to 0.
     */
    private int oldPosition;
    /**
     * 1 means answers are revealed. Option taps are then ignored and the answer panel is shown.
     */
    private int isShowAnswer;
    /**
     * Read by isShowAnswerAnalysis. While it is 0, the answer panel follows isShowAnswer; any
     * other value keeps the panel visible.
     */
    private int isAnalysis;

    /**
     * Reused for every message to the activity. Each send overwrites its "examItemEntity" entry
     * with the current entity.
     */
    private Bundle bundle = new Bundle();

    /**
     * Set from the entity on each tap; it is the same list the adapter displays, so flag changes
     * show after notifyDataSetChanged.
     */
    private List<ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean> mQuestionAnswerList;
    /**
     * Options picked in tap order, emptied on every onResume.
     */
    private List<ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean> mSelectAnswerList;
    private ErrorsExamAdapter mAdapter;

    /**
     * Index and total go into the arguments so they survive fragment recreation; initView reads
     * them back.
     */
    public static ErrorsExamFragment newInstance(int pageFragment, int totalFragment) {
        ErrorsExamFragment fragment = new ErrorsExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_errors_exam;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Without arguments both values stay 0, so the position label reads "1/0".
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
        }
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
        LogUtils.a("onResume", pageFragment);
        // The entity is fetched on every resume rather than once, so returning to the page redraws
        // it from the activity's current state.
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = entity.isShowAnswer();
        mSelectAnswerList = new ArrayList<>();

        // Types 0 and 29 hide both panels until an option is tapped. Types 1 and -1 show the "look
        // at analysis" panel. Every other type shows the answer panel at once.
        if (entity.getType() == 0 || entity.getType() == 29) {//单选题
            llAnalysis.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
        } else if (entity.getType() == 1 || entity.getType() == -1) {//多选题
            llAnalysis.setVisibility(View.VISIBLE);
            llAnswer.setVisibility(View.GONE);
        } else {
            llAnalysis.setVisibility(View.GONE);
            llAnswer.setVisibility(View.VISIBLE);
        }

        // initViewData must run before initRecyclerView, because the tap handler depends on the
        // maxNum it sets.
        initViewData();
        initRecyclerView();

        // This runs last so the reveal state decides llAnswer. For example, a fill-in type shown
        // above with isShowAnswer 0 and isAnalysis 0 ends with the answer panel hidden.
        showAnswerAnalysis(isShowAnswer);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    @OnClick({R.id.tvLookAnalysis})
    public void onClick(View view) {
        // Fast repeat taps on the same view are dropped.
        if (SingleClickUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.tvLookAnalysis://查看解析
                // Only types 1 and -1 react. They swap the button panel for the answer panel and
                // print the user's answer in red, or "未作答" when it is empty.
                if (entity.getType() == 1 || entity.getType() == -1) {
                    llAnalysis.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                        SpanUtils.with(tvYourAnswer)
                                .append("您的答案：")
                                .append(entity.getUserAnswer())
                                .setForegroundColor(Color.parseColor("#FF3939"))
                                .setFontSize(18, true)
                                .create();
                        // The activity is asked to reveal analysis only when an answer exists. The
                        // unanswered case just shows the placeholder.
                        getExamActivity().showAnswerAnalysis();
                    } else {
                        SpanUtils.with(tvYourAnswer)
                                .append("您的答案：")
                                .append("未作答")
                                .setForegroundColor(Color.parseColor("#FF3939"))
                                .setFontSize(18, true)
                                .create();
                    }
                }
                break;
        }
    }

    /* 试题类型、题干、序号 */
    private void initViewData() {
        Gson gson = new Gson();
        // The list of question types is read as JSON cached in SharedPreferences and matched on
        // intValue. If no entry matches, the type label, maxNum and list visibility keep their
        // previous values. If several entries match, the last one wins.
        String json = SharedPreferencesHelper.getTypeEntity();
        GetAllTypeEntity typeEntity = gson.fromJson(json, GetAllTypeEntity.class);
        List<GetAllTypeEntity.DataBeanX.DataBean> dataBeanList = typeEntity.getData().getData();
        for (int i = 0; i < dataBeanList.size(); i++) {
            GetAllTypeEntity.DataBeanX.DataBean dataBean = dataBeanList.get(i);
            if (dataBean.getIntValue() == entity.getType()) {
                // Inside this block the entry's intValue equals the entity type, so the first test
                // is a type-0 check.
                if (dataBean.getIntValue() == 0 || entity.getType() == 29) {
                    maxNum = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (entity.getType() == 1 || entity.getType() == -1) {
                    maxNum = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    // Types other than 0, 29, 1 and -1 have no option list; their body is shown in
                    // tvContent instead.
                    maxNum = 0;
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(dataBean.getDataName());
            }
        }

        String stem = "";
        // An empty or null stem renders as empty HTML.
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            // The text-decoration span is turned into <u> for Html.fromHtml. Only its own closing
            // </span> becomes </u>.
            if (entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
                stem = CommonUtil.underlineSpansToU(entity.getQuestionStem());
            } else {
                stem = entity.getQuestionStem();
            }
        }
        // MImageGetter loads images embedded in the HTML, and MyTagHandler handles tags
        // Html.fromHtml does not know. LinkMovementMethod makes links in the stem clickable.
        tvQuestion.setText(Html.fromHtml(stem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // SpanUtils styles apply to the latest append. With pageFragment 4 and totalFragment 20,
        // "5" stays plain and "/20" gets the small grey style.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        // A null right answer hides the line. An empty string still shows the "正确答案：" label.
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

        String analysis = "";
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            if (entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
                analysis = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
            } else {
                analysis = entity.getAnswerAnalysis();
            }
        }
        // The prefix is joined before HTML parsing, so the label shows even when the analysis is
        // empty.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + analysis, new MImageGetter(tvAnswerAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // A new adapter is built on every resume with this question's right answer and type. It
        // shares the entity's option objects, so flag changes made here show up in it.
        mAdapter = new ErrorsExamAdapter(entity.getRightAnswer(), entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setIsShowAnswer(isShowAnswer);
        mAdapter.setNewData(entity.getQuestionAnswerList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Revealed questions can no longer be changed.
                if (isShowAnswer == 1) return;
                mQuestionAnswerList = entity.getQuestionAnswerList();
                // Each tap flips the option's selected flag; the branches below keep
                // mSelectAnswerList in step with it.
                mQuestionAnswerList.get(position).setSelected(!mQuestionAnswerList.get(position).isSelected());
                if (mQuestionAnswerList.get(position).isSelected()) {
                    if (entity.getType() == 0 || entity.getType() == 29) {
                        // Single choice: with one pick already held, the previous option is
                        // unselected and removed first. For example, tapping B at 1 after A at 0
                        // leaves only B, with oldPosition set to 1.
                        if (mSelectAnswerList.size() >= maxNum) {
                            mQuestionAnswerList.get(oldPosition).setSelected(false);
                            mSelectAnswerList.remove(mQuestionAnswerList.get(oldPosition));
                        }
                        oldPosition = position;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    } else if (entity.getType() == 1 || entity.getType() == -1) {
                        // Multi choice appends without checking maxNum. Types outside these four
                        // only flip the flag and add nothing.
                        oldPosition = 0;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    }
                } else {
                    // Tapping a selected option again removes it; a single-choice question can end
                    // with no pick.
                    mSelectAnswerList.remove(mQuestionAnswerList.get(position));
                }
                String answer = "";
                // Single choice keeps the last picked option. Multi choice joins picks in tap
                // order, so C then A gives "CA" before sortAnswer.
                if (entity.getType() == 0 || entity.getType() == 29) {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        answer = mSelectAnswerList.get(i).getOptions();
                    }
                } else {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        answer += mSelectAnswerList.get(i).getOptions();
                    }
                }
                if (!TextUtils.isEmpty(answer)) {
                    // Type 29 stores the pick unchanged, and every other non-empty answer goes
                    // through CommonUtil.sortAnswer. An empty answer clears the stored one.
                    if (entity.getType() == 29) {
                        entity.setAnswer(answer);
                    } else {
                        entity.setAnswer(CommonUtil.sortAnswer(answer));
                    }
                } else {
                    entity.setAnswer(answer);
                }
                // The question id is read from the tapped option and sent with the entity.
                entity.setQuestionId(mQuestionAnswerList.get(position).getQuestionId());
                bundle.putSerializable("examItemEntity", entity);
                // The activity receives the whole entity under "examItemEntity" and records the
                // answer.
                getExamActivity().userAnswer(bundle);

                // Single-choice answers are final on tap, so the answer panel opens right away.
                if (entity.getType() == 0 || entity.getType() == 29) {
                    llAnalysis.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.VISIBLE);
                }
                System.out.println("=======选中的答案======" + answer);
                mAdapter.notifyDataSetChanged();
                if (entity.getType() == 0 || entity.getType() == 29) {
                    // The check reads getUserAnswer, not the answer set above. A match reports 0
                    // to wrongFinishUpJob and a mismatch reports 1, each with the question id.
                    if (entity.getUserAnswer().equals(entity.getRightAnswer())) {
                        wrongFinishUpJob(0, entity.getQuestionId());
                    } else {
                        wrongFinishUpJob(1, entity.getQuestionId());
                    }
                    getExamActivity().showAnswerAnalysis();
                }
            }
        });
    }

    /**
     * Applies the local reveal state, then hands the entity to the activity so it can sync other
     * pages.
     */
    private void showAnswerAnalysis(int isShowAnswer) {
        isShowAnswerAnalysis(isShowAnswer);
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().showAnswerAnalysis(bundle);
    }

    /**
     * Entry point for the activity. A null bundle is ignored, and a bundle without the entity
     * falls back to an empty one with default values.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) return;
        ErrorsEntity.DataBean.UserWrongVoListBean entity = getExamItemEntity(bundle);
        isShowAnswer = entity.isShowAnswer();
        isShowAnswerAnalysis(isShowAnswer);
        if (isShowAnswer == 1) {
            // Only the reveal flag comes from the bundle's entity. setShowAnalysis still marks
            // options on this fragment's own entity field.
            setShowAnalysis();
        }
        // The adapter is null until the first onResume, so early calls only update the panels.
        if (mAdapter != null) {
            mAdapter.setIsShowAnswer(isShowAnswer);
        }
    }

    private void isShowAnswerAnalysis(int isShowAnswer) {
        if (isAnalysis == 0) {
            llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without options it returns early and leaves tvYourAnswer unchanged. Multi codes set below: 0
     * marks an option in the right answer, 1 an extra user pick, 2 a right option the user missed.
     */
    private void setShowAnalysis() {
        if (entity.getQuestionAnswerList() == null) return;
        if (entity.getQuestionAnswerList().size() <= 0) return;
        if (!TextUtils.isEmpty(entity.getUserAnswer())) {
            tvYourAnswer.setVisibility(View.VISIBLE);
            // When the answers are equal, the user's options are marked 0 and every other option
            // is cleared.
            if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {
                for (ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean answerBean : entity.getQuestionAnswerList()) {
                    if (entity.getUserAnswer().contains(answerBean.getOptions())) {
                        answerBean.setSelected(true);
                        answerBean.setMulti(0);
                    } else {
                        answerBean.setSelected(false);
                    }
                }
            } else {
                List<String> multiChoiceList = new ArrayList<>();
                multiChoiceList.add(entity.getUserAnswer());
                multiChoiceList.add(entity.getRightAnswer());
                // This is a test of letters. Right "ABC" with user "AC" lands here: A and C get 0,
                // B gets 2.
                if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), entity.getUserAnswer())) {
                    for (ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean answerBean : entity.getQuestionAnswerList()) {
                        if (entity.getUserAnswer().contains(answerBean.getOptions())) {
                            answerBean.setSelected(true);
                            answerBean.setMulti(0);
                        } else {
                            answerBean.setSelected(false);
                        }
                    }
                    // Each pass over a character resets selected only on options outside the right
                    // answer, while multi flags set by earlier passes stay.
                    List<Character> alist = CommonClassUtil.getUncommonChar(multiChoiceList);
                    for (Character character : alist) {
                        for (ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean answerBean : entity.getQuestionAnswerList()) {
                            if (character.toString().contains(answerBean.getOptions())) {
                                answerBean.setSelected(true);
                                answerBean.setMulti(2);
                            } else if (!entity.getRightAnswer().contains(answerBean.getOptions())) {
                                answerBean.setSelected(false);
                            }
                        }
                    }
                } else if (CommonClassUtil.containsAllOptions(entity.getUserAnswer(), entity.getRightAnswer())) {
                    List<Character> sublist = CommonClassUtil.getCommonChar(multiChoiceList);
                    for (Character character : sublist) {
                        for (ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean answerBean : entity.getQuestionAnswerList()) {
                            if (character.toString().contains(answerBean.getOptions())) {
                                answerBean.setSelected(true);
                                answerBean.setMulti(0);
                            } else if (!entity.getUserAnswer().contains(answerBean.getOptions())) {
                                answerBean.setSelected(false);
                            }
                        }
                    }
                    List<Character> addlist = CommonClassUtil.getUncommonChar(multiChoiceList);
                    for (Character character : addlist) {
                        for (ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean answerBean : entity.getQuestionAnswerList()) {
                            if (character.toString().contains(answerBean.getOptions())) {
                                answerBean.setSelected(true);
                                answerBean.setMulti(1);
                            } else if (!entity.getUserAnswer().contains(answerBean.getOptions())) {
                                answerBean.setSelected(false);
                            }
                        }
                    }
                } else {
                    // Neither answer contains the other. The right options are marked 0 first,
                    // then the user's picks are overwritten with 1. For example, right "AB" and
                    // user "BC" end with A 0, B 1 and C 1, because B is in both.
                    for (ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean answerBean : entity.getQuestionAnswerList()) {
                        if (entity.getRightAnswer().contains(answerBean.getOptions())) {
                            answerBean.setSelected(true);
                            answerBean.setMulti(0);
                        } else {
                            answerBean.setSelected(false);
                        }
                    }
                    for (ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean answerBean : entity.getQuestionAnswerList()) {
                        if (entity.getUserAnswer().contains(answerBean.getOptions())) {
                            answerBean.setSelected(true);
                            answerBean.setMulti(1);
                        } else if (!entity.getRightAnswer().contains(answerBean.getOptions())) {
                            answerBean.setSelected(false);
                        }
                    }
                }
            }
            // Only the answer text after "您的答案：" gets the red colour and size.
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

    /**
     * Never returns null. A missing entry yields a new empty entity, whose reveal flag the caller
     * then reads.
     */
    private ErrorsEntity.DataBean.UserWrongVoListBean getExamItemEntity(Bundle bundle) {
        ErrorsEntity.DataBean.UserWrongVoListBean entity = (ErrorsEntity.DataBean.UserWrongVoListBean) bundle.getSerializable("examItemEntity");
        if (entity == null) {
            entity = new ErrorsEntity.DataBean.UserWrongVoListBean();
        }
        return entity;
    }

    /**
     * The cast assumes this fragment is hosted by ErrorsExamActivity. getActivity returns null
     * once the fragment is detached.
     */
    public ErrorsExamActivity getExamActivity() {
        return (ErrorsExamActivity) getActivity();
    }

    /**
     * 完成错题记录
     */
    private void wrongFinishUpJob(int right, int wrong) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("isRight", right);
        map.put("wrongId", wrong);
        com.radish.baselibrary.utils.LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class).wrongFinishUpJob(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String json = responseBody.string();
                    com.radish.baselibrary.utils.LogUtils.e("===wrongFinishUpJob：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Code 1 is silent. -2 opens the token dialog, -3 the logout dialog, and any
                    // other code toasts the server's msg.
                    if (code == -2) {
                        CommonUtil.showTokenDialog(getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(getBaseActivity());
                    } else if (code != 1) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    // Network failures, and exceptions thrown while reading or parsing the body in
                    // the success handler, end here. They are logged, then onFail and closeLoading
                    // run.
                    com.radish.baselibrary.utils.LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                    closeLoading();
                });
    }
}

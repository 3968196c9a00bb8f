/*
 * Shows one mock-exam question inside a paged exam screen: the question stem, its options in a
 * list, the position, and optionally the correct answer, the user's answer and the analysis. Each
 * time it resumes it takes the current question entity from the hosting MockExamActivity, marks
 * options from the stored user answer, and rebuilds the views and adapter. Option taps update the
 * shared entity's answer and send it back through the activity in a Bundle. The activity calls the
 * public showAnswerAnalysis and switchFavorites methods back with a Bundle to change what this
 * page displays.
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
import com.caltavo.questionbank.pro.activity.mock_exam.MockExamActivity;
import com.caltavo.questionbank.pro.adapter.MockExamAdapter;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.MockExamEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试
 */
public class MockExamFragment extends BaseGLFragment {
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
     * One Bundle is reused for every call to the activity, always under the key "examItemEntity",
     * so each call overwrites the previous entity.
     */
    private Bundle bundle = new Bundle();
    /**
     * Set only in initViewData, and only when the question type matches an entry in the stored
     * type list. The tap handler caps single-choice selections with it.
     */
    private int maxNum;//单选是1，多选是4
    private MockExamAdapter mAdapter;
    /**
     * Index of the option last selected in single-choice mode; the tap handler deselects it when a
     * new option replaces it.
     */
    private int oldPosition;
    private MockExamEntity.DataBean.ListBean entity;
    private List<MockExamEntity.DataBean.ListBean> mNoUserAnswerList;//未做的题目
    private int pageFragment;
    private int totalFragment;
    /**
     * When nonzero, the answer block is shown whatever isShowAnswer says.
     */
    private int isAnalysis;
    private int status;

    private List<MockExamEntity.DataBean.ListBean.QuestionAnswerListBean> mQuestionAnswerList;
    /**
     * Options the user currently has selected, in the order they were added. For multiple choice
     * this order decides how the answer string is concatenated.
     */
    private List<MockExamEntity.DataBean.ListBean.QuestionAnswerListBean> mSelectAnswerList;
    private int isShowAnswer;//是否显示答案（0不显示，1显示）
    private int testType;
    /**
     * Last answer string built by the tap handler.
     */
    private String selectAnswer = "";
    private int isFavorite;//收藏状态

    /**
     * Keyed by the zero-based page index; onResume replaces this page's entry each time.
     */
    private Map<Integer, MockExamEntity.DataBean.ListBean> mAllUserAnswerList = new HashMap<>();

    /**
     * The arguments are read back in initView; without arguments every field keeps its default of
     * 0.
     */
    public static MockExamFragment newInstance(int pageFragment, int totalFragment, int testType, int status) {
        MockExamFragment fragment = new MockExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        bundle.putInt("testType", testType);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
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
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);

        // If the host has no current entity, nothing on the page is refreshed.
        entity = getExamActivity().getExamItemEntity();
        if (entity == null) return;

        isShowAnswer = entity.isShowAnswer();
        //收藏状态
        isFavorite = entity.getState();

        // Both lists are rebuilt on every resume, so selections come only from the entity's stored
        // user answer.
        mSelectAnswerList = new ArrayList<>();
        mNoUserAnswerList = new ArrayList<>();
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                // With an empty user answer the options keep their existing selected flags and
                // mSelectAnswerList stays empty.
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    // Matching is by substring. A user answer of "AC" selects options "A" and "C",
                    // and oldPosition ends at the last match, C's index 2.
                    if (entity.getUserAnswer().contains(entity.getQuestionAnswerList().get(i).getOptions())) {
                        //根据用户已选答案标记选项是否选中
                        entity.getQuestionAnswerList().get(i).setSelected(true);
                        oldPosition = i;
                        mSelectAnswerList.add(entity.getQuestionAnswerList().get(i));
                    } else {
                        entity.getQuestionAnswerList().get(i).setSelected(false);
                    }
                }
            }
        }

        mAllUserAnswerList.put(pageFragment, entity);
        initViewData();
        initRecyclerView();
        // Only test type 0 pushes the analysis request to the activity on resume.
        if (testType == 0) {//展示答案解析
            showAnswerAnalysis();
        }
        switchFavorites();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_mock_exam;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViewData() {
        // The type catalogue is stored as JSON and parsed on every call.
        String string = SharedPreferencesHelper.getTypeEntity();
        GetAllTypeEntity entity = new Gson().fromJson(string, GetAllTypeEntity.class);
        for (GetAllTypeEntity.DataBeanX.DataBean datas : entity.getData().getData()) {
            // If no catalogue entry matches the question type, maxNum, the list/content visibility
            // and tvType all keep their previous values.
            if (datas.getIntValue() == this.entity.getType()) {
                if (this.entity.getType() == 0 || this.entity.getType() == 29) {//最多选一项
                    maxNum = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (this.entity.getType() == 1 || this.entity.getType() == -1) {//可选多项
                    maxNum = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    maxNum = 0;
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(datas.getDataName());
            }
        }

        //将下划线样式转换为<u>标签
        String question = "";
        if (!TextUtils.isEmpty(this.entity.getQuestionStem())) {
            if (this.entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
                // Only the closing tags of underline spans become </u>.
                question = CommonUtil.underlineSpansToU(this.entity.getQuestionStem());
            } else {
                question = this.entity.getQuestionStem();
            }
        }

        // The image getter and tag handler receive the stem's embedded images and custom tags.
        // LinkMovementMethod makes links in the text clickable.
        tvQuestion.setText(Html.fromHtml(question,
                new MImageGetter(tvQuestion, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        //展示当前题目的位置
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        //设置正确答案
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

        String analysis = "";
        if (!TextUtils.isEmpty(this.entity.getAnswerAnalysis())) {
            if (this.entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
                analysis = CommonUtil.underlineSpansToU(this.entity.getAnswerAnalysis());
            } else {
                analysis = this.entity.getAnswerAnalysis();
            }
        }
        // The label is placed in front of the HTML, so it shows even when the analysis is empty.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + analysis,
                new MImageGetter(tvAnswerAnalysis, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // A new adapter is created on every resume, with the correct answer, status and type it
        // uses to style rows.
        mAdapter = new MockExamAdapter(this.entity.getRightAnswer(), status, this.entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(entity.getQuestionAnswerList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mQuestionAnswerList = entity.getQuestionAnswerList();
                // The tapped option's flag is flipped first; the branches below then bring
                // mSelectAnswerList into line with it.
                mQuestionAnswerList.get(position).setSelected(!mQuestionAnswerList.get(position).isSelected());

                //选中的答案
                if (mQuestionAnswerList.get(position).isSelected()) {//选中
                    if (entity.getType() == 0 || entity.getType() == 29) {
                        // Single choice example: A is selected (oldPosition 0) and C (position 2)
                        // is tapped. The list already holds 1 item, so A is deselected and
                        // removed, and the list becomes [C] with oldPosition 2.
                        if (mSelectAnswerList.size() >= maxNum) {//选中大于1就替换
                            mQuestionAnswerList.get(oldPosition).setSelected(false);
                            mSelectAnswerList.remove(mQuestionAnswerList.get(oldPosition));
                        }
                        oldPosition = position;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    } else if (entity.getType() == 1 || entity.getType() == -1) {
                        // Multiple choice has no cap here; every newly selected option is
                        // appended.
                        oldPosition = 0;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    }
                } else {//取消
                    // Tapping a selected option again removes it, which for single choice leaves
                    // no answer.
                    mSelectAnswerList.remove(mQuestionAnswerList.get(position));
                }

                String answerAnalysis = "";
                // For single choice only the last list element counts. For multiple choice options
                // are joined in tap order, for example C then A gives "CA".
                if (entity.getType() == 0 || entity.getType() == 29) {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        answerAnalysis = mSelectAnswerList.get(i).getOptions();
                    }
                } else {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        answerAnalysis += mSelectAnswerList.get(i).getOptions();
                    }
                }
                // Type 29 keeps the joined order; other types pass through CommonUtil.sortAnswer.
                // An empty result is stored as "".
                if (!TextUtils.isEmpty(answerAnalysis)) {
                    if (entity.getType() == 29) {
                        entity.setAnswer(answerAnalysis);
                    } else {
                        answerAnalysis = CommonUtil.sortAnswer(answerAnalysis);
                        entity.setAnswer(answerAnalysis);
                    }
                } else {
                    entity.setAnswer(answerAnalysis);
                }
                // The question id is read from the tapped option row.
                entity.setQuestionId(mQuestionAnswerList.get(position).getQuestionId());
                bundle.putSerializable("examItemEntity", entity);
                // The updated entity goes to the activity in the shared bundle.
                getExamActivity().userAnswer(bundle);
                System.out.println("=======选中的答案======" + answerAnalysis);

                // A full refresh is needed because a single-choice replacement changes two rows.
                mAdapter.notifyDataSetChanged();
                selectAnswer = answerAnalysis;
            }
        });
    }

    //展示答案和解析
    private void showAnswerAnalysis() {
        //显示答案解析
        isShowAnswerAnalysis();
        // Shows or hides the answer block from the resumed entity, then asks the activity to
        // handle analysis for this entity.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().showAnswerAnalysis(bundle);
    }

    //根据是否显示答案更新答案解析
    public void showAnswerAnalysis(Bundle bundle) {
        // A null bundle is ignored; a bundle with no entity yields an empty ListBean.
        if (bundle == null) return;
        isShowAnswer = getExamItemEntity(bundle).isShowAnswer();
        //显示答案解析
        isShowAnswerAnalysis();
        // Options are re-marked for review only when the answer is to be shown.
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
    }

    //设置显示答案解析
    private void isShowAnswerAnalysis() {
        // While isAnalysis is 0, isShowAnswer alone decides visibility: 1 shows the block, any
        // other value hides it.
        if (isAnalysis == 0) {
            llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks options for review with setSelected and setMulti. In the branches below 0 is a correct
     * or correctly chosen option, 1 a wrongly chosen option, and 2 a correct option the user
     * missed.
     */
    private void setShowAnalysis() {
        List<String> diffList = new ArrayList<>();
        // Without options, nothing changes, including tvYourAnswer.
        if (entity.getQuestionAnswerList() == null || entity.getQuestionAnswerList().size() <= 0)
            return;
        // With no user answer the "your answer" line is hidden and the option flags are left
        // unchanged.
        if (!TextUtils.isEmpty(entity.getUserAnswer())) {
            tvYourAnswer.setVisibility(View.VISIBLE);
            //用户答案和正确答案一样
            if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {
                for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                    if (entity.getUserAnswer().contains(q.getOptions())) {
                        q.setSelected(true);
                        q.setMulti(0);
                    } else {
                        q.setSelected(false);
                    }
                }
            } else {//用户答案和正确答案不一样
                // diffList holds the user answer first and the correct answer second, and both
                // character helpers below receive it.
                diffList.add(entity.getUserAnswer());
                diffList.add(entity.getRightAnswer());
                //正确答案包含用户答案
                if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), entity.getUserAnswer())) {
                    //标记用户选中的选项
                    for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                        // Only options contained in the user answer stay selected as correct;
                        // every other option is cleared before the missed ones are added.
                        if (entity.getUserAnswer().contains(q.getOptions())) {
                            q.setSelected(true);
                            q.setMulti(0);
                        } else {
                            q.setSelected(false);
                        }
                    }
                    //标记用户未选中的正确选项
                    List<Character> uncommonList = CommonClassUtil.getUncommonChar(diffList);
                    // Each character returned by getUncommonChar re-selects its option with multi
                    // 2.
                    for (Character c : uncommonList) {
                        for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                            // A single-character string contains only an option label of that
                            // character or an empty one, so labels such as "A" are matched one to
                            // one.
                            if (c.toString().contains(q.getOptions())) {
                                q.setSelected(true);
                                q.setMulti(2);
                            }
                        }
                    }
                } else if (CommonClassUtil.containsAllOptions(entity.getUserAnswer(), entity.getRightAnswer())) {//用户答案包含了正确选项，也包含了错误选项
                    // All flags are cleared first. Shared characters are then marked 0 and
                    // unshared ones 1; the second loop runs last, so it wins for any option in
                    // both lists.
                    List<Character> commonList = CommonClassUtil.getCommonChar(diffList);
                    for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                        q.setSelected(false);
                    }
                    //标记用户选中的正确选项
                    for (Character c : commonList) {
                        for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                            if (c.toString().contains(q.getOptions())) {
                                q.setSelected(true);
                                q.setMulti(0);
                            }
                        }
                    }
                    //标记用户选中的错误选项
                    List<Character> uncommonList = CommonClassUtil.getUncommonChar(diffList);
                    for (Character c : uncommonList) {
                        for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                            if (c.toString().contains(q.getOptions())) {
                                q.setSelected(true);
                                q.setMulti(1);
                            }
                        }
                    }
                } else {//用户答案和正确答案互不包含
                    //标记正确选项
                    for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                        // Correct options are marked 0 first. The user's options are then marked
                        // 1, so an option found in both strings ends with multi 1.
                        if (entity.getRightAnswer().contains(q.getOptions())) {
                            q.setSelected(true);
                            q.setMulti(0);
                        } else {
                            q.setSelected(false);
                        }
                    }
                    //标记用户选中的选项
                    for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean q : entity.getQuestionAnswerList()) {
                        if (entity.getUserAnswer().contains(q.getOptions())) {
                            q.setSelected(true);
                            q.setMulti(1);
                        }
                    }
                }
            }

            // The user's answer is shown in red under the label.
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

    //切换收藏状态
    private void switchFavorites() {
        // Sends the current entity to the activity so it can update the favorite state for this
        // question.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    //更新收藏状态
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) return;
        // A missing entity yields an empty ListBean, whose state becomes isFavorite.
        isFavorite = getExamItemEntity(bundle).getState();
        LogUtils.a("isFavorite", isFavorite);

    }

    //获取数据
    private MockExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        // Falls back to a new empty ListBean so callers never receive null.
        MockExamEntity.DataBean.ListBean entity = (MockExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (entity == null) entity = new MockExamEntity.DataBean.ListBean();
        return entity;
    }

    public MockExamActivity getExamActivity() {
        // The cast requires the fragment to be hosted by MockExamActivity.
        return (MockExamActivity) getActivity();
    }
}

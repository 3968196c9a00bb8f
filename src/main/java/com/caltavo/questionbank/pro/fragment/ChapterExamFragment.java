/*
 * Shows one exam question (page pageFragment + 1 of totalFragment) and sends the user's option
 * choices back to the hosting ChapterExamActivity. newInstance stores the page data as arguments,
 * and initView reads them. Each onResume pulls the current question entity from the activity,
 * restores which options are selected, fills the stem, position and answer texts, and builds the
 * option list. Clicks on options rebuild the answer string and pass it to the activity's
 * userAnswer. The activity calls back through the public showAnswerAnalysis(Bundle) and
 * switchFavorites(Bundle). All of this shares the fields entity, mSelectAnswerList and
 * oldPosition, plus one reused Bundle.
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

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity;
import com.caltavo.questionbank.pro.adapter.ChapterExamAdapter;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterExamFragment extends BaseGLFragment {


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
    private ChapterExamAdapter mAdapter;
    /**
     * Alias of entity's option list, re-read at the start of every click so it follows the entity
     * fetched in onResume.
     */
    private List<ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean> mQuestionAnswerList;
    private ChapterExamEntity.DataBean.ListBean entity;
    /**
     * Zero-based question index; it is displayed as pageFragment + 1 and used as the key in
     * mAllUserAnswerList.
     */
    private int pageFragment;
    private int totalFragment;
    /**
     * When 0, onResume immediately asks the activity to handle answer display for this question.
     */
    private int testType;
    private int isFavorite;
    /**
     * A single Bundle reused for every message to the activity; each send overwrites its
     * "examItemEntity" key with the current entity.
     */
    private Bundle bundle = new Bundle();
    private Map<Integer, ChapterExamEntity.DataBean.ListBean> mAllUserAnswerList = new HashMap<>();
    /**
     * How many options may be selected at once: 1 for single choice, 4 for multiple choice, 0 for
     * question types without an option list.
     */
    private int maxNum;
    /**
     * Options currently chosen, in the order they were picked; this order decides the raw answer
     * string built on click.
     */
    private List<ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean> mSelectAnswerList;
    /**
     * Index of the option chosen last in single-choice mode; it is deselected when a new option
     * replaces it.
     */
    private int oldPosition;
    /**
     * 1 when the activity says the answer block should be shown. onResume resets it to 0, so a
     * resumed page starts with the block hidden unless isAnalysis is nonzero.
     */
    private int isShowAnswer;
    /**
     * When nonzero, the answer block stays visible whatever isShowAnswer holds.
     */
    private int isAnalysis;

    /**
     * The three values travel as fragment arguments, so they are still present after the system
     * recreates the fragment; initView reads them back under the same keys.
     */
    public static ChapterExamFragment newInstance(int pageFragment, int totalFragment, int testType) {
        ChapterExamFragment fragment = new ChapterExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        bundle.putInt("testType", testType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_chapter_exam;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Without arguments the three fields keep their default of 0, which means page 1, total 0
        // and immediate answer display.
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
            testType = getArguments().getInt("testType");
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The entity comes from the activity on every resume rather than from arguments, so this
        // page always shows whatever the activity currently considers the active question.
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = 0;
        if (entity != null) {
            isFavorite = entity.getState();
            mSelectAnswerList = new ArrayList<>();
            // Rebuilds the selection from the saved answer string: every option whose letter
            // appears in getUserAnswer() is marked selected, and oldPosition ends on the last
            // match. For example, user answer "BD" over options A–D selects B and D and leaves
            // oldPosition at 3. If the user answer is empty, the flags are left as they were.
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
            // Order matters below: initViewData sets maxNum and the list visibility before
            // initRecyclerView binds the options; switchFavorites runs last so the activity sees
            // the entity after any answer-display request.
            mAllUserAnswerList.put(pageFragment, entity);
            initViewData();
            initRecyclerView();
            if (testType == 0) {
                showAnswerAnalysis();
            }
            switchFavorites();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViewData() {
        String questionContent = "";
        // The question-type table is read from a JSON string in SharedPreferences and parsed with
        // Gson on every call. Only the entry whose intValue equals the entity's type sets maxNum,
        // the view visibility and the type label.
        GetAllTypeEntity getAllTypeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        if (getAllTypeEntity.getData() != null) {
            for (GetAllTypeEntity.DataBeanX.DataBean datum : getAllTypeEntity.getData().getData()) {
                if (datum.getIntValue() == entity.getType()) {
                    // Type 0 or 29 is single choice and types 1 or -1 are multiple choice; every
                    // other type hides the option list and shows tvContent instead.
                    if (datum.getIntValue() == 0 || entity.getType() == 29) {
                        //单选
                        maxNum = 1;
                        recyclerView.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                    } else if (entity.getType() == 1 || entity.getType() == -1) {
                        //多选
                        maxNum = 4;
                        recyclerView.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                    } else {
                        maxNum = 0;
                        recyclerView.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                    }
                    tvType.setText(datum.getDataName());
                }
            }
        }
        String questionStem = "";
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            // Stems containing underline span styling are converted by
            // CommonUtil.underlineSpansToU before Html.fromHtml. The image getter and tag handler
            // then render embedded images and extra tags inside the TextView.
            if (entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
                questionStem = CommonUtil.underlineSpansToU(entity.getQuestionStem());
            } else {
                questionStem = entity.getQuestionStem();
            }
        }
        tvQuestion.setText(Html.fromHtml(questionStem,
                new MImageGetter(tvQuestion, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        // LinkMovementMethod makes links in the rendered HTML clickable.
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        // SpanUtils applies style calls to the text appended just before them, so only "/total"
        // gets the 12sp grey style. For example, page index 2 of 20 shows "3" in the default style
        // followed by a small grey "/20".
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();
        // The correct-answer line is shown only when the entity carries a right answer; it is
        // drawn in blue at 18sp after a fixed label.
        if (entity.getRightAnswer() != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer).append("正确答案：")
                    .append(entity.getRightAnswer())
                    .setForegroundColor(Color.parseColor("#4B94F6"))
                    .setFontSize(18, true)
                    .create();
        } else {
            tvAnswer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            if (entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
                questionContent = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
            } else {
                questionContent = entity.getAnswerAnalysis();
            }
        }
        // An empty analysis still renders the label alone, because questionContent starts as "".
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + questionContent,
                new MImageGetter(tvAnswerAnalysis, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void initRecyclerView() {
        // A new adapter is created on every resume with the right answer and type, so the list
        // always reflects the entity fetched in onResume.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new ChapterExamAdapter(entity.getRightAnswer(), entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(entity.getQuestionAnswerList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mQuestionAnswerList = entity.getQuestionAnswerList();
                // Tapping an option flips its selected flag; the branches below then keep
                // mSelectAnswerList consistent with that flip.
                mQuestionAnswerList.get(position).setSelected(!mQuestionAnswerList.get(position).isSelected());
                if (mQuestionAnswerList.get(position).isSelected()) {
                    if (entity.getType() == 0 || entity.getType() == 29) {
                        //单选
                        if (mSelectAnswerList.size() >= maxNum) {
                            mQuestionAnswerList.get(oldPosition).setSelected(false);
                            mSelectAnswerList.remove(mQuestionAnswerList.get(oldPosition));
                        }
                        oldPosition = position;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    } else if (entity.getType() == 1 || entity.getType() == -1) {//多选
                        // Multiple choice has no replacement rule, so every newly selected option
                        // is simply appended.
                        oldPosition = 0;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    }
                } else {
                    // Deselecting an option removes it from the chosen list; in single choice this
                    // leaves the answer empty.
                    mSelectAnswerList.remove(mQuestionAnswerList.get(position));
                }
                String answer = "";
                // Single choice keeps only the last entry's letter, while other types concatenate
                // the letters in pick order. For example, picking C then A builds "CA" before the
                // sort step below.
                if (entity.getType() == 0 || entity.getType() == 29) {
                    //单选
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        answer = mSelectAnswerList.get(i).getOptions();
                    }
                } else {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        answer = answer + mSelectAnswerList.get(i).getOptions();
                    }
                }
                // Every type except 29 passes a non-empty answer through CommonUtil.sortAnswer;
                // type 29 keeps the raw string. An empty answer is stored as "" so the activity
                // can see that the selection was cleared.
                if (!TextUtils.isEmpty(answer)){
                    if (entity.getType() == 29){
                        entity.setAnswer(answer);
                    }else {
                        entity.setAnswer(CommonUtil.sortAnswer(answer));
                    }
                }else {
                    entity.setAnswer(answer);
                }
                // The question id is copied from the tapped option onto the entity before the
                // entity is handed to the activity.
                entity.setQuestionId(mQuestionAnswerList.get(position).getQuestionId());
                bundle.putSerializable("examItemEntity", entity);
                // The activity receives the whole entity, including the new answer, through the
                // shared bundle.
                getExamActivity().userAnswer(bundle);
                System.out.println("=======选中的答案======" + answer);
                // The whole list is redrawn because a single-choice tap can also change another
                // row, namely the option that was deselected.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //显示答案和解析
    private void showAnswerAnalysis() {
        // At this point isShowAnswer was just reset to 0, so the answer block hides unless
        // isAnalysis is set. The activity then decides whether to call back through
        // showAnswerAnalysis(Bundle).
        isShowAnswerAnalysis();
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().showAnswerAnalysis(bundle);
    }

    /**
     * Callback from the activity. A null bundle is ignored, and a bundle without an entity yields
     * a fresh empty entity through getExamItemEntity.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ChapterExamEntity.DataBean.ListBean examItemEntity = getExamItemEntity(bundle);
        isShowAnswer = examItemEntity.isShowAnswer();
        isShowAnswerAnalysis();
        // Options are recoloured and the user's answer is shown only when the activity reports
        // isShowAnswer equal to 1.
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
    }

    private void isShowAnswerAnalysis() {
        // With isAnalysis at 0 the answer block follows isShowAnswer; any other value keeps the
        // block visible.
        if (isAnalysis == 0) {
            llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }

    private void setShowAnalysis() {
        // Re-reads the entity from the activity so the marking uses the user answer the activity
        // now holds.
        entity = getExamActivity().getExamItemEntity();
        if (entity != null && entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                //用户的答案与正确答案相同
                if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {
                    for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerListBean : entity.getQuestionAnswerList()) {
                        if (entity.getUserAnswer().contains(questionAnswerListBean.getOptions())) {
                            questionAnswerListBean.setSelected(true);
                            questionAnswerListBean.setMulti(0);
                        } else {
                            questionAnswerListBean.setSelected(false);
                        }
                    }
                } else {
                    // The list holds the user answer first and the right answer second;
                    // getCommonChar and getUncommonChar compare these two strings.
                    List<String> stringList = new ArrayList<String>();
                    stringList.add(entity.getUserAnswer());
                    stringList.add(entity.getRightAnswer());
                    // The tests compare the answers' letters, so right "ABC" with user "AB" or "AC"
                    // takes this branch.
                    if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), entity.getUserAnswer())) {//正确的答案包含用户的答案（错误答案）
                        for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerListBean : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(questionAnswerListBean.getOptions())) {
                                questionAnswerListBean.setSelected(true);
                                questionAnswerListBean.setMulti(0);
                            } else {
                                questionAnswerListBean.setSelected(false);
                            }
                        }

                        // Each option whose letter is a character returned by getUncommonChar is
                        // selected with multi 2. Options outside the right answer are deselected,
                        // and options already marked from the user's answer keep their marks.
                        for (Character character : CommonClassUtil.getUncommonChar(stringList)) {
                            for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerListBean : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(questionAnswerListBean.getOptions())) {
                                    questionAnswerListBean.setSelected(true);
                                    questionAnswerListBean.setMulti(2);
                                } else if (!entity.getRightAnswer().contains(questionAnswerListBean.getOptions())) {
                                    questionAnswerListBean.setSelected(false);
                                }
                            }
                        }
                    } else if (CommonClassUtil.containsAllOptions(entity.getUserAnswer(), entity.getRightAnswer())) {//用户的答案包含正确答案
                        // User answer contains the right answer: options for the shared characters
                        // get multi 0. Options outside the user answer are deselected.
                        for (Character character : CommonClassUtil.getCommonChar(stringList)) {
                            for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerListBean : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(questionAnswerListBean.getOptions())) {
                                    questionAnswerListBean.setSelected(true);
                                    questionAnswerListBean.setMulti(0);
                                } else if (!entity.getUserAnswer().contains(questionAnswerListBean.getOptions())) {
                                    questionAnswerListBean.setSelected(false);
                                }
                            }
                        }

                        // The remaining characters mark the user's extra options with multi 1, and
                        // options outside the user answer stay deselected.
                        for (Character character : CommonClassUtil.getUncommonChar(stringList)) {
                            for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerListBean : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(questionAnswerListBean.getOptions())) {
                                    questionAnswerListBean.setSelected(true);
                                    questionAnswerListBean.setMulti(1);
                                } else if (!entity.getUserAnswer().contains(questionAnswerListBean.getOptions())) {
                                    questionAnswerListBean.setSelected(false);
                                }
                            }
                        }

                    } else {
                        // Neither answer contains the other: right-answer options are first marked
                        // with multi 0, then user-answer options with multi 1. For example, right
                        // "A" with user "C" gives A multi 0, C multi 1, and every other option
                        // deselected.
                        for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerListBean : entity.getQuestionAnswerList()) {
                            if (entity.getRightAnswer().contains(questionAnswerListBean.getOptions())) {
                                questionAnswerListBean.setSelected(true);
                                questionAnswerListBean.setMulti(0);
                            } else {
                                questionAnswerListBean.setSelected(false);
                            }
                        }
                        for (ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean questionAnswerListBean : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(questionAnswerListBean.getOptions())) {
                                questionAnswerListBean.setSelected(true);
                                questionAnswerListBean.setMulti(1);
                            } else if (!entity.getRightAnswer().contains(questionAnswerListBean.getOptions())) {
                                questionAnswerListBean.setSelected(false);
                            }
                        }
                    }

                }
                // The user's answer is shown in red at 18sp after a fixed label; when no answer is
                // stored, the line is hidden.
                SpanUtils.with(tvYourAnswer).append("您的答案：")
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
        // Sends the current entity to the activity. The activity may answer through
        // switchFavorites(Bundle), which stores the returned state in isFavorite.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ChapterExamEntity.DataBean.ListBean examItemEntity = getExamItemEntity(bundle);
        // A missing entity in the bundle falls back to an empty entity, so isFavorite takes that
        // entity's default state.
        isFavorite = examItemEntity.getState();
    }




    private ChapterExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        // Never returns null, so callers can read fields without checks; a missing or absent key
        // yields a new empty ListBean.
        ChapterExamEntity.DataBean.ListBean examItemEntity = (ChapterExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null) {
            examItemEntity = new ChapterExamEntity.DataBean.ListBean();
        }
        return examItemEntity;
    }

    public ChapterExamActivity getExamActivity() {
        // The cast throws ClassCastException if the fragment sits in any other activity.
        // getActivity() is null while the fragment is detached.
        return (ChapterExamActivity) getActivity();
    }

}

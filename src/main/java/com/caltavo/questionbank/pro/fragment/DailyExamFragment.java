/*
 * Shows one question of the daily exam inside DailyExamActivity. On each resume it takes the
 * current question entity from the host activity and restores which options the saved user answer
 * already picks. It then renders the stem, position, right answer and analysis, and wires up
 * option taps. Each tap updates the shared selection list and the entity, then sends the entity to
 * the activity through a reused Bundle under "examItemEntity". The entity also goes to the
 * activity's showAnswerAnalysis and switchFavorites, and the public Bundle overloads read it back.
 * When isShowAnswer is 1, setShowAnalysis gives each option a selected flag and a multi marker by
 * comparing the user's answer with the right one.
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
import com.caltavo.questionbank.pro.activity.daily_exam.DailyExamActivity;
import com.caltavo.questionbank.pro.adapter.DailyExamAdapter;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyExamFragment extends BaseGLFragment {

    /**
     * Per-page state: pageFragment is this page's zero-based index and totalFragment is the count
     * shown after the slash. maxNum is the selection cap set in initViewData: 1 for single choice,
     * 4 for types 1 and -1, 0 otherwise. oldPosition is the index of the last selected option,
     * which single choice replaces on the next pick.
     */
    private int pageFragment, totalFragment, status, isShowAnswer, oldPosition, isFavorite, isAnalysis, maxNum;
    private DailyExamAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvType)     //题型
            TextView tvType;
    @BindView(R.id.tvPosition) //第几道题
            TextView tvPosition;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvYourAnswer)
    TextView tvYourAnswer;
    @BindView(R.id.tvShowAnswerAnalysis)
    TextView tvShowAnswerAnalysis;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;


    /**
     * One Bundle is reused for every call to the activity, and each call overwrites its
     * "examItemEntity" entry with the current entity.
     */
    private Bundle bundle = new Bundle();

    /**
     * Options currently chosen, in tap order. onResume rebuilds it from the saved user answer, and
     * the option click listener keeps it in step with the selected flags.
     */
    private List<DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean> mSelectAnswerList;
    private List<DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean> mQuestionAnswerList;

    private List<DailyExamEntity.DataBean.QuestionListBean> mNoUserAnswerList;

    /**
     * Question shown on this page, taken from the activity in onResume and again in
     * setShowAnalysis; the click listener changes it in place.
     */
    private DailyExamEntity.DataBean.QuestionListBean entity;

    /**
     * The second argument is stored as totalFragment and appears only as the denominator of the
     * position label.
     */
    public static DailyExamFragment newInstance(int pageFragment, int type, int chapterId, int status) {
        DailyExamFragment dailyExamFragment = new DailyExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", type);
        bundle.putInt("status", status);
        dailyExamFragment.setArguments(bundle);
        return dailyExamFragment;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_daily_exam;
    }

    @Override
    protected void initView() {
        // Without arguments all three fields stay 0, so the position label reads "1/0".
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
            status = getArguments().getInt("status");
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);

        // The entity comes from the activity, not from this page's arguments, so each resume
        // renders whatever question the activity reports at that moment.
        entity = getExamActivity().getExamItemEntity();
        if (entity != null) {
            isShowAnswer = entity.isShowAnswer();
            isFavorite = entity.getState();

            // Both lists are rebuilt on every resume, so picks from an earlier visit are not
            // counted twice.
            mSelectAnswerList = new ArrayList<>();

            mNoUserAnswerList = new ArrayList<>();

            // Each option whose text occurs in the saved user answer is marked selected and
            // collected. For example, answer "AC" with options A to D selects A and C and leaves
            // oldPosition at 2. With an empty user answer the flags keep whatever they held.
            if (entity != null && entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
                for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                    if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                        if (entity.getUserAnswer().contains(entity.getQuestionAnswerList().get(i).getOptions())) {
                            entity.getQuestionAnswerList().get(i).setSelected(true);
                            mSelectAnswerList.add(entity.getQuestionAnswerList().get(i));
                            oldPosition = i;
                        } else {
                            entity.getQuestionAnswerList().get(i).setSelected(false);
                        }
                    }
                }
            }
            // Keyed by page index, so a later resume of the same page replaces the earlier entry.
            mAllUserAnswerList.put(pageFragment, entity);

            // initViewData has to run before any tap reaches the listener built next, because it
            // sets maxNum, which the single-choice branch compares against.
            initViewData();
            initRecyclerView();
            showAnswerAnalysis();
            switchFavorites();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    @Override
    protected void loadData() {
    }

    /**
     * @function 初始化参数
     */
    private void initViewData() {
        // The type list is parsed again from the JSON in SharedPreferences on every call.
        String strTypeEntity = SharedPreferencesHelper.getTypeEntity();
        Gson gson = new Gson();
        GetAllTypeEntity type = gson.fromJson(strTypeEntity, GetAllTypeEntity.class);
        List<GetAllTypeEntity.DataBeanX.DataBean> types = type.getData().getData();
        for (GetAllTypeEntity.DataBeanX.DataBean data : types) {
            // Only the type whose value matches the question's type sets the layout. If none
            // matches, maxNum and both visibilities keep their earlier values and tvType is left
            // unchanged.
            if (data.getIntValue() == entity.getType()) {
                if (data.getIntValue() == 0) {
                    maxNum = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (entity.getType() == 1 || entity.getType() == -1) {
                    maxNum = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    // Any other type hides the option list, shows tvContent instead and allows no
                    // picks.
                    maxNum = 0;
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(data.getDataName());
            }
        }
        String questionStem = "";
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            // Only the closing spans of underline spans become closing u tags.
            if (entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
                questionStem = CommonUtil.underlineSpansToU(entity.getQuestionStem());
            } else {
                questionStem = entity.getQuestionStem();
            }
        }
        // Html.fromHtml uses the image getter to resolve img sources and hands unknown tags to the
        // tag handler; LinkMovementMethod makes links in the text clickable.
        tvQuestion.setText(Html.fromHtml(questionStem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // SpanUtils styles only the most recently appended piece. Page index 2 of 10 therefore
        // reads "3/10", with only "/10" at 12dp in #333333.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        // A non-null but empty right answer still shows the label, with just the prefix.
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

        String answerAnalysis = "";
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            if (entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
                answerAnalysis = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
            } else {
                answerAnalysis = entity.getAnswerAnalysis();
            }
        }
        LogUtils.e("===" + answerAnalysis);

        // The prefix is added before HTML parsing, so it is still shown when the analysis is
        // empty.
        tvShowAnswerAnalysis.setText(Html.fromHtml("答案解析：" + answerAnalysis, new MImageGetter(tvShowAnswerAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvShowAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * @function 初始化recyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // A new adapter is built on every resume from the right answer, status and question type.
        mAdapter = new DailyExamAdapter(entity.getRightAnswer(), status, entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(entity.getQuestionAnswerList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mQuestionAnswerList = entity.getQuestionAnswerList();
                // The tapped option's flag is toggled first, and the branches below then bring
                // mSelectAnswerList in line with it.
                mQuestionAnswerList.get(position).setSelected(!mQuestionAnswerList.get(position).isSelected());
                if (mQuestionAnswerList.get(position).isSelected()) {
                    //判断是否为单选题
                    if (entity.getType() == 0) {
                        //大于单选题最大数字
                        if (mSelectAnswerList.size() >= maxNum) {
                            // With maxNum 1 and one pick already held, the option at oldPosition
                            // is cleared and dropped. For example, A picked and then C tapped
                            // leaves only C.
                            mQuestionAnswerList.get(oldPosition).setSelected(false);
                            mSelectAnswerList.remove(mQuestionAnswerList.get(oldPosition));
                        }
                        oldPosition = position;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    } else if (entity.getType() == 1 || entity.getType() == -1) {
                        // Types 1 and -1 get no cap check here, so the selection just grows. For
                        // any other type the flag toggles but nothing is added.
                        oldPosition = 0;
                        mSelectAnswerList.add(mQuestionAnswerList.get(position));
                    }
                } else {
                    mSelectAnswerList.remove(mQuestionAnswerList.get(position));
                }
                // Single choice takes the last listed option; other types join options in tap
                // order. For example, tapping C then A gives "CA" before it goes through
                // CommonUtil.sortAnswer.
                String selectAnswer = "";
                if (entity.getType() == 0) {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        selectAnswer = mSelectAnswerList.get(i).getOptions();
                    }
                } else {
                    for (int i = 0; i < mSelectAnswerList.size(); i++) {
                        selectAnswer = selectAnswer + mSelectAnswerList.get(i).getOptions();
                    }
                }
                // An empty selection is stored as an empty answer without calling sortAnswer.
                if (!TextUtils.isEmpty(selectAnswer)) {
                    entity.setAnswer(CommonUtil.sortAnswer(selectAnswer));
                } else {
                    entity.setAnswer(selectAnswer);
                }

                // The tapped option's id is written into the entity before the entity goes to the
                // activity's userAnswer.
                entity.setQuestionId(mQuestionAnswerList.get(position).getId());
                bundle.putSerializable("examItemEntity", entity);
                getExamActivity().userAnswer(bundle);
                System.out.println("=======选中的答案======"+selectAnswer);
                // The whole list is redrawn because a single-choice tap can also clear a different
                // row.
                mAdapter.notifyDataSetChanged();

                DailyExamFragment.this.selectAnswer = selectAnswer;
            }
        });
    }

    /**
     * Answer string from the most recent tap, as built before sortAnswer.
     */
    private String selectAnswer = "";
    /**
     * Initialised at declaration, so it already exists when onResume stores this page's entity.
     */
    private Map<Integer, DailyExamEntity.DataBean.QuestionListBean> mAllUserAnswerList = new HashMap<>();

    /**
     * @function 显示答案解析
     */
    private void showAnswerAnalysis() {
        // The panel visibility uses the isShowAnswer read in onResume, before the entity is handed
        // to the activity.
        isShowAnswerAnalysis();
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().showAnswerAnalysis(bundle);
    }

    /**
     * A bundle without an entity yields an empty one, and isShowAnswer then takes that object's
     * value. Only a value of 1 starts the marking pass.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) return;
        DailyExamEntity.DataBean.QuestionListBean entity = getExamItemEntity(bundle);
        isShowAnswer = entity.isShowAnswer();
        isShowAnswerAnalysis();
        if (isShowAnswer == 1) {
            //显示答案解析
            setShowAnalysis();
        }
    }

    /**
     * While isAnalysis is 0 the answer panel follows isShowAnswer == 1; any other isAnalysis value
     * keeps it visible.
     */
    private void isShowAnswerAnalysis() {
        if (isAnalysis == 0) {
            llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @function 自动改题目并显示解析
     */
    private void setShowAnalysis() {
        // Re-reads the entity from the activity rather than from the bundle. With no options
        // nothing changes; with an empty user answer only tvYourAnswer is hidden.
        entity = getExamActivity().getExamItemEntity();
        if (entity != null && entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                // When the answers match, options in the user answer are selected with multi 0 and
                // all others are deselected.
                if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {
                    for (DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item : entity.getQuestionAnswerList()) {
                        if (entity.getUserAnswer().contains(item.getOptions())) {
                            item.setSelected(true);
                            item.setMulti(0);
                        } else {
                            item.setSelected(false);
                        }
                    }
                } else { //答案不完全相同
                    List<String> strList = new ArrayList<>();
                    strList.add(entity.getUserAnswer());
                    strList.add(entity.getRightAnswer());
                    //判断正确答案是否包含选择答案,比如 选择答案：A 正确答案 AB
                    if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), entity.getUserAnswer())) {
                        for (DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(item.getOptions())) {
                                item.setSelected(true);
                                item.setMulti(0);
                            } else {
                                item.setSelected(false);
                            }
                        }
                        //再找不同的正确答案显示出来
                        List<Character> chars = CommonClassUtil.getUncommonChar(strList);
                        // Each character from getUncommonChar over [user answer, right answer]
                        // selects the option whose text it contains, with multi 2. Options outside
                        // the right answer are deselected.
                        for (Character character : chars) {
                            for (DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(item.getOptions())) {
                                    item.setSelected(true);
                                    item.setMulti(2);
                                } else if (!CommonClassUtil.containsAllOptions(entity.getRightAnswer(), item.getOptions())) {
                                    item.setSelected(false);
                                }
                            }
                        }
                    } else if (CommonClassUtil.containsAllOptions(entity.getUserAnswer(), entity.getRightAnswer())) {
                        //如果选择答案包含正确答案 eg: 选择答案ABCD 正确答案AB
                        //先找相同答案
                        List<Character> chars = CommonClassUtil.getCommonChar(strList);
                        // Each character from getCommonChar selects its option with multi 0;
                        // options outside the user answer are deselected.
                        for (Character character : chars) {
                            for (DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(item.getOptions())) {
                                    item.setSelected(true);
                                    item.setMulti(0);
                                } else if (!CommonClassUtil.containsAllOptions(entity.getUserAnswer(), item.getOptions())) {
                                    item.setSelected(false);
                                }
                            }
                        }
                        //再找不同的答案显示出来
                        List<Character> charList = CommonClassUtil.getUncommonChar(strList);
                        for (Character character : charList) {
                            for (DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item : entity.getQuestionAnswerList()) {
                                if (character.toString().contains(item.getOptions())) {
                                    item.setSelected(true);
                                    item.setMulti(1);
                                } else if (!CommonClassUtil.containsAllOptions(entity.getUserAnswer(), item.getOptions())) {
                                    item.setSelected(false);
                                }
                            }
                        }
                    } else {
                        //存在不同答案，直接显示正确答案
                        for (DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item : entity.getQuestionAnswerList()) {
                            // First pass marks right-answer options with multi 0. The second pass
                            // selects every option in the user answer with multi 1, overriding the
                            // first. For example, user C and right AB ends with A and B at 0, C at
                            // 1 and D deselected.
                            if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), item.getOptions())) {
                                item.setSelected(true);
                                item.setMulti(0);
                            } else {
                                item.setSelected(false);
                            }
                        }
                        for (DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(item.getOptions())) {
                                item.setSelected(true);
                                item.setMulti(1);
                            } else if (!CommonClassUtil.containsAllOptions(entity.getRightAnswer(), item.getOptions())) {
                                item.setSelected(false);
                            }
                        }
                    }
                }
                // As with the right answer, colour and size apply only to the user's answer, not
                // to the prefix.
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

    /**
     * @function 是否收藏
     */
    private void switchFavorites() {
        // Hands the current entity to the activity's switchFavorites.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    //读取收藏状态
    public void switchFavorites(Bundle bundle) {
        // Copies the state of the bundle's entity into isFavorite; a bundle without one gives the
        // state of an empty entity.
        if (bundle == null) return;
        DailyExamEntity.DataBean.QuestionListBean entity = getExamItemEntity(bundle);
        isFavorite = entity.getState();
        LogUtils.a("isFavorite", isFavorite);
    }

    /**
     * Returns a new empty entity when the bundle holds none, so callers here never get null.
     */
    private DailyExamEntity.DataBean.QuestionListBean getExamItemEntity(Bundle bundle) {
        DailyExamEntity.DataBean.QuestionListBean entity = (DailyExamEntity.DataBean.QuestionListBean) bundle.getSerializable("examItemEntity");
        return entity == null ? new DailyExamEntity.DataBean.QuestionListBean() : entity;
    }

    /**
     * The cast throws ClassCastException under any other host activity, and getActivity returns
     * null while the fragment is detached.
     */
    public DailyExamActivity getExamActivity() {
        return ((DailyExamActivity) getActivity());
    }

}

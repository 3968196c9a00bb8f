/*
 * Shows one past-exam question in review mode. On each resume it takes the current question entity
 * from the hosting PastyearAnalysisActivity and marks which options the user picked. It then fills
 * the stem, position, correct answer, user's answer and analysis views, and hands the option list
 * to a PastyearAnalysisAdapter. The page index, page count and report flag come in as fragment
 * arguments from newInstance and are read back in initView. The activity sends updates back
 * through showAnswerAnalysis and switchFavorites(Bundle), which both read a serializable entity
 * under the key "examItemEntity"; onResume also sends its own entity to the activity under that
 * same key.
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
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.pro.activity.PastyearAnalysisActivity;
import com.caltavo.questionbank.pro.adapter.PastyearAnalysisAdapter;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PastyearAnalysisFragment extends BaseGLFragment {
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

    private int oldPosition;
    /**
     * Zero-based index of this page, shown as index + 1 in tvPosition and used as the key in
     * mAllUserAnswerList.
     */
    private int pageFragment;
    private int totalFragment;
    /**
     * When 0, the user's answer line may be shown; any other value hides it. The value is also
     * passed to the adapter.
     */
    private int isReport;
    private PastyearPracticeEntity.DataBean.ListBean entity;
    private List<PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean> mQuestionAnswerList;
    private PastyearAnalysisAdapter mAdapter;
    private int maxNum;
    /**
     * Reset to 1 on every resume, then replaced by the value carried in a bundle passed to
     * showAnswerAnalysis.
     */
    private int isShowAnswer;
    private List<PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean> mSelectAnswerList;
    private List<PastyearPracticeEntity.DataBean.ListBean> mNoUserAnswerList;
    /**
     * Created in the constructor rather than on resume, so entries persist across resumes; each
     * resume overwrites the entry for pageFragment.
     */
    private Map<Integer, PastyearPracticeEntity.DataBean.ListBean> mAllUserAnswerList;
    /**
     * A single bundle reused for every send to the activity, so each send overwrites the same key.
     */
    private Bundle bundle = new Bundle();
    private int isFavorite;
    private String selectAnswer = "";

    public PastyearAnalysisFragment() {
        mAllUserAnswerList = new HashMap<>();
    }

    /**
     * The values are stored as arguments so they come back with the fragment; if no arguments are
     * set, initView leaves all three at 0.
     */
    public static PastyearAnalysisFragment newInstance(int pageFragment, int totalFragment, int isReport) {
        PastyearAnalysisFragment fragment = new PastyearAnalysisFragment();
        Bundle args = new Bundle();
        args.putInt("pageFragment", pageFragment);
        args.putInt("totalFragment", totalFragment);
        args.putInt("isReport", isReport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_pastyear_analysis;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
            isReport = getArguments().getInt("isReport");
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs every time the page returns to the foreground, so the entity is reloaded and the views
     * are rebuilt from whatever the activity holds now; if the activity returns null, nothing is
     * updated.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = 1;
        if (entity != null) {
            isFavorite = entity.getState();
            mSelectAnswerList = new ArrayList<>();
            mNoUserAnswerList = new ArrayList<>();
            // An option is selected when the user's answer string contains its options text: with
            // user answer "AC", options A and C are selected and B is not. When the user answer is
            // empty, no flag is changed.
            if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
                for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                    if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                        if (entity.getUserAnswer().contains(entity.getQuestionAnswerList().get(i).getOptions())) {
                            entity.getQuestionAnswerList().get(i).setSelected(true);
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
            switchFavorites();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    /**
     * The type list is parsed from JSON cached in shared preferences. The entry whose int value
     * equals the entity's type sets the label and picks between the option list and the text
     * block.
     */
    private void initViewData() {
        GetAllTypeEntity typeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        List<GetAllTypeEntity.DataBeanX.DataBean> types = typeEntity.getData().getData();
        for (GetAllTypeEntity.DataBeanX.DataBean dataBean : types) {
            if (dataBean.getIntValue() == entity.getType()) {
                // Type 0 or 29 sets maxNum to 1 and type 1 or -1 sets it to 4, and both show the
                // option list; any other matched type shows tvContent instead. If no type matches,
                // the views and maxNum keep their earlier state.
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
        // Underline spans are turned into <u> tags so Html.fromHtml renders them
        String Stem = "";
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            String itemEntityQuestionStem = entity.getQuestionStem();
            // The replacement runs only when the exact underline span markup is present; other
            // stems are passed through unchanged.
            if (itemEntityQuestionStem.contains("<span style=\"text-decoration: underline;\">")) {
                // Only the underline spans' own closing spans become </u>.
                itemEntityQuestionStem = CommonUtil.underlineSpansToU(itemEntityQuestionStem);
            }
            Stem = itemEntityQuestionStem;
        }
        // Html.fromHtml loads embedded images through MImageGetter and sends tags it does not
        // handle itself to MyTagHandler; LinkMovementMethod makes links in the rendered text
        // clickable.
        tvQuestion.setText(Html.fromHtml(Stem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        // For page index 2 of 10 this shows "3/10"; the 12sp size and the colour apply only to the
        // last appended segment, "/10".
        SpanUtils.with(tvPosition).append(String.format("%s", pageFragment + 1)).append(String.format("/%s", totalFragment)).setFontSize(12, true).setForegroundColor(Color.parseColor("#333333")).create();

        // Only a null right answer hides the line; an empty string still shows the label.
        if (entity.getRightAnswer() != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer).append("\u6b63\u786e\u7b54\u6848\uff1a").append(entity.getRightAnswer()).setForegroundColor(Color.parseColor("#4B94F6")).setFontSize(18, true).create();
        } else {
            tvAnswer.setVisibility(View.GONE);
        }

        // Shown only outside report mode and only for the four option-based types; a blank user
        // answer is replaced by a fixed placeholder text.
        if (isReport == 0) {
            if (entity.getType() == 0 || entity.getType() == 29 || entity.getType() == 1 || entity.getType() == -1) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    SpanUtils.with(tvYourAnswer).append("\u60a8\u7684\u7b54\u6848\uff1a").append(entity.getUserAnswer()).setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true).create();
                } else {
                    SpanUtils.with(tvYourAnswer).append("\u60a8\u7684\u7b54\u6848\uff1a").append("\u672a\u4f5c\u7b54").setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true).create();
                }
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        } else {
            tvYourAnswer.setVisibility(View.GONE);
        }

        String AnswerAnalysis = "";
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            String itemEntityAnswerAnalysis = entity.getAnswerAnalysis();
            if (itemEntityAnswerAnalysis.contains("<span style=\"text-decoration: underline;\">")) {
                itemEntityAnswerAnalysis = CommonUtil.underlineSpansToU(itemEntityAnswerAnalysis);
            }
            AnswerAnalysis = itemEntityAnswerAnalysis;
        }
        // The label is added before the HTML is parsed, so it appears even when the analysis is
        // empty.
        tvAnswerAnalysis.setText(Html.fromHtml("\u7b54\u6848\u89e3\u6790\uff1a" + AnswerAnalysis, new MImageGetter(tvAnswerAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A new adapter is built on every resume from the right answer, user answer, report flag and
     * type; isShowAnswer is set on it before setNewData.
     */
    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new PastyearAnalysisAdapter(entity.getRightAnswer(), entity.getUserAnswer(), isReport, entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setIsShowAnswer(isShowAnswer);
        mAdapter.setNewData(entity.getQuestionAnswerList());
    }

    /**
     * A null bundle is ignored. A bundle without the entity yields a new empty ListBean, so
     * isShowAnswer takes whatever that object reports. The adapter is updated only if onResume has
     * already created it.
     */
    public void showAnswerAnalysis(Bundle showAnswerBundle) {
        if (showAnswerBundle == null)
            return;
        PastyearPracticeEntity.DataBean.ListBean mitem = getExamItemEntity(showAnswerBundle);
        isShowAnswer = mitem.isShowAnswer();
        if (mAdapter != null) {
            mAdapter.setIsShowAnswer(isShowAnswer);
        }
    }

    private void switchFavorites() {
        // Sends the current entity to the activity's switchFavorites under the key
        // "examItemEntity".
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    /**
     * Called with a bundle: it only stores the entity's state in isFavorite, and ignores a null
     * bundle.
     */
    public void switchFavorites(Bundle itemBundle) {
        if (itemBundle == null)
            return;
        PastyearPracticeEntity.DataBean.ListBean mitem = getExamItemEntity(itemBundle);
        isFavorite = mitem.getState();
        LogUtils.a("isFavorite", isFavorite);
    }


    @Override
    protected void loadData() {

    }


    /**
     * Never returns null: a missing entry becomes a new empty ListBean, so callers can read from
     * it without checks.
     */
    private PastyearPracticeEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        PastyearPracticeEntity.DataBean.ListBean mitem = (PastyearPracticeEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (mitem == null) {
            mitem = new PastyearPracticeEntity.DataBean.ListBean();
        }
        return mitem;
    }

    /**
     * The cast requires the host to be a PastyearAnalysisActivity; getActivity returns null while
     * the fragment is detached.
     */
    public PastyearAnalysisActivity getExamActivity() {
        return (PastyearAnalysisActivity) getActivity();
    }

}

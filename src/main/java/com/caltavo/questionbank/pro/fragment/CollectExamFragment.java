/*
 * Shows one collected question as a page in the host CollectExamActivity, with its stem, type
 * label, position, right answer, analysis and a tappable option list. On every resume it takes the
 * current item entity from the activity, rebuilds the views and the option adapter, then hands the
 * entity back through a reused Bundle under "examItemEntity". The public
 * showAnswerAnalysis(Bundle) and switchFavorites(Bundle) take a Bundle with that same key to
 * update this page's state. Option taps build the user's answer string and pass it to the
 * activity's userAnswer. Types 0 and 29 report right or wrong to the server at once through
 * collectFinishUpJob, while types 1 and -1 report only when tvLookAnalysis is clicked.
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
import com.caltavo.questionbank.pro.activity.collect_exam.CollectExamActivity;
import com.caltavo.questionbank.pro.adapter.CollectExamAdapter;
import com.caltavo.questionbank.pro.entity.CollectEntity;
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

public class CollectExamFragment extends BaseGLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvLookAnalysis)
    TextView tvLookAnalysis;
    @BindView(R.id.tvYourAnswer)
    TextView tvYourAnswer;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;
    @BindView(R.id.llAnalysis)
    LinearLayout llAnalysis;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    /**
     * Created anew on every onResume, so it is null until the first resume; the public
     * showAnswerAnalysis checks for that.
     */
    private CollectExamAdapter mAdapter;

    /**
     * The entity's own option beans, fetched on each tap; selection flags are toggled directly on
     * these objects.
     */
    private List<CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean> mQuestionAnswerList;
    /**
     * Zero-based page index; the position label adds 1 to it.
     */
    private int pageFragment;
    private int totalFragment;
    /**
     * Read only in isShowAnswerAnalysis, where any nonzero value forces the answer layout visible
     * for every type.
     */
    private int isAnalysis;
    private int isFavorite;
    private int isRight;
    /**
     * 1 for types 0 and 29, 4 for types 1 and -1, 0 otherwise; only the single-choice tap branch
     * compares the selection count against it.
     */
    private int maxNum;
    /**
     * Index of the last single-choice pick, so the next pick can unselect it.
     */
    private int oldPosition;
    /**
     * Selected option beans in tap order, emptied on each resume.
     */
    private List<CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean> mSelectAnswerList;
    private List<CollectEntity.DataBean.UserCollectVoListBean> mNoUserAnswerList;
    /**
     * 1 means the answer is revealed; while it is 1, option taps are ignored.
     */
    private int isShowAnswer;
    private CollectEntity.DataBean.UserCollectVoListBean entity;
    /**
     * One Bundle reused for every message to the activity; each send overwrites "examItemEntity"
     * with the current entity.
     */
    private Bundle bundle = new Bundle();
    private int status;

    /**
     * The three ints are stored under keys that initView reads back.
     */
    public static CollectExamFragment newInstance(int param1, int param2, int status) {
        CollectExamFragment fragment = new CollectExamFragment();
        Bundle args = new Bundle();
        args.putInt("pageFragment", param1);
        args.putInt("totalFragment", param2);
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_collect_exam;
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
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);
        // The page shows whatever item the activity returns at this moment, and all per-page state
        // is rebuilt from it on every resume.
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = entity.isShowAnswer();
        isFavorite = entity.getState();
        mSelectAnswerList = new ArrayList<>();
        mNoUserAnswerList = new ArrayList<>();

        // Types 0 and 29 hide both layouts until a pick is made, types 1 and -1 show only the
        // analysis layout holding the reveal action, and every other type shows the answer layout
        // straight away.
        if (entity.getType() == 0 ||
                entity.getType() == 29) {
            llAnalysis.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
        } else if (entity.getType() == 1 ||
                entity.getType() == -1) {
            llAnalysis.setVisibility(View.VISIBLE);
            llAnswer.setVisibility(View.GONE);
        } else {
            llAnalysis.setVisibility(View.GONE);
            llAnswer.setVisibility(View.VISIBLE);
        }

        // View text and the option list are rebuilt from the entity before the entity is handed
        // back to the activity for answer and favorite state.
        initViewData();//初始化视图
        initRecyclerView();//初始化选项列表

        showAnswerAnalysis();   //答案解析
        switchFavorites();      //收藏
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tvLookAnalysis})
    public void onClick(View v) {
        // A fast second click on the same view is dropped, so the server report below is not sent
        // twice.
        if (SingleClickUtil.isFastDoubleClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvLookAnalysis:
                // Only types 1 and -1 react; for them the answer is hidden until this click.
                if (entity.getType() == 1 ||
                        entity.getType() == -1) {
                    llAnalysis.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.VISIBLE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    mAdapter.setIsShowAnswer(1);
                    if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                        SpanUtils.with(tvYourAnswer).append("您的答案：").append(entity.getUserAnswer()).setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true).create();
                        // Correctness here compares getNormAnswer with the user's answer, e.g.
                        // "AB" against "AB" gives 0 and "AB" against "A" gives 1, before reporting
                        // and asking the activity to show the analysis.
                        if (TextUtils.equals(entity.getNormAnswer(), entity.getUserAnswer())) {
                            isRight = 0;   //正确
                        } else {
                            isRight = 1;   //错误
                        }
                        collectFinishUpJob(isRight, entity.getQuestionId());
                        getExamActivity().showAnswerAnalysis();
                    } else {
                        SpanUtils.with(tvYourAnswer).append("您的答案：").append("未作答").setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true).create();
                    }
                }
                break;
        }
    }

    private void initViewData() {
        // The cached type list JSON is parsed on every call; the entry whose value matches the
        // entity's type sets maxNum, the option/text visibility and the type label. With no match,
        // maxNum and the label keep their previous values.
        GetAllTypeEntity entityAll = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        List<GetAllTypeEntity.DataBeanX.DataBean> dataBeanArrayList = entityAll.getData().getData();
        for (GetAllTypeEntity.DataBeanX.DataBean type : dataBeanArrayList) {
            if (type.getIntValue() == entity.getType()) {
                if (type.getIntValue() == 0 ||
                        entity.getType() == 29) {
                    maxNum = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (entity.getType() == 1 ||
                        entity.getType() == -1) {
                    maxNum = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    maxNum = 0;
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(type.getDataName());
            }
        }

        // Empty or missing stem renders as empty text.
        String newContent = "";
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            newContent = entity.getQuestionStem();
            // Html.fromHtml does not render the text-decoration style, so the underline span
            // becomes <u> and its own </span> becomes </u>; other spans are kept.
            if (newContent.contains("<span style=\"text-decoration: underline;\">")) {
                newContent = CommonUtil.underlineSpansToU(newContent);
            }
        }
        // MImageGetter loads inline images into tvQuestion, and LinkMovementMethod makes links in
        // the rendered HTML clickable.
        tvQuestion.setText(Html.fromHtml(newContent,
                new MImageGetter(tvQuestion, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // pageFragment 2 with totalFragment 10 renders as "3/10".
        SpanUtils.with(tvPosition)
                .append(String.format("%s", (pageFragment + 1))).
                append(String.format("/%s", totalFragment)).
                setFontSize(12, true).
                setForegroundColor(Color.parseColor("#333333"))
                .create();

        // A null right answer hides the label; an empty string still shows it.
        if (entity.getRightAnswer() != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer).append("正确答案：")
                    .append(entity.getRightAnswer())
                    .setForegroundColor(Color.parseColor("#4B94F6"))
                    .setFontSize(18, true).create();
        } else {
            tvAnswer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            newContent = entity.getAnswerAnalysis();
            if (newContent.contains("<span style=\"text-decoration: underline;\">")) {
                newContent = CommonUtil.underlineSpansToU(newContent);
            }
        } else {
            newContent = "";
        }
        // The label prefix is always shown, even when the analysis is empty.
        tvAnswerAnalysis.setText(
                Html.fromHtml("答案解析：" + newContent,
                        new MImageGetter(tvAnswerAnalysis, getBaseActivity()),
                        new MyTagHandler(getBaseActivity())));

        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化选项列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The adapter gets the right answer, status and type at construction, then its reveal flag
        // and the entity's options.
        mAdapter = new CollectExamAdapter(entity.getRightAnswer(), status, entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setIsShowAnswer(isShowAnswer);
        mAdapter.setNewData(entity.getQuestionAnswerList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps change nothing once the answer is revealed.
                if (isShowAnswer != 1) {
                    mQuestionAnswerList = entity.getQuestionAnswerList();

                    // Each tap flips the tapped bean's flag; a second tap on a selected option
                    // unselects it and drops it from mSelectAnswerList.
                    mQuestionAnswerList.get(position).setSelected(!mQuestionAnswerList.get(position).isSelected());
                    if (mQuestionAnswerList.get(position).isSelected()) {
                        if (entity.getType() == 0 ||
                                entity.getType() == 29) {
                            // Single choice keeps at most one pick: with A selected, tapping C
                            // finds size 1 >= maxNum 1, unselects A at oldPosition, removes it,
                            // then adds C.
                            if (mSelectAnswerList.size() >= maxNum) {
                                mQuestionAnswerList.get(oldPosition).setSelected(false);
                                mSelectAnswerList.remove(mQuestionAnswerList.get(oldPosition));
                            }
                            oldPosition = position;
                            mSelectAnswerList.add(mQuestionAnswerList.get(position));
                        } else if (entity.getType() == 1 ||
                                entity.getType() == -1) {
                            // Multi choice just accumulates picks.
                            oldPosition = 0;
                            mSelectAnswerList.add(mQuestionAnswerList.get(position));
                        }
                    } else {
                        mSelectAnswerList.remove(mQuestionAnswerList.get(position));
                    }


                    //排序问题
                    String options = "";
                    // For single choice the loop leaves the last pick's letter; for the other
                    // types letters are joined in tap order, so tapping C then A gives "CA".
                    if (entity.getType() == 0 ||
                            entity.getType() == 29) {
                        for (int i = 0; i < mSelectAnswerList.size(); i++) {
                            options = mSelectAnswerList.get(i).getOptions();
                        }
                    } else {
                        for (int i = 0; i < mSelectAnswerList.size(); i++) {
                            options += mSelectAnswerList.get(i).getOptions();
                        }
                    }
                    // Type 29 keeps the letter as picked, other non-empty answers go through
                    // CommonUtil.sortAnswer, and an empty selection is stored as "".
                    if (!TextUtils.isEmpty(options)) {
                        if (entity.getType() == 29) {
                            entity.setAnswer(options);
                        } else {
                            entity.setAnswer(CommonUtil.sortAnswer(options));
                        }
                    } else {
                        entity.setAnswer(options);
                    }
                    // The question id is taken from the tapped option bean.
                    entity.setQuestionId(mQuestionAnswerList.get(position).getQuestionId());
                    // The activity receives the updated entity after every tap.
                    bundle.putSerializable("examItemEntity", entity);
                    getExamActivity().userAnswer(bundle);
                    // Single choice reveals the answer layout as soon as a pick is made.
                    if (entity.getType() == 0 ||
                            entity.getType() == 29) {
                        llAnalysis.setVisibility(View.GONE);
                        llAnswer.setVisibility(View.VISIBLE);
                    }

                    System.out.println("=======选中的答案======" + options);
                    mAdapter.notifyDataSetChanged();
                    // Compares getUserAnswer with getRightAnswer and sends 0 when they are equal,
                    // otherwise 1, then asks the activity to show the analysis.
                    if (entity.getType() == 0 ||
                            entity.getType() == 29) {
                        if (entity.getUserAnswer().equals(entity.getRightAnswer())) {
                            collectFinishUpJob(0, entity.getQuestionId());
                        } else {
                            collectFinishUpJob(1, entity.getQuestionId());
                        }
                        getExamActivity().showAnswerAnalysis();
                    }

                }

            }
        });
    }


    /**
     * 展示答案解析
     */
    private void showAnswerAnalysis() {
        // Applies the answer layout visibility for the current flag, then sends the entity so the
        // activity can reply through the public overload.
        isShowAnswerAnalysis();
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().showAnswerAnalysis(bundle);
    }


    /**
     * 展示答案解析
     */
    public void showAnswerAnalysis(Bundle bundle) {
        // Reads the reveal flag from the entity in the Bundle; a Bundle without one yields a fresh
        // bean from getExamItemEntity. Options are restyled only when the flag is 1.
        if (bundle == null) {
            return;
        }
        isShowAnswer = getExamItemEntity(bundle).isShowAnswer();
        isShowAnswerAnalysis();
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
        // Guards calls that arrive before the first onResume has built the adapter.
        if (mAdapter != null) {
            mAdapter.setIsShowAnswer(isShowAnswer);
        }

    }

    /**
     * 判断是否展示答案
     */
    private void isShowAnswerAnalysis() {
        // When isAnalysis is 0, types 0, 29, 1 and -1 show the answer layout only if isShowAnswer
        // is 1, and any other type always shows it.
        if (isAnalysis == 0) {
            if (entity.getType() == 0 ||
                    entity.getType() == 29) {
                llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
            } else if (entity.getType() == 1 ||
                    entity.getType() == -1) {
                llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
            } else {
                llAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 答案解析已经展示，显示的样式需要设置
     */
    private void setShowAnalysis() {
        // Options are restyled by how the two answers' letters contain each other. Right "ABC" with
        // user "AC" takes the first wrong branch, user "ABD" with right "AB" takes the second, and
        // user "AD" with right "ABC" takes the last.
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            // With no user answer, "your answer" is hidden and the options keep their flags.
            if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                // A match marks each option in the user's answer with multi 0 and unselects the
                // rest.
                if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {//正确
                    for (CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean bean : entity.getQuestionAnswerList()) {
                        if (entity.getUserAnswer().contains(bean.getOptions())) {
                            bean.setSelected(true);
                            bean.setMulti(0);
                        } else {
                            bean.setSelected(false);
                        }
                    }
                } else {//错误
                    // User answer first, right answer second, as input to the common and uncommon
                    // letter helpers.
                    List<String> strList = new ArrayList<>();
                    strList.add(entity.getUserAnswer());
                    strList.add(entity.getRightAnswer());
                    // Here the user's options get multi 0, then every letter getUncommonChar
                    // returns for the pair is marked with multi 2.
                    if (CommonClassUtil.containsAllOptions(entity.getRightAnswer(), entity.getUserAnswer())) {
                        for (CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean bean : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(bean.getOptions())) {
                                bean.setSelected(true);
                                bean.setMulti(0);
                            } else {
                                bean.setSelected(false);
                            }
                        }
                        for (Character c : CommonClassUtil.getUncommonChar(strList)) {
                            for (CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean bean : entity.getQuestionAnswerList()) {
                                // Each letter is compared as a one-character string, so an option
                                // whose text is empty would match any letter.
                                if (c.toString().contains(bean.getOptions())) {
                                    bean.setSelected(true);
                                    bean.setMulti(2);
                                }
                            }
                        }
                    } else if (CommonClassUtil.containsAllOptions(entity.getUserAnswer(), entity.getRightAnswer())) {
                        // Letters common to both answers get multi 0, options outside the user's
                        // answer are unselected, and the uncommon letters are then marked with
                        // multi 1.
                        for (Character c : CommonClassUtil.getCommonChar(strList)) {
                            for (CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean bean : entity.getQuestionAnswerList()) {
                                if (c.toString().contains(bean.getOptions())) {
                                    bean.setSelected(true);
                                    bean.setMulti(0);
                                } else if (!entity.getUserAnswer().contains(bean.getOptions())) {
                                    bean.setSelected(false);
                                }
                            }
                        }
                        for (Character c : CommonClassUtil.getUncommonChar(strList)) {
                            for (CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean bean : entity.getQuestionAnswerList()) {
                                if (c.toString().contains(bean.getOptions())) {
                                    bean.setSelected(true);
                                    bean.setMulti(1);
                                }
                            }
                        }
                    } else {
                        // Right options get multi 0 first; the second pass marks the user's
                        // options with multi 1, overriding shared ones. For right "ABC" and user
                        // "AD": A and D end as 1, B and C as 0.
                        for (CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean bean : entity.getQuestionAnswerList()) {
                            if (entity.getRightAnswer().contains(bean.getOptions())) {
                                bean.setSelected(true);
                                bean.setMulti(0);
                            } else {
                                bean.setSelected(false);
                            }
                        }
                        for (CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean bean : entity.getQuestionAnswerList()) {
                            if (entity.getUserAnswer().contains(bean.getOptions())) {
                                bean.setSelected(true);
                                bean.setMulti(1);
                            } else if (!entity.getRightAnswer().contains(bean.getOptions())) {
                                bean.setSelected(false);
                            }
                        }
                    }
                }
                // Same red label as the reveal click.
                SpanUtils.with(tvYourAnswer).append("您的答案：").append(entity.getUserAnswer()).setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true).create();
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 收藏问题处理
     */
    private void switchFavorites() {
        // Sends the entity so the activity can reply with favorite state through the public
        // overload.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    /**
     * 收藏问题回调事件
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The favorite state is stored and logged only; no view changes here.
        isFavorite = getExamItemEntity(bundle).getState();
        LogUtils.a("isFavorite", isFavorite);
    }

    private CollectEntity.DataBean.UserCollectVoListBean getExamItemEntity(Bundle bundle) {
        // An absent entry yields an empty bean, so callers never get null here.
        CollectEntity.DataBean.UserCollectVoListBean bean = (CollectEntity.DataBean.UserCollectVoListBean) bundle.getSerializable("examItemEntity");
        if (bean == null) return new CollectEntity.DataBean.UserCollectVoListBean();
        return bean;
    }

    public CollectExamActivity getExamActivity() {
        // Assumes the host is CollectExamActivity; any other host makes this cast throw
        // ClassCastException.
        return ((CollectExamActivity) getActivity());
    }

    /**
     * Posts the user id, result and question id, running the call on the io_main schedulers and
     * disposing it with the base activity's lifecycle.
     */
    public void collectFinishUpJob(int isRight, int questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("isRight", isRight);    // 0：正确，1：错误
        map.put("questionId", questionId);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class).collectFinishUpJob(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getBaseActivity())
                ))
                .subscribe(responseBody -> {
                            // The response body is parsed as JSON whose "code" chooses the
                            // reaction: 1 is ignored, -2 and -3 open the token and logout dialogs,
                            // and any other code toasts the server's "msg".
                            String res = responseBody.string();
                            com.radish.baselibrary.utils.LogUtils.e("===collectFinishUpJob：" + res);
                            JSONObject jsonObject = new JSONObject(res);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 1: //1调用成功
                                    break;
                                case -2: //-2Token失效
                                    CommonUtil.showTokenDialog(getBaseActivity());
                                    break;
                                case -3: //-3其他地方登录
                                    CommonUtil.showLogoutDialog(getBaseActivity());
                                    break;
                                default:
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        }
                        , throwable -> {
                            // A network failure is logged, then onFail and closeLoading run.
                            com.radish.baselibrary.utils.LogUtils.e("联网失败：" + throwable.toString());
                            onFail();
                            closeLoading();
                        });
    }
}

/*
 * Lets the user pick one of up to three feedback categories loaded from the server and submit a
 * text description under that category. initView asks the presenter for the categories, and
 * selectAdviceTypeResult fills the three rows and stores their ids. A click on a row copies that
 * row's id into adtId, which is the value sent on submit. A text watcher enables the submit button
 * only while the box has text, and checkContent applies the length rule before the presenter posts
 * the feedback; a successful post closes the screen.
 */
package com.caltavo.questionbank.pro.activity.feedback;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.entity.AdviceTypeEntity;
import com.caltavo.questionbank.pro.entity.StringEntity;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View {
    @BindView(R.id.tvFeedbackType)
    TextView tvFeedbackType;
    @BindView(R.id.ivFeatureSuggestions)
    ImageView ivFeatureSuggestions;
    @BindView(R.id.tvFeatureSuggestions)
    TextView tvFeatureSuggestions;
    @BindView(R.id.llFeatureSuggestions)
    LinearLayout llFeatureSuggestions;
    @BindView(R.id.ivCourseSuggestions)
    ImageView ivCourseSuggestions;
    @BindView(R.id.tvCourseSuggestions)
    TextView tvCourseSuggestions;
    @BindView(R.id.llCourseSuggestions)
    LinearLayout llCourseSuggestions;
    @BindView(R.id.ivProgramError)
    ImageView ivProgramError;
    @BindView(R.id.tvProgramError)
    TextView tvProgramError;
    @BindView(R.id.llProgramError)
    LinearLayout llProgramError;
    @BindView(R.id.llFeedbackType)
    LinearLayout llFeedbackType;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Category ids taken from the first, second and third server entries by position; each stays 0
     * when the response has fewer entries, so selecting that row then sends "0".
     */
    private int featureId, coureseId, progressId;
    /**
     * Id of the currently selected category, sent on submit; it starts at 0 and is set to
     * featureId when categories arrive, which makes the first category the default.
     */
    private int adtId;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_feedback;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The category request fires as soon as the views are ready; the rows' labels and ids come
        // only from its result.
        mPresenter.selectAdviceType();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the submit button, so clearing the text disables it
                // again.
                afterTextChangedWatcher(s);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        initTitle("意见反馈");
    }

    @OnClick({R.id.llFeatureSuggestions, R.id.llCourseSuggestions, R.id.llProgramError, R.id.tvSubmit})
    public void onClick(View view) {
        // Each category row swaps all three icons so exactly one shows as checked, then records
        // that row's id; submit passes the double-click guard before validation.
        switch (view.getId()) {
            case R.id.llFeatureSuggestions:
                ivFeatureSuggestions.setImageResource(R.mipmap.mine_feedback_checked);
                ivCourseSuggestions.setImageResource(R.mipmap.mine_feedback_uncheck);
                ivProgramError.setImageResource(R.mipmap.mine_feedback_uncheck);
                adtId = featureId;
                break;
            case R.id.llCourseSuggestions:
                ivFeatureSuggestions.setImageResource(R.mipmap.mine_feedback_uncheck);
                ivCourseSuggestions.setImageResource(R.mipmap.mine_feedback_checked);
                ivProgramError.setImageResource(R.mipmap.mine_feedback_uncheck);
                adtId = coureseId;
                break;
            case R.id.llProgramError:
                ivFeatureSuggestions.setImageResource(R.mipmap.mine_feedback_uncheck);
                ivCourseSuggestions.setImageResource(R.mipmap.mine_feedback_uncheck);
                ivProgramError.setImageResource(R.mipmap.mine_feedback_checked);
                adtId = progressId;
                break;
            case R.id.tvSubmit:
                // A tap that SingleClickUtil judges too fast after the previous one is ignored,
                // which prevents duplicate posts; this check is in addition to the debounce
                // installed by the binding.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                checkContent();
                break;
            default:
                break;
        }
    }

    /**
     * 检查输入内容
     */
    private void checkContent() {
        // Empty text is checked first with its own message, then length. For example, "bad app" (7
        // characters) fails the length rule and "good app" (8) passes; length counts UTF-16 units,
        // so 8 Chinese characters count as 8.
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请详细描述您的需求与想法");
            return;
        }
        if (content.length() < 8) {
            ToastUtils.showShort("反馈内容不能少于8个字符");
            return;
        }
        // The int id becomes a string by concatenation, e.g. 5 becomes "5".
        mPresenter.addAdviceType(adtId + "", content);
    }

    /**
     * edit 输入框监听
     */
    private void afterTextChangedWatcher(Editable editable) {
        // Null or empty text gives the grey disabled look, and any character at all, even a space,
        // enables the blue button; checkContent still rejects text shorter than 8.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            tvSubmit.setTextColor(Color.parseColor("#999999"));
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.ic_solid_f8f8f8_r2dp));
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setTextColor(Color.WHITE);
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.ic_solid_006cff_r2dp));
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void selectAdviceTypeResult(String data) {
        // The response must carry a data object, since getData() is called on the parsed entity
        // directly.
        AdviceTypeEntity entity = new Gson().fromJson(data, AdviceTypeEntity.class);
        // An empty or missing list hides the category label and rows; otherwise entries map by
        // index, 0 to the feature row, 1 to the course row and 2 to the program-error row. With
        // two entries, the third row keeps its layout text and progressId stays 0; entries past
        // the third are ignored.
        if (entity.getData().getAdvicetypes() != null
                && entity.getData().getAdvicetypes().size() > 0) {
            tvFeedbackType.setVisibility(View.VISIBLE);
            llFeedbackType.setVisibility(View.VISIBLE);
            tvFeatureSuggestions.setText(entity.getData().getAdvicetypes().get(0).getContent());
            // The chained assignment makes the first category both its row's id and the default
            // selection.
            featureId = adtId = entity.getData().getAdvicetypes().get(0).getId();
            if (entity.getData().getAdvicetypes().size() > 1) {
                tvCourseSuggestions.setText(entity.getData().getAdvicetypes().get(1).getContent());
                coureseId = entity.getData().getAdvicetypes().get(1).getId();
            }
            if (entity.getData().getAdvicetypes().size() > 2) {
                tvProgramError.setText(entity.getData().getAdvicetypes().get(2).getContent());
                progressId = entity.getData().getAdvicetypes().get(2).getId();
            }
        } else {
            tvFeedbackType.setVisibility(View.GONE);
            llFeedbackType.setVisibility(View.GONE);
        }

    }

    @Override
    public void addAdviceTypeResult(String data) {
        StringEntity entity = new Gson().fromJson(data, StringEntity.class);
        // Only a success code reaches this callback; the presenter handles error codes itself, so
        // the screen closes only after the server accepts the post.
        finish();
    }
}

/*
 * Both fields are filled from intent extras of the same name by BaseGActivity before initView
 * reads them. The screen only displays them and returns a result code with no data Intent.
 */
package com.caltavo.questionbank.pro.activity;

import android.widget.TextView;

import com.radish.baselibrary.Intent.IntentData;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

/**
 * Hand-in page of a special practice: shows the practice title and the time used. 交卷 reports
 * CommonUtil.result_special_one_answer, on which the practice screen closes too.
 */
public class SpecialOneAnswerActivity extends BaseGActivity {

    /**
     * This stays null when the caller passes no extra with this name.
     */
    @IntentData
    String userTime;
    @IntentData
    String specialTitle;

    @Override
    protected int initLayout() {
        // The status bar is styled in initLayout so it is set before BaseGActivity calls
        // setContentView.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_special_one_answer;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        initTitle("交卷");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvSpecialOneAnswerTitle)).setText(specialTitle);
        ((TextView) findViewById(R.id.tvSpecialOneAnswerTime)).setText(String.format("用时：%s", CommonUtil.getStr(userTime)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Quick repeat taps are dropped.
        findViewById(R.id.tvSpecialOneAnswerSubmit).setOnClickListener(view -> {
            if (SingleClickUtil.isFastDoubleClick(view)) {
                return;
            }
            // The result must be set before finish so the calling practice screen receives this
            // code.
            setResult(CommonUtil.result_special_one_answer);
            finish();
        });
    }
}

/*
 * About screen. The title bar gets a back action, initView shows the installed version name with a
 * V prefix, and a tap on the update row hands the about-page tag and this activity to
 * VersionManagerChecker.
 */
package com.caltavo.questionbank.pro.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.versionmanager.VersionManagerChecker;

/**
 * About page: the app's name and version, and a check for a newer version.
 */
public class AboutUsActivity extends BaseGActivity {

    @Override
    protected int initLayout() {
        // The status bar is set in initLayout because BaseGActivity calls it before
        // setContentView.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_about_us;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        initTitle("关于我们");
    }

    @Override
    protected void initView() {
        TextView tvVersion = findViewById(R.id.tvAboutUsVersion);
        // For a version name of 2.1.0, the text reads V2.1.0.
        tvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // A newer version opens the update dialog; otherwise "当前已是最新版本" is shown.
        findViewById(R.id.rlAboutUsUpdate).setOnClickListener(view -> {
            // A quick second tap is dropped so it does not start another check.
            if (SingleClickUtil.isFastDoubleClick(view)) {
                return;
            }
            VersionManagerChecker.checkUpdate(CommonUtil.TAGS_VERSION_UPDATE_ABOUTUS_UPDATE, this);
        });
    }
}

/*
 * Settings screen that shows the app's cache size, clears the cache on request, opens the about
 * page and dials a fixed support number. The cache label is filled when the title is set and again
 * after each clearing. Clicks pass through a fast-repeat check before any action runs.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.util.DataCleanManager;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

public class SettingActivity extends BaseGActivity {

    @BindView(R.id.tvCache)
    TextView tvCache;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_setting;
    }

    @Override
    protected void initTitle() {
        initTitle("设置");

        updateCacheSize();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.rlPhone, R.id.tvAboutUs, R.id.rlClearCache})
    public void onClick(View view) {
        // Clicks that SingleClickUtil reports as a fast repeat are ignored before any action.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvAboutUs:
                IntentUtils.getInstance()
                        .with(this, AboutUsActivity.class).start();
                break;
            case R.id.rlPhone:
                PhoneUtils.dial("400-555-0100");
                break;
            case R.id.rlClearCache://清除缓存
                // The size is read again right after clearing, so the label shows what is left.
                DataCleanManager.clearAllCache(this);
                updateCacheSize();
                ToastUtils.showShort("清理完成");
                break;
        }
    }

    /**
     * 更新缓存大小
     */
    private void updateCacheSize() {
        // Any error while measuring the cache is printed and leaves the label unchanged.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Callbacks a presenter drives on its view: loading, network error, failure, reload and success
 * with request code and JSON, plus the hosting activity.
 */
package com.caltavo.questionbank.base.mvp;

import com.caltavo.questionbank.base.BaseGActivity;

/**
 * @Describe：基类View接口
 */
public interface BaseView {
    void showLoading();
    void closeLoading();
    void onNetError();
    void onFail();
    void onReLoad();
    void onSuccess(int requestCode, String json);
    BaseGActivity getBaseActivity();
}

/*
 * Account cancellation screen. It shows the stored phone number, asks for confirmation on submit,
 * and clears the local session only when the server answers with code 1. The request runs on the
 * io scheduler and shows the loading dialog while it is in flight. It is disposed together with
 * the activity's lifecycle, so a reply that arrives after the screen is destroyed is not handled.
 */
package com.caltavo.questionbank.pro.activity;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.ActivityCollector;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Cancels the signed-in account: after a confirmation it calls studentLoginOut (the endpoint
 * ApiService labels 注销), then clears the session and returns to the login screen.
 */
public class AccountCancellationActivity extends BaseGActivity {

    /**
     * The dialog is built on the first submit and reused for later taps.
     */
    private AlertDialog confirmDialog;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        initTitle("注销账号");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvAccountCancellationPhone))
                .setText(String.format("当前账号：%s", SharedPreferencesHelper.getUserPhone()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Quick repeat taps are ignored.
        findViewById(R.id.tvAccountCancellationSubmit).setOnClickListener(view -> {
            if (SingleClickUtil.isFastDoubleClick(view)) {
                return;
            }
            showConfirmDialog();
        });
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(this)
                    .setTitle("确定要注销账号吗?")
                    .setPositiveButton("确定", (dialog, which) -> {
                        confirmDialog.dismiss();
                        studentLoginOut();
                    })
                    .setNegativeButton("取消", (dialog, which) -> confirmDialog.dismiss())
                    .create();
        }
        confirmDialog.show();
    }

    /**
     * The stored user id is sent as uId. The reply is read by hand as JSON with an integer code
     * and, for codes other than 1, -2 and -3, a msg text.
     */
    private void studentLoginOut() {
        Map<String, Object> map = new HashMap<>();
        map.put("uId", SharedPreferencesHelper.getUserId());
        MyApp.apiService(ApiService.class)
                .studentLoginOut(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    // string() consumes the response body, so it is read once into body and used
                    // for both logging and parsing.
                    String body = responseBody.string();
                    LogUtils.e("===studentLoginOut：" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // On success, the token and user id are cleared and the login screen is
                    // started. Then finishAll closes the open screens and this one finishes, so
                    // the signed-out session is not kept on any screen.
                    if (code == 1) {
                        SharedPreferencesHelper.clearTokenAndUserId();
                        IntentUtils.getInstance().with(this, LoginActivity.class).start();
                        ActivityCollector.finishAll();
                        finish();
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // A failed request ends in onFail, which closes the loading dialog and shows
                    // the generic network-failure toast.
                    onFail();
                });
    }
}

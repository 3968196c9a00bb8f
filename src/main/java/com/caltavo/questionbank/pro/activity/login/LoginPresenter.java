/*
 * Sends the two login requests and routes their results to the login view. Each method builds a
 * key-value map, calls the matching ApiService endpoint through MyApp, and ties the subscription
 * to the view's lifecycle with AutoDispose. The password path checks the reply's code field before
 * reaching the view, while the openid path hands over every reply untouched.
 */
package com.caltavo.questionbank.pro.activity.login;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.util.CommonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * <b>功能描述：</b>登录模块<br />
 */

public class LoginPresenter extends BasePAV<LoginContract.View> implements LoginContract.Presenter {

    /**
     * 初始化通过注解 Inject 让 Dagger2 来创建实例。
     */
    @Inject
    public LoginPresenter() {
    }

    @Override
    public void login(String uUsername, String uPassWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("uUsername", uUsername);
        map.put("uPassword", uPassWord);

        // Loading shown on subscribe is closed in doFinally on success, error or disposal alike.
        // mView is cast to LifecycleOwner, so a view that is not one throws ClassCastException,
        // and AutoDispose disposes the call at the matching lifecycle end.
        MyApp.apiService(ApiService.class)
                .studentLogin(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable1 -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // An exception thrown in this lambda, such as a JSONException when code or msg
                    // is absent, is passed to the error handler below.
                    String response = responseBody.string();
                    LogUtils.e("===login：" + response);

                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 1 reaches loginView. Codes -2 and -3 open the CommonUtil dialogs,
                    // and any other code, for example 0, just toasts the server's msg.
                    if (code == 1) {
                        mView.loginView(response);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void appTripleLogin(String openid, int platformtype) {
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("platformtype", platformtype);

        MyApp.apiService(ApiService.class)
                .appTripleLogin(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable1 -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===appTripleLogin：" + response);
                    // No code check here: every parsed reply, whatever its code, goes to
                    // appTripleLoginView.
                    mView.appTripleLoginView(response);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

}

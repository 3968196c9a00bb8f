/*
 * Sends the SMS-code and registration requests for the register screen and routes each reply. Both
 * methods build a form map, call the matching ApiService endpoint, show loading while the request
 * runs, and tie the subscription to the view's lifecycle. Each reply body is read as text, and its
 * integer code decides the outcome. A code of 1 goes to the view, -2 and -3 open the token and
 * logout dialogs, and anything else shows msg as a toast. Transport errors call onFail.
 */
package com.caltavo.questionbank.pro.activity.register;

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

public class RegisterPresenter extends BasePAV<RegisterContract.View> implements RegisterContract.Presenter {

    @Inject
    public RegisterPresenter() {
    }

    @Override
    public void sendCodeOfLogins(String phone, String encode) {
        Map<String, Object> params = new HashMap<>();
        // uGraduate carries the encoded phone value passed in from the activity.
        params.put("uPhone", phone);
        params.put("uGraduate", encode);
        MyApp.apiService(ApiService.class)
                .sendCodeOfLogins(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body can be read only once, so its text is kept in res and passed on as
                    // a string.
                    String res = responseBody.string();
                    LogUtils.e("===sendCodeOfLogins：" + res);
                    JSONObject jsonObject = new JSONObject(res);
                    // getInt throws JSONException if the reply has no numeric code field.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.sendCodeResult(res);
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
    public void appRegister(String phone, String password, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("uPhone", phone);
        params.put("uPassword", password);
        params.put("verifyCode", code);
        // uOrgin is always sent as 1.
        params.put("uOrgin", 1);
        MyApp.apiService(ApiService.class)
                .appRegister(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String res = responseBody.string();
                    LogUtils.e("===appRegister：" + res);
                    JSONObject jsonObject = new JSONObject(res);
                    // Named code1 because code already holds the verification code parameter.
                    int code1 = jsonObject.getInt("code");
                    if (code1 == 1) {
                        // Only a reply whose code is 1 reaches appRegisterResult.
                        mView.appRegisterResult(res);
                    } else if (code1 == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code1 == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}

/*
 * Sends the two requests behind the phone-binding screen: one asks for an SMS code, the other
 * registers a third-party account with a phone and code. Each method builds a parameter map and
 * calls ApiService on an IO thread, with results delivered on the main thread. Loading is shown
 * while the request runs, and the request is disposed with the view's lifecycle. The raw JSON body
 * is then handled by its code field: 1 goes back to the view, -2 and -3 open the token and logout
 * dialogs, other codes toast the server message, and network errors call onFail.
 */
package com.caltavo.questionbank.pro.activity.binding;

import androidx.lifecycle.LifecycleOwner;

import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.ToastUtil;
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

public class BindingPresenter extends BasePAV<BindingContract.View> implements BindingContract.Presenter {

    @Inject
    public BindingPresenter() {
    }

    @Override
    public void sendCodeOfLoginOne(String uPhone, String uGraduate) {
        Map<String, Object> params = new HashMap<>();
        params.put("uPhone", uPhone);
        params.put("uGraduate", uGraduate);

        // mView is cast to LifecycleOwner so AutoDispose can drop the request when the view's
        // lifecycle ends, and doFinally closes the loading indicator after success, error or
        // disposal alike.
        MyApp.apiService(ApiService.class)
                .sendCodeOfLoginOne(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body can be read as a string only once, so that string is kept for both
                    // parsing and the view callback.
                    String string = responseBody.string();
                    LogUtils.e("===sendCodeOfLoginOne：" + string);
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if (code == 1) {
                        mView.sendCodeOfLoginOneResult(string);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtil.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }


    @Override
    public void appTripleRegister(String phone, String verify, String usrId, int plat,
                                  String icon, String nickname, String sex) {
        // The keys follow the server's registration fields, and uOrgin is always sent as 1.
        Map<String, Object> params = new HashMap<>();
        params.put("uPhone", phone);
        params.put("verifyCode", verify);
        params.put("openid", usrId);
        params.put("platformtype", plat);
        params.put("headimgurl", icon);
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("uOrgin", 1);

        MyApp.apiService(ApiService.class)
                .appTripleRegister(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(body -> {
                    String string = body.string();
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    // the response carries the login token, so only the code is logged
                    LogUtils.e("===appTripleRegister：" + code);

                    if (code == 1) {
                        mView.appTripleRegisterResult(string);
                    } else if (code == ApiService.ERROR10004) {
                        ToastUtil.showShort(json.getString("msg"));
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtil.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    // A failed request only logs and calls onFail, so appTripleRegisterResult is
                    // not called.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}

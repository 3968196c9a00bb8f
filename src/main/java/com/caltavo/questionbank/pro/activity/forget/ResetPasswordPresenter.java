/*
 * Sends the two reset-password requests through ApiService and reports back to the view. Each
 * method builds a parameter map and applies RxSchedulers.io_main. It shows loading on subscribe,
 * closes it when the call ends, and ties the subscription to the view's lifecycle with
 * AutoDispose. The response text is parsed for code: 1 goes to the view callback with the raw
 * text, -2 opens the token dialog, -3 the logout dialog, and any other code toasts msg. Call
 * errors are logged, then mView.onFail is called.
 */
package com.caltavo.questionbank.pro.activity.forget;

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

public class ResetPasswordPresenter extends BasePAV<ResetPasswordContract.View> implements ResetPasswordContract.Presenter {

    @Inject
    public ResetPasswordPresenter() {
    }

    @Override
    public void forgetSendCode(String uPhone, String uGraduate) {
        // Map keys are the request parameter names; uGraduate holds the encoded phone from the
        // activity.
        Map<String, Object> map = new HashMap<>();
        map.put("uPhone", uPhone);
        map.put("uGraduate", uGraduate);

        MyApp.apiService(ApiService.class)
                .forgetSendCode(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(response -> {
                    // The body is read once; the same text is logged, parsed for code, and passed
                    // on unchanged.
                    String result = response.string();
                    LogUtils.e("===forgetSendCode：" + result);
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    if(code==1){
                        mView.forgetSendCodeResult(result);
                    } else {
                        if(code==-2){
                            CommonUtil.showTokenDialog(mView.getBaseActivity());
                        }else if(code==-3){
                            CommonUtil.showLogoutDialog(mView.getBaseActivity());
                        }else {
                            ToastUtil.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, ex -> {
                    // Errors skip the code branching; the view only gets onFail, and loading is
                    // still closed by doFinally.
                    LogUtils.e("联网失败：" + ex.toString());
                    mView.onFail();
                });
    }

    @Override
    public void forgetPassword(String uPhone, String uPassword, String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        // The password is sent as typed, after the activity's pattern check.
        map.put("uPhone", uPhone);
        map.put("uPassword", uPassword);
        map.put("verifyCode", verifyCode);

        MyApp.apiService(ApiService.class)
                .forgetPassword(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(response -> {
                    String result = response.string();
                    LogUtils.e("===forgetPassword：" + result);
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    if(code==1){
                        mView.forgetPasswordResult(result);
                    } else {
                        // Same code handling as forgetSendCode: -2 and -3 open dialogs on the
                        // view's activity instead of a toast.
                        if(code==-2){
                            CommonUtil.showTokenDialog(mView.getBaseActivity());
                        }else if(code==-3){
                            CommonUtil.showLogoutDialog(mView.getBaseActivity());
                        }else {
                            ToastUtil.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, ex -> {
                    LogUtils.e("联网失败：" + ex.toString());
                    mView.onFail();
                });
    }

}

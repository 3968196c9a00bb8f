/*
 * Sends the two change-password requests and turns each reply into a view call. Both public
 * methods build a field map and pass it to one request pipeline, with a flag that chooses the
 * success callback. The pipeline shows a loader while the call runs and ties the subscription to
 * the view's lifecycle. It then branches on the reply's code: 1 reaches the view, -2 and -3 open
 * dialogs, and anything else shows msg. Network errors go to onFail.
 */
package com.caltavo.questionbank.pro.activity.change;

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

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Changes the password of the signed-in phone through the forgotten-password endpoints: a code
 * is sent to the phone, then the phone, code and new password are submitted. Only code-1
 * responses reach the view.
 */
public class ChangePasswordPresenter extends BasePAV<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    @Inject
    public ChangePasswordPresenter() {
    }

    @Override
    public void sendCode(String phone, String uGraduate) {
        Map<String, Object> map = new HashMap<>();
        map.put("uPhone", phone);
        map.put("uGraduate", uGraduate);
        // true routes a code-1 reply to sendCodeResult.
        request(MyApp.apiService(ApiService.class).forgetSendCode(map), "forgetSendCode", true);
    }

    @Override
    public void changePassword(String phone, String password, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("uPhone", phone);
        map.put("uPassword", password);
        map.put("verifyCode", code);
        // false routes a code-1 reply to changePasswordResult.
        request(MyApp.apiService(ApiService.class).forgetPassword(map), "forgetPassword", false);
    }

    /**
     * name only labels the log line; isSendCode picks the success callback.
     */
    private void request(Observable<ResponseBody> observable, String name, boolean isSendCode) {
        // mView must be a LifecycleOwner or the cast throws. The subscription is disposed at the
        // lifecycle event matching its start. doFinally closes the loader on success, error or
        // disposal alike.
        observable
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    // The body can be read only once, so it is kept as a string for both parsing
                    // and the view.
                    String result = response.string();
                    LogUtils.e("===" + name + "：" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws if code is missing or not a number, and RxJava hands that to
                    // the error consumer below, so the view gets onFail.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        if (isSendCode) {
                            mView.sendCodeResult(result);
                        } else {
                            mView.changePasswordResult(result);
                        }
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        // getString throws when msg is missing, which also ends in onFail.
                        ToastUtil.showShort(jsonObject.getString("msg"));
                    }
                }, ex -> {
                    LogUtils.e("联网失败：" + ex.toString());
                    // Only the error path calls onFail; a reply whose code is not 1 does not reach
                    // it.
                    mView.onFail();
                });
    }

}

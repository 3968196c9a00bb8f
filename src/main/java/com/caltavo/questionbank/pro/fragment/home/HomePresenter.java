/*
 * Sends the home screen's five server requests and routes their results to a HomeContract.View.
 * Each method builds a parameter map and calls an ApiService endpoint obtained from MyApp. It
 * applies RxSchedulers.io_main() and binds the subscription to the view's lifecycle with
 * AutoDispose, which requires mView to be a LifecycleOwner. Most methods read the body as text and
 * branch on the JSON "code" field. Code 1 passes the raw text to the view's matching result
 * callback. Codes -2 and -3 clear the stored token and user id and show a token or a logout
 * dialog. Any other code toasts "msg". A network error logs and calls the view's onFail.
 */
package com.caltavo.questionbank.pro.fragment.home;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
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

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePAV<HomeContract.View> implements HomeContract.Presenter {

    @Inject
    public HomePresenter() {

    }

    @Override
    public void notice() {
        // The map stays empty, so notice sends no parameters.
        Map<String, Object> map = new HashMap<>();
        // The cast of mView to LifecycleOwner throws if the view is not one. AutoDispose disposes
        // the subscription at the matching lifecycle end event, so callbacks stop reaching a view
        // that is gone.
        MyApp.apiService(ApiService.class)
                .notice(map)
                .compose(RxSchedulers.<ResponseBody>io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body is read into a string once. Both the log line and the JSON parse
                    // use that copy.
                    String response = responseBody.string();
                    LogUtils.e("===notice：" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // For example, a body of {"code":-2} clears the token and user id and
                        // opens the token dialog. The view's noticeResult is then not called.
                        if (code == 1) {
                            mView.noticeResult(response);
                        } else if (code == -2) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showTokenDialog(mView.getBaseActivity());
                        } else if (code == -3) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showLogoutDialog(mView.getBaseActivity());
                        } else {
                            // If "msg" is missing, getString throws JSONException and control
                            // moves to the catch block below.
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON or has no int "code" is printed and reported to
                        // the view through onFail, and doFinally still closes the loading
                        // indicator.
                        e.printStackTrace();
                        mView.onFail();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void selectUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from shared preferences at call time. After a -2 or -3 response has
        // cleared it, a later call sends whatever getUserId then returns.
        map.put("userId", SharedPreferencesHelper.getUserId());
        MyApp.apiService(ApiService.class)
                .selectUserInfo(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===selectUserInfo：" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            mView.selectUserInfoResult(response);
                        } else if (code == -2) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showTokenDialog(mView.getBaseActivity());
                        } else if (code == -3) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showLogoutDialog(mView.getBaseActivity());
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Here a body that cannot be parsed is only printed. The view gets no
                        // onFail, only the closeLoading from doFinally.
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void getAllType() {
        Map<String, Object> map = new HashMap<>();
        MyApp.apiService(ApiService.class)
                .getAllType(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===getAllType：" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            // The raw response string is passed on, so the view parses the type
                            // list itself.
                            mView.getAllTypeResult(response);
                        } else if (code == -2) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showTokenDialog(mView.getBaseActivity());
                        } else if (code == -3) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showLogoutDialog(mView.getBaseActivity());
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void getVipModuleById(int moduleId) {
        Map<String, Object> map = new HashMap<>();
        MyApp.apiService(ApiService.class)
                .getVipModuleById(String.format("/tkappsystem/dictionaryData/getVipModuleById/%s", moduleId), map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===getVipModuleById：" + response);
                    // No code check is made. Every body, whatever its "code", goes straight to the
                    // view, and the view must handle error codes itself.
                    mView.getVipModuleByIdResult(response);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void getZiKaoChapterSwitch() {
        Map<String, Object> map = new HashMap<>();
        MyApp.apiService(ApiService.class)
                .getZiKaoChapterSwitch(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===getZiKaoChapterSwitch：" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            mView.getZiKaoChapterSwitchResult(response);
                        } else if (code == -2) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showTokenDialog(mView.getBaseActivity());
                        } else if (code == -3) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showLogoutDialog(mView.getBaseActivity());
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // Even though the request is silent, a network failure still reaches the view
                    // through onFail.
                    mView.onFail();
                });
    }
}

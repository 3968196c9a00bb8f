/*
 * Sends the daily exam's four server requests and returns their outcome to the view held in mView.
 * Each method builds a HashMap body that includes the userId from SharedPreferencesHelper, logs
 * it, calls the matching ApiService method and subscribes with AutoDispose bound to the view's
 * lifecycle. Each response is parsed for its "code": 1 passes the whole body text to the view's
 * result callback, -2 and -3 open the CommonUtil token or logout dialog, and any other value shows
 * the body's "msg" as a toast. Errors in the chain are logged and reported through mView.onFail.
 * mView must be a LifecycleOwner, because every method casts it to one.
 */
package com.caltavo.questionbank.pro.activity.daily_exam;

import android.annotation.SuppressLint;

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
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class DailyExamPresenter extends BasePAV<DailyExamContract.View> implements DailyExamContract.Presenter {
    /**
     * Takes no dependencies; every request method dereferences mView, so it must be set before any
     * of them is called.
     */
    @Inject
    public DailyExamPresenter() {
    }

    /**
     * 查看解析
     *
     * @param id
     */
    @Override
    @SuppressLint("CheckResult")
    public void selectAnalysis(String id) {
        Map<String, Object> request = new HashMap<>();
        // The body is {"id": id, "userId": stored user id}; the user id goes in with whatever type
        // getUserId returns.
        request.put("id", id);
        request.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(request.toString());
        // Loading is shown when the request is subscribed and closed in doFinally, which runs
        // after success, error or disposal, so the indicator does not stay open when the lifecycle
        // ends the request.
        MyApp.apiService(ApiService.class).selectAnalysis(request)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body is read once into a string, and that same text is both parsed here
                    // and forwarded to the view.
                    String string = responseBody.string();
                    LogUtils.e("===selectAnalysis：" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    // getInt needs a numeric "code" field; if it is absent or not a number,
                    // JSONException is thrown inside this lambda.
                    int code = jsonObject.getInt("code");
                    // Example: {"code":1,...} goes whole to selectAnalysisResult, {"code":-3}
                    // opens the logout dialog, and {"code":0,"msg":"x"} shows the toast "x".
                    if (code == 1) {
                        mView.selectAnalysisResult(string);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // Reached on failures from the request chain; loading has already been closed
                    // by doFinally.
                    mView.onFail();
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void heavy(String id) {
        Map<String, Object> request = new HashMap<>();
        // Concatenating with "" always produces a String, so a null id is sent as the text "null".
        request.put("id", "" + id);
        request.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(request.toString());
        MyApp.apiService(ApiService.class).heavy(request)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===heavy：" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // Same code dispatch as selectAnalysis, but success goes to heavyResult.
                    if (code == 1) {
                        mView.heavyResult(string);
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

    /**
     * 交卷
     *
     * @param id
     * @param rightNum
     * @param wrongNum
     * @param notAnswerNum
     * @param questionId
     */
    @Override
    @SuppressLint("CheckResult")
    public void handInPapers(String id,String rightNum, String wrongNum, String notAnswerNum, List<String> questionId) {
        Map<String, Object> request = new HashMap<>();
        request.put("id", id);
        // Unlike the other requests, userId is turned into a String here; userPhone is also added
        // only for hand-in.
        request.put("userId","" +SharedPreferencesHelper.getUserId());
        request.put("userPhone", SharedPreferencesHelper.getUserPhone());
        // The three counts are passed through as the caller's strings, with no check that they are
        // numbers or that they add up.
        request.put("rightNum", rightNum);
        request.put("wrongNum", wrongNum);
        request.put("notAnswerNum", notAnswerNum);
        // The whole list goes in as one entry under "questionId", not as one entry per question.
        request.put("questionId", questionId);
        LogUtils.e(request.toString());
        MyApp.apiService(ApiService.class).handInPapers(request)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===handInPapers：" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.handInPapersResult(string);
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

    /**
     * 收藏/取消
     * @param questionId
     * @param isState
     */
    @Override
    @SuppressLint("CheckResult")
    public void addOrCancel(int questionId, int isState) {
        Map<String, Object> request = new HashMap<>();
        request.put("questionId", questionId);
        request.put("isState", isState);
        request.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(request.toString());
        // The subscribe and finally hooks are empty, so this toggle shows no loading indicator,
        // unlike the other three requests; failures still reach mView.onFail.
        MyApp.apiService(ApiService.class).addOrCancel(request)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===addOrCancel：" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // Success hands the raw body to the view; this presenter keeps no favorite
                        // state of its own.
                        mView.addOrCancelResult(string);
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

}

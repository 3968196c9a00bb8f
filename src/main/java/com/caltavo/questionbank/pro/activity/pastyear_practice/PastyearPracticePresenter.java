/*
 * Runs the requests for the past-year practice screen: loading a paper's questions, recording
 * jumps, toggling a question's favorite state, handing in a paper and reading the server time.
 * Each method builds a parameter map, calls the ApiService endpoint of the same name, moves the
 * work with RxSchedulers.io_main, and ties the subscription to the view's lifecycle, so mView must
 * be a LifecycleOwner. Every reply goes through the same code dispatch: 1 calls the matching View
 * result method, -2 and -3 open the token or logout dialog, and anything else shows the server's
 * "msg". Only selectQuestions and getServerTime show and close the loading view.
 */
package com.caltavo.questionbank.pro.activity.pastyear_practice;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.entity.LnztListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class PastyearPracticePresenter extends BasePAV<PastyearPracticeContract.View> implements PastyearPracticeContract.Presenter {

    @Inject
    public PastyearPracticePresenter() {

    }

    @Override
    public void selectQuestions(int status, int pastExamPaperId) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("status", status);
        // Unlike the other requests here, userId goes in as the raw value from
        // SharedPreferencesHelper rather than as a string.
        requestParams.put("userId", SharedPreferencesHelper.getUserId());
        requestParams.put("pastExamPaperId", pastExamPaperId);
        LogUtils.e(requestParams.toString());
        MyApp.apiService(ApiService.class)
                .selectQuestions(requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    // Loading is shown when the request is subscribed and closed in doFinally, so
                    // it is hidden after success, error or disposal.
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String json = response.string();
                    LogUtils.e("===selectQuestions：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Code 1 is the only case that reaches selectQuestionsResult; for the other
                    // codes the view gets no result callback.
                    if (code == 1) {
                        mView.selectQuestionsResult(json);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    // Network errors end here; the loading view is already closed by doFinally.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void addliztJump(String pastExamPaperId, String jumpId, List<LnztListEntity.UserLnZtListBean> datas) {
        Map<String, Object> requestParams = new HashMap<>();
        // Here userId is sent as a string by appending an empty string.
        requestParams.put("userId", SharedPreferencesHelper.getUserId()+"");
        requestParams.put("pastExamPaperId", pastExamPaperId);
        requestParams.put("jumpId", jumpId);
        // The whole list is placed under one key, userLnZtList, next to the paper id and the jump
        // id.
        requestParams.put("userLnZtList", datas);
        LogUtils.e(requestParams.toString());
        MyApp.apiService(ApiService.class)
                .addliztJump(requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String json = response.string();
                    LogUtils.e("===addliztJump：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.addliztJumpResult(json);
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
    public void getServerTime() {
        // No parameters are sent; the server needs only the endpoint.
        Map<String, Object> requestParams = new HashMap<>();

        MyApp.apiService(ApiService.class)
                .getServerTime(requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String json = response.string();
                    LogUtils.e("===getServerTime：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.getServerTimeResult(json);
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
    public void addHandInPapersZt(double score, String id, String testType, String useTime, String rightNum, String wrongNum, String notAnswerNum, List<String> questionIds) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("id", id);
        requestParams.put("userId", SharedPreferencesHelper.getUserId()+"");
        requestParams.put("testType", testType);
        requestParams.put("userPhone", SharedPreferencesHelper.getUserPhone());
        // testType must not be null, because equals is called on it. With testType "1", useTime
        // and score are added (for example score 80.0); any other value, such as "2", sends only
        // the counts and question ids.
        if (testType.equals("1")) {
            requestParams.put("useTime", useTime);
            requestParams.put("score", score);
        }
        requestParams.put("rightNum", rightNum);
        requestParams.put("wrongNum", wrongNum);
        requestParams.put("notAnswerNum", notAnswerNum);
        // The list of question ids goes under the singular key "questionId".
        requestParams.put("questionId", questionIds);
        LogUtils.e(requestParams.toString());
        MyApp.apiService(ApiService.class)
                .addHandInPapersZt(requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String json = response.string();
                    LogUtils.e("===addHandInPapersZt：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // Only code 1 reports the hand-in to the view; for other codes the view
                        // gets a dialog or toast and no result callback.
                        mView.addHandInPapersZtResult(json);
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
    public void addOrCancel(int questionId, int isState) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("questionId", questionId);
        // isState is passed through unchanged; this method does not decide whether the favorite is
        // added or removed.
        requestParams.put("isState", isState);
        requestParams.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(requestParams.toString());
        MyApp.apiService(ApiService.class)
                .addOrCancel(requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String json = response.string();
                    LogUtils.e("===addOrCancel：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.addOrCancelResult(json);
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

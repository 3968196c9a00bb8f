/*
 * Runs the four mock-exam requests: loading a paper's questions, saving the current question
 * position with answer details, handing in a finished paper, and toggling a question's favourite
 * state. Each method builds a parameter map with the user id from SharedPreferencesHelper, logs
 * it, calls the matching ApiService endpoint, and ties the subscription to the view's lifecycle.
 * Every reply is parsed the same way: code 1 goes to that method's own view callback, -2 and -3
 * open CommonUtil dialogs, and anything else toasts msg. Only the question query shows a loading
 * indicator.
 */
package com.caltavo.questionbank.pro.activity.mock_exam;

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

/**
 * <b>功能描述：</b>模拟考试模块<br />
 */

public class MockExamPresenter extends BasePAV<MockExamContract.View> implements MockExamContract.Presenter {

    /**
     * 初始化通过注解 Inject 让 Dagger2 来创建实例。
     */
    @Inject
    public MockExamPresenter() {
    }

    @Override
    public void selectQuestionsMnst(int status, int mnStId) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        // userId goes in as returned by getUserId here and in addOrCancel. addMnstJump and
        // addHandInPapersZtMnst append an empty string instead, which sends it as text.
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("mnStId", mnStId);
        LogUtils.e(map.toString());

        // showLoading on subscribe and closeLoading in doFinally bracket the request, and
        // closeLoading runs on success, error or disposal. The cast of mView to LifecycleOwner
        // requires the view to be one, else ClassCastException; AutoDispose then disposes the call
        // at the matching lifecycle end.
        MyApp.apiService(ApiService.class)
                .selectQuestionsMnst(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable1 -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // An exception thrown in this lambda, such as a JSONException when code or msg
                    // is missing, is passed to the error handler, so onFail covers bad replies as
                    // well as network failures.
                    String response = responseBody.string();
                    LogUtils.e("===selectQuestionsMnst：" + response);

                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // For example, a reply with code 1 delivers the whole raw string to mnstResult
                    // for the view to parse, while a reply with code -2 never reaches the view.
                    if (code == 1) {
                        mView.mnstResult(response);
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
    public void addMnstJump(String mnStId, String jumpId, List<LnztListEntity.UserLnZtListBean> userMnStList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferencesHelper.getUserId() + "");
        map.put("mnStId", mnStId);
        map.put("jumpId", jumpId);
        // The bean list goes into the map as an object, not a string; its wire form depends on the
        // ApiService endpoint.
        map.put("userMnStList", userMnStList);
        LogUtils.e(map.toString());
        // Empty doOnSubscribe and doFinally mean this save runs with no loading indicator, as do
        // the hand-in and favourite calls.
        MyApp.apiService(ApiService.class)
                .addMnstJump(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable1 -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===addliztJump：" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.mnstJumpResult(response);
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
    public void addHandInPapersZtMnst(double score, String mnStId, String testType, String useTime, String rightNum, String wrongNum, String notAnswerNum, List<String> questionIds) {
        Map<String, Object> map = new HashMap<>();
        // The paper id travels under the key id, not mnStId as in the other calls.
        map.put("id", mnStId);
        map.put("userId", SharedPreferencesHelper.getUserId() + "");
        map.put("testType", testType);
        map.put("userPhone", SharedPreferencesHelper.getUserPhone());
        // testType.equals throws NullPointerException when testType is null. With testType "1",
        // useTime and score are sent; with "2", both are left out and the score argument is
        // ignored.
        if (testType.equals("1")) {
            map.put("useTime", useTime);
            map.put("score", score);
        }
        map.put("rightNum", rightNum);
        map.put("wrongNum", wrongNum);
        map.put("notAnswerNum", notAnswerNum);
        // The whole id list is sent under the singular key questionId.
        map.put("questionId", questionIds);
        LogUtils.e(map.toString());

        MyApp.apiService(ApiService.class)
                .addHandInPapersZtMnst(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable1 -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===addHandInPapersZtMnst：" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.papersZtMnstResult(response);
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
        Map<String, Object> map = new HashMap<>();
        // questionId and isState go out as ints, unlike the string-typed fields of addMnstJump.
        map.put("questionId", questionId);
        map.put("isState", isState);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());

        MyApp.apiService(ApiService.class)
                .addOrCancel(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable1 -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String response = responseBody.string();
                    LogUtils.e("===addOrCancel：" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // Only code 1 reaches addOrCancelResult. With no loading indicator, a
                        // failed toggle shows up only as a toast, a dialog or onFail.
                        mView.addOrCancelResult(response);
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

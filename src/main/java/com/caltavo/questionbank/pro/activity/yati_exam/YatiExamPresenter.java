/*
 * Sends the backend requests for one paper, identified by vipYaTiId: loading its questions, saving
 * practice progress, submitting a finished paper with its score and wrong answers, and switching a
 * question's state. Each method builds a parameter map that includes the stored user id and calls
 * ApiService. It runs the request through RxSchedulers.io_main and ties the subscription to the
 * view's lifecycle. It then reads the response's "code": 1 passes the raw body to a view callback,
 * -2 and -3 open the token and logout dialogs, other codes toast "msg", and request errors call
 * onFail. The view must also be a LifecycleOwner, because every call casts mView to one.
 */
package com.caltavo.questionbank.pro.activity.yati_exam;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.entity.LnztListEntity;
import com.caltavo.questionbank.pro.entity.PapersEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class YatiExamPresenter extends BasePAV<YatiExamContract.View> implements YatiExamContract.Presenter {

    /**
     * Has no fields of its own; every method reads the view from the inherited mView, so that must
     * be set before any request is made.
     */
    @Inject
    public YatiExamPresenter() { }


    /**
     * Passes status and yatiId to the server unchanged, together with the stored user id.
     */
    @Override
    public void selectQuestionById(int status, int yatiId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("status", status);
        map.put("vipYaTiId", yatiId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());

        // Only this request shows a loading indicator; doFinally closes it on success, error or
        // disposal, so the dialog branches below never leave it open.
        MyApp.apiService(ApiService.class).selectQuestionById(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    // Reads the body into one string that is then used for the log, the parse and
                    // the view callback.
                    String s = response.string();
                    LogUtils.e("===selectQuestionById：" + s);
                    // Parsing happens inside the success consumer, so a body that is not JSON or
                    // has no "code" throws here and goes to the error consumer, ending in onFail.
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // On success the view gets the whole raw JSON string, not a parsed object, and
                    // must parse it itself.
                    if (code == 1) {
                        mView.selectQuestionByIdResult(s);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败："+throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Sends the list object as it is under "userVipYaTiList" and leaves its serialization to
     * ApiService.
     */
    @Override
    public void savePracticeRecord(int yatiId, int jumpId, List<LnztListEntity.UserLnZtListBean> userLnZtList) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("vipYaTiId", yatiId);
        map.put("jumpId", jumpId);
        map.put("userVipYaTiList", userLnZtList);
        LogUtils.e(map.toString());

        // The empty doOnSubscribe and doFinally mean this request shows no loading indicator,
        // unlike selectQuestionById.
        MyApp.apiService(ApiService.class).savePracticeRecord(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String s = response.string();
                    LogUtils.e("===savePracticeRecord：" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.saveRecordResult(s);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败："+throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * The parameter names differ from the keys sent: errorNum goes out as "wrongNum" and unnumber
     * as "notAnswerNum".
     */
    @Override
    public void vipYaTiTheirPapers(double score, int rightNum, int errorNum, int unnumber, int yatiId, int testType, String useTime, List<PapersEntity.UserWrongListBean> userWrongList) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("score", score);
        map.put("rightNum", rightNum);
        map.put("wrongNum", errorNum);
        map.put("notAnswerNum", unnumber);
        map.put("vipYaTiId", yatiId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("testType", testType);
        // "useTime" is sent only when testType is 1. For example, testType 2 with any useTime
        // sends a map without that key.
        if (testType == 1) {
            map.put("useTime", useTime);
        }
        map.put("userWrongList", userWrongList);
        LogUtils.e(map.toString());

        MyApp.apiService(ApiService.class).vipYaTiTheirPapers(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String s = response.string();
                    LogUtils.e("===vipYaTiTheirPapers：" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.savePapersResult(s);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败："+throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Sends questionId and isState unchanged; on code 1 the view gets the raw body through
     * addOrCancelResult.
     */
    @Override
    public void addOrCancel(int questionId, int isState) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("questionId", questionId);
        map.put("isState", isState);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());

        MyApp.apiService(ApiService.class).addOrCancel(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String s = response.string();
                    LogUtils.e("===addOrCancel：" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.addOrCancelResult(s);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败："+throwable.toString());
                    mView.onFail();
                });
    }
}

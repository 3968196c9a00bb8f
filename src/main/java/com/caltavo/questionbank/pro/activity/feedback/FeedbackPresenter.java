/*
 * Performs the two network calls for the feedback view: fetching categories and posting one
 * feedback entry. Each reads the response body as text and checks its integer "code". Only code 1
 * hands the raw JSON to the view; -2 and -3 open the token and logout dialogs, other codes show
 * the server's "msg" as a toast, and errors reaching the error callback call onFail. Subscriptions
 * are tied to the view's lifecycle through AutoDispose, so the view must be a LifecycleOwner.
 */
package com.caltavo.questionbank.pro.activity.feedback;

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

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackPresenter extends BasePAV<FeedbackContract.View> implements FeedbackContract.Presenter {
    @Inject
    FeedbackPresenter() {
    }

    /**
     * 获取意见分类
     */
    @Override
    public void selectAdviceType() {
        // The category lookup sends no parameters, and its subscribe and finally hooks are empty,
        // so it shows no loading indicator.
        Map<String, Object> map = new HashMap<>();
        //请求接口
        MyApp.apiService(ApiService.class)
                .selectAdviceType(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe((Disposable disposable) -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe((ResponseBody body) -> {
                            // body.string() consumes the body, so the text is read once and reused
                            // for logging, the code check and the view callback.
                            String data = body.string();
                            LogUtils.e("===selectAdviceType：" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            // org.json's getInt throws if "code" is missing or not numeric.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                mView.selectAdviceTypeResult(data);
                            } else if (code == -2) {
                                CommonUtil.showTokenDialog(mView.getBaseActivity());
                            } else if (code == -3) {
                                CommonUtil.showLogoutDialog(mView.getBaseActivity());
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        }
                        , (Throwable e) -> {
                            LogUtils.e("联网失败：" + e.toString());
                            // Failures that reach this callback are only logged and passed to the
                            // view's onFail; no toast is shown here.
                            mView.onFail();
                        });
    }

    /**
     * 添加意见反馈
     */
    @Override
    public void addAdviceType(String adt,String content) {
        Map<String, Object> map = new HashMap<>();
        //请求参数
        map.put("userId", "" + SharedPreferencesHelper.getUserId());
        map.put("adtId", adt);
        map.put("content", content);
        LogUtils.e(map.toString());
        //请求接口
        MyApp.apiService(ApiService.class)
                .addAdviceType(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe((ResponseBody body) -> {
                            String data = body.string();
                            LogUtils.e("===addAdviceType：" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                mView.addAdviceTypeResult(data);
                            } else if (code == -2) {
                                CommonUtil.showTokenDialog(mView.getBaseActivity());
                            } else if (code == -3) {
                                CommonUtil.showLogoutDialog(mView.getBaseActivity());
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        }
                        , (Throwable e) -> {
                            LogUtils.e("联网失败：" + e.toString());
                            mView.onFail();
                        });
    }
}

/*
 * Sends the wrong-answer list's three server requests and routes each reply to the view: fetching
 * one page, deleting given ids, and clearing all entries for the user. Every call builds a
 * parameter map and runs the ApiService request through RxSchedulers.io_main. It binds the
 * subscription to the view's lifecycle with AutoDispose, which requires mView to be a
 * LifecycleOwner. Each reply body is read as a string and dispatched on its JSON "code": 1 passes
 * the raw string to the matching view callback, -2 and -3 open the token and logout dialogs, and
 * any other code shows "msg" as a toast. Failures call onFail and closeLoading on the view.
 */
package com.caltavo.questionbank.pro.activity.errors_list;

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

public class ErrorsListPresenter extends BasePAV<ErrorsListContract.View> implements ErrorsListContract.Presenter {

    @Inject
    ErrorsListPresenter() {
    }

    @Override
    public void getUserWrongPage(int currPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferencesHelper.getUserId());
        // Ten entries per page; the page number comes from the activity's currPage and starts at
        // 1.
        params.put("pageSize", 10);
        params.put("currPage", currPage);
        LogUtils.e(params.toString());
        MyApp.apiService(ApiService.class)
                .getUserWrongPage(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the refresh and
                    // load-more indicators stop in every case.
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body is read into a string once and passed on whole, so the view parses
                    // the same text again with Gson.
                    String data = responseBody.string();
                    LogUtils.e("===getUserWrongPage：" + data);
                    JSONObject result = new JSONObject(data);
                    int code = result.getInt("code");
                    // Only code 1 reaches the view's result method. For the other codes the view's
                    // paging counters are left as they were.
                    if (code == 1) {
                        mView.getUserWrongPageResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }
                }, throwable -> {
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                        mView.closeLoading();
                    }
                    // The error path also stops the indicators before reporting the failure, then
                    // onFail and closeLoading run on the view.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }

    @Override
    public void removeUserWrongBatch(List<Integer> idList) {
        Map<String, Object> params = new HashMap<>();
        // The ids go as a list under "idList"; the activity sends a one-element list per delete.
        params.put("idList", idList);
        LogUtils.e(params.toString());
        MyApp.apiService(ApiService.class)
                .removeUserWrongBatch(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===removeUserWrongBatch：" + data);
                    JSONObject result = new JSONObject(data);
                    int code = result.getInt("code");
                    if (code == 1) {
                        mView.removeUserWrongBatchResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }

    @Override
    public void removeAllByUser() {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent under "uId" here, while the page request sends it under "userId".
        params.put("uId", SharedPreferencesHelper.getUserId());
        LogUtils.e(params.toString());
        MyApp.apiService(ApiService.class)
                .removeAllByUser(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===removeAllByUser：" + data);
                    JSONObject result = new JSONObject(data);
                    int code = result.getInt("code");
                    if (code == 1) {
                        // Code 1 hands the reply to removeAllByUserResult, which switches the
                        // screen to its empty view.
                        mView.removeAllByUserResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }
                }, throwable -> {
                    // A failed clear-all leaves the list on screen unchanged and only reports the
                    // failure to the view.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }
}

/*
 * Sends the error-book page request and the batch-removal request through ApiService, and routes
 * each reply by its "code" field. Both requests are composed with RxSchedulers.io_main and bound
 * to the view's lifecycle through AutoDispose. Code 1 passes the raw JSON to the view, -2 and -3
 * open the token and logout dialogs, and any other code toasts "msg". A thrown error calls onFail
 * and then closeLoading on the view.
 */
package com.caltavo.questionbank.pro.activity.errors_exam;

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

public class ErrorsExamPresenter extends BasePAV<ErrorsExamContract.View> implements ErrorsExamContract.Presenter {

    @Inject
    ErrorsExamPresenter() {
    }

    /**
     * 错题集分页
     *
     * @param currPage
     */
    @Override
    public void getUserWrongPage(int currPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferencesHelper.getUserId());
        // Pages hold 10 questions each and are numbered from 1, matching the activity's default
        // currPage; the user id comes from SharedPreferencesHelper.
        params.put("pageSize", 10);
        params.put("currPage", currPage);
        LogUtils.e(params.toString());

        // The cast in the AutoDispose call requires the view to be a LifecycleOwner. The
        // subscription is disposed at the matching lifecycle end, so late replies are not
        // delivered to a destroyed view.
        MyApp.apiService(ApiService.class)
                .getUserWrongPage(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(baseResponse -> {
                    // The body is read once as text; the same string is parsed here for "code" and
                    // handed whole to the view.
                    String json = baseResponse.string();
                    LogUtils.e("===getUserWrongPage：" + json);
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    // Only code 1 reaches getUserWrongPageResult; the other codes end without any
                    // result callback to the view.
                    if (code == 1) {
                        mView.getUserWrongPageResult(json);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        String msg = object.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {
                    // Network and stream errors go to onFail, which the activity uses to clear its
                    // pending-page flag.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }

    /**
     * 移除错题
     *
     * @param idList
     */
    @Override
    public void removeUserWrongBatch(List<Integer> idList) {
        // The request carries only the id list, under the key "idList".
        Map<String, Object> params = new HashMap<>();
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
                .subscribe(baseResponse -> {
                    String json = baseResponse.string();
                    LogUtils.e("===removeUserWrongBatch：" + json);
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    // As with paging, only code 1 reaches the view, which then finishes the
                    // activity.
                    if (code == 1) {
                        mView.removeUserWrongBatchResult(json);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        String msg = object.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }

}

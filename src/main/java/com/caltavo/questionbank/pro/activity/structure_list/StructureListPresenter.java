/*
 * Makes the structure-list screen's two network requests and passes each raw response body string
 * to the view. Both requests run on an IO thread and deliver results on the main thread. Both are
 * disposed with the view's lifecycle and report any failure through the view's onFail.
 * structureList also stops the view's pull-to-refresh and load-more indicators when the request
 * ends, whether it succeeds or fails.
 */
package com.caltavo.questionbank.pro.activity.structure_list;

import androidx.lifecycle.LifecycleOwner;

import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class StructureListPresenter extends BasePAV<StructureListContract.View> implements StructureListContract.Presenter {

    @Inject
    public StructureListPresenter() {

    }

    @Override
    public void queryTreeList() {
        // queryTreeList sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();

        MyApp.apiService(ApiService.class).queryTreeList(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // An exception thrown while reading the body leaves this lambda and goes to
                    // the error handler below, which calls onFail.
                    String result = responseBody.string();
                    LogUtils.e("===queryTreeList：" + result);
                    mView.queryTreeListResult(result);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void structureList(int levelOneId, int levelTwoId, int currPage, SmartRefreshLayout refreshLayout) {
        Map<String, Object> map = new HashMap<>();
        map.put("levelOneId", levelOneId);
        map.put("levelTwoId", levelTwoId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        // Pages hold 10 items; currPage is passed through unchanged, so the caller decides the
        // page numbering.
        map.put("pageSize", 10);
        map.put("currPage", currPage);

        MyApp.apiService(ApiService.class).structureList(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the indicators stop in
                    // each case; the null check covers a view that returns no refresh layout.
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===structureList：" + result);
                    // Throws to the error handler when the response has no "code" field
                    new JSONObject(result).getInt("code");
                    // Only the presence of an integer code is checked, not its value, so a
                    // response with any code reaches structureListResult.
                    mView.structureListResult(result);
                }, throwable -> {
            // On error the indicators are stopped here and again by doFinally; closeLoading runs
            // only when the view returns a refresh layout.
            if (mView.getRefreshLayout() != null) {
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();
                mView.closeLoading();
            }
            LogUtils.e("联网失败：" + throwable.toString());
            mView.onFail();
        });
    }

}

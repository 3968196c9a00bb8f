/*
 * Loads the data for the past-exam-paper list screen: the subject menu, pages of papers and the
 * details of one paper. Each method builds a parameter map, calls the matching ApiService
 * endpoint, moves the work with RxSchedulers.io_main, and hands the raw response text to mView.
 * Each subscription is tied to the view's lifecycle, so mView must also be a LifecycleOwner or the
 * cast throws. Only the menu query reads the response's "code" field itself; the two paper queries
 * pass every reply body to the view. Any failure is logged and reported through mView.onFail.
 */
package com.caltavo.questionbank.pro.activity.pastyear_list;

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

import org.json.JSONObject;

/**
 * mView comes from BasePAV and is used without a null check, so every request assumes a view is
 * attached.
 */
public class PastyearListPresenter extends BasePAV<PastyearListContract.View> implements PastyearListContract.Presenter {

    @Inject
    public PastyearListPresenter() {

    }

    @Override
    public void queryMenuByLevelOneId(int subjectTypeId) {
        // The map stays empty because the id travels in the URL path: subjectTypeId 5 gives
        // "/tkappsystem/subjectType/queryMenuByLevelOneId/5".
        Map<String, Object> requestParams = new HashMap<>();
        MyApp.apiService(ApiService.class)
                .queryMenuByLevelOneId(String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", subjectTypeId), requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    // The body is read once into a string, so the same text can be both parsed
                    // here and handed on to the view.
                    String json = response.string();
                    LogUtils.e("===queryMenuByLevelOneId：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Code 1 forwards the JSON, -2 opens the token dialog, -3 opens the logout
                    // dialog, and any other code shows the server's "msg" as a toast.
                    if (code == 1) {
                        mView.queryMenuByLevelOneIdResult(json);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    // Network errors reach this path; the view is told only through onFail.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void selectPastExamPaper(int subjectLevelOneId, int subjectLevelTwoId, int subjectLevelThreeId, int currPage) {
        Map<String, Object> requestParams = new HashMap<>();
        // The user id is sent as a string by appending an empty string.
        requestParams.put("userId", SharedPreferencesHelper.getUserId() + "");
        requestParams.put("subjectLevelOneId", subjectLevelOneId);
        requestParams.put("subjectLevelTwoId", subjectLevelTwoId);
        requestParams.put("subjectLevelThreeId", subjectLevelThreeId);
        // The page size is fixed at 10, so currPage alone chooses which block of ten papers comes
        // back.
        requestParams.put("pageSize", 10);
        requestParams.put("currPage", currPage);

        LogUtils.e(requestParams.toString());
        MyApp.apiService(ApiService.class)
                .selectPastExamPaper(requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
            // doFinally runs after success, error or disposal, so both the pull-to-refresh and the
            // load-more indicators stop whichever one started the request; the null check covers a
            // view with no refresh layout.
            if (mView.getRefreshLayout() != null) {
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();
            }
        })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String json = response.string();
                    LogUtils.e("===selectPastExamPaper：" + json);
                    // No code check happens here; the view must parse the reply and handle error
                    // codes itself.
                    mView.selectPastExamPaperResult(json);
                }, throwable -> {
                    // This repeats the doFinally work; finishing twice only ends indicators that
                    // are already stopped.
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                        mView.closeLoading();
                    }
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    // closeLoading runs here even when the refresh layout is null, so the loading
                    // view closes on every failure.
                    mView.closeLoading();
                });
    }

    @Override
    public void selectPastExamPaperDetils(int id) {
        Map<String, Object> requestParams = new HashMap<>();
        // The paper id is the only parameter sent.
        requestParams.put("id", id);
        MyApp.apiService(ApiService.class)
                .selectPastExamPaperDetils(requestParams)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(response -> {
                    String json = response.string();
                    LogUtils.e("===selectPastExamPaperDetils：" + json);
                    mView.selectPastExamPaperDetilsResult(json);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

}

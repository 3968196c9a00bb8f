/*
 * Loads one page of past-year English exam papers and hands the raw response text to the view.
 * getEnglishExamPaperPage builds a request map from the level-two id, the stored user id, a fixed
 * page size of 10 and the page number. It sends the map through ApiService, composes the call with
 * RxSchedulers.io_main(), and ties the subscription to the view's lifecycle through AutoDispose.
 * On success the body string goes to getEnglishExamPaperPageResult; on error the view's onFail and
 * closeLoading run.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_list;

import androidx.lifecycle.LifecycleOwner;

import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class EnPastyearListPresenter extends BasePAV<EnPastyearListContract.View> implements EnPastyearListContract.Presenter {

    @Inject
    public EnPastyearListPresenter() {
    }

    //获取英语历年真题试卷分页列表
    @Override
    public void getEnglishExamPaperPage(int levelTwoId, int currPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelTwoId", levelTwoId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        // Page size is fixed at 10, whatever page the caller asks for.
        map.put("pageSize", 10);
        map.put("currPage", currPage);
        LogUtils.e(map.toString());
        // mView must also be a LifecycleOwner, because it is cast for AutoDispose. The
        // subscription is then disposed when that lifecycle reaches the end event matching the
        // point where it was subscribed.
        MyApp.apiService(ApiService.class)
                .getEnglishExamPaperPage(map)
                .compose(RxSchedulers.<ResponseBody>io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                    // doFinally runs after success, error or disposal, so the indicators are
                    // finished in every case. The null check lets a view that returns no refresh
                    // layout skip these calls.
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                    }

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // ResponseBody.string() reads the whole body and closes it, so the body can be
                    // read only once.
                    String result = responseBody.string();
                    LogUtils.e("===getEnglishExamPaperPage：" + result);
                    mView.getEnglishExamPaperPageResult(result);
                }, e -> {
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                        mView.closeLoading();
                    }
                    LogUtils.e("联网失败：" + e.toString());
                    // onFail and closeLoading run whether or not the view supplied a refresh
                    // layout.
                    mView.onFail();
                    mView.closeLoading();
                });
    }

}

/*
 * Sends one page request for practice cases and passes the raw response body to the view as a
 * string. The request map carries the subject id, the saved user id, the question type, a fixed
 * page size and the page number. The call goes through the shared ApiService and
 * RxSchedulers.io_main, and AutoDispose ties it to the view's lifecycle. doFinally stops both
 * refresh indicators after success or failure. Errors are logged, and onFail and closeLoading are
 * then called on the view.
 */
package com.caltavo.questionbank.pro.activity.special_practice_list;

import androidx.lifecycle.LifecycleOwner;

import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class SpecialPracticeListPresenter extends BasePAV<SpecialPracticeListContract.View> implements SpecialPracticeListContract.Presenter {

    @Inject
    public SpecialPracticeListPresenter() {
    }

    @Override
    public void getSpecialCasePage(int subjectType2Id, int questionType, int currPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelTwoId", subjectType2Id);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("questionType", questionType);
        // The page size is fixed at 10. The view does not use it; it treats an empty page as the
        // end of the data.
        map.put("pageSize", 10);
        map.put("currPage", currPage);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .getSpecialCasePage(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both finish calls run on every finished request, whether it was a
                        // refresh or a load-more, because the presenter does not track which one
                        // started it.
                        if (mView.getRefreshLayout() != null) {
                            mView.getRefreshLayout().finishRefresh();
                            mView.getRefreshLayout().finishLoadMore();
                        }
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        // ResponseBody.string() reads the whole body and can be consumed only
                        // once, so the text is kept in a variable for both logging and the view.
                        String result = body.string();
                        LogUtils.e("===getSpecialCasePage：" + result);
                        mView.getSpecialCasePageResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (mView.getRefreshLayout() != null) {
                            mView.getRefreshLayout().finishRefresh();
                            mView.getRefreshLayout().finishLoadMore();
                            mView.closeLoading();
                        }
                        LogUtils.e("联网失败：" + e.toString());
                        mView.onFail();
                        mView.closeLoading();
                    }
                });
    }
}

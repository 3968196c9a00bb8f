/*
 * Sends the screen's two network requests through ApiService and hands raw response strings back
 * to the view. Both calls switch threads with RxSchedulers.io_main and are tied to the view's
 * lifecycle through AutoDispose, which needs the view to be a LifecycleOwner.
 * queryMenuByLevelOneId checks the response code itself and passes on only code 1, while getPage
 * forwards every body to getPageResult and closes the refresh indicators in doFinally. Network
 * errors are logged and reported through onFail.
 */
package com.caltavo.questionbank.pro.activity.high_chapter;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.entity.HighFrequencyRecordsEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 *高频
 */
public class HighFrequencyChapterPresenter extends BasePAV<HighFrequencyChapterContract.View> implements HighFrequencyChapterContract.Presenter {

    @Inject
    HighFrequencyChapterPresenter() {
    }

    //查询科目菜单
    @Override
    public void queryMenuByLevelOneId(int subjectType1Id) {
        // The level-one id goes into the request path, and the map sent with it stays empty.
        HashMap map = new HashMap<>();
        ((ObservableSubscribeProxy) MyApp.apiService(ApiService.class)
                .queryMenuByLevelOneId(String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", subjectType1Id), map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView))))
                .subscribe((Consumer<ResponseBody>) response -> {
                    String result = response.string();
                    LogUtils.e("===queryMenuByLevelOneId：" + result);
                    JSONObject object = new JSONObject(result);
                    // Only code 1 reaches the view; for any code other than -2 and -3, the
                    // server's msg is toasted here.
                    int code = object.getInt("code");
                    if (code == 1) {
                        mView.queryMenuByLevelOneIdResult(result);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (Consumer<Throwable>) throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    //获取列表
    @Override
    public void getPage(int currPage, List<HighFrequencyRecordsEntity.RecordsBean> records) {
        Map<String, Object> map = new HashMap<>();
        // Request body: the 1-based page number, a fixed page size of 10, and the activity's
        // records filter list, which holds one entry with the user id and level-three subject id.
        map.put("current", currPage);
        map.put("size", 10);
        map.put("records", records);

        LogUtils.e(map.toString());

        ((ObservableSubscribeProxy) MyApp.apiService(ApiService.class)
                .getPage(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    // doFinally runs after success, error or disposal, so both indicators close
                    // however the request ends; the null check covers a view whose layout is not
                    // available.
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView))))
                .subscribe((Consumer<ResponseBody>) response -> {
                    String result = response.string();
                    LogUtils.e("===getPage：" + result);
                    // Every response goes to the view whatever its code, and the view does its own
                    // code handling and page rollback.
                    mView.getPageResult(result);
                }, (Consumer<Throwable>) throwable -> {
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                        mView.closeLoading();
                    }

                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }

}

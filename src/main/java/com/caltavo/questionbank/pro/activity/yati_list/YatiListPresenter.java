/*
 * Presenter for a list screen that fetches a menu for a level-one subject, a page of titles and a
 * single title's detail from the server, and hands the results to the bound view. Each method
 * builds a request through ApiService, switches threads with RxSchedulers.io_main and ties the
 * subscription to the view's lifecycle through AutoDispose, which needs mView to be a
 * LifecycleOwner or the cast fails. Responses arrive as raw body strings; only the menu call
 * inspects a JSON code, while the other two pass the text straight to the view. Every error path
 * logs the throwable and calls onFail on the view.
 */
package com.caltavo.questionbank.pro.activity.yati_list;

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

public class YatiListPresenter extends BasePAV<YatiListContract.View> implements YatiListContract.Presenter {

    /**
     * Takes no dependencies, so injection only has to construct it.
     */
    @Inject
    YatiListPresenter() {
    }

    @Override
    public void queryMenuByLevelOneId(int levelOne) {
        Map<String, Object> map = new HashMap<>();
        // The id goes into the URL path rather than the map, so the map stays empty; for levelOne
        // 5 the request goes to /tkappsystem/subjectType/queryMenuByLevelOneId/5.
        MyApp.apiService(ApiService.class).queryMenuByLevelOneId(String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", levelOne), map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body is read into a string once, and that same text is logged, parsed
                    // and, on success, forwarded whole to the view.
                    String data = responseBody.string();
                    LogUtils.e("===queryMenuByLevelOneId：" + data);
                    // A body that is not JSON, or that lacks code or msg, throws inside this
                    // consumer; RxJava then routes the exception to the error consumer below, so
                    // the view gets onFail.
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.getInt("code");
                    // Code 1 forwards the raw text, -2 and -3 open the CommonUtil dialogs on the
                    // host activity, and any other code shows the server's msg as a toast.
                    if (result == 1) {
                        mView.queryMenuByLevelOneIdResult(data);
                    } else if (result == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (result == -3) {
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
    public void getTitlePage(int subjectLevelOneId, int subjectLevelTwoId, int subjectLevelThreeId, int currPage) {
        Map<String, Object> map = new HashMap<>();
        // The stored user id travels with the three subject ids; pages are fixed at 10 items, and
        // currPage is sent exactly as the caller gives it.
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("subjectLevelOneId", subjectLevelOneId);
        map.put("subjectLevelTwoId", subjectLevelTwoId);
        map.put("subjectLevelThreeId", subjectLevelThreeId);
        map.put("pageSize", 10);
        map.put("currPage", currPage);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class).getTitlePage(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // Runs after both success and failure and stops both the refresh and load-more
                    // indicators, whichever one started the request; views without a refresh
                    // layout return null and are skipped.
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===getTitlePage：" + data);
                    mView.getTitlePageResult(data);
                }, throwable -> {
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

    @Override
    public void selectTitleAndTypeById(int vipYaTiStrId, int status) {
        Map<String, Object> map = new HashMap<>();
        // Sent under the key vipYaTiId, together with status and the stored user id.
        map.put("vipYaTiId", vipYaTiStrId);
        map.put("status", status);
        map.put("userId", SharedPreferencesHelper.getUserId());
        MyApp.apiService(ApiService.class).selectTitleAndTypeById(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===selectTitleAndTypeById：" + data);
                    // There is no code check here: the raw text goes to the view, which must
                    // handle non-success bodies itself.
                    mView.selectTitleAndTypeByIdResult(data);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });

    }
}

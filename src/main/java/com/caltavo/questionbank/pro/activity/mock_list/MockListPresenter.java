/*
 * Sends three HTTP requests for the mock-exam list screen and hands each raw JSON response string
 * back to the bound view. Each request goes through the shared API service from MyApp, is composed
 * with RxSchedulers.io_main, and is bound through AutoDispose to the view's lifecycle. Only the
 * menu query reads the response code itself. The list and detail queries pass the body on unparsed
 * and leave decoding to the view. The paged list query also ends the view's refresh and load-more
 * indicators once the request completes.
 */
package com.caltavo.questionbank.pro.activity.mock_list;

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
 * Every request casts the inherited mView to LifecycleOwner to build its AutoDispose scope. The
 * attached view must therefore be a lifecycle owner, and it must be set before any query method
 * runs.
 */
public class MockListPresenter extends BasePAV<MockListContract.View> implements MockListContract.Presenter {
    @Inject
    MockListPresenter() {

    }

    @Override
    public void queryMenuByLevelOneId(int id) {
        // The map stays empty because the id travels in the URL path. For example, id 5 gives
        // /tkappsystem/subjectType/queryMenuByLevelOneId/5.
        Map<String, Object> params = new HashMap<>();

        MyApp.apiService(ApiService.class)
                .queryMenuByLevelOneId(String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", id), params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                            // The body is read into a string once, and that string is reused for
                            // the log, the JSON parse and the view callback.
                            String s = responseBody.string();
                            LogUtils.e("===queryMenuByLevelOneId：" + s);

                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws if the "code" key is missing or not numeric.
                            int code = jsonObject.getInt("code");

                            // Code 1 passes the whole response to the view, -2 opens the token
                            // dialog, and -3 opens the logout dialog. Any other code shows the
                            // server's "msg" field as a toast, so {"code":0,"msg":"x"} toasts "x".
                            if (code == 1) {
                                mView.queryMenuByLevelOneIdResult(s);
                            } else if (code == -2) {
                                CommonUtil.showTokenDialog(mView.getBaseActivity());
                            } else if (code == -3) {
                                CommonUtil.showLogoutDialog(mView.getBaseActivity());
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        },
                        throwable -> {
                            // Request failures are logged and reported to the view through onFail.
                            LogUtils.e("联网失败：" + throwable.toString());
                            mView.onFail();
                        }
                );
    }

    @Override
    public void selectMnSt(int ids1, int ids2, int ids3, int page) {
        Map<String, Object> params = new HashMap<>();
        // The user id is stored as a string built from the saved preference value, while the other
        // entries stay numeric.
        params.put("userId", "" + SharedPreferencesHelper.getUserId());
        params.put("subjectLevelOneId", ids1);
        params.put("subjectLevelTwoId", ids2);
        params.put("subjectLevelThreeId", ids3);
        // The page size is fixed at 10, so each call asks the server for at most ten items of page
        // number page.
        params.put("pageSize", 10);
        params.put("currPage", page);

        LogUtils.e(params.toString());

        MyApp.apiService(ApiService.class)
                .selectMnSt(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so both spinners stop
                    // whatever the outcome. The null check covers views that have no refresh
                    // layout.
                    if (mView.getRefreshLayout() != null) {
                        mView.getRefreshLayout().finishRefresh();
                        mView.getRefreshLayout().finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                            String s = responseBody.string();
                            LogUtils.e("===selectMnSt：" + s);
                            mView.selectMnStResult(s);

                        },
                        throwable -> {
                            // The error path stops the spinners and closes the loading state
                            // before reporting the failure through onFail.
                            if (mView.getRefreshLayout() != null) {
                                mView.getRefreshLayout().finishRefresh();
                                mView.getRefreshLayout().finishLoadMore();
                                mView.closeLoading();
                            }

                            LogUtils.e("联网失败：" + throwable.toString());
                            mView.onFail();
                            mView.closeLoading();
                        }
                );
    }

    @Override
    public void selectMnStDetils(int id) {
        Map<String, Object> params = new HashMap<>();
        // Only the record id is sent, and the reply reaches the view as the raw string.
        params.put("id", id);

        MyApp.apiService(ApiService.class)
                .selectMnStDetils(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                            String s = responseBody.string();
                            LogUtils.e("===selectMnStDetils：" + s);
                            mView.selectMnStDetilsResult(s);
                        },
                        throwable -> {
                            LogUtils.e("联网失败：" + throwable.toString());
                            mView.onFail();
                        }
                );
    }
}

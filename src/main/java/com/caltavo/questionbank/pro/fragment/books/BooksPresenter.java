/*
 * Fetches a subject's menu and a user's books from the server and hands each raw JSON response to
 * the view as a string. Both requests go through MyApp.apiService and RxSchedulers.io_main, and
 * AutoDispose ties each subscription to the view's lifecycle. That casts mView to LifecycleOwner,
 * so the view has to be one and must already be attached before either method is called. The menu
 * query checks the response code before forwarding it, while the book query forwards the body
 * unchecked. Network errors in both are logged and reported through mView.onFail.
 */
package com.caltavo.questionbank.pro.fragment.books;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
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

public class BooksPresenter extends BasePAV<BooksContract.View> implements BooksContract.Presenter {

    @Inject
    public BooksPresenter() {
    }

    /**
     * 根据一级科目id查询目录
     *
     * @param levelOneId
     */
    @Override
    public void queryMenuByLevelOneId(int levelOneId) {
        // The map stays empty because the subject id travels in the URL path instead.
        Map<String, Object> map = new HashMap<>();
        // The id is formatted into the path, so for example levelOneId 5 requests
        // "/tkappsystem/subjectType/queryMenuByLevelOneId/5".
        MyApp.apiService(ApiService.class)
                .queryMenuByLevelOneId(String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", levelOneId), map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(body -> {
                    // The body is read into a string once and reused for logging, parsing and
                    // forwarding.
                    String methodResultJson = body.string();
                    LogUtils.e("===queryMenuByLevelOneId：" + methodResultJson);
                    JSONObject jsonObject = new JSONObject(methodResultJson);
                    // getInt throws if "code" is absent or not numeric, so the response must
                    // always carry a numeric code.
                    int code = jsonObject.getInt("code");
                    // Code 1 is success, and the view gets the whole JSON string to parse itself;
                    // -2 opens the token dialog, -3 opens the logout dialog, and any other code
                    // shows the server's "msg" as a toast.
                    if (code == 1) {
                        mView.queryMenuByLevelOneIdResult(methodResultJson);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    // Only transport or subscription failures reach this branch; error codes
                    // returned by the server are handled above.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * 查询用户的书籍
     *
     * @param subjectLevelThreeId
     */
    @Override
    public void getUserBook(int subjectLevelThreeId) {
        Map<String, Object> map = new HashMap<>();
        // The request body carries the third-level subject id and the stored user id.
        map.put("subjectLevelThreeId", subjectLevelThreeId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(new Gson().toJson(map));
        MyApp.apiService(ApiService.class)
                .getUserBookNew(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(body -> {
                    String methodResultJson = body.string();
                    LogUtils.e("===getUserBook：" + methodResultJson);
                    // No code check happens here, so the view receives error responses as well and
                    // must inspect the code itself.
                    mView.getUserBookResult(methodResultJson);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });

    }
}

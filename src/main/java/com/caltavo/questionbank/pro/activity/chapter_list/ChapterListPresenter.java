/*
 * Runs the chapter-list network requests and hands each reply body to the view as a string. Every
 * request is switched between threads by RxSchedulers.io_main and tied to the view's lifecycle
 * through AutoDispose, which requires the view to be a LifecycleOwner. Only queryMenuByLevelOneId
 * checks the reply code itself; the other three pass every reply to the view, which does its own
 * code handling. Errors in any request, including exceptions thrown in a success lambda such as a
 * body that does not parse as JSON, are logged and end in mView.onFail.
 */
package com.caltavo.questionbank.pro.activity.chapter_list;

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

public class ChapterListPresenter extends BasePAV<ChapterListContract.View> implements ChapterListContract.Presenter {

    @Inject
    ChapterListPresenter() {
    }

    @Override
    public void queryMenuByLevelOneId(int id) {
        Map<String, Object> map = new HashMap<>();
        // The id goes into the path and the map stays empty; for example, id 5 requests
        // "/tkappsystem/subjectType/queryMenuByLevelOneId/5".
        MyApp.apiService(ApiService.class).queryMenuByLevelOneId(String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", id), map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {})
                .doFinally(() -> {})
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===queryMenuByLevelOneId：" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only a success reply reaches the view, so queryMenuByLevelOneIdResult never
                    // sees error codes. Any code other than 1, -2 or -3 just shows the server's
                    // "msg".
                    if (code == 1) {//1表示成功
                        mView.queryMenuByLevelOneIdResult(result);
                    } else if (code == -2) {//-2表示token失效
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {//-3表示用户被注销
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // RxJava routes exceptions from the success consumer here too, so a failed
                    // JSON parse also ends in onFail.
                    mView.onFail();
                });
    }

    @Override
    public void selectById(int id) {
        Map<String, Object> map = new HashMap<>();
        // This follows the same path-id pattern, but the body is passed on unchecked so the
        // activity can branch on its code.
        MyApp.apiService(ApiService.class).selectById(String.format("/tkappsystem/subjectType/selectById/%s", id),map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {})
                .doFinally(() -> {})
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===selectById：" + result);
                    mView.selectByIdResult(result);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void queryChapterAndQuestionNum(int level3, int isVip) {
        Map<String, Object> map = new HashMap<>();
        // The level-3 id, VIP flag and stored user id are the request parameters; the map is
        // logged as JSON before sending.
        map.put("level3", level3);
        map.put("isVip", isVip);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(new Gson().toJson(map));
        MyApp.apiService(ApiService.class).queryChapterAndQuestionNum(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {})
                .doFinally(() -> {})
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===queryChapterAndQuestionNum：" + result);
                    // The reply goes to the view unchecked, and the view fills rows through the
                    // plain ChapterListAdapter.
                    mView.queryChapterAndQuestionNumResult(result);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void queryChapterAndQuestionNum4(int level3, int isVip) {
        Map<String, Object> map = new HashMap<>();
        map.put("level3", level3);
        map.put("isVip", isVip);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(new Gson().toJson(map));
        // This takes the same parameters as queryChapterAndQuestionNum but calls a separate
        // endpoint. The activity uses it when the chosen chapter setting is non-zero, and its
        // reply feeds ChapterList4Adapter.
        MyApp.apiService(ApiService.class).queryChapterAndQuestionNum4(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {})
                .doFinally(() -> {})
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===queryChapterAndQuestionNum4：" + result);
                    mView.queryChapterAndQuestionNum4Result(result);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // Network failure is reported only through onFail; the list and empty view are
                    // left as they were.
                    mView.onFail();
                });
    }
}

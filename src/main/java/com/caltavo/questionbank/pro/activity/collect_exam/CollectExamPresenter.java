/*
 * Sends the collection screen's two server requests and routes each reply to the view. Both
 * methods build a parameter map with the stored user id and call ApiService. They move results to
 * the main thread with RxSchedulers.io_main and tie the subscription to the view's lifecycle. The
 * reply's code field picks the outcome: 1 passes the raw JSON to the view, -2 and -3 open the
 * token and logout dialogs, and any other code shows msg as a toast. A network error calls onFail
 * and then closeLoading on the view.
 */
package com.caltavo.questionbank.pro.activity.collect_exam;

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

public class CollectExamPresenter extends BasePAV<CollectExamContract.View> implements CollectExamContract.Presenter {

    @Inject
    CollectExamPresenter() {
    }

    @Override
    public void getUserCollectPage(int currPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferencesHelper.getUserId());
        // Pages hold 10 items; the activity's (index + 1) % 10 check for requesting more assumes
        // this size.
        map.put("pageSize", 10);
        map.put("currPage", currPage);
        LogUtils.e(map.toString());

        MyApp.apiService(ApiService.class).
                getUserCollectPage(map).
                compose(RxSchedulers.io_main()).
                doOnSubscribe(disposable -> {
                }).
                doFinally(() -> {
                }).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView))).
                subscribe(responseBody -> {
                    // The body is read once into a string, which is used here to read the code and
                    // is passed whole to the view.
                    String result = responseBody.string();
                    LogUtils.e("===getUserCollectPage：" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws if code is missing or not numeric, so every reply must carry
                    // it.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.getUserCollectPageResult(result);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }

    @Override
    public void addOrCancel(int questionId, int isState) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("questionId", questionId);
        map.put("isState", isState); //收藏状态 否（0）是（1）
        LogUtils.e(map.toString());

        MyApp.apiService(ApiService.class).
                addOrCancel(map).
                compose(RxSchedulers.io_main()).
                doOnSubscribe(disposable -> {
                }).
                doFinally(() -> {
                }).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView))).
                subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===addOrCancel：" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // The view takes the new collect state from this reply's data.
                        mView.addOrCancelResult(result);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                    mView.closeLoading();
                });
    }
}

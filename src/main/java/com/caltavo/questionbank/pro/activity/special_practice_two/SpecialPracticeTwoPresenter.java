/*
 * Requests one special case by id and sends the reply to the view. The call runs on an IO thread
 * and its result is delivered on the main thread. AutoDispose ties the subscription to the view's
 * lifecycle, so the view must also be a LifecycleOwner. The reply's "code" field picks the path: 1
 * passes the raw JSON to getByIdSelectResult, -2 shows the token dialog, -3 shows the logout
 * dialog, and any other code shows the reply's "msg" as a toast. A failed request is logged and
 * reported through onFail.
 */
package com.caltavo.questionbank.pro.activity.special_practice_two;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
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

public class SpecialPracticeTwoPresenter extends BasePAV<SpecialPracticeTwoContract.View> implements  SpecialPracticeTwoContract.Presenter{

    @Inject
    public SpecialPracticeTwoPresenter() {

    }

    /**
     * 专项练习二
     * @param specialCaseId
     */
    @Override
    public void getByIdSelect(int specialCaseId) {
        Map<String, Object> params = new HashMap<>();
        // The server expects the id under the key "specialCaseId".
        params.put("specialCaseId", specialCaseId);

        MyApp.apiService(ApiService.class).getByIdSelect(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body text is read once here and reused for logging, parsing and the view
                    // callback.
                    String result = responseBody.string();
                    LogUtils.e("===getByIdSelect："+result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.getByIdSelectResult(result);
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
                });
    }
}

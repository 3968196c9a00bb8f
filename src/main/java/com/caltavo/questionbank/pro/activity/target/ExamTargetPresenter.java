/*
 * Fetches the exam-target tree for a type id and branches on the response's code field. Code 1
 * hands the raw JSON to the view, -2 and -3 open the token and logout dialogs, and any other code
 * shows the server's msg as a toast. A loading indicator is shown while the request runs. Network
 * and parse failures go to the view's onFail.
 */
package com.caltavo.questionbank.pro.activity.target;

import androidx.lifecycle.LifecycleOwner;

import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.ToastUtil;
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

public class ExamTargetPresenter extends BasePAV<ExamTargetContract.View> implements ExamTargetContract.Presenter {

    @Inject
    public ExamTargetPresenter() {

    }

    @Override
    public void queryTreeList(int typeId) {
        Map<String, Object> map = new HashMap<>();

        // typeId is formatted as the last path segment, so typeId 3 ends the path with /3; the
        // parameter map stays empty.
        MyApp.apiService(ApiService.class).queryTreeList(String.format("/tkappsystem/subjectType/queryTreeList/%s", typeId),map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===queryTreeList：" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when code is absent or not numeric, so the error handler runs
                    // instead of any branch below.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.queryTreeListResult(result);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        // A missing msg field makes getString throw, which also ends in onFail.
                        ToastUtil.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}

/*
 * Sends the two vocabulary requests through the app's ApiService and passes successful JSON
 * strings back to the view. Both methods follow the same steps: the body is read once into a
 * string and logged, and its "code" field decides the path. Code 1 reaches the view callback, -2
 * and -3 open the token or logout dialogs, and any other code toasts "msg". Each subscription is
 * tied to the view's lifecycle through AutoDispose, which requires mView to be a LifecycleOwner. A
 * failed request is logged and reported through mView.onFail.
 */
package com.caltavo.questionbank.pro.activity.vocabulary_list;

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

public class VocabularyListPresenter extends BasePAV<VocabularyListContract.View> implements VocabularyListContract.Presenter {

    @Inject
    public VocabularyListPresenter() {
    }


    //词汇列表
    @Override
    public void getWordType() {
        // The word-type list request sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        MyApp.apiService(ApiService.class).getWordType(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(d -> {
                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(body -> {
                    // An OkHttp ResponseBody can be read with string() only once, so the text is
                    // kept in responseStr and the same string is passed to the view.
                    String responseStr = body.string();
                    LogUtils.e("===getWordType：" + responseStr);
                    JSONObject mJsonObject = new JSONObject(responseStr);
                    int code = mJsonObject.getInt("code");
                    if (code == 1) {
                        mView.getWordTypeResult(responseStr);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(mJsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    //词汇详情
    @Override
    public void getByType(int type,int subjectLevelTwoId) {
        // type is the tapped item's int value, subjectLevelTwoId is the target id the activity
        // reads from preferences, and userId is also read from stored preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("subjectLevelTwoId",subjectLevelTwoId);
        map.put("userId", SharedPreferencesHelper.getUserId());

        MyApp.apiService(ApiService.class).getByType(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(d -> {
                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(body -> {
                    String responseStr = body.string();
                    LogUtils.e("===getByType：" + responseStr);
                    JSONObject mJsonObject = new JSONObject(responseStr);
                    int code = mJsonObject.getInt("code");
                    if (code == 1) {
                        // Only a code 1 response is forwarded, so getByTypeResult never receives
                        // other codes from this path.
                        mView.getByTypeResult(responseStr);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(mJsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}

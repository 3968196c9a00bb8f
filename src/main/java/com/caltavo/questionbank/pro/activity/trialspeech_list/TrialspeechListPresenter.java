/*
 * Sends the two network requests behind the list screen and passes each body, as text, to the
 * view. The category-tree request carries no parameters; the list request carries the chosen
 * parent and child ids plus the saved user id. Each subscription is bound to the view's lifecycle
 * through AutoDispose. Any failure, including a body without an integer "code", ends in the view's
 * onFail.
 */
package com.caltavo.questionbank.pro.activity.trialspeech_list;

import androidx.lifecycle.LifecycleOwner;

import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class TrialspeechListPresenter extends BasePAV<TrialspeechListContract.View>implements TrialspeechListContract.Presenter {
    @Inject
    public TrialspeechListPresenter() {
    }

    /**
     * 获取分类树列表树
     */
    @Override
    public void queryTreeInterviewList() {
        Map<String, Object> map = new HashMap<>();
        // mView is cast to LifecycleOwner, so the view must be a lifecycle owner such as the
        // activity; AutoDispose then disposes the subscription at the matching lifecycle event.
        MyApp.apiService(ApiService.class)
                .queryTreeInterviewList(map)
                .compose(RxSchedulers.io_main())

                .doOnSubscribe(disposable -> {
                })

                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(
                        responseBody -> {
                            String json = responseBody.string();
                            LogUtils.e("===queryTreeInterviewList：" + json);
                            // Throws when "code" is missing, routing the response to the error callback
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            // The view receives the whole body and parses "code" again itself to
                            // choose its branch.
                            mView.queryTreeInterviewListResult(json);
                        }, throwable -> {
                            LogUtils.e("联网失败：" + throwable.toString());
                            mView.onFail();
                        });
    }

    // 根据类别id查询试讲和教案列表
    @Override
    public void interviewList(int categoryType1Id, int categoryType2Id) {
        Map<String, Object> map = new HashMap<>();
        // The pair is sent as levelOneId and levelTwoId; an id of 0, which the activity uses when
        // a level had no entry, is sent unchanged.
        map.put("levelOneId", categoryType1Id);
        map.put("levelTwoId", categoryType2Id);
        // userId is read from SharedPreferencesHelper at call time rather than passed in by the
        // view.
        map.put("userId", SharedPreferencesHelper.getUserId());
        MyApp.apiService(ApiService.class)
                .interviewList(map)
                .compose(RxSchedulers.io_main())

                .doOnSubscribe(disposable -> {
                })

                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(
                        responseBody -> {
                            String json = responseBody.string();
                            LogUtils.e("===interviewList：" + json);
                            // Throws when "code" is missing, routing the response to the error callback
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            mView.interviewListResult(json);
                        }, throwable -> {
                            LogUtils.e("联网失败：" + throwable.toString());
                            mView.onFail();
                        });
    }
}

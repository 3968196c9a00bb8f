/*
 * Sends the collection list and add/cancel requests built from parameter maps, running them
 * through RxSchedulers.io_main and binding them to the view's lifecycle. Each response is parsed
 * for its "code" field. Code 1 passes the raw text on to the view, -2 opens the token dialog, -3
 * opens the logout dialog, and any other code shows the "msg" field as a toast. Network or parsing
 * errors end in the view's onFail.
 */
package com.caltavo.questionbank.pro.activity.collect_list;

import androidx.annotation.NonNull;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CollectListPresenter extends BasePAV<CollectListContract.View> implements CollectListContract.Presenter {
    @Inject
    CollectListPresenter() {}

    @Override
    public void getUserCollectPage(int currPage) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", SharedPreferencesHelper.getUserId());
        // Ten rows per page are requested, always keyed by the stored user id.
        paramsMap.put("pageSize", 10);
        paramsMap.put("currPage", currPage);
        LogUtils.e(paramsMap.toString());
        MyApp.apiService(ApiService.class).getUserCollectPage(paramsMap)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })

                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, error or disposal, so the refresh and load-more
                        // spinners always stop for this request.
                        if(mView.getRefreshLayout()!=null){
                            mView.getRefreshLayout().finishRefresh();
                            mView.getRefreshLayout().finishLoadMore();
                        }
                    }
                })

                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody body) throws Exception {
                        // The body can be read only once, so the text is kept and reused for both
                        // logging and the view.
                        String result = body.string();
                        LogUtils.e("===getUserCollectPage：" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        // A missing "code" or malformed JSON throws here, and RxJava then routes
                        // it to the error consumer below.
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
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Ends the refresh and load-more states here as well, then reports the
                        // failure to the view.
                        if(mView.getRefreshLayout()!=null){
                            mView.getRefreshLayout().finishRefresh();
                            mView.getRefreshLayout().finishLoadMore();
                            mView.closeLoading();
                        }
                        LogUtils.e("联网失败：" + throwable.toString());
                        mView.onFail();
                        mView.closeLoading();
                    }
                });
    }

    @Override
    public void addOrCancel(int questionId, int isState) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("questionId", questionId);
        // The flag is passed through as given, and the activity sends 1.
        paramsMap.put("isState", isState);
        paramsMap.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(paramsMap.toString());
        MyApp.apiService(ApiService.class).addOrCancel(paramsMap)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })

                .doFinally(new Action() {
                    // Nothing is cleaned up here, since this request does not start any refresh
                    // animation.
                    @Override
                    public void run() throws Exception {
                    }
                })

                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody body) throws Exception {
                        String result = body.string();
                        LogUtils.e("===addOrCancel：" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            mView.addOrCancelResult(result);
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(mView.getBaseActivity());
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(mView.getBaseActivity());
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed add/cancel only reports the failure, so no reload takes place.
                        LogUtils.e("联网失败：" + throwable.toString());
                        mView.onFail();
                    }
                });
    }
}

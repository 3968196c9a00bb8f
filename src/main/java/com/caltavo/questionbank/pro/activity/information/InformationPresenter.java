/*
 * Sends the four account requests of the information screen and routes each reply: every method
 * builds a parameter map, calls the API service on an I/O thread and handles the result on the
 * main thread. Each reply body is parsed as JSON and its code field chooses the branch: 1 hands
 * the raw text to the view, -2 and -3 open the token or logout dialog, and any other code shows
 * the server's msg. Requests are tied to the view's lifecycle through AutoDispose, so mView must
 * also be a LifecycleOwner.
 */
package com.caltavo.questionbank.pro.activity.information;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RequestBodyUtil;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.util.CommonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 用户接口mvp的presenter
 * 实现自己订制的view需要的接口
 * 每一个声明的接口都不是固定的，是根据view层的需求
 */
public class InformationPresenter extends BasePAV<InformationContract.View>
    implements InformationContract.Presenter {

  /**
   * Each method reads mView, so a view must be attached before any request is started.
   */
  @Inject
  public InformationPresenter() {
  }

  @Override
  public void uploadHeadPic(int userId, File file) {
    Map<String, RequestBody> map = new HashMap<>();
    map.put("userId", RequestBodyUtil.convertToRequestBody(userId + ""));
    // The key carries quotes so that, placed inside a quoted part name, it reads name="file";
    // filename="photo.jpg" for a file called photo.jpg, giving the part a file name.
    map.put("file\"; filename=\"" + file.getName(), RequestBodyUtil.convertToRequestBodyMap(file));
    LogUtils.e(map.toString());
    // Unlike the other three requests, this one shows and closes no loading indicator; its
    // subscribe and finally hooks are empty.
    MyApp.apiService(ApiService.class).uploadHeadPic(map)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> {
        })
        .doFinally(() -> {
        })
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(bodyResponse -> {
          // The body can be read only once, so the text is kept and reused for logging, parsing
          // and the view callback.
          String response = bodyResponse.string();
          LogUtils.e("===uploadHeadPic：" + response);
          JSONObject json = new JSONObject(response);
          // getInt throws if code is absent or not numeric; an exception thrown in this handler is
          // passed to the error handler below, so the view gets onFail.
          int code = json.getInt("code");
          // For a reply with code -2 the second branch runs and only the token dialog appears; the
          // view's result method is not called.
          if (code == 1) {
            mView.uploadHeadPicResult(response);
          } else if (code == -2) {
            CommonUtil.showTokenDialog(mView.getBaseActivity());
          } else if (code == -3) {
            CommonUtil.showLogoutDialog(mView.getBaseActivity());
          } else {
            ToastUtils.showShort(json.getString("msg"));
          }
        }, throwable -> {
          LogUtils.e("联网失败：" + throwable.toString());
          // Network and parsing failures both end here; the view is told through onFail without
          // the error details.
          mView.onFail();
        });
  }

  @Override
  public void appTripleUnbind(int uId, int platformtype) {
    // Both values come from the caller, unlike the maps of the next two methods, which read the
    // stored user id.
    Map<String, Object> map = new HashMap<>();
    map.put("uId", uId);
    map.put("platformtype", platformtype);
    // Loading is shown on subscribe and closed in doFinally, which runs after success, error or
    // disposal alike.
    MyApp.apiService(ApiService.class).appTripleUnbind(map)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> mView.showLoading())
        .doFinally(() -> mView.closeLoading())
        .as(AutoDispose
            .autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(bodyResponse -> {
          String response = bodyResponse.string();
          LogUtils.e("===appTripleUnbind：" + response);
          JSONObject json = new JSONObject(response);
          int code = json.getInt("code");
          if (code == 1) {
            mView.unbindResult(response);
          } else if (code == -2) {
            CommonUtil.showTokenDialog(mView.getBaseActivity());
          } else if (code == -3) {
            CommonUtil.showLogoutDialog(mView.getBaseActivity());
          } else {
            ToastUtils.showShort(json.getString("msg"));
          }
        }, throwable -> {
          LogUtils.e("联网失败：" + throwable.toString());
          mView.onFail();
        });
  }

  @Override
  public void appTripleRegOnLogin(
      String openid, String headimgurl, String nickname, String sex, int platformtype) {
    Map<String, Object> map = new HashMap<>();
    // The user id is read from shared preferences rather than passed in, so it must already be
    // saved before this call.
    map.put("uId", SharedPreferencesHelper.getUserId());
    map.put("openid", openid);
    map.put("headimgurl", headimgurl);
    map.put("nickname", nickname);
    map.put("sex", sex);
    map.put("platformtype", platformtype);
    MyApp.apiService(ApiService.class).appTripleRegOnLogin(map)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> mView.showLoading())
        .doFinally(() -> mView.closeLoading())
        .as(AutoDispose
            .autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(bodyResponse -> {
          String response = bodyResponse.string();
          LogUtils.e("===appTripleRegOnLogin：" + response);
          JSONObject json = new JSONObject(response);
          int code = json.getInt("code");
          if (code == 1) {
            mView.regOnLoginResult(response);
          } else if (code == -2) {
            CommonUtil.showTokenDialog(mView.getBaseActivity());
          } else if (code == -3) {
            CommonUtil.showLogoutDialog(mView.getBaseActivity());
          } else {
            ToastUtils.showShort(json.getString("msg"));
          }
        }, throwable -> {
          LogUtils.e("联网失败：" + throwable.toString());
          mView.onFail();
        });
  }

  @Override
  public void studentLoginOut() {
    Map<String, Object> map = new HashMap<>();
    // Sends just the stored user id; a success code hands control back through
    // studentLoginOutResult.
    map.put("uId", SharedPreferencesHelper.getUserId());
    MyApp.apiService(ApiService.class).studentLoginOut(map)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> mView.showLoading())
        .doFinally(() -> mView.closeLoading())
        .as(AutoDispose
            .autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(bodyResponse -> {
          String response = bodyResponse.string();
          LogUtils.e("===studentLoginOut：" + response);
          JSONObject json = new JSONObject(response);
          int code = json.getInt("code");
          if (code == 1) {
            mView.studentLoginOutResult(response);
          } else if (code == -2) {
            CommonUtil.showTokenDialog(mView.getBaseActivity());
          } else if (code == -3) {
            CommonUtil.showLogoutDialog(mView.getBaseActivity());
          } else {
            ToastUtils.showShort(json.getString("msg"));
          }
        }, throwable -> {
          LogUtils.e("联网失败：" + throwable.toString());
          mView.onFail();
        });
  }
}

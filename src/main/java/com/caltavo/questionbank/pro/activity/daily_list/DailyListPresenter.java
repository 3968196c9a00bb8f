/*
 * Runs the two requests for the daily list screen through MyApp's ApiService on
 * RxSchedulers.io_main, tied to the view's lifecycle with AutoDispose. queryMenuByLevelOneId
 * checks the response code itself and forwards only successes. selectDaily forwards every body and
 * leaves code handling to selectDailyResult.
 */
package com.caltavo.questionbank.pro.activity.daily_list;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

public class DailyListPresenter extends BasePAV<DailyListContract.View> implements DailyListContract.Presenter {

	@Inject
	public DailyListPresenter() {

	}

	@Override
	public void queryMenuByLevelOneId(int subjectType1) {

		Map<String, Object> params = new HashMap<>();
		// The first-level id goes into the path, and the parameter map stays empty.
		MyApp.apiService(ApiService.class).queryMenuByLevelOneId(String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", subjectType1), params)
				.compose(RxSchedulers.io_main())
				.doOnSubscribe(disposable -> {
				})
				.doFinally(() -> {
				})
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
				.subscribe(responseBody -> {
					String result = responseBody.string();
					LogUtils.e("===queryMenuByLevelOneId：" + result);
					JSONObject jObj = new JSONObject(result);
					int code = jObj.getInt("code");
					// Code 1 is forwarded, -2 shows the token dialog, -3 shows the logout dialog,
					// and any other code toasts msg.
					if (code == 1) {
						mView.queryMenuByLevelOneIdResult(result);

					} else if (code == -2) {
						CommonUtil.showTokenDialog(mView.getBaseActivity());
					} else if (code == -3) {
						CommonUtil.showLogoutDialog(mView.getBaseActivity());
					} else {
						ToastUtils.showShort(jObj.getString("msg"));
					}
				}, throwable -> {
					LogUtils.e("联网失败：" + throwable.toString());
					// Network or parse failures are logged and reported through onFail.
					mView.onFail();
				});
	}

	@Override
	public void selectDaily(int subjectType1, int subjectType2, int subjectType3, int currPage, SmartRefreshLayout smartRefreshLayout) {

		Map<String, Object> params = new HashMap<>();
		// userId is sent as a string and the ids as ints. The page size is fixed at 10.
		params.put("userId", SharedPreferencesHelper.getUserId() + "");
		params.put("subjectLevelOneId", subjectType1);
		params.put("subjectLevelTwoId", subjectType2);
		params.put("subjectLevelThreeId", subjectType3);
		params.put("pageSize", 10);
		params.put("currPage", currPage);
		LogUtils.e(params.toString());
		MyApp.apiService(ApiService.class).selectDaily(params)
				.compose(RxSchedulers.io_main())
				.doOnSubscribe(disposable -> {
				})
				.doFinally(() -> {
					// doFinally runs after success, error or disposal, so both indicators stop in
					// every case. The null check covers a view that is already unbound.
					if (mView.getRefreshLayout() != null) {
						mView.getRefreshLayout().finishRefresh();
						mView.getRefreshLayout().finishLoadMore();
					}
				})
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
				.subscribe(responseBody -> {
					String result = responseBody.string();
					LogUtils.e("===selectDaily：" + result);
					mView.selectDailyResult(result);
				}, throwable -> {
					// The error path also stops the indicators and closes loading before calling
					// onFail.
					if (mView.getRefreshLayout() != null) {
						mView.getRefreshLayout().finishRefresh();
						mView.getRefreshLayout().finishLoadMore();
						mView.closeLoading();
					}
					LogUtils.e("联网失败：" + throwable.toString());
					mView.onFail();
					mView.closeLoading();
				});
	}
}

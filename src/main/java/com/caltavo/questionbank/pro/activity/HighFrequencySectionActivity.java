/*
 * Shows the list for one level-four subject that the launching intent names, loaded from the
 * server once the screen is built. The intent supplies the subject id and the bar title. initView
 * gives the adapter the same mList instance that the request callback later refills. The request
 * shows a loading dialog while it runs, and the response code decides whether the list is shown, a
 * login-state dialog opens or the server message is toasted.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.HighFrequencySectionAdapter;
import com.caltavo.questionbank.pro.entity.HighFrequencyDetailsEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高频考点
 */
public class HighFrequencySectionActivity extends BaseGActivity {
    /**
     * Assigned by the binding class from the layout before initView runs, so it is non-null there.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Injected from the launching intent and sent as the request's subject id.
     */
    @IntentData
    int subjectLevelFourId;
    @IntentData
    String title;
    private HighFrequencySectionAdapter mAdapter;
    /**
     * The adapter holds this exact instance, so updates must clear and refill it in place;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private List<HighFrequencyDetailsEntity.DataBean.ListBean> mList = new ArrayList<>();
    @Override
    protected int initLayout() {
        // Status bar mode is set here so it applies before the layout is inflated from the
        // returned id.
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_high_frequency_section;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request starts, so the success callback can always
        // notify it.
        mAdapter = new HighFrequencySectionAdapter(mList, this);
        recyclerView.setAdapter(mAdapter);
        getDetials(subjectLevelFourId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        // The title from the intent is used as given, then the bar is recoloured with a white
        // title and back icon.
        DefaultNavigationBar navigationBar = initTitle(title);
        RelativeLayout rl = navigationBar.getRl();
        rl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView title = navigationBar.getTitle();
        title.setTextColor(getResources().getColor(R.color.c_fff));
        ImageView leftIcon = navigationBar.getLeftIcon();
        leftIcon.setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 高频考点
     */
    private void getDetials(int subjectLevelFourId) {
        Map<String,Object> map = new HashMap<>();
        // Request body: the stored user id plus the subject id passed in.
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("subjectLevelFourId", subjectLevelFourId);
        LogUtils.e(map.toString());
        // Work runs off the main thread and results arrive on it; doFinally closes the loading
        // dialog after success or error, and AutoDispose drops the callback when the lifecycle
        // scope ends.
        MyApp.apiService(ApiService.class)
                .getDetials(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    // The body is read once into a string, because it is used for both the code
                    // check and the Gson parse.
                    String string = responseBody.string();
                    LogUtils.e("===getDetials："+string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        if (code==1){
                            HighFrequencyDetailsEntity entity = new Gson().fromJson(string, HighFrequencyDetailsEntity.class);
                            // A null or empty list hides the RecyclerView without clearing mList;
                            // a list of 3 entries makes it visible and shows 3 rows.
                            if (entity.getData().getList()!=null&&entity.getData().getList().size()>0){
                                recyclerView.setVisibility(View.VISIBLE);
                                mList.clear();
                                mList.addAll(entity.getData().getList());
                                mAdapter.notifyDataSetChanged();
                            }else {
                                recyclerView.setVisibility(View.GONE);
                            }
                        }else if (code==-2) {
                            CommonUtil.showTokenDialog(this);
                        }else if (code==-3) {
                            CommonUtil.showLogoutDialog(this);
                        }else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A body with no int "code" ends here, and the screen stays as it was.
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败："+throwable.toString());
                    // Network or conversion errors are logged and handed to the base class's
                    // onFail.
                    onFail();
                });
    }

}

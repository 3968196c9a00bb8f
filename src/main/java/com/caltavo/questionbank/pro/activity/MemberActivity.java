/*
 * Shows the member-benefits list, but only when a login token is stored; otherwise it opens the
 * login screen. Two requests run in a fixed order. The first fetches the VIP module for the stored
 * level-one target id and keeps its description, which is a JSON string. The second asks whether
 * the user is a VIP, saves the response code and msg in fields, parses the saved description into
 * list items and builds a new adapter from the code, msg and items.
 */
package com.caltavo.questionbank.pro.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.MemberListAdapter;
import com.caltavo.questionbank.pro.entity.GetVipMoudleEntity;
import com.caltavo.questionbank.pro.entity.MemberDescriptionEntity;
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

public class MemberActivity extends BaseGActivity {

    @BindView(R.id.rvMember)
    RecyclerView rvMember;
    /**
     * msg and code hold the last userIsVipGeneral response, and getCode reads them.
     */
    private String msg;
    private int code;
    /**
     * Raw JSON text from the module's dictionary data; it stays null if the dictionary data was
     * missing.
     */
    String description;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_member;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // Without a token, only the login screen is started; this activity is not finished and its
        // list stays empty.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
            // userIsVipGeneral parses description, so it is asked once getVipModuleById has set it.
            getVipModuleById(SharedPreferencesHelper.getTargetId1());
        }else {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class)
                    .start();

        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // The title is fixed and does not come from the intent.
        DefaultNavigationBar navigationBar = initTitle("会员专享");
        RelativeLayout rl= navigationBar.getRl();
        rl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView title = navigationBar.getTitle();
        title.setTextColor(getResources().getColor(R.color.c_fff));
        ImageView leftIcon = navigationBar.getLeftIcon();
        leftIcon.setImageResource(R.mipmap.iv_back_white);
    }

    public void getVipModuleById(int vipModuleId) {
        // The body map stays empty because the id travels in the path; for id 5 the path is
        // /tkappsystem/dictionaryData/getVipModuleById/5.
        Map<String,Object> map = new HashMap<>();
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .getVipModuleById(String.format("/tkappsystem/dictionaryData/getVipModuleById/%s",vipModuleId),map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===getVipModuleById："+string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        if (code==1){
                            GetVipMoudleEntity entity = new Gson().fromJson(string, GetVipMoudleEntity.class);
                            // Missing dictionary data leaves description unchanged but still goes
                            // on to the VIP check.
                            if (entity.getData().getDictionaryData()!=null){
                                if (entity.getData().getDictionaryData().getDescription()!=null){
                                    description = entity.getData().getDictionaryData().getDescription();
                                }else {
                                    // A null description is stored as empty text so the later Gson
                                    // parse gets a string.
                                    description = "";
                                }
                            }
                            // The VIP check starts only from the code 1 branch, after description
                            // has been set.
                            userIsVipGeneral();
                        }else if (code==-2) {
                            // For -2 and -3 the stored token and user id are cleared before the
                            // dialog opens.
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showTokenDialog(getBaseActivity());
                        }else if (code==-3) {
                            SharedPreferencesHelper.clearTokenAndUserId();
                            CommonUtil.showLogoutDialog(getBaseActivity());
                        }else {
                            ToastUtils.showShort(jsonObject.getString("msg"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    LogUtils.e("联网失败："+throwable.toString());
                    onFail();
                });
    }

    public void userIsVipGeneral() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId",SharedPreferencesHelper.getUserId());
        // The level-one id is the same stored target id used for the module lookup.
        map.put("subjectLevelOneId",SharedPreferencesHelper.getTargetId1());
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .userIsVipGeneral(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===userIsVipGeneral："+string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // code and msg are saved whatever their values, with no branching here;
                        // the adapter receives both.
                        code = jsonObject.getInt("code");
                        msg = jsonObject.getString("msg");
                        // The saved description is parsed, not this response.
                        MemberDescriptionEntity entity = new Gson().fromJson(description, MemberDescriptionEntity.class);
                        // Each call installs a fresh layout manager and adapter, replacing any
                        // earlier list.
                        rvMember.setLayoutManager(new LinearLayoutManager(this));
                        MemberListAdapter adapter = new MemberListAdapter(code,msg);
                        List<MemberDescriptionEntity.ListBean> list = new ArrayList<>();
                        // A null parse result yields an empty list, so the adapter still gets
                        // data.
                        if (entity != null) {
                            list.addAll(entity.getList());
                        }
                        adapter.setNewData(list);
                        rvMember.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    LogUtils.e("联网失败："+throwable.toString());
                    onFail();
                });
    }

    /**
     * Uses the saved code: -2 and -3 open dialogs, 1000 and 1001 toast the saved msg, and any
     * other value, 1 included, runs the VIP check again.
     */
    private void getCode(){
        if (code==-2) {
            CommonUtil.showTokenDialog(this);
        }else if (code==-3) {
            CommonUtil.showLogoutDialog(this);
        }else if (code==1000) {
            ToastUtils.showShort(msg);
        }else if (code==1001) {
            ToastUtils.showShort(msg);
        }else {
            userIsVipGeneral();
        }
    }
}

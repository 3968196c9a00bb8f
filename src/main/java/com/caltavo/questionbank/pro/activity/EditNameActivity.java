/*
 * Lets the user change their nickname. The current name arrives as an intent field and fills the
 * edit box, and the title bar's right-hand "完成" action sends the new name to the server.
 * editNickname posts the user id with the name and branches on the JSON "code": 1 closes the
 * screen and stores the name locally, -2 and -3 show the token or logout dialogs, and any other
 * code toasts the server's "msg".
 */
package com.caltavo.questionbank.pro.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditNameActivity extends BaseGActivity {
    @BindView(R.id.etEditNickname)
    EditText etEditNickname;
    @IntentData
    String nickname;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initView() {
        etEditNickname.setText(nickname);
    }

    @Override
    protected void initTitle() {
        TextView inRight = initTitle("修改昵称", "完成", view -> {
            // TextUtils.isEmpty only rejects a zero-length string, so a name of spaces is still
            // sent.
            if (!TextUtils.isEmpty(etEditNickname.getText().toString())) {
                editNickname(etEditNickname.getText().toString());
            } else {
                ToastUtils.showShort("昵称不能为空哦~");
            }
        }).getRightTitle();
        inRight.setTextColor(getResources().getColor(R.color.gray3));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * The server takes the user id as "uId" and the new name as "uNikename".
     */
    private void editNickname(final String nickname) {
        Map<String, Object> map = new HashMap<>();
        map.put("uId", SharedPreferencesHelper.getUserId());
        map.put("uNikename", nickname);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .editNickname(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    // The response body can be read only once, so it is kept in a string for
                    // logging and parsing.
                    String body = responseBody.string();
                    LogUtils.e("===editNickname：" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // finish() only schedules the close, so the save on the next line still runs.
                    if (code == 1) {
                        finish();
                        SharedPreferencesHelper.saveUserName(nickname);
                    } else if (code == -2) {//token过期
                        CommonUtil.showTokenDialog(getBaseActivity());
                    } else if (code == -3) {//账号在别的设备登陆
                        CommonUtil.showLogoutDialog(getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}

/*
 * Binds a third-party login to a phone number: the user asks for an SMS code, then submits phone
 * and code to register the third-party account. onClick checks the input and calls the presenter.
 * The presenter calls back sendCodeOfLoginOneResult, which starts a 60-second countdown that
 * disables the code button, or appTripleRegisterResult, which stores the returned user data and
 * opens the next screen. The third-party account fields come in through @IntentData and are passed
 * on unchanged, except gender, which is turned into text. The countdown timer is shared by the
 * send-code callback and onDestroy, which cancels it.
 */
package com.caltavo.questionbank.pro.activity.binding;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.caltavo.questionbank.pro.entity.EmptyEntity;
import com.caltavo.questionbank.pro.entity.LoginEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.Des3Util;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.SpUtils;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.XEditText;

/**
 * 绑定手机号界面
 */
public class BindingActivity extends BaseMvpActivity<BindingPresenter> implements BindingContract.View {

    @BindView(R.id.xetStartupThirdLoginBindPhone)
    XEditText etPhone;
    @BindView(R.id.etStartupThirdLoginBindCode)
    EditText etCode;
    @BindView(R.id.tvStartupThirdLoginBindCode)
    TextView tvCode;
    @BindView(R.id.tvStartupThirdLoginBindLogin)
    TextView tvStartupThirdLoginBindLogin;

    /**
     * checkCode passes the id, platform type, icon, name and converted gender from these fields on
     * to registration.
     */
    @IntentData
    String thirdLoginUsrId;     //第三方登录返回的唯一标识id
    @IntentData
    String thirdLoginUsrName;   //第三方登录返回的用户名
    @IntentData
    String thirdLoginUsrIcon;   //第三方登录返回的用户头像
    @IntentData
    String thirdLoginToken;     //第三方登录返回的token
    @IntentData
    String thirdLoginUnionid;   //第三方登录返回的unionid
    @IntentData
    int thirdLoginUsrGender;        //第三方登录返回的性别，1：男,2：女
    @IntentData
    int thirdPlatType;          //第三方登录平台类型

    /**
     * Sets the status bar to white before returning the layout resource.
     */
    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_binding;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ivStartupThirdLoginBindClose, R.id.tvStartupThirdLoginBindCode, R.id.tvStartupThirdLoginBindLogin})
    public void onClick(View view) {
        // Drops a repeated tap on the same view that SingleClickUtil judges too quick, so one
        // press cannot send two requests.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        // Both fields are read once up front, so each branch works from the same snapshot of the
        // input.
        String phone = etPhone.getText().toString();
        String pwd = etCode.getText().toString();

        switch (view.getId()) {
            case R.id.ivStartupThirdLoginBindClose:
                finish();
                break;
            case R.id.tvStartupThirdLoginBindCode:
                // checkViewEmpty gets the hint to show when the phone field is empty, and a true
                // result stops the request.
                if (CommonUtil.checkViewEmpty(new String[]{"请输入您的手机号"}, etPhone)) {
                    return;
                }
                // Only exactly 11 characters pass; for example, 10 digits shows the invalid-number
                // toast.
                if (etPhone.getText().length() != 11) {
                    ToastUtils.showShort("请输入有效手机号");
                    return;
                }
                // The phone is sent both as plain text and as Des3Util.encode output; if encoding
                // throws, the trace is printed and no request is sent.
                try {
                    mPresenter.sendCodeOfLoginOne(phone, Des3Util.encode(phone));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvStartupThirdLoginBindLogin:
                checkCode(phone, pwd);
                break;
        }
    }

    /**
     * 验证手机号和验证码
     *
     * @param phone  手机号
     * @param verify 验证码
     */
    private void checkCode(String phone, String verify) {
        // The checks run in order (empty phone, length other than 11, empty code), and each stops
        // with its own toast, so only a complete form reaches the presenter.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入有效手机号");
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showShort("验证码不正确");
            return;
        }

        mPresenter.appTripleRegister(phone,
                verify,
                thirdLoginUsrId,
                thirdPlatType,
                thirdLoginUsrIcon,
                thirdLoginUsrName,
                getUsrGender(thirdLoginUsrGender));
    }

    @Override
    public void sendCodeOfLoginOneResult(String json) {
        EmptyEntity entity = new Gson().fromJson(json, EmptyEntity.class);
        // On success the countdown starts and the button is disabled, so no new code can be
        // requested until onFinish; otherwise the server message is shown.
        if (entity.getCode() == 1) {
            ToastUtils.showShort("验证码已经发送至您的手机");
            timer.start();
            tvCode.setEnabled(false);
        } else {
            ToastUtils.showShort(entity.getMsg());
        }

    }

    /**
     * Runs for 60000 ms with 1000 ms ticks; integer division shows whole seconds, so 59400 ms left
     * is shown as 59s.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {//每隔countDownInterval毫秒会回调一次onTick()方法
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    public void appTripleRegisterResult(String json) {
        LoginEntity entity = new Gson().fromJson(json, LoginEntity.class);
        // An empty token means nothing is saved and no screen is opened.
        if (!TextUtils.isEmpty(entity.getData().getToken())) {
            // The phone is saved through both SpUtils and SharedPreferencesHelper; the rest of the
            // user data goes only to SharedPreferencesHelper.
            SpUtils.saveUserPhone(entity.getData().getuPhone());
            SharedPreferencesHelper.saveUserPhone(entity.getData().getuPhone());
            SharedPreferencesHelper.saveToken(entity.getData().getToken());
            SharedPreferencesHelper.saveUserImg(entity.getData().getuPicurl());
            SharedPreferencesHelper.saveUserId(entity.getData().getuId());
            SharedPreferencesHelper.saveUserName(entity.getData().getuNikename());
            SharedPreferencesHelper.saveQq(entity.getData().getQq());
            SharedPreferencesHelper.saveWechat(entity.getData().getWechat());

            // A target id of 0 sends the user to choose an exam target, marked with
            // whereFrom=login; any other value goes straight to the main screen.
            if (SharedPreferencesHelper.getTargetId1() == 0) {
                IntentUtils.getInstance()
                        .with(getBaseActivity(), ExamTargetActivity.class)
                        .putString("whereFrom", "login")
                        .start();
            } else {
                IntentUtils.getInstance()
                        .with(this, MainActivity.class)
                        .start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating tvCode after the activity is
        // destroyed.
        timer.cancel();
    }

    /**
     * 根据性别编号返回性别文字，1：男，2：女，其它为空
     */
    private String getUsrGender(int gender) {
        // Starts empty, so any value other than 1 or 2, such as 0, returns an empty string.
        String strGender = "";
        switch (gender) {
            case 1:
                strGender = "男";
                break;
            case 2:
                strGender = "女";
                break;
        }
        return strGender;
    }

}

/*
 * Screen for resetting a forgotten password: the user enters a phone number, requests a
 * verification code, then submits the code with a new password. onClick checks the input and
 * passes requests to the ResetPasswordPresenter, which calls back forgetSendCodeResult or
 * forgetPasswordResult with the raw JSON response text. A 60-second CountDownTimer locks the code
 * button after a successful send and is cancelled in onDestroy. ResetPasswordActivity_ViewBinding
 * fills the view fields and routes clicks here.
 */
package com.caltavo.questionbank.pro.activity.forget;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.ToastUtil;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.entity.EmptyEntity;
import com.caltavo.questionbank.pro.entity.StringEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.Des3Util;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.XEditText;

public class ResetPasswordActivity extends BaseMvpActivity<ResetPasswordPresenter> implements ResetPasswordContract.View {

    @BindView(R.id.etStartupResetPasswordCode)
    EditText etCode;

    @BindView(R.id.xetStartupResetPasswordPhone)
    XEditText etPhone;

    @BindView(R.id.tvStartupResetPasswordCode)
    TextView tvCode;

    @BindView(R.id.xetStartupResetPassword)
    XEditText etPassword;

    @Override
    protected void initBundle() {


    }

    @Override
    protected void initTitle() {

    }

    // 获取验证码按钮的 60 秒倒计时
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; for example, 42500 ms remaining displays
            // "42s".
            tvCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that forgetSendCodeResult disabled when it started the timer,
            // so a new code can be requested.
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    protected void initView() {


    }

    @Override
    protected int initLayout() {
        // Status bar styling is applied as a side effect of supplying the layout id.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initInject() {
        // Dagger injection provides the presenter through ResetPasswordPresenter's @Inject
        // constructor; onClick dereferences mPresenter and needs this done first.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {


    }


    @OnClick({R.id.ivStartupResetPasswordClose, R.id.tvStartupResetPasswordSubmit, R.id.tvStartupResetPasswordCode})
    public void onClick(View view) {
        // Rapid repeat taps on the same view are rejected before any field is read, on top of the
        // debouncing listener set in the binding.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        // All three fields are read on every click, including close, so the values are ready for
        // whichever branch runs.
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        switch (view.getId()) {
            default:
                break;
            case R.id.ivStartupResetPasswordClose:
                finish();
                break;
            case R.id.tvStartupResetPasswordSubmit:
                checkCodeAndPassewd(phone, password, code);
                break;
            case R.id.tvStartupResetPasswordCode:
                // Returns early when CommonUtil.checkViewEmpty reports the phone field empty,
                // giving it the prompt for that field.
                if (CommonUtil.checkViewEmpty(new String[]{"请输入您的手机号"},etPhone)){
                    return;
                }
                // Only the length is checked, so any 11-character entry passes.
                if(etPhone.getText().length() != 11){
                    ToastUtils.showShort("请输入有效手机号");
                    return;
                }
                // The phone goes out twice, plain and through Des3Util.encode; if encoding throws,
                // the trace is printed and no request or message follows.
                try {
                    mPresenter.forgetSendCode(phone, Des3Util.encode(phone));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 校验手机号、验证码和密码，通过后提交重置密码
     *
     * @param phone
     * @param password
     * @param code
     */
    private void checkCodeAndPassewd(String phone, String password, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        // Checks etPhone's length rather than the phone argument; in onClick both come from the
        // same field.
        if(etPhone.getText().length() != 11){
            ToastUtils.showShort("请输入有效手机号");
            return;
        }
        // Only emptiness is checked here; whether the code matches is left to the forgetPassword
        // request.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不正确");
            return;
        }
        // Accepts 6 to 20 ASCII letters and digits, but not all digits and not all letters:
        // "abc123" passes, "123456" and "abcdef" fail, and "abc12" fails on length.
        if (TextUtils.isEmpty(password) || !password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            ToastUtils.showShort("请输入6~20位密码，必须包含字母和数字");
            return;
        }

        // Reached only after every check passes; the reply arrives through forgetPasswordResult.
        mPresenter.forgetPassword(phone, password, code);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls that would write to tvCode after the screen is
        // destroyed.
        timer.cancel();
    }


    @Override
    public void forgetSendCodeResult(String result) {
        // The presenter calls this only when the JSON code is 1; the code is checked again on the
        // Gson-parsed entity.
        EmptyEntity entity = new Gson().fromJson(result, EmptyEntity.class);
        if (entity.getCode() == 1) {
            ToastUtils.showShort("验证码已经发送至您的手机");
            // The countdown starts and the button is disabled only after the server accepts the
            // send, so a failed request leaves the button usable.
            timer.start();
            tvCode.setEnabled(false);
        } else {
            ToastUtils.showShort(entity.getMsg());
        }
    }

    @Override
    public void forgetPasswordResult(String result) {
        StringEntity entity = new Gson().fromJson(result, StringEntity.class);
        if (entity.getCode() == 1) {
            // The server's msg is shown in both cases; only on success does the screen close.
            ToastUtil.showShort(entity.getMsg());

            finish();
        } else {
            ToastUtil.showShort(entity.getMsg());
        }
    }

}

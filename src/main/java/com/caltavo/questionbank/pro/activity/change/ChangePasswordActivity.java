/*
 * Lets the user change the password in two steps. First, the phone read from
 * SharedPreferencesHelper is sent through the presenter to get a code. Then submit checks the
 * code, the password format and the repeat, and hands phone, password and code to the presenter.
 * The presenter calls sendCodeResult or changePasswordResult only on success. The first starts the
 * 60-second lock on the code button, and the second syncs a remembered password and closes the
 * screen. The timer is shared by those callbacks and onDestroy.
 */
package com.caltavo.questionbank.pro.activity.change;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.util.Des3Util;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.SpUtils;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.XEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change-password screen for the signed-in phone: sends a verification code to it, then submits
 * the code and the new password (entered twice) through the presenter.
 */
public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ChangePasswordContract.View {

    private EditText etCode;
    private TextView tvCode;
    private XEditText etPassword;
    private XEditText etPasswordAgain;
    /**
     * Read in initView; onClick refuses both buttons while it is empty.
     */
    private String phone;
    /**
     * Written by submit so that changePasswordResult can store the same value after the server
     * accepts it.
     */
    private String password;

    // 获取验证码按钮的 60 秒倒计时
    private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division, so 59400 ms left shows "59s".
            tvCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Only the finish re-enables the button that sendCodeResult disabled, so another code
            // can be requested after 60 seconds.
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_change_password;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        initTitle("修改密码");
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.etChangePasswordCode);
        tvCode = findViewById(R.id.tvChangePasswordCode);
        etPassword = findViewById(R.id.xetChangePassword);
        etPasswordAgain = findViewById(R.id.xetChangePasswordAgain);
        // onClick reads this field, so it must be set before any click can arrive.
        phone = SharedPreferencesHelper.getUserPhone();
        ((TextView) findViewById(R.id.tvChangePasswordPhone)).setText(String.format("当前手机号：%s", phone));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvCode.setOnClickListener(this::onClick);
        findViewById(R.id.tvChangePasswordSubmit).setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        // A repeated tap inside the guard's window is dropped, so one burst of taps sends one
        // request.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        // This one check guards both the code request and the submit.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (view.getId() == R.id.tvChangePasswordCode) {
            try {
                // The plain phone and its Des3Util encoding go out together. If encoding throws,
                // the trace is printed and no request is made.
                mPresenter.sendCode(phone, Des3Util.encode(phone));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other view is the submit button, the only other view given this listener.
            submit();
        }
    }

    private void submit() {
        // The code is only checked for being non-empty; whether it is correct is decided by the
        // server.
        String code = etCode.getText().toString();
        // Stored before validation, so the field holds the last entry even when a check below
        // rejects it.
        password = etPassword.getTrimmedString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不正确");
            return;
        }
        // Same rule as resetting a forgotten password: 6 to 20 letters and digits, both kinds.
        if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            // Reached when the pattern fails. The lookaheads reject all-digit "123456" and
            // all-letter "abcdef". The class with {6,20} rejects "abc12" (five characters) and
            // "abc_123". "abc123" passes.
            ToastUtils.showShort("请输入6~20位密码，必须包含字母和数字");
            return;
        }
        // Checked last, so a mismatch is reported only once the first entry is valid.
        if (!password.equals(etPasswordAgain.getTrimmedString())) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }
        mPresenter.changePassword(phone, password, code);
    }

    @Override
    public void sendCodeResult(String result) {
        // Runs only for a code-1 reply, so a failed send leaves the button enabled for a retry.
        ToastUtils.showShort("验证码已经发送至您的手机");
        timer.start();
        tvCode.setEnabled(false);
    }

    @Override
    public void changePasswordResult(String result) {
        // A remembered password is kept in step, so the login screen fills in the new one.
        if (SpUtils.getIsRemember()) {
            // Runs only after a code-1 reply, so a refused change leaves the stored password
            // untouched.
            SpUtils.saveUserPwd(password);
        }
        try {
            // The presenter already parsed this body as JSON. A missing msg falls back to the
            // default text.
            ToastUtils.showShort(new JSONObject(result).optString("msg", "密码修改成功"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the screen closes even if the message could not be read.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks that would otherwise keep writing to tvCode after the screen is
        // gone.
        timer.cancel();
    }
}

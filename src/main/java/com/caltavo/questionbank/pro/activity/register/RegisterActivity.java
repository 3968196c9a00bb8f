/*
 * Runs the sign-up screen. It collects the phone number, SMS code and password, checks them
 * locally, and passes requests to the injected RegisterPresenter. The presenter answers through
 * sendCodeResult and appRegisterResult with the raw JSON reply. Three things limit what the user
 * can submit: a password input filter, the agreement checkbox state held in isAgreementCheck, and
 * a 60-second countdown on the code button. initView touches etPassword and tvAgreement, so it
 * must run after the views are bound. The countdown is cancelled in onDestroy.
 */
package com.caltavo.questionbank.pro.activity.register;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.AgreementActivity;
import com.caltavo.questionbank.pro.entity.EmptyEntity;
import com.caltavo.questionbank.pro.entity.StringEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.Des3Util;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.XEditText;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.xetPhone)
    XEditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.xetPassword)
    XEditText etPassword;
    @BindView(R.id.ivAgreementCheck)
    ImageView ivAgreementCheck;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    /**
     * Registration is refused while this is false, and only a tap on llAgreementCheck flips it.
     */
    private boolean isAgreementCheck;

    @Override
    protected void initInject() {
        // Dagger fills mPresenter here, so no click handler that calls the presenter may run
        // before injection.
        getActivityComponent().inject(this);
    }

    @Override
    protected int initLayout() {
        // Sets the status bar mode and a white bar colour as a side effect of supplying the layout
        // id.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_register;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        isAgreementCheck = false;
        etPassword.setFilters(new InputFilter[]{noHanziFilter});
        initAgreement();
    }

    @Override
    protected void initListener() {
    }

    // 不能输入汉字，最多输入20位
    private InputFilter noHanziFilter = (source, start, end, dest, dstart, dend) -> {
        // Matches the CJK Unified Ideographs range U+4E00 to U+9FA5. Any such character in the
        // inserted text rejects the whole insertion.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]+");
        // The resulting length is the old length, minus the replaced span, plus the inserted span.
        // With 18 characters present and 3 typed at the end, 18 - 0 + 3 = 21 > 20, so the
        // insertion is dropped entirely rather than cut down to fit.
        if (p.matcher(source.toString()).find()||dest.length() - (dend - dstart) + (end - start) > 20) {
            // Returning an empty string discards the typed text, while returning null keeps the
            // source exactly as typed.
            return "";
        }
        return null;
    };

    @OnClick({R.id.ivClose, R.id.llAgreementCheck, R.id.tvRegister, R.id.tvCode})
    public void onClick(View v) {
        // Drops a too-fast repeat tap before any branch runs, on top of the debouncing the binding
        // already applies.
        if (SingleClickUtil.isFastDoubleClick(v)) {
            return;
        }
        // All three fields are read up front on every click, including close and checkbox taps.
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.llAgreementCheck:
                isAgreementCheck = !isAgreementCheck;
                ivAgreementCheck.setImageResource(isAgreementCheck ? R.mipmap.startup_password_login_check : R.mipmap.startup_password_login_uncheck);
                break;
            case R.id.tvRegister:
                // Each message lines up with the view at the same position. A true result stops
                // the registration attempt.
                if (CommonUtil.checkViewEmpty(new String[]{"请输入手机号", "请输入验证码", "请输入密码"}, etPhone, etCode, etPassword)) {
                    return;
                }
                String passwordInput = etPassword.getText().toString();
                // The length must be 6 to 20 inclusive. The input filter already caps it at 20, so
                // in practice this check catches short passwords.
                if (passwordInput.length() < 6 || passwordInput.length() > 20) {  // 6/20
                    ToastUtils.showShort("请输入6~20位密码，必须包含字母和数字");
                    return;
                }
                if (!isAgreementCheck) {
                    ToastUtils.showShort("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                // Arguments go in the order phone, password, code, using the values read at the
                // top of onClick.
                mPresenter.appRegister(phone, password, code);
                break;
            case R.id.tvCode:
                if (CommonUtil.checkViewEmpty(new String[]{"请输入您的手机号"}, etPhone)) {
                    return;
                }
                // Only the character count is checked here: it must be exactly 11.
                if (etPhone.getText().length() != 11) {
                    ToastUtils.showShort("请输入有效手机号");
                    return;
                }
                // If Des3Util.encode throws, the stack trace is printed and no code request is
                // sent.
                try {
                    mPresenter.sendCodeOfLogins(phone, Des3Util.encode(phone));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void sendCodeResult(String s) {
        // Parses the same JSON again as EmptyEntity to read its code and msg.
        EmptyEntity res = new Gson().fromJson(s, EmptyEntity.class);
        if (res.getCode() == 1) {
            ToastUtils.showShort("验证码已经发送至您的手机");
            // Starts the countdown and disables the button, so no second request can be made until
            // onFinish re-enables it.
            timer.start();
            tvCode.setEnabled(false);
        } else {
            ToastUtils.showShort(res.getMsg());
        }
    }

    @Override
    public void appRegisterResult(String s) {
        StringEntity entity = new Gson().fromJson(s, StringEntity.class);
        if (entity.getCode() == 1) {
            // On success the screen simply closes and no result is passed back.
            finish();
        } else {
            ToastUtils.showShort(entity.getMsg());
        }
    }

    /**
     * 初始化用户协议和隐私政策
     */
    private void initAgreement() {
        // Builds the agreement sentence with two blue clickable spans. Each span opens
        // AgreementActivity with its own url and title extras.
        SpanUtils.with(tvAgreement)
                .append("我已阅读并同意")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#4B94F6"), false, view -> {
                    IntentUtils.getInstance().with(this, AgreementActivity.class)
                            .putString("url", "http://app.questionapp.example/app/agreement/tkagreement.html")
                            .putString("title", "用户协议").start();
                })
                .append("和").append("《隐私政策》")
                .setClickSpan(Color.parseColor("#4B94F6"), false,
                        view -> IntentUtils.getInstance()
                                .with(this, AgreementActivity.class).
                                putString("url", "http://app.questionapp.example/app/policy/tkpolicy.html")
                                .putString("title", "隐私政策").start()).create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise write to tvCode after the activity
        // is gone.
        timer.cancel();
    }

    /**
     * Counts down 60000 ms in steps of 1000 ms.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 59400 ms left displays as 59s.
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the button and its label once the minute has passed.
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };
}

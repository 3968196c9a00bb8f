/*
 * Runs the password-login screen and also starts QQ and WeChat sign-in. In the password path,
 * onClick reads both fields and checkPhoneAndPassword validates them before mPresenter.login is
 * called. loginView then parses the JSON reply, stores the session and opens the next screen. In
 * the third-party path, platAuthorize asks ShareSDK for the user's profile, onComplete hands the
 * platform to ThirdLoginComplete, and it fills the thirdLogin* fields. A worker thread then posts
 * to the Handler built in initData, which calls mPresenter.appTripleLogin. appTripleLoginView
 * branches on the reply's code. The remember-me and agreement flags are shared by every path.
 */
package com.caltavo.questionbank.pro.activity.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.radish.baselibrary.utils.ToastUtil;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.pro.activity.AgreementActivity;
import com.caltavo.questionbank.pro.activity.binding.BindingActivity;
import com.caltavo.questionbank.pro.activity.forget.ResetPasswordActivity;
import com.caltavo.questionbank.pro.activity.register.RegisterActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.caltavo.questionbank.pro.entity.LoginEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.SpUtils;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.XEditText;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:密码登录
 */

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, PlatformActionListener {

    /**
     * These views are assigned by LoginActivity_ViewBinding and set back to null by its unbind(),
     * so they are only valid between those two calls.
     */
    @BindView(R.id.xetStartupPasswordLoginPhone)
    XEditText xetStartupPasswordLoginPhone;
    @BindView(R.id.xetStartupPasswordLoginPassword)
    XEditText xetStartupPasswordLoginPassword;
    @BindView(R.id.ivStartupPasswordLoginCheck)
    ImageView ivStartupPasswordLoginCheck;
    @BindView(R.id.llStartupPasswordLoginCheck)
    LinearLayout llStartupPasswordLoginCheck;
    @BindView(R.id.tvStartupPasswordLoginCode)
    TextView tvStartupPasswordLoginCode;
    @BindView(R.id.tvStartupPasswordLoginQuick)
    TextView tvStartupPasswordLoginQuick;
    @BindView(R.id.tvStartupPasswordLoginAgreement)
    TextView tvStartupPasswordLoginAgreement;
    @BindView(R.id.tvStartupPasswordLoginReset)
    TextView tvStartupPasswordLoginReset;
    @BindView(R.id.tvStartupPasswordLogin)
    TextView tvStartupPasswordLogin;
    @BindView(R.id.ivAgreementCheck)
    ImageView ivAgreementCheck;
    @BindView(R.id.llAgreementCheck)
    LinearLayout llAgreementCheck;

    /**
     * Loaded from SpUtils in initView and saved again on every toggle. After a successful login it
     * decides whether the typed phone and password are stored or blanked.
     */
    private boolean isCheck;//选择，记住密码
    /**
     * Not persisted; initView resets it to false. It gates the password login and both third-party
     * buttons.
     */
    private boolean isAgreementCheck;//同意用户协议
    private String phone;
    private String password;
    /**
     * The thirdLogin* fields are filled by ThirdLoginComplete from the platform's stored account.
     * The handler reads them, and they are forwarded as extras when the server asks for account
     * binding.
     */
    private String thirdLoginToken;
    private String thirdLoginUsrId;
    private String thirdLoginUsrName;
    private String thirdLoginUnionid;
    private String thirdLoginUsrIcon;
    /**
     * 1 for "m", 2 for "f", 0 for anything else or a missing gender; set by switchUsrGender.
     */
    private int thirdLoginUsrGender;
    /**
     * 1 for Wechat and 2 for QQ, set by switchPlatName. It stays 0 until a platform is recognised
     * and keeps its previous value for any other name.
     */
    private int thirdPlatType;

    @Override
    protected int initLayout() {
        // The status bar is styled before the layout id is returned, with white background and the
        // mode flag false.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The privacy-policy grant is submitted before MobSDK.init. The ShareSDK calls in
        // platAuthorize rely on this setup having run.
        MobSDK.submitPolicyGrantResult(true, null);
        MobSDK.init(this);
        // With remember-me on, the stored phone and password prefill the fields; otherwise both
        // start empty.
        isCheck = SpUtils.getIsRemember();
        isAgreementCheck = false;
        ivStartupPasswordLoginCheck.setImageResource(isCheck ? R.mipmap.startup_password_login_check : R.mipmap.startup_password_login_uncheck);
        xetStartupPasswordLoginPhone.setText(isCheck ? SpUtils.getUserPhone() : "");
        xetStartupPasswordLoginPassword.setText(isCheck ? SpUtils.getUserPwd() : "");
        // The password field gets noHanziFilter. The filter is a field initializer, so it already
        // exists by the time initView runs.
        xetStartupPasswordLoginPassword.setFilters(new InputFilter[]{noHanziFilter});
        initAgreement();
    }

    @Override
    protected void initData() {
        // The no-argument Handler binds to the looper of the thread running initData. A message
        // sent from ThirdLoginComplete's worker thread is therefore handled back on that thread.
        // It must exist before any third-party sign-in completes, or the sendEmptyMessage call
        // fails.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The presenter call is made only when a user id was captured or a platform type
                // has been set.
                if (mPresenter != null && (!TextUtils.isEmpty(thirdLoginUsrId) || thirdPlatType != 0)) {
                    mPresenter.appTripleLogin(thirdLoginUsrId, thirdPlatType);
                }
            }
        };

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tvStartupPasswordLogin, R.id.ivStartupPasswordLoginQQ, R.id.tvStartupPasswordLoginCode
            , R.id.ivStartupPasswordLoginWechat, R.id.ivStartupPasswordLoginClose, R.id.llStartupPasswordLoginCheck
            , R.id.tvStartupPasswordLoginReset, R.id.llAgreementCheck, R.id.tvStartupPasswordLoginRegister})
    public void onClick(View view) {
        // Both fields are read on every click, whichever view was tapped, so phone and password
        // always hold the latest text.
        phone = xetStartupPasswordLoginPhone.getText().toString();
        password = xetStartupPasswordLoginPassword.getText().toString();
        switch (view.getId()) {
            case R.id.ivStartupPasswordLoginClose:
                finish();
                break;
            case R.id.tvStartupPasswordLoginReset:
                // SingleClickUtil.isFastDoubleClick ignores a repeated tap on the same view, so a
                // second screen is not launched twice.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                IntentUtils.getInstance().with(this, ResetPasswordActivity.class).start();
                break;
            case R.id.llStartupPasswordLoginCheck:
                // The new state is written at once, so the next visit to this screen prefills
                // according to it.
                isCheck = !isCheck;
                SpUtils.saveIsRemember(isCheck);
                ivStartupPasswordLoginCheck.setImageResource(isCheck ? R.mipmap.startup_password_login_check : R.mipmap.startup_password_login_uncheck);
                break;
            case R.id.tvStartupPasswordLoginRegister:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                IntentUtils.getInstance().with(this, RegisterActivity.class).start();
                break;
            case R.id.tvStartupPasswordLogin:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                checkPhoneAndPassword(phone, password);
                break;
            case R.id.tvStartupPasswordLoginCode:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // This button is only debounced; it triggers nothing further here.
                break;
            case R.id.llAgreementCheck:
                isAgreementCheck = !isAgreementCheck;
                ivAgreementCheck.setImageResource(isAgreementCheck ? R.mipmap.startup_password_login_check : R.mipmap.startup_password_login_uncheck);
                break;
            case R.id.ivStartupPasswordLoginWechat:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // WeChat sign-in is refused with a toast until the agreement box is ticked.
                if (!isAgreementCheck) {
                    ToastUtils.showShort("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                platAuthorize(Wechat.NAME);

                break;
            case R.id.ivStartupPasswordLoginQQ:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                if (!isAgreementCheck) {
                    ToastUtils.showShort("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                platAuthorize(QQ.NAME);
                break;
            default:
                break;
        }
    }

    /**
     * @Description:校验手机号以及密码是否正确
     */

    private void checkPhoneAndPassword(String phone, String password) {
        // Checks run in order and the first failure shows its toast and stops. For example,
        // "1380013800" is 10 characters, so it is rejected with "请输入有效手机号". Only the length is
        // checked, not whether the characters are digits. A non-empty password passes whatever its
        // content.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        } else if (phone.length() != 11) {
            ToastUtils.showShort("请输入有效手机号");
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入6~20位密码，必须包含字母和数字");
            return;
        } else if (!isAgreementCheck) {
            ToastUtils.showShort("请阅读并勾选用户协议和隐私政策");
            return;
        }
        // Reached only when all four checks pass, including the agreement box.
        mPresenter.login(phone, password);

    }

    @Override
    public void loginView(String data) {
        // Unlike appTripleLoginView, the reply's code field is not checked. The session is written
        // only when data.token is non-empty; otherwise nothing happens.
        LoginEntity loginEntity = new Gson().fromJson(data, LoginEntity.class);
        if (!TextUtils.isEmpty(loginEntity.getData().getToken())) {
            // The typed credentials are stored when remember-me is on and blanked when it is off.
            // The stored phone is then replaced by the server's uPhone. The same values go into
            // both SpUtils and SharedPreferencesHelper.
            SpUtils.saveUserPhone(isCheck ? xetStartupPasswordLoginPhone.getTrimmedString() : "");
            SpUtils.saveUserPwd(isCheck ? xetStartupPasswordLoginPassword.getTrimmedString() : "");
            SpUtils.saveUserPhone(loginEntity.getData().getuPhone());

            SharedPreferencesHelper.saveUserPhone(isCheck ? xetStartupPasswordLoginPhone.getTrimmedString() : "");
            SharedPreferencesHelper.saveUserPwd(isCheck ? xetStartupPasswordLoginPassword.getTrimmedString() : "");
            SharedPreferencesHelper.saveUserPhone(loginEntity.getData().getuPhone());
            SharedPreferencesHelper.saveToken(loginEntity.getData().getToken());
            SharedPreferencesHelper.saveUserImg(loginEntity.getData().getuPicurl());
            SharedPreferencesHelper.saveUserId(loginEntity.getData().getuId());
            SharedPreferencesHelper.saveUserName(loginEntity.getData().getuNikename());
            SharedPreferencesHelper.saveQq(loginEntity.getData().getQq());
            SharedPreferencesHelper.saveWechat(loginEntity.getData().getWechat());
            // A stored target id of 0 means none has been chosen yet. That sends the user to
            // ExamTargetActivity with whereFrom=login; otherwise MainActivity opens. This activity
            // is not finished in either case.
            if (!hasTargetId()) {
                IntentUtils.getInstance().with(getBaseActivity(), ExamTargetActivity.class).putString("whereFrom", "login").start();
            } else {
                IntentUtils.getInstance().with(this, MainActivity.class).start();
            }
        }
    }


    @Override
    public void appTripleLoginView(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt throws JSONException if "code" is missing or not numeric, which lands in the
            // catch below.
            int code = jsonObject.getInt("code");
            // On code 1 the session is stored and the next screen opens exactly as in loginView.
            if (code == 1) {
                LoginEntity loginEntity = new Gson().fromJson(data, LoginEntity.class);
                if (!TextUtils.isEmpty(loginEntity.getData().getToken())) {
                    SpUtils.saveUserPhone(isCheck ? xetStartupPasswordLoginPhone.getTrimmedString() : "");
                    SpUtils.saveUserPwd(isCheck ? xetStartupPasswordLoginPassword.getTrimmedString() : "");
                    SpUtils.saveUserPhone(loginEntity.getData().getuPhone());

                    SharedPreferencesHelper.saveUserPhone(isCheck ? xetStartupPasswordLoginPhone.getTrimmedString() : "");
                    SharedPreferencesHelper.saveUserPwd(isCheck ? xetStartupPasswordLoginPassword.getTrimmedString() : "");
                    SharedPreferencesHelper.saveUserPhone(loginEntity.getData().getuPhone());
                    SharedPreferencesHelper.saveToken(loginEntity.getData().getToken());
                    SharedPreferencesHelper.saveUserImg(loginEntity.getData().getuPicurl());
                    SharedPreferencesHelper.saveUserId(loginEntity.getData().getuId());
                    SharedPreferencesHelper.saveUserName(loginEntity.getData().getuNikename());
                    SharedPreferencesHelper.saveQq(loginEntity.getData().getQq());
                    SharedPreferencesHelper.saveWechat(loginEntity.getData().getWechat());
                    if (!hasTargetId()) {
                        IntentUtils.getInstance().with(getBaseActivity(), ExamTargetActivity.class).putString("whereFrom", "login").start();
                    } else {
                        IntentUtils.getInstance().with(this, MainActivity.class).start();
                    }
                }
            } else if (code == ApiService.ERROR10003) {
                IntentUtils.getInstance().with(this, BindingActivity.class)
                        .putString("thirdLoginToken", thirdLoginToken)
                        .putString("thirdLoginUsrId", thirdLoginUsrId)
                        .putString("thirdLoginUsrName", thirdLoginUsrName)
                        .putString("thirdLoginUnionid", thirdLoginUnionid)
                        .putString("thirdLoginUsrIcon", thirdLoginUsrIcon)
                        .putInt("thirdLoginUsrGender", thirdLoginUsrGender)
                        .putInt("thirdPlatType", thirdPlatType)
                        .start();
            } else if (code == -2) {

                // Codes -2 and -3 hand off to the shared CommonUtil dialogs.
                CommonUtil.showTokenDialog(getBaseActivity());

            } else if (code == -3) {
                CommonUtil.showLogoutDialog(getBaseActivity());
            } else {
                // Any other code shows the server's "msg" text.
                ToastUtil.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing field is only printed; the user gets no feedback.
            e.printStackTrace();
        }

    }

    /**
     * @Description:禁止输入汉字，并限制密码长度
     */
    private InputFilter noHanziFilter = (source, start, end, dest, dstart, dend) -> {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]+");//汉字不能输入
        Matcher m = p.matcher(source.toString());
        // The value tested is the length after the edit: current length, minus the replaced span,
        // plus the inserted span. For example, with 18 characters, nothing selected and 3 pasted,
        // that is 18-0+3=21 > 20, so "" is returned and nothing is inserted. Returning null
        // accepts the input unchanged.
        if (m.find() || dest.length() - (dend - dstart) + (end - start) > 20) {
            return "";
        } else {
            return null;
        }
    };

    /**
     * @Description:用户协议
     */
    private void initAgreement() {
        // Builds the sentence with two clickable spans. Each opens AgreementActivity with a url
        // and title extra for the user agreement or the privacy policy.
        SpanUtils.with(tvStartupPasswordLoginAgreement)
                .append("我已阅读并同意")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#4B94F6"), false,
                        view -> IntentUtils.getInstance().with(this, AgreementActivity.class)
                                .putString("url", "http://app.provider.example/app/agreement/tkagreement.html")
                                .putString("title", "用户协议")
                                .start())
                .append("和")
                .append("《隐私政策》")
                .setClickSpan(Color.parseColor("#4B94F6"), false,
                        view -> IntentUtils.getInstance().with(this, AgreementActivity.class)
                                .putString("url", "http://app.provider.example/app/policy/tkpolicy.html")
                                .putString("title", "隐私政策")
                                .start())
                .create();
    }

    /**
     * Created in initData and used by ThirdLoginComplete.
     */
    private Handler handler;

    /**
     * 第三方授权登录
     *
     * @param platName platName QQ Wechat
     */
    private void platAuthorize(String platName) {
        Platform plat = ShareSDK.getPlatform(platName);
        // Any still-valid authorization is removed first, so the user goes through authorization
        // again rather than reusing the old account.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // This activity receives the result through onComplete, onError or onCancel.
        // showUser(null) starts the request for the current user's profile.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only action code 8 is acted on; callbacks with any other action code are ignored.
        if (i == 8) {

            ToastUtils.showShort("授权成功");
            ThirdLoginComplete(platform, i);
        }

    }


    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == 8) {
            ToastUtils.showShort("授权失败");
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == 8) {
            ToastUtils.showShort("取消授权");
        }
    }

    private void ThirdLoginComplete(Platform platform, int i) {
        // Proceeds only if the platform reports a valid authorization; otherwise no server login
        // is attempted.
        if (platform != null && platform.isAuthValid()) {
            thirdLoginToken = platform.getDb().getToken();
            thirdLoginUsrId = platform.getDb().getUserId();
            thirdLoginUsrName = platform.getDb().getUserName();
            thirdLoginUnionid = platform.getDb().get("unionid");
            thirdLoginUsrIcon = platform.getDb().getUserIcon();
            switchUsrGender(platform);
            // Gender and platform type are mapped before the message is posted, so the handler
            // sees the final thirdPlatType.
            switchPlatName(platform);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The message's content is unused; arriving at the handler is what triggers
                    // appTripleLogin.
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    }

    private boolean hasTargetId() {
        // A target id of 0 is treated as no exam target having been chosen.
        return SharedPreferencesHelper.getTargetId1() != 0;
    }

    private void switchUsrGender(Platform platform) {
        // A null gender is turned into "" so the string switch cannot throw, and it then maps to
        // 0.
        String s = platform.getDb().getUserGender() == null ? "" : platform.getDb().getUserGender();
        switch (s) {
            case "m":
                thirdLoginUsrGender = 1;
                break;
            case "f":
                thirdLoginUsrGender = 2;
                break;
            default:
                thirdLoginUsrGender = 0;
        }
    }

    private void switchPlatName(Platform platform) {
        String platformName = platform.getName();
        // Compares the platform's reported name with the literals "QQ" and "Wechat"; any other
        // name leaves thirdPlatType untouched.
        switch (platformName) {
            case "QQ":
                thirdPlatType = 2;
                break;
            case "Wechat":
                thirdPlatType = 1;
                break;
            default:
        }

    }
}

package com.caltavo.questionbank.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.binding.BindingActivity;
import com.caltavo.questionbank.pro.activity.feedback.FeedbackActivity;
import com.caltavo.questionbank.pro.activity.forget.ResetPasswordActivity;
import com.caltavo.questionbank.pro.activity.information.InformationActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.register.RegisterActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Sign-in, third-party sign-in, binding, register, reset, log-out and the session dialogs. */
public class AccountTest extends AppTestBase {

    /**
     * An 11-digit phone used for new accounts; the register and bind tests succeed with it, while
     * USER_PHONE is refused as already registered.
     */
    private static final String NEW_PHONE = "13900000002";

    @After
    public void forgetThirdPartyAccounts() {
        // Runs after every test, so a third-party account set in one test cannot answer the
        // authorisation in a later one.
        ShareSDK.clearTestAccounts();
    }

    /**
     * Fills both fields but neither ticks the agreement nor taps login, so callers can test the
     * refusals first.
     */
    private LoginActivity loginWith(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.xetStartupPasswordLoginPhone, phone);
        type(login, R.id.xetStartupPasswordLoginPassword, password);
        return login;
    }

    @Test
    public void passwordLoginStoresTheSessionAndGoesToTargetChoice() {
        LoginActivity login = loginWith(BackendServer.USER_PHONE, BackendServer.USER_PASSWORD);
        // The agreement must be ticked before login; with it unticked, the tap only shows a toast,
        // as the refusal test checks.
        tap(login, R.id.llAgreementCheck);
        tap(login, R.id.tvStartupPasswordLogin);

        // Returns the intent the login screen started for the target-choice screen; whereFrom
        // tells that screen it came from login.
        Intent next = waitForStart(login, ExamTargetActivity.class);
        assertEquals("login", next.getStringExtra("whereFrom"));
        // Besides the token, the stored user id, phone and nickname must match the server's record
        // for USER_PHONE.
        assertTrue(server.tokenValid(SharedPreferencesHelper.getToken()));
        assertEquals(server.userId(BackendServer.USER_PHONE), SharedPreferencesHelper.getUserId());
        assertEquals(BackendServer.USER_PHONE, SharedPreferencesHelper.getUserPhone());
        assertEquals(server.nickname(BackendServer.USER_PHONE), SharedPreferencesHelper.getUserName());
    }

    @Test
    public void loginWithAStoredTargetGoesToTheMainScreen() {
        // With a first-level target already stored, login opens the main screen instead of target
        // choice.
        SharedPreferencesHelper.saveTargetId1(BackendServer.TARGET_ID_1);
        LoginActivity login = loginWith(BackendServer.USER_PHONE, BackendServer.USER_PASSWORD);
        tap(login, R.id.llAgreementCheck);
        tap(login, R.id.tvStartupPasswordLogin);

        waitForStart(login, MainActivity.class);
    }

    @Test
    public void loginRefusesBadInputUntickedAgreementAndWrongPassword() {
        // The fields are fixed one at a time, so each tap meets the next refusal: empty phone, a
        // short phone, empty password, then the unticked agreement.
        LoginActivity login = loginWith("", BackendServer.USER_PASSWORD);
        tap(login, R.id.tvStartupPasswordLogin);
        assertEquals("手机号不能为空", toast());
        // Ten digits, one short of an 11-digit number such as NEW_PHONE.
        type(login, R.id.xetStartupPasswordLoginPhone, "1380000000");
        tap(login, R.id.tvStartupPasswordLogin);
        assertEquals("请输入有效手机号", toast());
        type(login, R.id.xetStartupPasswordLoginPhone, BackendServer.USER_PHONE);
        type(login, R.id.xetStartupPasswordLoginPassword, "");
        tap(login, R.id.tvStartupPasswordLogin);
        assertEquals("请输入6~20位密码，必须包含字母和数字", toast());
        type(login, R.id.xetStartupPasswordLoginPassword, BackendServer.USER_PASSWORD);
        tap(login, R.id.tvStartupPasswordLogin);
        assertEquals("请阅读并勾选用户协议和隐私政策", toast());
        // Clears recorded toasts, so the next check cannot pass on the identical text left by the
        // previous tap.
        ShadowToast.reset();
        // The third-party buttons are also refused while the agreement is unticked.
        tap(login, R.id.ivStartupPasswordLoginQQ);
        assertEquals("请阅读并勾选用户协议和隐私政策", toast());

        tap(login, R.id.llAgreementCheck);
        // A well-formed but wrong password gets past the screen's own checks. The refusal comes
        // back from the server and must be awaited, and afterwards no screen has started and the
        // token is still empty.
        type(login, R.id.xetStartupPasswordLoginPassword, "wrong1");
        tap(login, R.id.tvStartupPasswordLogin);
        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferencesHelper.getToken());
    }

    @Test
    public void wechatLoginOfABoundAccountSignsIn() {
        // Binds the openid to USER_PHONE under platform number 1 first, so the authorisation maps
        // to an existing account and signs in; the stored wechat flag becomes 1.
        server.bind(BackendServer.USER_PHONE, 1, "wx-openid-1");
        ShareSDK.setTestAccount(Wechat.NAME, "wx-token", "wx-openid-1", "微信用户", "wx-union", "", "m");
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.llAgreementCheck);
        tap(login, R.id.ivStartupPasswordLoginWechat);

        waitForStart(login, ExamTargetActivity.class);
        assertTrue(server.tokenValid(SharedPreferencesHelper.getToken()));
        assertEquals(server.userId(BackendServer.USER_PHONE), SharedPreferencesHelper.getUserId());
        assertEquals(1, SharedPreferencesHelper.getWechat());
    }

    @Test
    public void qqLoginWithoutAccountFailsAuthorisation() {
        // With no test account set, authorisation fails and the login screen starts nothing.
        ShareSDK.clearTestAccounts();
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.llAgreementCheck);
        tap(login, R.id.ivStartupPasswordLoginQQ);
        waitForToast("授权失败");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Opens the phone-binding screen the way a QQ login of a new account does. */
    private BindingActivity bindingFromQqLogin() {
        // An openid with no binding on the server, so the login leads to phone binding, carrying
        // the openid and platform 2 in the intent.
        ShareSDK.setTestAccount(QQ.NAME, "qq-token", "qq-openid-new", "QQ用户", null, "", "f");
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.llAgreementCheck);
        tap(login, R.id.ivStartupPasswordLoginQQ);
        Intent next = waitForStart(login, BindingActivity.class);
        assertEquals("qq-openid-new", next.getStringExtra("thirdLoginUsrId"));
        assertEquals(2, next.getIntExtra("thirdPlatType", 0));
        // The started intent is launched by hand, because Robolectric records started activities
        // without running them.
        return launch(BindingActivity.class, next);
    }

    @Test
    public void newQqAccountBindsAPhoneAndSignsIn() {
        BindingActivity binding = bindingFromQqLogin();
        type(binding, R.id.xetStartupThirdLoginBindPhone, NEW_PHONE);
        tap(binding, R.id.tvStartupThirdLoginBindCode);
        waitForToast("验证码已经发送至您的手机");
        // After a successful send, the code button is disabled.
        assertFalse(binding.findViewById(R.id.tvStartupThirdLoginBindCode).isEnabled());
        // smsCode reads the code the server issued for that phone, standing in for the text
        // message.
        type(binding, R.id.etStartupThirdLoginBindCode, server.smsCode(NEW_PHONE));
        tap(binding, R.id.tvStartupThirdLoginBindLogin);

        Intent next = waitForStart(binding, ExamTargetActivity.class);
        assertEquals("login", next.getStringExtra("whereFrom"));
        // The new phone's account now holds the QQ openid under platform 2 and takes the QQ
        // nickname; the session is stored with the QQ flag at 1.
        assertEquals("qq-openid-new", server.binding(NEW_PHONE, 2));
        assertEquals("QQ用户", server.nickname(NEW_PHONE));
        assertEquals(server.userId(NEW_PHONE), SharedPreferencesHelper.getUserId());
        assertEquals(1, SharedPreferencesHelper.getQq());
        assertTrue(server.tokenValid(SharedPreferencesHelper.getToken()));
    }

    @Test
    public void bindingRefusesBadPhoneEmptyAndWrongCode() {
        BindingActivity binding = bindingFromQqLogin();
        // With no phone, the code button refuses at once. Next comes a 10-digit phone, and then
        // login with a valid phone but no code, which is refused without waiting.
        tap(binding, R.id.tvStartupThirdLoginBindCode);
        assertEquals("请输入您的手机号", toast());
        type(binding, R.id.xetStartupThirdLoginBindPhone, "1390000000");
        tap(binding, R.id.tvStartupThirdLoginBindCode);
        assertEquals("请输入有效手机号", toast());
        type(binding, R.id.xetStartupThirdLoginBindPhone, BackendServer.USER_PHONE);
        tap(binding, R.id.tvStartupThirdLoginBindLogin);
        assertEquals("验证码不正确", toast());

        tap(binding, R.id.tvStartupThirdLoginBindCode);
        waitForToast("验证码已经发送至您的手机");
        // A 0 in front makes a code that cannot equal the one sent, so it is refused and
        // USER_PHONE gets no platform-2 binding.
        type(binding, R.id.etStartupThirdLoginBindCode, "0" + server.smsCode(BackendServer.USER_PHONE));
        ShadowToast.reset();
        tap(binding, R.id.tvStartupThirdLoginBindLogin);
        waitForToast("验证码不正确");
        assertNull(shadowOf(binding).getNextStartedActivity());
        assertNull(server.binding(BackendServer.USER_PHONE, 2));
    }

    /**
     * Returns the register screen that the login screen's link starts.
     */
    private RegisterActivity registerFromLogin() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.tvStartupPasswordLoginRegister);
        return follow(login, RegisterActivity.class);
    }

    @Test
    public void registerCreatesTheUserAndReturnsToLogin() {
        RegisterActivity register = registerFromLogin();
        type(register, R.id.xetPhone, NEW_PHONE);
        tap(register, R.id.tvCode);
        waitForToast("验证码已经发送至您的手机");
        type(register, R.id.etCode, server.smsCode(NEW_PHONE));
        type(register, R.id.xetPassword, "abc123");
        tap(register, R.id.llAgreementCheck);
        tap(register, R.id.tvRegister);

        // A successful registration finishes the register screen, and the server then holds the
        // password exactly as typed.
        waitUntil("register finishes", register::isFinishing);
        assertEquals("abc123", server.password(NEW_PHONE));
    }

    @Test
    public void registerRefusesEmptyFieldsBadPasswordLengthUntickedAgreementWrongCodeAndKnownPhone() {
        RegisterActivity register = registerFromLogin();
        // Each tap fills one more field so it meets the next refusal. The code 1234 only lets the
        // password checks be reached.
        tap(register, R.id.tvRegister);
        assertEquals("请输入手机号", toast());
        type(register, R.id.xetPhone, NEW_PHONE);
        tap(register, R.id.tvRegister);
        assertEquals("请输入验证码", toast());
        type(register, R.id.etCode, "1234");
        tap(register, R.id.tvRegister);
        assertEquals("请输入密码", toast());
        type(register, R.id.xetPassword, "abc12");
        tap(register, R.id.tvRegister);
        assertEquals("请输入6~20位密码，必须包含字母和数字", toast());
        // Twelve characters, inside the 6 to 20 range, so this tap and the one with twenty
        // characters below fail only on the unticked agreement; five characters failed the range.
        type(register, R.id.xetPassword, "abc123456789");
        ShadowToast.reset();
        tap(register, R.id.tvRegister);
        assertEquals("请阅读并勾选用户协议和隐私政策", toast());
        type(register, R.id.xetPassword, "abc12345678901234567");
        ShadowToast.reset();
        tap(register, R.id.tvRegister);
        assertEquals("请阅读并勾选用户协议和隐私政策", toast());

        type(register, R.id.xetPassword, "abc123");
        tap(register, R.id.llAgreementCheck);
        tap(register, R.id.tvCode);
        waitForToast("验证码已经发送至您的手机");
        // A wrong code for NEW_PHONE is refused by the server after the form passes all local
        // checks.
        type(register, R.id.etCode, "0" + server.smsCode(NEW_PHONE));
        tap(register, R.id.tvRegister);
        waitForToast("验证码不正确");

        // With the code field still holding its wrong value, the refusal that arrives for
        // USER_PHONE is the already-registered one, and its password stays unchanged.
        type(register, R.id.xetPhone, BackendServer.USER_PHONE);
        tap(register, R.id.tvRegister);
        waitForToast("该手机号已注册");
        assertFalse(register.isFinishing());
        assertEquals(BackendServer.USER_PASSWORD, server.password(BackendServer.USER_PHONE));
    }

    /**
     * Takes the login screen as a parameter, so the test can return to that same screen after the
     * reset.
     */
    private ResetPasswordActivity resetFromLogin(LoginActivity login) {
        tap(login, R.id.tvStartupPasswordLoginReset);
        return follow(login, ResetPasswordActivity.class);
    }

    @Test
    public void resetPasswordReplacesThePasswordUsedAtLogin() {
        LoginActivity login = launch(LoginActivity.class);
        ResetPasswordActivity reset = resetFromLogin(login);
        type(reset, R.id.xetStartupResetPasswordPhone, BackendServer.USER_PHONE);
        tap(reset, R.id.tvStartupResetPasswordCode);
        waitForToast("验证码已经发送至您的手机");
        type(reset, R.id.etStartupResetPasswordCode, server.smsCode(BackendServer.USER_PHONE));
        type(reset, R.id.xetStartupResetPassword, "new123");
        tap(reset, R.id.tvStartupResetPasswordSubmit);
        waitUntil("reset finishes", reset::isFinishing);
        // The success toast is read after the reset screen finishes. The old password must then
        // fail at the same login screen, and the new one must reach target choice.
        assertEquals("密码修改成功", toast());
        assertEquals("new123", server.password(BackendServer.USER_PHONE));

        type(login, R.id.xetStartupPasswordLoginPhone, BackendServer.USER_PHONE);
        type(login, R.id.xetStartupPasswordLoginPassword, BackendServer.USER_PASSWORD);
        tap(login, R.id.llAgreementCheck);
        tap(login, R.id.tvStartupPasswordLogin);
        waitForToast("账号或密码错误");
        type(login, R.id.xetStartupPasswordLoginPassword, "new123");
        tap(login, R.id.tvStartupPasswordLogin);
        waitForStart(login, ExamTargetActivity.class);
    }

    @Test
    public void resetPasswordRefusesBadPhoneEmptyCodeWeakPasswordAndWrongCode() {
        ResetPasswordActivity reset = resetFromLogin(launch(LoginActivity.class));
        tap(reset, R.id.tvStartupResetPasswordSubmit);
        assertEquals("手机号不能为空", toast());
        type(reset, R.id.xetStartupResetPasswordPhone, "1380000000");
        tap(reset, R.id.tvStartupResetPasswordSubmit);
        assertEquals("请输入有效手机号", toast());
        type(reset, R.id.xetStartupResetPasswordPhone, BackendServer.USER_PHONE);
        tap(reset, R.id.tvStartupResetPasswordSubmit);
        assertEquals("验证码不正确", toast());
        type(reset, R.id.etStartupResetPasswordCode, "1234");
        // Digits only, letters only, and only four characters: each breaks the letters-and-digits
        // 6 to 20 rule; the value is passed as the assertion message.
        for (String weak : new String[]{"123456", "abcdef", "ab12"}) {
            type(reset, R.id.xetStartupResetPassword, weak);
            ShadowToast.reset();
            tap(reset, R.id.tvStartupResetPasswordSubmit);
            assertEquals(weak, "请输入6~20位密码，必须包含字母和数字", toast());
        }

        tap(reset, R.id.tvStartupResetPasswordCode);
        waitForToast("验证码已经发送至您的手机");
        type(reset, R.id.etStartupResetPasswordCode, "0" + server.smsCode(BackendServer.USER_PHONE));
        type(reset, R.id.xetStartupResetPassword, "new123");
        tap(reset, R.id.tvStartupResetPasswordSubmit);
        waitForToast("验证码不正确");
        assertFalse(reset.isFinishing());
        assertEquals(BackendServer.USER_PASSWORD, server.password(BackendServer.USER_PHONE));
    }

    @Test
    public void logoutEndsTheTokenClearsTheSessionAndShowsLogin() {
        signIn();
        // The token is kept so the test can check afterwards that the server no longer accepts it.
        String token = SharedPreferencesHelper.getToken();
        InformationActivity information = launch(InformationActivity.class);
        tap(information, R.id.tvLogout);
        // The logout tap shows a confirming AlertDialog, and its positive button carries out the
        // logout.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForStart(information, LoginActivity.class);
        assertTrue(information.isFinishing());
        // The session is reset to an empty token and user id 0, and the information screen
        // finishes as login starts.
        assertEquals("", SharedPreferencesHelper.getToken());
        assertEquals(0, SharedPreferencesHelper.getUserId());
        assertFalse(server.tokenValid(token));
    }

    /** Opens a screen whose first request needs the token, and returns the dialog it shows. */
    private Dialog sessionDialogOf(FeedbackActivity[] screen) {
        screen[0] = launch(FeedbackActivity.class);
        waitUntil("session dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void replacedOrEndedTokenShowsItsDialogThatLeadsToLogin() {
        signIn();
        // A second server login for the same user issues a new token, so the one the app holds is
        // refused as used on another device.
        server.login(BackendServer.USER_PHONE, BackendServer.USER_PASSWORD);
        FeedbackActivity[] screen = new FeedbackActivity[1];
        Dialog dialog = sessionDialogOf(screen);
        answerDialog("您的账号在其他设备登录", R.id.dialog_submit);
        assertFalse(dialog.isShowing());
        waitForStart(screen[0], LoginActivity.class);

        // Clears the first dialog so getLatestDialog finds only the new one. A token the server
        // does not accept brings the expired-session dialog, which also leads to login.
        ShadowDialog.reset();
        SharedPreferencesHelper.saveToken("ended-token");
        sessionDialogOf(screen);
        answerDialog("登录时效已过期", R.id.dialog_submit);
        waitForStart(screen[0], LoginActivity.class);
    }
}

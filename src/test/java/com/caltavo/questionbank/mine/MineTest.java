/*
 * Robolectric tests drive the Mine tab and the profile, settings and feedback screens it opens,
 * then check the outcome on screen, in the session kept by SharedPreferencesHelper and in the
 * records of the base class's `server`. Screens are reached by tapping and then launching the
 * intent the previous screen started, because Robolectric records started activities without
 * launching them. Avatar tests produce real PNG files and later compare a decoded pixel against
 * the same colour. ShareSDK test accounts decide whether WeChat or QQ authorisation succeeds, so
 * they are cleared after every test.
 */
package com.caltavo.questionbank.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.AboutUsActivity;
import com.caltavo.questionbank.pro.activity.AccountCancellationActivity;
import com.caltavo.questionbank.pro.activity.EditNameActivity;
import com.caltavo.questionbank.pro.activity.SettingActivity;
import com.caltavo.questionbank.pro.activity.change.ChangePasswordActivity;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;
import com.caltavo.questionbank.pro.activity.feedback.FeedbackActivity;
import com.caltavo.questionbank.pro.activity.information.InformationActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** The Mine tab, the profile (avatar, nickname, WeChat/QQ, password, cancellation), settings, feedback. */
public class MineTest extends AppTestBase {

    /**
     * Request code of the gallery pick; startedFor uses it to find that intent among everything
     * the avatar dialog starts.
     */
    private static final int GALLERY = 1102;
    /**
     * Request code of the camera capture, looked up the same way as the gallery request.
     */
    private static final int CAMERA = 1101;
    /**
     * Colour painted into every pixel of generated images; centre reads the displayed bitmap back
     * and compares it with this value, which proves the generated file itself reached the
     * ImageView.
     */
    private static final int PICTURE = 0xFF2E7D32;

    /**
     * Runs after each test so that a ShareSDK account set by one test cannot make authorisation
     * succeed in the next.
     */
    @After
    public void forgetThirdPartyAccounts() {
        ShareSDK.clearTestAccounts();
    }

    /** Opens the Mine tab of the main screen. */
    private static MainActivity mineTab() {
        // Starts the main screen without signing in; callers that need a session call signIn
        // first.
        MainActivity main = launch(MainActivity.class);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 2 of the pager is the Mine tab, and idle lets its fragment attach and bind the
        // session before anything is asserted.
        pager.setCurrentItem(2);
        idle();
        return main;
    }

    /**
     * Taps the row and checks the next started activity. A null intent becomes a null class name,
     * so a missing start fails with a readable message instead of an exception. Each call consumes
     * one intent from the queue, which lets consecutive calls check consecutive taps.
     */
    private static void assertStarts(Activity from, int row, Class<?> expected) {
        tap(from, row);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The last intent the activity started for the given request code (permission requests are skipped), or null. */
    private static Intent startedFor(Activity activity, int requestCode) {
        Intent found = null;
        // Drains the whole queue of started-for-result intents and keeps the last match, so a
        // later call only sees intents started after this one.
        for (ShadowActivity.IntentForResult started;
             (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode == requestCode) {
                found = started.intent;
            }
        }
        return found;
    }

    /** A real PNG of the given size in the colour PICTURE, as a gallery or camera would hand over. */
    private static File image(File file, int size) throws Exception {
        // Every pixel gets the same colour, so any pixel of the decoded bitmap, including the
        // centre, must equal PICTURE.
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                picture.setRGB(x, y, PICTURE);
            }
        }
        // Creates subfolders such as DCIM or temp that the app's directories do not have yet.
        file.getParentFile().mkdirs();
        ImageIO.write(picture, "png", file);
        return file;
    }

    /** Colour of the image's centre pixel (0 while it shows no bitmap). */
    private static int centre(ImageView view) {
        // A placeholder or empty view is not a BitmapDrawable, so the method returns 0 and
        // waitUntil keeps polling instead of failing on a cast.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Integer halves of the size: a 256-pixel image is read at (128, 128).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private InformationActivity information() {
        // InformationActivity shows the signed-in account, so the session has to exist before
        // launch.
        signIn();
        return launch(InformationActivity.class);
    }

    private void waitForUploadedAvatar() {
        // The server records the URL first and the app stores the returned URL afterwards. Waiting
        // for both means the client finished the whole round trip and did not merely send the
        // file.
        waitUntil("the uploaded avatar", () -> !server.avatarUrl(BackendServer.USER_PHONE).isEmpty());
        waitUntil("the avatar saved in the session",
                () -> server.avatarUrl(BackendServer.USER_PHONE).equals(SharedPreferencesHelper.getUserImg()));
    }

    // ---------------------------------------------------------------- Mine tab

    @Test
    public void mineTabShowsTheSessionAndOpensItsRows() throws Exception {
        signIn();
        // Name and a local file path go into the session before the tab opens, so the tab has to
        // load both from there.
        SharedPreferencesHelper.saveUserName("小明");
        File avatar = image(new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png"), 256);
        SharedPreferencesHelper.saveUserImg(avatar.getPath());
        MainActivity main = mineTab();
        assertEquals("小明", text(main, R.id.tvName));
        // Image loading is asynchronous, so the test polls until the file's colour is visible.
        waitUntil("the avatar", () -> centre(main.findViewById(R.id.ivLoginHeader)) == PICTURE);
        // The edit icon is hidden for a signed-in user and shown without a session, as the next
        // test checks.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivLoginEdit).getVisibility());

        assertStarts(main, R.id.rlLogin, InformationActivity.class);
        assertStarts(main, R.id.tvMyFavorite, CollectListActivity.class);
        assertStarts(main, R.id.tvMyErrorSet, ErrorsListActivity.class);
        assertStarts(main, R.id.tvFeedback, FeedbackActivity.class);
        assertStarts(main, R.id.tvSettings, SettingActivity.class);
    }

    @Test
    public void mineTabWithoutSessionOffersLoginOnEveryRow() {
        // No signIn, so the session is empty and the tab shows its login prompt.
        MainActivity main = mineTab();
        assertEquals("登录 / 注册", text(main, R.id.tvName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivLoginEdit).getVisibility());
        // Without a session every row starts LoginActivity instead of its own screen.
        for (int id : new int[]{R.id.rlLogin, R.id.tvMyFavorite, R.id.tvMyErrorSet, R.id.tvFeedback, R.id.tvSettings}) {
            assertStarts(main, id, LoginActivity.class);
        }
    }

    // ---------------------------------------------------------------- avatar

    @Test
    public void avatarFromTheGalleryIsUploadedAndShown() throws Exception {
        InformationActivity information = information();
        // Tapping the header opens a dialog with album and camera choices.
        tap(information, R.id.rlHeader);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        idle();
        Intent pick = startedFor(information, GALLERY);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked file lives in external app storage and is handed back as a file Uri in the
        // result's data, as a gallery would return it.
        File picked = image(new File(information.getExternalFilesDir(null), "DCIM/photo.png"), 256);
        // receiveResult calls the activity's result handling with the pick intent's request code.
        shadowOf(information).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForUploadedAvatar();
        ImageView header = information.findViewById(R.id.ivHeader);
        waitUntil("the new avatar on screen", () -> centre(header) == PICTURE);
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        // The permission is granted before the tap, so the capture intent starts at once. In
        // failedPicksUploadNothing it is not granted and no capture intent appears.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        InformationActivity information = information();
        tap(information, R.id.rlHeader);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        idle();
        Intent capture = startedFor(information, CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes the photo to the shared Uri: the file behind it (the provider's files-path "temp").
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's first segment is the provider path, so the photo has to be written
        // under filesDir/temp with the Uri's file name.
        assertEquals("temp", output.getPathSegments().get(0));
        image(new File(information.getFilesDir(), "temp/" + output.getLastPathSegment()), 1200);
        // No data intent: the camera result lives only in the file behind EXTRA_OUTPUT.
        shadowOf(information).receiveResult(capture, Activity.RESULT_OK, null);
        waitForUploadedAvatar();
    }

    @Test
    public void failedPicksUploadNothing() {
        InformationActivity information = information();
        tap(information, R.id.rlHeader);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        idle();
        Intent pick = startedFor(information, GALLERY);
        // A result intent without a data Uri is the failed gallery pick.
        shadowOf(information).receiveResult(pick, Activity.RESULT_OK, new Intent());
        waitForToast("未正确选择图片或照片格式不正确");

        // Both failures show the same toast, so resetting makes the second waitForToast need a new
        // one.
        ShadowToast.reset();
        tap(information, R.id.rlHeader);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        idle();
        assertNull("the camera waits for the permission", startedFor(information, CAMERA));
        // Delivers a denial of the camera permission straight to the activity's permission
        // callback.
        information.onRequestPermissionsResult(2000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("未正确选择图片或照片格式不正确");
        // After both failures the server still holds an empty avatar URL.
        assertEquals("", server.avatarUrl(BackendServer.USER_PHONE));
    }

    // ---------------------------------------------------------------- nickname

    @Test
    public void nicknameIsChangedOnTheServerAndInTheSession() {
        signIn();
        SharedPreferencesHelper.saveUserName("旧昵称");
        // Built through a controller rather than launch so that the same instance can later be
        // paused and resumed.
        ActivityController<InformationActivity> shown = Robolectric.buildActivity(InformationActivity.class).setup();
        InformationActivity information = shown.get();
        // The name row shows the phone number, while the nickname row shows the session name.
        assertEquals(BackendServer.USER_PHONE, text(information, R.id.tvName));
        assertEquals("旧昵称", text(information, R.id.tvNickname));
        tap(information, R.id.rlNickname);
        EditNameActivity edit = follow(information, EditNameActivity.class);
        assertEquals("旧昵称", text(edit, R.id.etEditNickname));

        type(edit, R.id.etEditNickname, "新昵称");
        // The navigation bar's right title is the save action of the edit screen.
        tap(edit, R.id.radish_nav_right_title);
        waitUntil("the name screen to close", edit::isFinishing);
        assertEquals("新昵称", server.nickname(BackendServer.USER_PHONE));
        assertEquals("新昵称", SharedPreferencesHelper.getUserName());
        // Cycles the screen through pause and resume, as coming back from the edit screen would,
        // after which the new nickname is shown.
        shown.pause().resume();
        assertEquals("新昵称", text(information, R.id.tvNickname));
    }

    @Test
    public void emptyNicknameIsRefused() {
        signIn();
        String before = server.nickname(BackendServer.USER_PHONE);
        // An empty "nickname" extra makes the field start empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNameActivity.class).putExtra("nickname", "");
        EditNameActivity edit = launch(EditNameActivity.class, intent);
        tap(edit, R.id.radish_nav_right_title);
        // The refusal is local: a toast, the screen stays open, and the server name is unchanged.
        assertEquals("昵称不能为空哦~", toast());
        assertFalse(edit.isFinishing());
        assertEquals(before, server.nickname(BackendServer.USER_PHONE));
    }

    // ---------------------------------------------------------------- WeChat and QQ

    @Test
    public void wechatIsBoundThenUnboundAfterConfirming() {
        // This test account lets WeChat authorisation succeed with the openid "wx-openid-9", which
        // the server should then record.
        ShareSDK.setTestAccount(Wechat.NAME, "wx-token", "wx-openid-9", "微信用户", "wx-union", "", "f");
        InformationActivity information = information();
        assertEquals("未绑定", text(information, R.id.tvWechat));

        tap(information, R.id.rlWechat);
        waitUntil("the WeChat binding", () -> "已绑定".equals(text(information, R.id.tvWechat)));
        // Binding type 1 is the one this test binds through the WeChat row, and the session flag
        // becomes 1 with it.
        assertEquals("wx-openid-9", server.binding(BackendServer.USER_PHONE, 1));
        assertEquals(1, SharedPreferencesHelper.getWechat());

        // A second tap on a bound row asks for confirmation instead of authorising again.
        tap(information, R.id.rlWechat);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要解除 微信 绑定吗?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the WeChat unbinding", () -> "未绑定".equals(text(information, R.id.tvWechat)));
        assertNull(server.binding(BackendServer.USER_PHONE, 1));
        assertEquals(0, SharedPreferencesHelper.getWechat());
        // The QQ row stays unbound throughout.
        assertEquals("未绑定", text(information, R.id.tvQQ));
    }

    @Test
    public void bindingRowsChangeNothingWithoutAuthorisationOrConfirmation() {
        // No test account means authorisation fails. WeChat is bound on the server and in the
        // session beforehand, so its row starts as bound.
        ShareSDK.clearTestAccounts();
        server.bind(BackendServer.USER_PHONE, 1, "wx-openid-1");
        SharedPreferencesHelper.saveWechat(1);
        InformationActivity information = information();
        tap(information, R.id.rlQQ);
        waitForToast("授权失败");
        assertEquals("未绑定", text(information, R.id.tvQQ));
        // Type 2 is the QQ binding, which the failed authorisation must not create.
        assertNull(server.binding(BackendServer.USER_PHONE, 2));

        tap(information, R.id.rlWechat);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("已绑定", text(information, R.id.tvWechat));
        assertEquals("wx-openid-1", server.binding(BackendServer.USER_PHONE, 1));
    }

    // ---------------------------------------------------------------- password and cancellation

    @Test
    public void passwordIsChangedWithTheCodeSentToThePhone() {
        InformationActivity information = information();
        tap(information, R.id.tvChangePassword);
        ChangePasswordActivity change = follow(information, ChangePasswordActivity.class);
        assertEquals("当前手机号：" + BackendServer.USER_PHONE, text(change, R.id.tvChangePasswordPhone));

        tap(change, R.id.tvChangePasswordCode);
        waitForToast("验证码已经发送至您的手机");
        // Types the code the server issued for this phone.
        type(change, R.id.etChangePasswordCode, server.smsCode(BackendServer.USER_PHONE));
        type(change, R.id.xetChangePassword, "abc1234");
        type(change, R.id.xetChangePasswordAgain, "abc1234");
        tap(change, R.id.tvChangePasswordSubmit);
        waitUntil("the password screen to close", change::isFinishing);
        assertEquals("abc1234", server.password(BackendServer.USER_PHONE));
    }

    @Test
    public void passwordChangeRefusesBadInputAndAWrongCode() {
        signIn();
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        // With every field empty the code check fails first.
        tap(change, R.id.tvChangePasswordSubmit);
        assertEquals("验证码不正确", toast());
        // "000000" passes the local code check, so the next refusal concerns the format: "abcdefg"
        // has no digit.
        type(change, R.id.etChangePasswordCode, "000000");
        type(change, R.id.xetChangePassword, "abcdefg");
        tap(change, R.id.tvChangePasswordSubmit);
        assertEquals("请输入6~20位密码，必须包含字母和数字", toast());
        // Both passwords are now valid on their own, but they differ, which triggers the mismatch
        // toast.
        type(change, R.id.xetChangePassword, "abc1234");
        type(change, R.id.xetChangePasswordAgain, "abc12345");
        tap(change, R.id.tvChangePasswordSubmit);
        assertEquals("两次输入的密码不一致", toast());

        // The server's rejection of the wrong code reuses the first toast's text, so toasts are
        // reset before waiting for it.
        ShadowToast.reset();
        type(change, R.id.xetChangePasswordAgain, "abc1234");
        tap(change, R.id.tvChangePasswordSubmit);
        waitForToast("验证码不正确");
        assertFalse(change.isFinishing());
        // The password on the server is still the one the session was created with.
        assertEquals(BackendServer.USER_PASSWORD, server.password(BackendServer.USER_PHONE));
    }

    @Test
    public void accountCancellationEndsTheSessionAndReturnsToLogin() {
        InformationActivity information = information();
        // The token is captured before cancelling so the test can later check that the server no
        // longer accepts it.
        String token = SharedPreferencesHelper.getToken();
        tap(information, R.id.rlAccountCancellation);
        AccountCancellationActivity cancel = follow(information, AccountCancellationActivity.class);
        assertEquals("当前账号：" + BackendServer.USER_PHONE, text(cancel, R.id.tvAccountCancellationPhone));

        tap(cancel, R.id.tvAccountCancellationSubmit);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the cancellation", cancel::isFinishing);
        Intent next = shadowOf(cancel).getNextStartedActivity();
        // The cancellation screen itself starts the login screen as it finishes.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedPreferencesHelper.getToken());
        assertFalse(server.tokenValid(token));
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void settingsShowAndClearTheCacheOpenAboutUsAndDial() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // blankj's utilities keep the first Application they saw: this test's is the one that dials.
        com.blankj.utilcode.util.Utils.init(app);
        // A 3 × 1024 = 3072-byte file in the cache directory, which the settings screen shows as
        // "3.00KB".
        File cached = new File(app.getCacheDir(), "book.pdf");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tvSettings));
        SettingActivity settings = follow(main, SettingActivity.class);
        assertEquals("3.00KB", text(settings, R.id.tvCache));

        tap(settings, R.id.rlClearCache);
        // Clearing deletes the file and relabels the cache as "0K".
        assertEquals("0K", text(settings, R.id.tvCache));
        assertEquals("清理完成", toast());
        assertFalse(cached.exists());

        tap(settings, R.id.tvAboutUs);
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        assertTrue(text(about, R.id.tvAboutUsVersion).startsWith("V"));

        tap(settings, R.id.rlPhone);
        // Read from the application's shadow rather than the activity's, because the dial intent
        // is started through the application.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }

    // ---------------------------------------------------------------- feedback

    private FeedbackActivity feedback() {
        signIn();
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tvFeedback));
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        // The types load asynchronously. Waiting until the third label has its text and the type
        // row is visible means all three are bound.
        waitUntil("the feedback types", () -> "其他问题".equals(text(feedback, R.id.tvProgramError))
                && feedback.findViewById(R.id.llFeedbackType).getVisibility() == View.VISIBLE);
        return feedback;
    }

    @Test
    public void feedbackIsStoredWithTheChosenType() {
        FeedbackActivity feedback = feedback();
        assertEquals(Arrays.asList("功能建议", "题目内容有误", "其他问题"), Arrays.asList(
                text(feedback, R.id.tvFeatureSuggestions),
                text(feedback, R.id.tvCourseSuggestions),
                text(feedback, R.id.tvProgramError)));

        // Picks the second type, "题目内容有误", which the server stores as type 2.
        tap(feedback, R.id.llCourseSuggestions);
        type(feedback, R.id.etContent, "第三章第二题的答案有误");
        tap(feedback, R.id.tvSubmit);
        waitUntil("the feedback screen to close", feedback::isFinishing);
        assertEquals(Arrays.asList("第三章第二题的答案有误"), server.feedback(BackendServer.USER_PHONE));
        assertEquals(Arrays.asList(2), server.feedbackTypes(BackendServer.USER_PHONE));
    }

    @Test
    public void feedbackNeedsEightCharacters() {
        FeedbackActivity feedback = feedback();
        // The submit button is disabled while the content is empty.
        assertFalse("nothing typed: submit is off", feedback.findViewById(R.id.tvSubmit).isEnabled());
        // Seven characters: enough to enable submit, one short of the eight the submit check
        // needs.
        type(feedback, R.id.etContent, "答案有误请核对");
        assertTrue(feedback.findViewById(R.id.tvSubmit).isEnabled());
        tap(feedback, R.id.tvSubmit);
        assertEquals("反馈内容不能少于8个字符", toast());
        // Clearing the text disables the button again, and nothing reaches the server.
        type(feedback, R.id.etContent, "");
        assertFalse(feedback.findViewById(R.id.tvSubmit).isEnabled());
        assertFalse(feedback.isFinishing());
        assertTrue(server.feedback(BackendServer.USER_PHONE).isEmpty());
    }
}

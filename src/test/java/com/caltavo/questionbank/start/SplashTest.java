/*
 * Checks the splash screen's privacy dialog on first launch and where the splash routes
 * afterwards. The consent is stored in SharedPreferencesHelper, and a saved session together with
 * the saved target names decides between login, the main screen and the target picker. The tests
 * run the delayed routing by advancing the main looper's clock with countdown.
 */
package com.caltavo.questionbank.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.SplashActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The privacy terms on first launch, then the routing by the saved session. */
public class SplashTest extends AppTestBase {

    private SplashActivity launchSplash() {
        return launch(SplashActivity.class);
    }

    private static void countdown() {
        // Four seconds of looper time is long enough for the splash countdown to finish, and the
        // routing tests rely on that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void agreeingStoresConsentAndGoesToLogin() {
        SplashActivity splash = launchSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Running the countdown before the dialog is answered must start nothing.
        countdown();
        assertTrue("the countdown waits for the answer", shadowOf(splash).getNextStartedActivity() == null);

        // Agreeing stores the consent, and the next countdown then routes to login because no
        // session is saved.
        dialog.findViewById(R.id.tvMainPrivateAgree).performClick();
        countdown();
        assertTrue(SharedPreferencesHelper.getFirstAgreement());
        follow(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingClosesTheAppAndAsksAgain() {
        SplashActivity splash = launchSplash();
        // Refusing finishes the splash without storing consent, so the next launch shows the
        // dialog again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMainPrivateDisagree).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferencesHelper.getFirstAgreement());

        launchSplash();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedSessionWithTargetsReachesMainWithThreeTabs() {
        // Consent is stored in advance so that the dialog does not hold back the countdown.
        SharedPreferencesHelper.saveFirstAgreement(true);
        signIn();
        SplashActivity splash = launchSplash();
        countdown();
        MainActivity main = follow(splash, MainActivity.class);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        android.view.ViewGroup tabs = main.findViewById(R.id.track_indicator);
        // The Home, Textbook and Mine tabs must appear together in this order.
        assertTrue(android.text.TextUtils.join(",", texts(tabs)).contains("首页,教材,我的"));
    }

    @Test
    public void savedSessionWithoutSecondTargetChoosesTargetFirst() {
        SharedPreferencesHelper.saveFirstAgreement(true);
        signIn();
        // Emptying only the second target name is enough to send a signed-in user to the target
        // picker, marked as coming from the splash.
        SharedPreferencesHelper.saveTargetName2("");
        SplashActivity splash = launchSplash();
        countdown();
        ExamTargetActivity target = follow(splash, ExamTargetActivity.class);
        assertEquals("splash", target.getIntent().getStringExtra("whereFrom"));
    }
}

package com.caltavo.questionbank;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Shared set-up of the app's tests: a fresh backend stand-in on 127.0.0.1 for every test, the setting
 * {@code questionbank.api} pointed at it, ButterKnife's debounce flag reset, and helpers that run the
 * main looper until a reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty("questionbank.api", server.baseUrl());
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks a view and lets the looper run, so that the next click is not taken as a double tap. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Signs in the data file's user as the login screen does, and stores the chosen exam target. */
    protected void signIn() {
        BackendServer.Session session = server.login(BackendServer.USER_PHONE, BackendServer.USER_PASSWORD);
        SharedPreferencesHelper.saveToken(session.token);
        SharedPreferencesHelper.saveUserId(session.userId);
        SharedPreferencesHelper.saveUserPhone(BackendServer.USER_PHONE);
        SharedPreferencesHelper.saveTargetId1(BackendServer.TARGET_ID_1);
        SharedPreferencesHelper.saveTargetName1(BackendServer.TARGET_NAME_1);
        SharedPreferencesHelper.saveTargetId2(BackendServer.TARGET_ID_2);
        SharedPreferencesHelper.saveTargetName2(BackendServer.TARGET_NAME_2);
        SharedPreferencesHelper.saveTargetId3(BackendServer.TARGET_ID_3);
        SharedPreferencesHelper.saveTargetName3(BackendServer.TARGET_NAME_3);
    }

    /** Starts an activity the way the app starts it, and lets its first requests be answered. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Launches the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + next.getComponent().getClassName() + " was started");
        }
        return launch(expected, next);
    }
}

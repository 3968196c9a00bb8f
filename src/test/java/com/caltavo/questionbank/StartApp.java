package com.caltavo.questionbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.caltavo.questionbank.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start on its host here, Robolectric: starts the backend stand-in, points the setting
 * {@code questionbank.api} at it, launches the manifest's launcher activity with the real MyApp, runs the
 * main looper, and prints and saves a screenshot of each screen it reaches under target/screens/.
 * Run with {@code mvn -B -Pstart test}; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Count of pictures written so far; it numbers the files from 01 and stays 0 if the loop never
     * sees a dialog or a started activity.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // The server is started and its URL published before the launcher activity is built, so
        // the property is set by the time the app starts; the finally block stops it on every path
        // out.
        BackendServer server = BackendServer.start();
        System.setProperty("questionbank.api", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        try {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            // The launch intent names the manifest's launcher activity; its class is loaded by
            // name, and setup() takes it through create, start and resume.
            Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity current = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The last dialog already pictured, compared by identity, so a dialog that stays open
            // over many looper steps is captured once.
            Dialog shown = null;
            // A fixed wall-clock budget: each pass advances 500 ms of looper time, then sleeps 50
            // ms of real time so replies from the server thread can arrive.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    screen(current, dialog);
                }
                // getNextStartedActivity consumes the intent, so each started activity is built
                // and pictured once; from then on only the new activity is watched for further
                // starts.
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    current = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    screen(current, null);
                }
                Thread.sleep(50);
            }
            // Ensures at least one picture even when the app stayed on its first screen and showed
            // no dialog, since that first screen is otherwise never drawn.
            if (shots == 0) {
                screen(current, null);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Needs a laid-out decor view, because createBitmap rejects a width or height of 0; the idle()
     * first runs pending layout and drawing work.
     */
    private void screen(Activity activity, Dialog dialog) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // Dims the activity with black at alpha 100 of 255, about 39%, as a backdrop for the
            // dialog.
            canvas.drawARGB(100, 0, 0, 0);
            canvas.save();
            // Centres the dialog window. For example, a 720-pixel decor (360dp at xhdpi) and a
            // 600-pixel dialog give an x offset of (720 - 600) / 2 = 60; restore() then undoes the
            // translate.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The pre-increment starts numbering at 01 and %02d pads it, giving names such as
        // 01-MainActivity.png or 02-MainActivity-dialog.png.
        String name = String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(), dialog != null ? "-dialog" : "");
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + (dialog != null ? " with a dialog" : "") + " -> target/screens/" + name);
    }
}

/*
 * Covers choosing the exam target, Home's counts and tiles, the app-update dialog and the subject
 * picker of the daily list, all against the test server and the values kept in
 * SharedPreferencesHelper. Most tests sign in first; some change the server beforehand (a hand-in
 * from another device, a new release, a closed chapter switch) or the stored target. Each then
 * launches a screen and checks what it shows, which screen it starts and what ends up stored.
 * tiles, updateDialog and waitForUpdateDialog wait for and read the parts that Home builds from
 * replies.
 */
package com.caltavo.questionbank.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.MemberActivity;
import com.caltavo.questionbank.pro.activity.TargetLevelActivity;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListActivity;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListActivity;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.mock_list.MockListActivity;
import com.caltavo.questionbank.pro.activity.pastyear_list.PastyearListActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The exam target, Home, the app update and the subject switch. */
public class HomeTest extends AppTestBase {

    /** Names of Home's quick tiles, once the VIP-module reply has built them. */
    private static List<String> tiles(MainActivity main) {
        // The grid stays empty until the reply arrives, so the wait comes before the names are
        // read in grid order.
        ViewGroup grid = main.findViewById(R.id.rvMainPageTab);
        waitUntil("the quick tiles", () -> grid.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.tvMainPageQuickTabItem));
        }
        return names;
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Among all dialogs shown so far, the update dialog is the one still showing that
            // holds tvVersionManagerVersion; null if there is none.
            if (d.isShowing() && d.findViewById(R.id.tvVersionManagerVersion) != null) {
                return d;
            }
        }
        return null;
    }

    private static Dialog waitForUpdateDialog() {
        waitUntil("the update dialog", () -> updateDialog() != null);
        return updateDialog();
    }

    /** Hands in daily set 501 from another device: the server counts these answers in the user's statistics. */
    private void handInDaily(int right, int wrong) throws IOException {
        // For right 2 and wrong 1 this posts
        // {"id":501,"rightNum":2,"wrongNum":1,"notAnswerNum":0}.
        String json = "{\"id\":501,\"rightNum\":" + right + ",\"wrongNum\":" + wrong + ",\"notAnswerNum\":0}";
        post("tkappsystem/daily/handInPapers", json);
    }

    private static void chooseTarget(int id1, String name1, int id2, String name2, int id3, String name3) {
        // Writes the id and name of each of the three target levels before a screen is launched.
        SharedPreferencesHelper.saveTargetId1(id1);
        SharedPreferencesHelper.saveTargetName1(name1);
        SharedPreferencesHelper.saveTargetId2(id2);
        SharedPreferencesHelper.saveTargetName2(name2);
        SharedPreferencesHelper.saveTargetId3(id3);
        SharedPreferencesHelper.saveTargetName3(name3);
    }

    // ---------------------------------------------------------------- exam target

    @Test
    public void targetChosenFromHomeIsStoredAndHomeShowsIt() {
        signIn();
        // Built with a controller so that pause and resume can be driven later, which makes Home
        // show the new target.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        idle();
        assertEquals("教师资格证-小学", text(main, R.id.tvMainPageTitle));

        tap(main.findViewById(R.id.llMainPageTitle));
        ExamTargetActivity target = follow(main, ExamTargetActivity.class);
        // The targets come from a server reply, hence the wait before tapping.
        waitUntil("the targets", () -> withText(target, "教师招聘") != null);
        tap(withText(target, "教师招聘"));
        // The level screen's intent is read before follow takes it, because it is needed to hand
        // the level's result back to the target screen.
        Intent levelIntent = shadowOf(target).peekNextStartedActivityForResult().intent;
        TargetLevelActivity level = follow(target, TargetLevelActivity.class);
        assertEquals("home", level.getIntent().getStringExtra("whereFrom"));
        tap(withText(level, "小学教育"));

        assertTrue(level.isFinishing());
        // Choosing a level from Home finishes it with result 100; passing that back closes the
        // target screen, the three level ids and names are stored, and the exam goal is kept as
        // the level-1 id in text form.
        assertEquals(100, shadowOf(level).getResultCode());
        shadowOf(target).receiveResult(levelIntent, 100, null);
        assertTrue(target.isFinishing());
        assertEquals(2230, SharedPreferencesHelper.getTargetId1());
        assertEquals(22301, SharedPreferencesHelper.getTargetId2());
        assertEquals(223011, SharedPreferencesHelper.getTargetId3());
        assertEquals("教育综合知识", SharedPreferencesHelper.getTargetName3());
        assertEquals("2230", SharedPreferencesHelper.getExamGoals());

        // Resuming Home reloads its title from the stored target names.
        home.pause().resume();
        idle();
        assertEquals("教师招聘-小学教育", text(main, R.id.tvMainPageTitle));
    }

    @Test
    public void targetChosenAfterLoginKeepsTheLastOneAndOpensMain() {
        signIn();
        ExamTargetActivity target = launch(ExamTargetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamTargetActivity.class).putExtra("whereFrom", "login"));
        waitUntil("the targets", () -> withText(target, "教师资格证") != null);
        tap(withText(target, "教师资格证"));
        TargetLevelActivity level = follow(target, TargetLevelActivity.class);
        assertEquals("login", level.getIntent().getStringExtra("whereFrom"));
        assertNotNull(withText(level, "小学"));
        tap(withText(level, "中学"));

        // Opened from login, the level screen starts MainActivity instead of finishing.
        waitForStart(level, MainActivity.class);
        assertFalse(level.isFinishing());
        assertEquals(1, SharedPreferencesHelper.getTargetId1());
        assertEquals("中学", SharedPreferencesHelper.getTargetName2());
        assertEquals(12, SharedPreferencesHelper.getTargetId2());
        assertEquals(121, SharedPreferencesHelper.getTargetId3());
        assertEquals("综合素质（中学）", SharedPreferencesHelper.getTargetName3());
        // The last-target ids keep the BackendServer constants rather than taking the new 12 and
        // 121.
        assertEquals(BackendServer.TARGET_ID_2, SharedPreferencesHelper.getLastTargetId2());
        assertEquals(BackendServer.TARGET_ID_3, SharedPreferencesHelper.getLastTargetId3());
    }

    @Test
    public void targetWithoutLevelsDoesNothing() {
        signIn();
        ExamTargetActivity target = launch(ExamTargetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamTargetActivity.class).putExtra("whereFrom", "login"));
        waitUntil("the targets", () -> withText(target, "公务员考试") != null);
        tap(withText(target, "公务员考试"));
        // A target without levels starts nothing and leaves the stored level-1 id unchanged.
        assertNull(shadowOf(target).getNextStartedActivity());
        assertEquals(BackendServer.TARGET_ID_1, SharedPreferencesHelper.getTargetId1());
    }

    // ---------------------------------------------------------------- Home

    @Test
    public void homeShowsTheCountsOfTheServerAndOpensEachTile() throws IOException {
        signIn();
        // The hand-in adds 2 right and 1 wrong: 3 questions done in all and today, and 2 / 3 is
        // shown rounded as 67%.
        handInDaily(2, 1);
        MainActivity main = launch(MainActivity.class);
        waitUntil("the counts and the types", () -> "3".equals(text(main, R.id.tvMainPageDoExercisesTotal))
                && SharedPreferencesHelper.getTypeEntity().contains("单选题"));
        assertEquals("67%", text(main, R.id.tvMainPageCorrectRate));
        assertEquals("3", text(main, R.id.tvMainPageDoExercisesToday));

        assertEquals(Arrays.asList("历年真题", "模拟试题", "会员专享", "错题集", "收藏"), tiles(main));
        ViewGroup grid = main.findViewById(R.id.rvMainPageTab);
        // Tile 2 is the member tile and carries the VIP badge.
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.llVip).getVisibility());
        Class<?>[] screens = {PastyearListActivity.class, MockListActivity.class, MemberActivity.class,
                ErrorsListActivity.class, CollectListActivity.class};
        // Taps each tile in grid order and waits for the screen at the same index.
        for (int i = 0; i < screens.length; i++) {
            tap(grid.getChildAt(i));
            waitForStart(main, screens[i]);
        }
        tap(main.findViewById(R.id.rlMainPagePracticeDaily));
        waitForStart(main, DailyListActivity.class);
        tap(main.findViewById(R.id.rlMainPageChapterExercises));
        assertEquals(1, waitForStart(main, ChapterListActivity.class).getIntExtra("isVip", 0));
    }

    @Test
    public void otherTargetHidesTheMemberTileAndAsksForTheChapterSwitch() {
        signIn();
        chooseTarget(3, "自学考试", 31, "公共课", 311, "马克思主义基本原理");
        MainActivity main = launch(MainActivity.class);
        // With this target the member tile is gone, so index 2 is now the wrong-question tile.
        assertEquals(Arrays.asList("历年真题", "模拟试题", "错题集", "收藏"), tiles(main));
        ViewGroup grid = main.findViewById(R.id.rvMainPageTab);
        tap(grid.getChildAt(2));
        waitForStart(main, ErrorsListActivity.class);

        tap(main.findViewById(R.id.rlMainPageChapterExercises));
        assertEquals(1, waitForStart(main, ChapterListActivity.class).getIntExtra("isVip", 0));
        // Once the server closes the chapter switch, the same tap shows a toast and starts
        // nothing.
        server.closeChapterSwitch();
        tap(main.findViewById(R.id.rlMainPageChapterExercises));
        waitUntil("the refusal", () -> "章节练习暂未开放".equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutASessionHomeTilesAskForLogin() {
        signIn();
        // Keeps the stored target but drops the token and user id, so both the chapter tile and
        // the title open LoginActivity.
        SharedPreferencesHelper.clearTokenAndUserId();
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.rlMainPageChapterExercises));
        waitForStart(main, LoginActivity.class);
        tap(main.findViewById(R.id.llMainPageTitle));
        waitForStart(main, LoginActivity.class);
    }

    // ---------------------------------------------------------------- app update

    @Test
    public void newerVersionIsShownDownloadedAndInstalled() {
        // The notes are sent with a backslash-n sequence and the dialog shows a real line break in
        // its place; with the last argument false the force notice stays hidden.
        server.releaseVersion(2, "1.1", "1. 新增题库\\n2. 修复已知问题", false);
        signIn();
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = waitForUpdateDialog();
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.tvVersionManagerVersion)).getText().toString());
        assertEquals("1. 新增题库\n2. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.tvVersionManagerContent)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvVersionManagerForce).getVisibility());

        tap(dialog.findViewById(R.id.tvVersionManagerNow));
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so the one found inside the wait
        // is kept in this one-element array, which the lambda can write to.
        Intent[] started = new Intent[1];
        waitUntil("the install", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.caltavo.questionbank.fileProvider", install.getData().getAuthority());
        // The download is saved under Download on external storage and must not be empty.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/questionbank.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void laterClosesTheDialogAndBackOnAForcedUpdateClosesTheApp() {
        server.releaseVersion(2, "1.1", "修复已知问题", false);
        signIn();
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = waitForUpdateDialog();
        tap(dialog.findViewById(R.id.tvVersionManagerLater));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A forced release shows only the force notice, and Back on that dialog finishes Home.
        server.releaseVersion(3, "2.0", "必须更新", true);
        MainActivity again = launch(MainActivity.class);
        Dialog forced = waitForUpdateDialog();
        assertEquals(View.VISIBLE, forced.findViewById(R.id.tvVersionManagerForce).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.llVersionManagerNormal).getVisibility());
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void noUpdateDialogWhenTheInstalledVersionIsCurrent() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        tiles(main);
        // The wait ends once the version-check reply is logged, so the absent dialog is checked
        // after that reply has been handled.
        waitUntil("the version check", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("radish")) {
                if (item.msg.startsWith("===versionCheckAppVersion：")) {
                    return true;
                }
            }
            return false;
        });
        assertNull(updateDialog());
    }

    // ---------------------------------------------------------------- subject switch

    @Test
    public void pickerSwitchesTheSubjectAndTheListReloads() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.rlMainPagePracticeDaily));
        DailyListActivity daily = follow(main, DailyListActivity.class);
        waitUntil("the sets of 综合素质", () -> withText(daily, "共有128人参与练习") != null);

        tap(daily.findViewById(R.id.rlTop));
        // The picker is a dialog with a 确定 button and one ListView per column, collected in layout
        // order.
        waitUntil("the picker", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> columns = new ArrayList<>();
        for (View v : all(picker)) {
            if (v instanceof ListView) {
                columns.add((ListView) v);
            }
        }
        ListView level2 = columns.get(0);
        // Clicking item 1 of the level-2 column fills the second column with that level's
        // subjects.
        level2.performItemClick(level2.getChildAt(1), 1, 1);
        idle();
        assertNotNull(withText(columns.get(1), "综合素质（中学）"));
        tap(withText(picker, "确定"));

        // Confirming stores ids 12 and 121 with their names and reloads the list, now with 57
        // participants; the top label joins the level-2 and level-3 names.
        waitUntil("the sets of 综合素质（中学）", () -> withText(daily, "共有57人参与练习") != null);
        assertEquals("中学综合素质（中学）", text(daily, R.id.tvTopSubject));
        assertEquals(12, SharedPreferencesHelper.getTargetId2());
        assertEquals("中学", SharedPreferencesHelper.getTargetName2());
        assertEquals(121, SharedPreferencesHelper.getTargetId3());
        assertEquals("综合素质（中学）", SharedPreferencesHelper.getTargetName3());
    }

    @Test
    public void listShowsTheEmptyStateWhileLevelThreeIsUnset() {
        signIn();
        // With the level-3 id 0 and a blank name, the list shows llEmpty straight after launch.
        SharedPreferencesHelper.saveTargetId3(0);
        SharedPreferencesHelper.saveTargetName3("");
        DailyListActivity daily = launch(DailyListActivity.class);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, daily.findViewById(R.id.recyclerView).getVisibility());
    }
}

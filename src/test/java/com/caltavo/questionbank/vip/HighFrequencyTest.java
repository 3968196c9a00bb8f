/*
 * Walks a member through the core-knowledge screens: the chapters of the chosen subject, then a
 * chapter's sections, then the recite pager opened at one item. It also calls the web bridge that
 * a recite page installs, the way page script would call it. It then switches subject to check
 * that the chapter list and the saved level-three target change with it. A separate test sets that
 * target to 0 to reach the empty state.
 */
package com.caltavo.questionbank.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.HighFrequencySectionActivity;
import com.caltavo.questionbank.pro.activity.high_chapter.HighFrequencyChapterActivity;
import com.caltavo.questionbank.pro.activity.high_recite.HighFrequencyReciteActivity;
import com.caltavo.questionbank.pro.fragment.HighFrequencyReciteFragment;
import com.caltavo.questionbank.server.BackendServer;
import com.caltavo.questionbank.util.ImgJavaScriptinterface;
import com.radish.baselibrary.web.ProgressWebView;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Core knowledge points, from the chapters through the sections to the recite pager. */
public class HighFrequencyTest extends AppTestBase {

    @Test
    public void memberReadsChapterSectionsAndSwipesAnswers() {
        server.makeMember(BackendServer.USER_PHONE);
        signIn();
        HighFrequencyChapterActivity chapters = launch(HighFrequencyChapterActivity.class);
        RecyclerView chapterList = chapters.findViewById(R.id.recyclerView);
        // The chapters load after launch, so the test waits for the two rows of the signed-in
        // subject.
        waitUntil("the chapters", () -> chapterList.getAdapter().getItemCount() == 2);
        assertEquals("[职业理念, 教育法律法规]", texts(chapterList).toString());
        assertEquals("小学综合素质", text(chapters, R.id.tvTopSubject));

        click(row(chapterList, 0).findViewById(R.id.llTitle));
        HighFrequencySectionActivity sections = follow(chapters, HighFrequencySectionActivity.class);
        RecyclerView sectionList = sections.findViewById(R.id.recyclerView);
        waitUntil("the sections", () -> sectionList.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("职业理念", texts(sections.getWindow().getDecorView()).get(0));
        View first = row(sectionList, 0);
        // Only the first section starts expanded, and its nested list holds the item titles.
        assertEquals(View.VISIBLE, first.findViewById(R.id.nsvScroll).getVisibility());
        assertEquals(View.GONE, row(sectionList, 1).findViewById(R.id.nsvScroll).getVisibility());
        RecyclerView items = first.findViewById(R.id.rvItem);
        // texts of the first row gives the section title followed by its two items.
        assertEquals("[教育观, 素质教育的内涵, “三个面向”]", texts(first).toString());

        // Tapping the second item opens the recite pager at that item, so the position reads 2/2.
        click(row(items, 1).findViewById(R.id.llItem));
        HighFrequencyReciteActivity recite = follow(sections, HighFrequencyReciteActivity.class);
        idle();
        View page = shownPage(recite);
        assertEquals("2/2", text(page, R.id.tvPosition));
        assertEquals("“三个面向”", text(page, R.id.tvTitle));
        assertEquals("教育要面向现代化，面向世界，面向未来（邓小平，1983年）。", text(page, R.id.tvContent).trim());
        // The bridge is checked here, while a real recite activity and its web view exist.
        pageBridgeOpensOnlyTheAppsScreensAndImagesOnTheMainThread(recite, page.findViewById(R.id.pwvContent));

        ViewPager2 pager = recite.findViewById(R.id.viewPager);
        pager.beginFakeDrag();
        // A positive drag moves the content to the right, back towards page 0.
        pager.fakeDragBy(pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        // Both the index and the shown page must change, so the check cannot pass while the old
        // page is still displayed.
        waitUntil("the swipe", () -> pager.getCurrentItem() == 0 && !shownPage(recite).equals(page));
        View back = shownPage(recite);
        assertEquals("1/2", text(back, R.id.tvPosition));
        assertEquals("素质教育的内涵", text(back, R.id.tvTitle));

        // Choosing the second subject loads its single chapter and saves its level-three id, 121.
        pick(chapters, 1);
        waitUntil("the other subject's chapters", () -> chapterList.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("中学综合素质（中学）", text(chapters, R.id.tvTopSubject));
        assertEquals(121, SharedPreferencesHelper.getTargetId3());
        assertEquals("[职业道德]", texts(chapterList).toString());
    }

    /** The "jsCallJavaObj" bridge that the recite page's web view gets, called as a page calls it. */
    private static void pageBridgeOpensOnlyTheAppsScreensAndImagesOnTheMainThread(Activity recite, ProgressWebView web) {
        // Loads a page with one image so that the bridge has an image to open.
        HighFrequencyReciteFragment.initGeneralWebView(recite, web, "<p><img src=\"a.png\"></p>");
        ImgJavaScriptinterface bridge = (ImgJavaScriptinterface) shadowOf(web).getJavascriptInterface("jsCallJavaObj");
        // A class name that is not one of the app's screens starts nothing.
        bridge.jumpActivity(String.class.getName(), "{}");
        assertNull("not a screen of the app", shadowOf(recite).getNextStartedActivity());
        // One of the app's screens starts with the given id passed as the "id" extra.
        bridge.jumpActivityById(HighFrequencySectionActivity.class.getName(), "7", "");
        assertEquals("7", follow(recite, HighFrequencySectionActivity.class).getIntent().getStringExtra("id"));

        AtomicReference<Throwable> failure = new AtomicReference<>();
        // WebView calls bridge methods on a background thread, so openImage runs on a thread of
        // its own, and the handler captures any exception it throws instead of losing it.
        Thread javaScript = new Thread(() -> bridge.openImage("a.png", 0));
        javaScript.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        javaScript.start();
        try {
            javaScript.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling runs whatever openImage posted to the main thread. After that nothing may have
        // failed and the image dialog must be showing.
        idle();
        assertNull(failure.get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noLevelThreeShowsEmptyState() {
        server.makeMember(BackendServer.USER_PHONE);
        signIn();
        // A level-three id of 0 makes the chapters screen show its empty view instead of the list.
        SharedPreferencesHelper.saveTargetId3(0);
        HighFrequencyChapterActivity chapters = launch(HighFrequencyChapterActivity.class);
        idle();
        assertEquals(View.VISIBLE, chapters.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, chapters.findViewById(R.id.recyclerView).getVisibility());
    }
}

/*
 * Drives the trial-lecture list as a member. After the two groups load, it checks the shown
 * category, the saved second-level id and the first group's texts. It then opens an HTML script
 * and a PDF item from that group. Last, it picks another category and checks that the list
 * follows.
 */
package com.caltavo.questionbank.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.TrialspeechDetailsActivity;
import com.caltavo.questionbank.pro.activity.TrialspeechPdfActivity;
import com.caltavo.questionbank.pro.activity.trialspeech_list.TrialspeechListActivity;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;

/** Trial-lecture scripts and lesson plans, as HTML or as a PDF the server serves. */
public class TrialspeechTest extends AppTestBase {

    @Test
    public void memberReadsScriptAndPdfThenPicksAnotherCategory() {
        server.makeMember(BackendServer.USER_PHONE);
        signIn();
        TrialspeechListActivity list = launch(TrialspeechListActivity.class);
        RecyclerView groups = list.findViewById(R.id.rvTrialspeech);
        waitUntil("the groups", () -> groups.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("小学、语文", text(list, R.id.tvTopSubject));
        assertEquals(11, SharedPreferencesHelper.getTrialspeechCategoryId2());
        View first = row(groups, 0);
        assertEquals("[试讲稿, 《静夜思》试讲稿, 《荷叶圆圆》试讲稿]", texts(first).toString());
        // The first group shows its section items. The second row's section area is expected to
        // stay GONE.
        assertEquals(View.GONE, row(groups, 1).findViewById(R.id.nsvScroll).getVisibility());
        // The nested list is taken from the first row once, and both later clicks reuse it, so
        // row(items, n) measures and lays out this inner list.
        RecyclerView items = first.findViewById(R.id.rvSection);

        click(row(items, 0).findViewById(R.id.rlTrialspeech));
        TrialspeechDetailsActivity details = follow(list, TrialspeechDetailsActivity.class);
        // The first visible text of the details screen is the item title. tvAnalysis must hold the
        // script as rendered text, so a raw <p> tag must not show up.
        assertEquals("《静夜思》试讲稿", texts(details.getWindow().getDecorView()).get(0));
        String script = text(details, R.id.tvAnalysis);
        assertTrue(script, script.contains("今天我们一起学习李白的《静夜思》。"));
        assertFalse(script, script.contains("<p>"));

        click(row(items, 1).findViewById(R.id.rlTrialspeech));
        TrialspeechPdfActivity pdf = follow(list, TrialspeechPdfActivity.class);
        // The page label is only filled once the PDF has loaded, so it is polled. Its exact text
        // has a leading space. swipeLeft drags from 80% to 20% of the width, and the label is then
        // expected to read page 2 of 3.
        waitUntil("the PDF", () -> text(pdf, R.id.pageTv).equals(" 1 / 3"));
        swipeLeft(pdf.findViewById(R.id.pdfView));
        assertEquals(" 2 / 3", text(pdf, R.id.pageTv));

        // The list activity was never finished by the detail screens, so the picker is opened on
        // it directly.
        pick(list, 1);
        waitUntil("the other category", () -> groups.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("初中、英语", text(list, R.id.tvTopSubject));
        assertEquals(21, SharedPreferencesHelper.getTrialspeechCategoryId2());
        // texts walks the row in layout order, so the group heading comes before its single item.
        assertEquals("[试讲稿, Unit 1 My Family 试讲稿]", texts(row(groups, 0)).toString());
    }
}

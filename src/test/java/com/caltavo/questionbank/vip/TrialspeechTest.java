package com.caltavo.questionbank.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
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

/** Job 35: trial-lecture scripts and lesson plans, as HTML or as a PDF the server serves. */
public class TrialspeechTest extends AppTestBase {

    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.8f;
        float to = view.getWidth() * 0.2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    @Test
    public void memberReadsScriptAndPdfThenPicksAnotherCategory() {
        server.makeMember(BackendServer.USER_PHONE);
        signIn();
        TrialspeechListActivity list = launch(TrialspeechListActivity.class);
        RecyclerView groups = list.findViewById(R.id.rvTrialspeech);
        waitUntil("the groups", () -> groups.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("小学、语文", StructureTest.text(list, R.id.tvTopSubject));
        assertEquals(11, SharedPreferencesHelper.getTrialspeechCategoryId2());
        View first = HighFrequencyTest.row(groups, 0);
        assertEquals("[试讲稿, 《静夜思》试讲稿, 《荷叶圆圆》试讲稿]", MemberTest.texts(first).toString());
        assertEquals(View.GONE, HighFrequencyTest.row(groups, 1).findViewById(R.id.nsvScroll).getVisibility());
        RecyclerView items = first.findViewById(R.id.rvSection);

        click(HighFrequencyTest.row(items, 0).findViewById(R.id.rlTrialspeech));
        TrialspeechDetailsActivity details = follow(list, TrialspeechDetailsActivity.class);
        assertEquals("《静夜思》试讲稿", MemberTest.texts(details.getWindow().getDecorView()).get(0));
        String script = StructureTest.text(details, R.id.tvAnalysis);
        assertTrue(script, script.contains("今天我们一起学习李白的《静夜思》。"));
        assertFalse(script, script.contains("<p>"));

        click(HighFrequencyTest.row(items, 1).findViewById(R.id.rlTrialspeech));
        TrialspeechPdfActivity pdf = follow(list, TrialspeechPdfActivity.class);
        waitUntil("the PDF", () -> StructureTest.text(pdf, R.id.pageTv).equals(" 1 / 3"));
        swipeLeft(pdf.findViewById(R.id.pdfView));
        assertEquals(" 2 / 3", StructureTest.text(pdf, R.id.pageTv));

        StructureTest.pick(list, 1);
        waitUntil("the other category", () -> groups.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("初中、英语", StructureTest.text(list, R.id.tvTopSubject));
        assertEquals(21, SharedPreferencesHelper.getTrialspeechCategoryId2());
        assertEquals("[试讲稿, Unit 1 My Family 试讲稿]", MemberTest.texts(HighFrequencyTest.row(groups, 0)).toString());
    }
}

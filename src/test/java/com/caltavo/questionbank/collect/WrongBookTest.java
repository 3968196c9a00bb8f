/*
 * Drives the wrong-question book and its redo screen, with state seeded by handing in a daily set
 * with chosen questions wrong. Tests cover the list's delete, clear, cancelled clear and empty
 * state. The redo screen records answers, and leaving it removes only the questions answered
 * right. Both the list and the redo screen fetch further pages of ten rows. When a page comes back
 * empty the row count does not change, so pageReplies counts the app's log lines for each
 * getUserWrongPage reply, which shows that the reply has arrived.
 */
package com.caltavo.questionbank.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.errors_exam.ErrorsExamActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The wrong-question book and redoing its questions. */
public class WrongBookTest extends CollectTestBase {

    private ErrorsListActivity openBook() {
        ErrorsListActivity book = openFromHome(ERRORS_TILE, ErrorsListActivity.class);
        waitUntil("the wrong book", () -> list(book).getChildCount() > 0);
        return book;
    }

    /**
     * Clicks the title bar's right text, then presses the given button of the dialog showing the
     * clear prompt; the dialog is returned so callers can check that it closed.
     */
    private static Dialog clearDialog(ErrorsListActivity book, int button) {
        click(book, R.id.radish_nav_right_title);
        return answerDialog("确定要清空全部数据吗？", button);
    }

    /** Opens the redo screen from the book's first row. */
    private static ErrorsExamActivity redo(ErrorsListActivity book) {
        // The whole row opens the redo screen, unlike the favourites list, where the row's
        // llCollect does.
        click(row(list(book), 0));
        return follow(book, ErrorsExamActivity.class);
    }

    private static View page(ErrorsExamActivity exam) {
        return exam.getCurrentFragment().getView();
    }

    /** How many replies of getUserWrongPage the app has logged (LogUtils logs each one as it handles it). */
    private static int pageReplies() {
        int count = 0;
        // ShadowLog keeps every entry of the test, so the count only grows; callers take a count
        // before a load and wait for it to rise (see the third-page load).
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("radish")) {
            if (item.msg.startsWith("===getUserWrongPage：")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void bookListsWrongQuestionsDeletesOneAndEmptiesAfterConfirmation() throws IOException {
        signIn();
        // Newest first, so row 0 is question 9, and deleting it leaves 1 and 5 on the server.
        handInWrong(1, 5, 9);
        ErrorsListActivity book = openBook();
        assertEquals(3, rows(book));
        assertTrue(texts(row(list(book), 0)).get(0).contains("被称为教育“母法”的是"));

        click(row(list(book), 0).findViewById(R.id.llButton));
        waitUntil("the reload", () -> rows(book) == 2);
        assertEquals(Arrays.asList(1, 5), server.wrongQuestions(PHONE));

        // Confirming empties the book on the server and switches the list to the empty state.
        clearDialog(book, R.id.dialog_submit);
        waitUntil("the empty book", () -> book.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(book).getVisibility());
        assertEquals(Collections.emptyList(), server.wrongQuestions(PHONE));
    }

    @Test
    public void cancellingTheClearKeepsTheBook() throws IOException {
        signIn();
        handInWrong(1, 5);
        ErrorsListActivity book = openBook();
        // Cancelling closes the dialog and sends nothing, so both the server and the rows stay as
        // they were.
        Dialog dialog = clearDialog(book, R.id.dialog_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(1, 5), server.wrongQuestions(PHONE));
        assertEquals(2, rows(book));
    }

    @Test
    public void emptyBookShowsTheEmptyState() {
        signIn();
        ErrorsListActivity book = openFromHome(ERRORS_TILE, ErrorsListActivity.class);
        waitUntil("the empty state", () -> book.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(book).getVisibility());
    }

    @Test
    public void redoRecordsAnswersAndLeavingRemovesTheOnesNowRight() throws IOException {
        signIn();
        // newest first: 1 (single, C), 6 (multiple, ABC), 5 (single, B)
        handInWrong(5, 6, 1);
        ErrorsExamActivity exam = redo(openBook());
        assertEquals(2, exam.getIntent().getIntExtra("currPage", 0));
        assertTrue(texts(page(exam)).contains("1/3"));

        // Option C is right for question 1, and a single choice shows its answer at once.
        choose(page(exam), 2);
        assertEquals(View.VISIBLE, page(exam).findViewById(R.id.llAnswer).getVisibility());
        waitUntil("the right answer", () -> server.answered(PHONE)[0] == 1);

        // Question 6 is multiple choice; A, B and C together are right, and tvLookAnalysis submits
        // them.
        click(exam, R.id.rlNext);
        assertEquals(View.VISIBLE, page(exam).findViewById(R.id.llAnalysis).getVisibility());
        choose(page(exam), 0);
        choose(page(exam), 1);
        choose(page(exam), 2);
        click(page(exam).findViewById(R.id.tvLookAnalysis));
        assertEquals(View.VISIBLE, page(exam).findViewById(R.id.llAnswer).getVisibility());
        assertEquals("您的答案：ABC", text(page(exam), R.id.tvYourAnswer));

        click(exam, R.id.rlNext);
        // A is wrong for question 5, whose answer is B.
        choose(page(exam), 0);
        waitUntil("the wrong answer", () -> server.answered(PHONE)[1] == 4);
        assertArrayEquals(new int[] {1, 4}, server.answered(PHONE));

        // The screen finishes only after handling the back press, so the test waits for that; by
        // then questions 1 and 6, now answered right, are gone and only 5 remains.
        back(exam);
        waitUntil("the removal", () -> exam.isFinishing());
        assertEquals(Collections.singletonList(5), server.wrongQuestions(PHONE));
    }

    @Test
    public void leavingWithNothingAnsweredRightKeepsTheBook() throws IOException {
        signIn();
        handInWrong(5, 1);
        ErrorsExamActivity exam = redo(openBook());
        choose(page(exam), 0);
        // With nothing answered right, back finishes at once and the book keeps 5 and 1 in their
        // order.
        back(exam);
        assertTrue(exam.isFinishing());
        assertEquals(Arrays.asList(5, 1), server.wrongQuestions(PHONE));
    }

    @Test
    public void bookLoadsMoreRowsOnPullingUp() throws IOException {
        signIn();
        // Eleven questions give a first page of 10 rows and a second page of 1.
        handInWrong(1, 2, 5, 6, 9, 10, 13, 15, 16, 18, 19);
        ErrorsListActivity book = openBook();
        assertEquals(10, rows(book));
        SmartRefreshLayout refresh = book.findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        waitUntil("the second page", () -> rows(book) == 11);
        // Runs the main looper's delayed tasks for two seconds so the first load has settled
        // before the next one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int replies = pageReplies();
        refresh.autoLoadMore();
        waitUntil("the third page", () -> pageReplies() > replies);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the empty third page leaves the rows, and the redo screen is told to ask for it next
        assertEquals(11, rows(book));
        click(row(list(book), 0));
        // The list has fetched pages 1 to 3, so the redo screen is told to ask for page 3 next.
        assertEquals(3, shadowOf(book).getNextStartedActivity().getIntExtra("currPage", 0));
    }

    @Test
    public void redoLoadsEachNextPageAtTheLastQuestion() throws IOException {
        signIn();
        // Ids 1 to 21 fill pages of 10, 10 and 1, so the adapter grows 10, 20, 21.
        int[] ids = new int[21];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i + 1;
        }
        handInWrong(ids);
        ErrorsExamActivity exam = redo(openBook());
        ViewPager2 pager = exam.findViewById(R.id.viewPager);
        assertEquals(10, pager.getAdapter().getItemCount());
        for (int page = 2; page <= 3; page++) {
            int loaded = pager.getAdapter().getItemCount();
            // Moving to the last loaded question triggers the next page; the wait then checks that
            // the adapter grew past `loaded`.
            while (pager.getCurrentItem() < loaded - 1) {
                click(exam, R.id.rlNext);
            }
            waitUntil("page " + page, () -> pager.getAdapter().getItemCount() > loaded);
        }
        click(exam, R.id.rlNext);
        assertEquals(20, pager.getCurrentItem());
        assertTrue(texts(page(exam)).contains("21/21"));
        // the empty fourth page adds nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The empty fourth page's reply is taken as handled once tvNext shows in c_D1D1D1, and the
        // adapter stays at 21.
        waitUntil("the fourth page", () -> View.VISIBLE == exam.findViewById(R.id.tvNext).getVisibility()
                && ((TextView) exam.findViewById(R.id.tvNext)).getCurrentTextColor() == exam.getResources().getColor(R.color.c_D1D1D1));
        assertEquals(21, pager.getAdapter().getItemCount());
    }
}

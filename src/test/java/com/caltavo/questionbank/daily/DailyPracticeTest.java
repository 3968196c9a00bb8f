/*
 * Drives the daily-practice screens end to end against the test server: sign in, open Home, tap
 * the daily tile, pick a set, answer its questions page by page and hand in. The private helpers
 * chain together: openList leads to waitForRows, startFirstSet waits for the question pager,
 * answer walks the pages, and submit or reportFrom follows the report screen once the hand-in
 * reply is back. Each test then checks the screens' texts and what the server stored for PHONE and
 * SET: status, right/wrong/blank counts, wrong questions and favourites.
 */
package com.caltavo.questionbank.daily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.DailyAnalysisActivity;
import com.caltavo.questionbank.pro.activity.DailyAnswerActivity;
import com.caltavo.questionbank.pro.activity.DailyReportActivity;
import com.caltavo.questionbank.pro.activity.daily_exam.DailyExamActivity;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListActivity;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Browse the daily sets, do one, review the result. */
public class DailyPracticeTest extends AppTestBase {

    /** The first set of the data file's subject: five single-choice questions (ids 1, 5, 9, 13, 15). */
    private static final int SET = 501;
    /** Option indexes: all right but the second question (A instead of B). */
    private static final int[] ONE_WRONG = {2, 0, 1, 2, 3};

    /**
     * Shortcut for the screens whose list has the id recyclerView; the rows must already be laid
     * out.
     */
    private static View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.recyclerView), position);
    }

    /**
     * The pager has no adapter until the set's questions have been loaded, so a non-null adapter
     * is the sign that pages can be read.
     */
    private static void waitForPages(Activity activity) {
        waitUntil("questions", () -> ((ViewPager2) activity.findViewById(R.id.viewPager)).getAdapter() != null);
    }

    /**
     * Expects waitForPages or a similar wait to have run, because the adapter is null before the
     * questions arrive.
     */
    private static int pageCount(Activity activity) {
        return ((ViewPager2) activity.findViewById(R.id.viewPager)).getAdapter().getItemCount();
    }

    /** Signs in, opens Home (which stores the question types) and taps the 每日一练 tile. */
    private DailyListActivity openList() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // Waits until Home has stored the question types so that the daily screens opened next
        // find them.
        waitUntil("question types", () -> !SharedPreferencesHelper.getTypeEntity().isEmpty());
        click(main, R.id.rlMainPagePracticeDaily);
        return waitForRows(follow(main, DailyListActivity.class));
    }

    private static DailyListActivity waitForRows(DailyListActivity list) {
        // getChildCount counts laid-out rows, so it turns positive only after the list reply has
        // been bound.
        waitUntil("daily sets", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return list;
    }

    /** Taps the first row's 开始做题 / 重新做题. */
    private static DailyExamActivity startFirstSet(DailyListActivity list) {
        // tvTab2 is the start or redo button; a finished row also has the analysis button tvTab1.
        click(row(list, 0).findViewById(R.id.tvTab2));
        DailyExamActivity exam = follow(list, DailyExamActivity.class);
        waitForPages(exam);
        return exam;
    }

    /** Answers the questions in order with the given option indexes (-1 leaves one blank). */
    private static void answer(DailyExamActivity exam, int... options) {
        // Picks an option on the page shown, then moves on with rlNext except after the last
        // entry, so the pager is left on the last question given; with five entries that is the
        // fifth page.
        for (int i = 0; i < options.length; i++) {
            // A negative index skips the choice, but the loop still moves to the next page.
            if (options[i] >= 0) {
                choose(exam.getCurrentFragment().getView(), options[i]);
            }
            if (i < options.length - 1) {
                click(exam, R.id.rlNext);
            }
        }
    }

    private static DailyExamActivity answeredFirstSet(DailyListActivity list) {
        DailyExamActivity exam = startFirstSet(list);
        // ONE_WRONG gives four right answers and one wrong, the hand-in several tests build on.
        answer(exam, ONE_WRONG);
        return exam;
    }

    private DailyReportActivity submit(DailyExamActivity exam) {
        click(exam, R.id.rlSubmit);
        return reportFrom(exam);
    }

    /** The report the screen opens once the hand-in has been answered. */
    private static DailyReportActivity reportFrom(Activity activity) {
        // The report only starts after the server answers the hand-in, so the wait peeks at the
        // next started activity without taking it; follow then takes it.
        waitUntil("the hand-in", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return follow(activity, DailyReportActivity.class);
    }

    @Test
    public void listShowsEachSetWithParticipantsAndStatus() {
        DailyListActivity list = openList();
        // Two sets come back for the subject; each row's texts are title, participant count and
        // the single button of an unstarted set.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("每日一练 第1期", "共有128人参与练习", "开始做题"), texts(row(list, 0)));
        assertEquals(Arrays.asList("每日一练 第2期", "共有96人参与练习", "开始做题"), texts(row(list, 1)));

        DailyExamActivity exam = answeredFirstSet(list);
        // The exam receives the set id and status 0 of the row it was started from.
        assertEquals(SET, exam.getIntent().getIntExtra("dailyId", 0));
        assertEquals(0, exam.getIntent().getIntExtra("status", -1));
        submit(exam);

        // a finished set: one more participant, analysis and redo offered
        DailyListActivity again = waitForRows(launch(DailyListActivity.class));
        assertEquals(Arrays.asList("每日一练 第1期", "共有129人参与练习", "查看解析", "重新做题"), texts(row(again, 0)));
    }

    @Test
    public void doingASetStoresTheResultAndTheWrongQuestion() {
        DailyExamActivity exam = startFirstSet(openList());
        assertEquals("每日一练 第1期", text(exam, R.id.tvTop));
        // The page counter shows position over total, 1/5 for the first of the five questions.
        assertTrue(texts(exam.getCurrentFragment().getView()).contains("1/5"));

        // Option index 2 is C, the right answer of question 1, as the analysis below confirms.
        choose(exam.getCurrentFragment().getView(), 2);
        click(exam, R.id.rlAnswerAnalysis);
        View page = exam.getCurrentFragment().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llAnswer).getVisibility());
        assertEquals("正确答案：C", text(page, R.id.tvAnswer));
        // Favouriting sends the current question's id, 1, to the server; the label changes only
        // after the reply, hence the wait.
        click(exam, R.id.rlFavorites);
        waitUntil("the favourite", () -> "已收藏".equals(text(exam, R.id.tvFavoritese)));
        assertEquals(Collections.singletonList(1), server.favourites(PHONE));

        // Moves to question 2, so the four indexes below fill questions 2 to 5: A on question 2 is
        // wrong and the rest are right, giving 4 right, 1 wrong, 0 blank.
        click(exam, R.id.rlNext);
        answer(exam, 0, 1, 2, 3);
        DailyReportActivity report = submit(exam);

        // Handing in closes the exam screen; the server keeps status 2, the counts in right,
        // wrong, blank order, and question 5 as the one wrong question.
        assertTrue(exam.isFinishing());
        assertEquals(2, server.status(PHONE, "daily", SET));
        assertArrayEquals(new int[] {4, 1, 0}, server.counts(PHONE, "daily", SET));
        assertEquals(Collections.singletonList(5), server.wrongQuestions(PHONE));
        assertEquals("每日一练：每日一练 第1期", text(report, R.id.tvExamReportTitle));
        assertEquals("答对 4", text(report, R.id.tvRight));
        assertEquals("答错 1", text(report, R.id.tvWrong));
        assertEquals("未答 0", text(report, R.id.tvNoAnswer));
    }

    @Test
    public void answerSheetJumpsToAQuestionAndHandsIn() {
        DailyExamActivity exam = startFirstSet(openList());
        // Only question 1 is answered, and rightly, before the sheet is opened; its first row
        // holds one cell per question.
        choose(exam.getCurrentFragment().getView(), 2);
        click(exam, R.id.rlAnswerSheet);
        DailyAnswerActivity sheet = follow(exam, DailyAnswerActivity.class);
        RecyclerView cells = row(sheet, 0).findViewById(R.id.rvAnswer);
        assertEquals(5, cells.getAdapter().getItemCount());
        // Tapping cell 3 finishes the sheet with a result; Robolectric does not deliver it on its
        // own, so it is passed back to the exam by hand, after which the pager sits on index 3.
        click(cells.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(sheet.isFinishing());
        shadowOf(exam).receiveResult(sheet.getIntent(),
                shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        idle();
        assertEquals(3, ((ViewPager2) exam.findViewById(R.id.viewPager)).getCurrentItem());

        // The second sheet hands in from its own button; four questions are still blank, so the
        // confirmation dialog appears and its submit button is pressed.
        tap(exam, R.id.rlAnswerSheet);
        DailyAnswerActivity again = follow(exam, DailyAnswerActivity.class);
        click(again, R.id.tvAnswerSubmit);
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        // The report is started from the sheet, not the exam: 1 right from question 1 and 4 blank.
        DailyReportActivity report = reportFrom(again);
        assertEquals(2, server.status(PHONE, "daily", SET));
        assertEquals("答对 1", text(report, R.id.tvRight));
        assertEquals("未答 4", text(report, R.id.tvNoAnswer));
    }

    @Test
    public void reportOpensAllOrOnlyWrongAnalysis() {
        // With the one-wrong hand-in, all-analysis has five pages and wrong-only analysis just
        // question 2.
        DailyReportActivity report = submit(answeredFirstSet(openList()));

        click(report, R.id.tvAllAnalysis);
        DailyAnalysisActivity all = follow(report, DailyAnalysisActivity.class);
        assertEquals(5, pageCount(all));

        click(report, R.id.tvErrorsAnalysis);
        DailyAnalysisActivity wrong = follow(report, DailyAnalysisActivity.class);
        assertEquals(1, pageCount(wrong));
        List<String> shown = texts(wrong.getCurrentFragment().getView());
        // The texts are passed as the failure message so that a failed check shows what the page
        // held.
        assertTrue(shown.toString(), shown.contains("2/5"));
        assertTrue(shown.toString(), shown.contains("您的答案：A"));
        assertTrue(shown.toString(), shown.contains("正确答案：B"));

        // In analysis mode the sheet hides its hand-in button and lists only the wrong question's
        // number.
        click(wrong, R.id.rlAnswerSheet);
        DailyAnswerActivity sheet = follow(wrong, DailyAnswerActivity.class);
        assertEquals(View.GONE, sheet.findViewById(R.id.tvAnswerSubmit).getVisibility());
        assertEquals(Collections.singletonList("2"), texts(row(sheet, 0).findViewById(R.id.rvAnswer)));
    }

    @Test
    public void listAnalysisLoadsTheFinishedSetFromTheServer() {
        submit(answeredFirstSet(openList()));
        DailyListActivity list = waitForRows(launch(DailyListActivity.class));
        // The analysis opened from a finished row loads the set itself, so the pager is waited for
        // before its pages are counted.
        click(row(list, 0).findViewById(R.id.tvTab1));
        DailyAnalysisActivity analysis = follow(list, DailyAnalysisActivity.class);
        waitForPages(analysis);
        assertEquals("每日一练 第1期", text(analysis, R.id.tvTop));
        assertEquals(5, pageCount(analysis));
        // Question 1's right answer is C, the option chosen in the exam.
        assertTrue(texts(analysis.getCurrentFragment().getView()).contains("正确答案：C"));
    }

    @Test
    public void redoingAFinishedSetStartsItAfresh() {
        submit(answeredFirstSet(openList()));
        // Starting a finished set again passes status 2 in the intent, and the server holds status
        // 3 for the set until the new hand-in brings it back to 2.
        DailyExamActivity redo = startFirstSet(waitForRows(launch(DailyListActivity.class)));
        assertEquals(2, redo.getIntent().getIntExtra("status", -1));
        assertEquals(3, server.status(PHONE, "daily", SET));

        // 2, 1, 1, 2, 3 are the right options of all five questions, so the redo scores 答对 5.
        answer(redo, 2, 1, 1, 2, 3);
        DailyReportActivity report = submit(redo);
        assertEquals(2, server.status(PHONE, "daily", SET));
        assertEquals("答对 5", text(report, R.id.tvRight));
    }

    @Test
    public void unansweredQuestionsAreConfirmedBeforeHandingIn() {
        DailyExamActivity exam = startFirstSet(openList());
        // Leaves all five blank and ends on question 5; the dialog for a wholly blank paper is
        // cancelled, so nothing is handed in and the status stays 0.
        answer(exam, -1, -1, -1, -1, -1);
        click(exam, R.id.rlSubmit);
        Dialog none = answerDialog("尚未作答，是否交卷？", R.id.dialog_cancel);
        assertFalse(none.isShowing());
        assertEquals(0, server.status(PHONE, "daily", SET));

        // Option 3 on question 5, where the pager was left, is right, so the next hand-in asks
        // about the partly done paper and gives 1 right, 4 blank.
        choose(exam.getCurrentFragment().getView(), 3);
        tap(exam, R.id.rlSubmit);
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        DailyReportActivity report = reportFrom(exam);
        assertEquals(2, server.status(PHONE, "daily", SET));
        assertEquals("答对 1", text(report, R.id.tvRight));
        assertEquals("未答 4", text(report, R.id.tvNoAnswer));
    }

    @Test
    public void noWrongAnswersMeansNoWrongAnalysis() {
        DailyExamActivity exam = startFirstSet(openList());
        // With every answer right, the wrong-only analysis shows a toast instead of starting a
        // screen.
        answer(exam, 2, 1, 1, 2, 3);
        DailyReportActivity report = submit(exam);
        assertEquals("答错 0", text(report, R.id.tvWrong));
        click(report, R.id.tvErrorsAnalysis);
        assertEquals("太棒了，没有错题哦~", toast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void unsetLevelShowsTheEmptyState() throws InterruptedException {
        signIn();
        SharedPreferencesHelper.saveTargetId2(0);
        DailyListActivity list = launch(DailyListActivity.class);
        // 25 rounds of 20 ms give about half a second of real time, each followed by idle, so that
        // any reply would have been handled before the empty state is checked.
        for (int i = 0; i < 25; i++) {
            // time for a reply, had a request for the level-3 subject been sent
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
        // The adapter exists but holds no rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aReportWithoutChoiceQuestionsHasNoAccuracyToShow() throws Exception {
        signIn();
        // Stores the question types before the report is opened directly, without going through
        // Home.
        saveQuestionTypes();
        // One type-3 question, parsed with Gson into the entity list the report takes as its list
        // extra, so the list holds no choice question.
        ArrayList<DailyExamEntity.DataBean.QuestionListBean> shortAnswers = new Gson().fromJson(
                "[{\"id\":8,\"questionId\":8,\"type\":3,\"score\":10,\"questionStem\":\"简述教育的功能。\"}]",
                new TypeToken<ArrayList<DailyExamEntity.DataBean.QuestionListBean>>() { }.getType());
        DailyReportActivity report = launch(DailyReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DailyReportActivity.class).putExtra("dailyId", SET).putExtra("nameDetail", "每日一练")
                .putExtra("nowTime", "2026-12-17").putExtra("list", shortAnswers));
        // The report stays open and hides the wrong-only analysis button when the list has no
        // choice question.
        assertFalse(report.isFinishing());
        assertEquals(View.GONE, report.findViewById(R.id.tvErrorsAnalysis).getVisibility());
    }
}

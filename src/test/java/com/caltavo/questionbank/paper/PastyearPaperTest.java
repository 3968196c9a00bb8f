/*
 * Drives the past-year paper screens from end to end against the test server: the list, the
 * introduction, answering in practice and timed-exam mode, the answer sheet, the report and the
 * wrong-answer analysis. The private helpers build these screens in screen order, introduction
 * first and then the paper, because each helper takes the intent that the previous screen queued.
 * Each result is checked on screen and also in the server's stored status, answers, wrong
 * questions and favourites for paper 702. That status reads 0 before any hand-in, 1 after a saved
 * practice and 2 after a hand-in.
 */
package com.caltavo.questionbank.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.PastyearAnalysisActivity;
import com.caltavo.questionbank.pro.activity.PastyearAnswerActivity;
import com.caltavo.questionbank.pro.activity.PastyearIntroduceActivity;
import com.caltavo.questionbank.pro.activity.PastyearReportActivity;
import com.caltavo.questionbank.pro.activity.pastyear_list.PastyearListActivity;
import com.caltavo.questionbank.pro.activity.pastyear_practice.PastyearPracticeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Past-year papers. Paper 702 of the data file holds questions 1 (single choice, C), 3 (multiple
 * choice, ABC), 5 (single choice, B), 7 (indefinite choice, ABD), 11 and 14 (multiple choice, ABC) and 17
 * (true/false, A).
 */
public class PastyearPaperTest extends PaperTestBase {

    /**
     * Must match the name the server gives paper 702, because the introduction's title is checked
     * against it even when the screen is opened from the list.
     */
    private static final String NAME = "2023年上半年 综合素质 真题";

    /**
     * Opens paper 702's introduction directly with status 0 and jumpId 0. It returns only after
     * the question count reads 7, the number of questions in the paper, so that no assertion reads
     * a screen that is still loading.
     */
    private PastyearIntroduceActivity intro() {
        PastyearIntroduceActivity intro = launch(PastyearIntroduceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PastyearIntroduceActivity.class)
                        .putExtra("pastExamPaperId", 702).putExtra("status", 0).putExtra("jumpId", 0)
                        .putExtra("nameDetail", NAME));
        waitUntil("the details", () -> text(intro, R.id.tvIntroduceSize).equals("7"));
        return intro;
    }

    /** Taps 练习 (or 考试) on the introduction and opens the paper. */
    private static PastyearPracticeActivity open(PastyearIntroduceActivity intro, int button) {
        // The tap only queues the start of the paper.
        tap(intro, button);
        // Takes the queued intent and launches the paper from it, so calling this helper a second
        // time needs a new tap.
        PastyearPracticeActivity paper = launch(PastyearPracticeActivity.class, shadowOf(intro).getNextStartedActivity());
        // getExamItemEntity stays null until the current question has loaded, so waiting on it
        // keeps the first choose from hitting an empty page.
        waitUntil("the questions", () -> paper.getExamItemEntity() != null);
        return paper;
    }

    private static View page(PastyearPracticeActivity paper) {
        // Re-read this after each move to another question rather than keeping an earlier
        // reference.
        return paper.getCurrentFragment().getView();
    }

    private static PastyearListActivity list() {
        // Row 1 of this list is paper 702, the paper the other tests work on.
        PastyearListActivity list = launch(PastyearListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The rows fill after a load, so the helper waits until both papers are shown.
        waitUntil("the papers", () -> rows.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Answers question 1 right and question 3 wrong (A only). */
    private static void answerOneRightOneWrong(PastyearPracticeActivity paper) {
        // Option index 2 is C, the right answer to question 1.
        choose(page(paper), 2);
        // Moves on to question 3.
        click(paper, R.id.rlNext);
        // Index 0 picks A alone against the right answer ABC, so question 3 counts as wrong.
        choose(page(paper), 0);
    }

    /** Ends the practice from the back dialog (结束练习) and opens the report. */
    private static PastyearReportActivity endPractice(PastyearPracticeActivity paper) {
        // Back opens the end-practice dialog, and its submit button hands the paper in.
        back(paper);
        answerDialog("确定要结束练习吗？", R.id.dialog_submit);
        // The paper finishes only after the hand-in, so the report intent is queued by then.
        waitUntil("the hand-in", paper::isFinishing);
        return follow(paper, PastyearReportActivity.class);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listShowsTheSubjectsPapersAndOpensTheIntroduction() {
        PastyearListActivity list = list();
        View first = row(list.findViewById(R.id.recyclerView), 0);
        // Row 0 is a paper with no attempt, so it shows only the start button and no second tab.
        assertEquals("2023年下半年 综合素质 真题", text(first, R.id.tvTitle));
        assertEquals("共有512人参与练习", text(first, R.id.tvCount));
        assertEquals("开始做题", text(first, R.id.tvTab2));
        assertEquals(View.GONE, first.findViewById(R.id.tvTab1).getVisibility());

        // Row 1's start button opens paper 702's introduction with status 0, the same state the
        // intro helper uses.
        click(row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.tvTab2));
        PastyearIntroduceActivity intro = follow(list, PastyearIntroduceActivity.class);
        assertEquals(702, intro.getIntent().getIntExtra("pastExamPaperId", -1));
        assertEquals(0, intro.getIntent().getIntExtra("status", -1));
        waitUntil("the details", () -> text(intro, R.id.tvTop).equals(NAME));
    }

    @Test
    public void introductionShowsThePaperAndStartsPracticeOrExam() {
        PastyearIntroduceActivity intro = intro();
        assertEquals(NAME, text(intro, R.id.tvTop));
        // The paper has 17 points over 7 questions, and the multiple-choice row below accounts for
        // 9 of them: questions 3, 11 and 14 at 3 points each.
        assertEquals("17分", text(intro, R.id.tvIntroduceScore));
        assertEquals("60分钟", text(intro, R.id.tvIntroduceTime));
        RecyclerView types = intro.findViewById(R.id.rvIntroduceQuestionType);
        // The four rows are single, multiple, indefinite and true/false choice.
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("多选题（每题3分，共3题，共9分）", text(row(types, 1), R.id.tvQuestionType));

        // Practice is started for a result with testType 0, while the exam below uses testType 1
        // and passes its time limit and total score as strings.
        click(intro, R.id.tvIntroducePractice);
        ShadowActivity.IntentForResult practice = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(PastyearPracticeActivity.class.getName(), practice.intent.getComponent().getClassName());
        assertEquals(0, practice.intent.getIntExtra("testType", -1));
        assertEquals(702, practice.intent.getIntExtra("pastExamPaperId", -1));

        click(intro, R.id.tvIntroduceExamination);
        Intent exam = shadowOf(intro).getNextStartedActivity();
        assertEquals(1, exam.getIntExtra("testType", -1));
        assertEquals("60", exam.getStringExtra("testTime"));
        assertEquals("17", exam.getStringExtra("totalScore"));
    }

    @Test
    public void practiceHandedInFromTheAnswerSheetIsScoredAndStored() {
        PastyearPracticeActivity paper = open(intro(), R.id.tvIntroducePractice);
        answerOneRightOneWrong(paper);

        // The sheet is kept so that its result can later be fed back to the paper by hand.
        click(paper, R.id.rlAnswerSheet);
        Intent toSheet = shadowOf(paper).getNextStartedActivity();
        PastyearAnswerActivity sheet = launch(PastyearAnswerActivity.class, toSheet);
        RecyclerView sections = sheet.findViewById(R.id.recyclerView);
        // The sheet has one section for each question type, the same four as on the introduction.
        assertEquals(4, sections.getAdapter().getItemCount());
        assertEquals("单选题", text(row(sections, 0), R.id.tvTitle));
        click(sheet, R.id.tvAnswerSubmit);
        // Five questions are still unanswered, so handing in asks first.
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        waitUntil("the hand-in", sheet::isFinishing);
        PastyearReportActivity report = follow(sheet, PastyearReportActivity.class);
        // Robolectric does not pass results between activities, so the sheet's result is delivered
        // to the paper, which then finishes as well.
        shadowOf(paper).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        assertTrue(paper.isFinishing());

        // Question 1 is right and question 3 is wrong, which leaves 7 - 2 = 5 unanswered.
        assertEquals("答对 1", text(report, R.id.tvRight));
        assertEquals("答错 1", text(report, R.id.tvWrong));
        assertEquals("未答 5", text(report, R.id.tvNoAnswer));
        // Status 2 marks the paper as handed in, and question 3 is the only wrong question the
        // server stores.
        assertEquals(2, server.status(PHONE, "pastyear", 702));
        assertEquals(Collections.singletonList(3), server.wrongQuestions(PHONE));
    }

    @Test
    public void timedExamAsksBeforeLeavingAndHandsInAtZero() {
        PastyearPracticeActivity paper = open(intro(), R.id.tvIntroduceExamination);
        // Exam mode hides the answer-analysis button.
        assertEquals(View.GONE, paper.findViewById(R.id.rlAnswerAnalysis).getVisibility());
        choose(page(paper), 2);

        back(paper);
        // Back in an exam asks whether to end the exam, and cancel keeps the exam running.
        answerDialog("确定要结束考试吗？", R.id.dialog_cancel); // 继续考试
        assertFalse(paper.isFinishing());

        // Advancing the clock by the 60-minute limit runs the timer to zero, which hands the paper
        // in without any dialog being answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        waitUntil("the hand-in at zero", paper::isFinishing);
        PastyearReportActivity report = follow(paper, PastyearReportActivity.class);
        assertEquals(View.VISIBLE, report.findViewById(R.id.llExam).getVisibility());
        // The total is 17 and the score is 2, which comes from question 1 alone and shows that a
        // single-choice question is worth 2. The time used is the full 60 minutes.
        assertEquals("17", text(report, R.id.tvGrade));
        assertEquals("2", text(report, R.id.tvGetgrade));
        assertEquals("60分0秒", text(report, R.id.tvUseTime));
        assertEquals(2, server.status(PHONE, "pastyear", 702));
    }

    @Test
    public void wrongAnswersOfTheReportCanBeReviewedAndKept() {
        PastyearPracticeActivity paper = open(intro(), R.id.tvIntroducePractice);
        answerOneRightOneWrong(paper);
        PastyearReportActivity report = endPractice(paper);

        // Error analysis opens at the first wrong question. That is question 3, the second of
        // seven, so the position reads 2/7.
        click(report, R.id.tvErrorsAnalysis);
        PastyearAnalysisActivity analysis = follow(report, PastyearAnalysisActivity.class);
        View page = analysis.getCurrentFragment().getView();
        assertEquals("2/7", text(page, R.id.tvPosition));
        assertEquals("正确答案：ABC", text(page, R.id.tvAnswer));
        assertEquals("您的答案：A", text(page, R.id.tvYourAnswer));

        // Favouriting stores question 3 on the server and changes the button's label.
        click(analysis, R.id.rlFavorites);
        waitUntil("the favourite", () -> server.favourites(PHONE).contains(3));
        waitUntil("the button", () -> "已收藏".equals(text(analysis, R.id.tvFavoritese)));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void savedPracticeResumesAtTheSavedQuestion() {
        PastyearIntroduceActivity intro = intro();
        PastyearPracticeActivity paper = open(intro, R.id.tvIntroducePractice);
        answerOneRightOneWrong(paper);
        back(paper);
        // Cancel here saves the answers for later instead of handing them in, which gives status
        // 1.
        answerDialog("确定要结束练习吗？", R.id.dialog_cancel); // 下次继续
        waitUntil("the save", paper::isFinishing);
        // A LinkedHashMap keeps the expected answers in question order for reading, and map
        // equality ignores that order anyway.
        Map<Integer, String> saved = new LinkedHashMap<>();
        saved.put(1, "C");
        saved.put(3, "A");
        assertEquals(saved, server.answers(PHONE, "pastyear", 702));
        assertEquals(1, server.status(PHONE, "pastyear", 702));

        // The paper's result is delivered to the introduction by hand before the paper is
        // reopened.
        shadowOf(intro).receiveResult(paper.getIntent(), shadowOf(paper).getResultCode(),
                shadowOf(paper).getResultIntent());
        PastyearPracticeActivity again = open(intro, R.id.tvIntroducePractice);
        // Practice resumes at the third question, question 5, just after question 3, the last one
        // answered.
        assertEquals("3/7", text(page(again), R.id.tvPosition));
        assertEquals(5, again.getExamItemEntity().getQuestionId());

        View row = row(list().findViewById(R.id.recyclerView), 1);
        // The list now offers to continue paper 702.
        assertEquals("继续做题", text(row, R.id.tvTab2));
    }

    @Test
    public void handingInWithNothingAnsweredAsksFirst() {
        PastyearPracticeActivity paper = open(intro(), R.id.tvIntroduceExamination);
        // Submitting with nothing answered asks first. Cancelling leaves the paper open and the
        // server status at 0.
        click(paper, R.id.rlSubmit);
        answerDialog("尚未作答，是否交卷？", R.id.dialog_cancel); // 继续答题
        assertFalse(paper.isFinishing());
        assertEquals(0, server.status(PHONE, "pastyear", 702));
    }

    @Test
    public void aReportWithoutWrongAnswersHasNoneToReview() {
        PastyearPracticeActivity paper = open(intro(), R.id.tvIntroducePractice);
        // Only question 1 is answered, and correctly, so there is no wrong question to review.
        choose(page(paper), 2);
        PastyearReportActivity report = endPractice(paper);
        click(report, R.id.tvErrorsAnalysis);
        // With no wrong answer, the analysis button shows a toast and starts nothing.
        assertEquals("太棒了，没有错题哦~", toast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void theListOpensTheAnalysisOfAFinishedPaper() {
        // A practice ended at once, with nothing answered, still counts as finished.
        endPractice(open(intro(), R.id.tvIntroducePractice));

        PastyearListActivity list = list();
        View row = row(list.findViewById(R.id.recyclerView), 1);
        // A finished paper offers to redo it, and its other tab opens the analysis.
        assertEquals("重新做题", text(row, R.id.tvTab2));
        click(row.findViewById(R.id.tvTab1));
        // The analysis is not started directly by the tap, so the test waits until its intent is
        // queued before following it.
        waitUntil("the gate", () -> shadowOf(list).peekNextStartedActivity() != null);
        PastyearAnalysisActivity analysis = follow(list, PastyearAnalysisActivity.class);
        // The question pages are added after launch, so the test waits for the position view
        // before reading the page.
        waitUntil("the questions", () -> analysis.findViewById(R.id.tvPosition) != null);
        View page = analysis.getCurrentFragment().getView();
        // The analysis opened from the list starts at question 1, whose answer is C.
        assertEquals("1/7", text(page, R.id.tvPosition));
        assertEquals("正确答案：C", text(page, R.id.tvAnswer));
    }
}

/*
 * Robolectric tests follow a mock paper from the paper list through the introduction, the question
 * screen (practice or timed exam), the answer sheet and the report to the analysis. They use paper
 * 602 and check screens, dialogs and the answers, status, wrong questions and favourites the
 * server records. Each step launches the intent the previous screen started and waits for
 * asynchronous loading. Timed tests advance the main looper's clock with idleFor to run the exam
 * countdown.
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
import com.caltavo.questionbank.pro.activity.MockAnalysisActivity;
import com.caltavo.questionbank.pro.activity.MockAnswerActivity;
import com.caltavo.questionbank.pro.activity.MockIntroduceActivity;
import com.caltavo.questionbank.pro.activity.MockReportActivity;
import com.caltavo.questionbank.pro.activity.mock_exam.MockExamActivity;
import com.caltavo.questionbank.pro.activity.mock_list.MockListActivity;
import com.caltavo.questionbank.pro.entity.MockExamEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mock papers. Paper 602 of the data file holds questions 15 (single choice, D), 16 (single
 * choice, B), 17 and 12 (true/false), 3 (multiple choice) and 8 (short answer, which the app does not score).
 */
public class MockPaperTest extends PaperTestBase {

    /**
     * Title of paper 602, shown by the introduction and the second list row.
     */
    private static final String NAME = "综合素质 模拟试卷（二）";

    private MockIntroduceActivity intro() {
        // Opens the introduction with the extras the list sends for an unstarted paper 602: status
        // 0, as listShowsTheSubjectsPapersAndOpensTheIntroduction checks.
        MockIntroduceActivity intro = launch(MockIntroduceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MockIntroduceActivity.class).putExtra("mnStId", 602).putExtra("status", 0)
                .putExtra("jumpId", 0).putExtra("nameDetail", NAME));
        // "6" is the question count from the class comment, so the paper's details have loaded.
        waitUntil("the details", () -> text(intro, R.id.tvIntroduceSize).equals("6"));
        return intro;
    }

    /** Taps 开始练习 (or 开始考试) on the introduction and opens the paper. */
    private static MockExamActivity open(MockIntroduceActivity intro, int button) {
        tap(intro, button);
        // Launches the recorded intent and waits for the first question entity.
        MockExamActivity exam = launch(MockExamActivity.class, shadowOf(intro).getNextStartedActivity());
        waitUntil("the questions", () -> exam.getExamItemEntity() != null);
        return exam;
    }

    private static View page(MockExamActivity exam) {
        // The view of the fragment currently shown, so it has to be fetched again after every move
        // to another question.
        return exam.getCurrentFragment().getView();
    }

    private static MockListActivity list() {
        MockListActivity list = launch(MockListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list holds two papers, and row 1 is paper 602.
        waitUntil("the papers", () -> rows.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Ends the practice from the back dialog (结束练习) and opens the report. */
    private static MockReportActivity endPractice(MockExamActivity exam) {
        back(exam);
        // In practice mode the dialog's submit button ends the practice and hands in.
        answerDialog("确定要结束练习吗？", R.id.dialog_submit); // 结束练习
        waitUntil("the hand-in", exam::isFinishing);
        return follow(exam, MockReportActivity.class);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listShowsTheSubjectsPapersAndOpensTheIntroduction() {
        MockListActivity list = list();
        View first = row(list.findViewById(R.id.recyclerView), 0);
        assertEquals("综合素质 模拟试卷（一）", text(first, R.id.tvTitle));
        assertEquals("共有356人参与练习", text(first, R.id.tvCount));
        assertEquals("开始做题", text(first, R.id.tvTab2));
        // The first paper is unstarted, so there is no analysis button.
        assertEquals(View.GONE, first.findViewById(R.id.tvTab1).getVisibility());

        click(row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.tvTab2));
        MockIntroduceActivity intro = follow(list, MockIntroduceActivity.class);
        assertEquals(602, intro.getIntent().getIntExtra("mnStId", -1));
        assertEquals(0, intro.getIntent().getIntExtra("status", -1));
        waitUntil("the details", () -> text(intro, R.id.tvTop).equals(NAME));
    }

    @Test
    public void introductionShowsThePaperAndStartsPracticeOrExam() {
        MockIntroduceActivity intro = intro();
        assertEquals(NAME, text(intro, R.id.tvTop));
        // Total of 19 points over four question types. Row 0 gives the single choice share: 2
        // questions × 2 points = 4.
        assertEquals("19分", text(intro, R.id.tvIntroduceScore));
        assertEquals("45分钟", text(intro, R.id.tvIntroduceTime));
        RecyclerView types = intro.findViewById(R.id.rvIntroduceQuestionType);
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("单选题（每题2分，共2题，共4分）", text(row(types, 0), R.id.tvQuestionType));

        click(intro, R.id.tvIntroducePractice);
        // Practice is started for a result and the exam is started plainly.
        // savedPracticeResumesAtTheSavedQuestion relies on that result.
        ShadowActivity.IntentForResult practice = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(MockExamActivity.class.getName(), practice.intent.getComponent().getClassName());
        assertEquals(0, practice.intent.getIntExtra("testType", -1));
        assertEquals(602, practice.intent.getIntExtra("mnStId", -1));

        click(intro, R.id.tvIntroduceExamination);
        Intent exam = shadowOf(intro).getNextStartedActivity();
        assertEquals(1, exam.getIntExtra("testType", -1));
        // Time and total score travel as strings.
        assertEquals("45", exam.getStringExtra("testTime"));
        assertEquals("19", exam.getStringExtra("totalScore"));
    }

    @Test
    public void practiceHandedInAfterTheAnswerSheetIsScoredAndStored() {
        MockExamActivity exam = open(intro(), R.id.tvIntroducePractice);
        // Index 3 is D on question 15 (right), and index 0 is A on question 16 (wrong, B is
        // right).
        choose(page(exam), 3);
        click(exam, R.id.rlNext);
        choose(page(exam), 0);

        click(exam, R.id.rlAnswerSheet);
        Intent toSheet = shadowOf(exam).getNextStartedActivity();
        MockAnswerActivity sheet = launch(MockAnswerActivity.class, toSheet);
        RecyclerView sections = sheet.findViewById(R.id.recyclerView);
        assertEquals(4, sections.getAdapter().getItemCount());
        View lastSection = row(sections, 3);
        assertEquals("简答题", text(lastSection, R.id.tvTitle));
        // The first entry of the short answer section is question 8. The sheet finishes with a
        // result that the test passes back by hand.
        click(row(lastSection.findViewById(R.id.rvAnswer), 0));
        assertTrue(sheet.isFinishing());
        shadowOf(exam).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        idle();
        assertEquals(8, exam.getExamItemEntity().getQuestionId());

        click(exam, R.id.rlSubmit);
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        waitUntil("the hand-in", exam::isFinishing);
        MockReportActivity report = follow(exam, MockReportActivity.class);
        assertEquals("答对 1", text(report, R.id.tvRight));
        assertEquals("答错 1", text(report, R.id.tvWrong));
        // Six questions minus two answered leaves four, but the short answer is not scored, so
        // three count as unanswered.
        assertEquals("未答 3", text(report, R.id.tvNoAnswer));
        // Status 2 follows a hand-in, 1 a saved practice, and 0 an untouched paper. Question 16 is
        // the only wrong one recorded.
        assertEquals(2, server.status(PHONE, "mock", 602));
        assertEquals(Collections.singletonList(16), server.wrongQuestions(PHONE));
    }

    @Test
    public void timedExamAsksBeforeLeavingAndHandsInAtZero() {
        MockExamActivity exam = open(intro(), R.id.tvIntroduceExamination);
        // The answer analysis button is hidden in exam mode.
        assertEquals(View.GONE, exam.findViewById(R.id.rlAnswerAnalysis).getVisibility());
        choose(page(exam), 3);

        back(exam);
        answerDialog("确定要结束考试吗？", R.id.dialog_cancel); // 继续考试
        assertFalse(exam.isFinishing());

        // 45 minutes of looper time run the countdown to zero, which hands the paper in without a
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
        waitUntil("the hand-in at zero", exam::isFinishing);
        MockReportActivity report = follow(exam, MockReportActivity.class);
        assertEquals(View.VISIBLE, report.findViewById(R.id.llExam).getVisibility());
        assertEquals("19", text(report, R.id.tvGrade));
        // Only question 15 is right: one single choice worth 2 points.
        assertEquals("2", text(report, R.id.tvGetgrade));
        assertEquals("45分0秒", text(report, R.id.tvUseTime));
        assertEquals(2, server.status(PHONE, "mock", 602));
    }

    @Test
    public void theAnswerSheetOpenedInTheLastMinuteCountsOnFromTheSecondsLeft() {
        MockExamActivity exam = open(intro(), R.id.tvIntroduceExamination);
        choose(page(exam), 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(44).plusSeconds(30));
        // 45:00 − 44:30 leaves 30 seconds, which the exam clock shows as 29. The sheet receives
        // the same 29.
        assertEquals("00:00:29", exam.tvRight.getText().toString());
        click(exam, R.id.rlAnswerSheet);
        Intent toSheet = shadowOf(exam).getNextStartedActivity();
        assertEquals(29, toSheet.getIntExtra("countDownTime", -1));
        MockAnswerActivity sheet = launch(MockAnswerActivity.class, toSheet);
        assertFalse(sheet.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(sheet, R.id.tvAnswerSubmit);
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        waitUntil("the hand-in", sheet::isFinishing);
        // both clocks show whole seconds left, so the sheet's may show one second less than the exam's
        assertEquals("00:00:19", exam.tvRight.getText().toString());
        // The sheet started at 29 and shows 18 ten seconds later, so the time used is 2700 − 18 =
        // 2682 seconds, that is 44 minutes 42 seconds.
        assertEquals("44分42秒", text(follow(sheet, MockReportActivity.class), R.id.tvUseTime));
    }

    @Test
    public void wrongAnswersOfTheReportCanBeReviewedAndKept() {
        MockExamActivity exam = open(intro(), R.id.tvIntroducePractice);
        choose(page(exam), 3);
        click(exam, R.id.rlNext);
        choose(page(exam), 0);
        // Hands in with question 15 right and question 16 wrong.
        MockReportActivity report = endPractice(exam);

        click(report, R.id.tvErrorsAnalysis);
        MockAnalysisActivity analysis = follow(report, MockAnalysisActivity.class);
        View page = analysis.getCurrentFragment().getView();
        // The wrong answers review opens at question 16, the second of six, with answer B and the
        // chosen A.
        assertEquals("2/6", text(page, R.id.tvPosition));
        assertEquals("正确答案：B", text(page, R.id.tvAnswer));
        assertEquals("您的答案：A", text(page, R.id.tvYourAnswer));

        // The favourite reaches the server as question 16, and then the button changes its label.
        click(analysis, R.id.rlFavorites);
        waitUntil("the favourite", () -> server.favourites(PHONE).contains(16));
        waitUntil("the button", () -> "已收藏".equals(text(analysis, R.id.tvFavoritese)));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void savedPracticeResumesAtTheSavedQuestion() {
        MockIntroduceActivity intro = intro();
        MockExamActivity exam = open(intro, R.id.tvIntroducePractice);
        choose(page(exam), 3);
        click(exam, R.id.rlNext);
        choose(page(exam), 0);
        back(exam);
        answerDialog("确定要结束练习吗？", R.id.dialog_cancel); // 下次继续
        waitUntil("the save", exam::isFinishing);
        // Answers saved in question order; the map's equality check does not depend on order.
        Map<Integer, String> saved = new LinkedHashMap<>();
        saved.put(15, "D");
        saved.put(16, "A");
        assertEquals(saved, server.answers(PHONE, "mock", 602));
        assertEquals(1, server.status(PHONE, "mock", 602));

        // Passes the exam's result back to the introduction as a real return would, before the
        // practice is opened again.
        shadowOf(intro).receiveResult(exam.getIntent(), shadowOf(exam).getResultCode(), shadowOf(exam).getResultIntent());
        MockExamActivity again = open(intro, R.id.tvIntroducePractice);
        // The practice resumes at question 17, the first one after the two saved answers.
        assertEquals("3/6", text(page(again), R.id.tvPosition));
        assertEquals(17, again.getExamItemEntity().getQuestionId());

        View row = row(list().findViewById(R.id.recyclerView), 1);
        assertEquals("继续做题", text(row, R.id.tvTab2));
    }

    @Test
    public void theAnswerAnalysisOfAPartlyRightChoiceMarksEachOption() {
        MockExamActivity exam = open(intro(), R.id.tvIntroducePractice);
        // Four steps forward from 1/6 reach question 3, the multiple choice.
        for (int i = 0; i < 4; i++) {
            click(exam, R.id.rlNext);
        }
        assertEquals("5/6", text(page(exam), R.id.tvPosition));
        choose(page(exam), 0);
        choose(page(exam), 2);
        click(exam, R.id.rlAnswerAnalysis);

        assertEquals(View.VISIBLE, page(exam).findViewById(R.id.tvYourAnswer).getVisibility());
        assertEquals("您的答案：AC", text(page(exam), R.id.tvYourAnswer));
        // A and C chosen and right (0), B right but missed (2), D neither
        StringBuilder marks = new StringBuilder();
        for (MockExamEntity.DataBean.ListBean.QuestionAnswerListBean option : exam.getExamItemEntity().getQuestionAnswerList()) {
            // After the analysis, options without a mark are not selected and print "-". Marked
            // options print their isMulti value.
            marks.append(option.getOptions()).append(option.isSelected() ? option.isMulti() : "-");
        }
        assertEquals("A0B2C0D-", marks.toString());
    }

    @Test
    public void handingInWithNothingAnsweredAsksFirst() {
        MockExamActivity exam = open(intro(), R.id.tvIntroduceExamination);
        click(exam, R.id.rlSubmit);
        // Cancelling the dialog keeps the exam open, and status stays 0 because nothing was handed
        // in.
        answerDialog("尚未作答，是否交卷？", R.id.dialog_cancel); // 继续答题
        assertFalse(exam.isFinishing());
        assertEquals(0, server.status(PHONE, "mock", 602));
    }

    @Test
    public void aReportWithoutWrongAnswersHasNoneToReview() {
        MockExamActivity exam = open(intro(), R.id.tvIntroducePractice);
        // Only question 15 is answered, and correctly, so the report has no wrong answers to open.
        choose(page(exam), 3);
        MockReportActivity report = endPractice(exam);
        click(report, R.id.tvErrorsAnalysis);
        assertEquals("太棒了，没有错题哦~", toast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void theListOpensTheAnalysisOfAFinishedPaper() {
        // Ends a practice with nothing answered, which still marks the paper as finished.
        endPractice(open(intro(), R.id.tvIntroducePractice));

        MockListActivity list = list();
        View row = row(list.findViewById(R.id.recyclerView), 1);
        assertEquals("重新做题", text(row, R.id.tvTab2));
        // The analysis button of a finished paper starts its screen asynchronously, so the test
        // waits for the intent before following it.
        click(row.findViewById(R.id.tvTab1));
        waitUntil("the gate", () -> shadowOf(list).peekNextStartedActivity() != null);
        MockAnalysisActivity analysis = follow(list, MockAnalysisActivity.class);
        waitUntil("the questions", () -> analysis.findViewById(R.id.tvPosition) != null);
        View page = analysis.getCurrentFragment().getView();
        // The analysis of the finished paper starts at question 15, whose answer is D.
        assertEquals("1/6", text(page, R.id.tvPosition));
        assertEquals("正确答案：D", text(page, R.id.tvAnswer));
    }
}

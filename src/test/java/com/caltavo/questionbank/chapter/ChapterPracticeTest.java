package com.caltavo.questionbank.chapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.ChapterAnalysisActivity;
import com.caltavo.questionbank.pro.activity.ChapterAnswerActivity;
import com.caltavo.questionbank.pro.activity.ChapterReportActivity;
import com.caltavo.questionbank.pro.activity.MemberActivity;
import com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListActivity;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.function.Supplier;

/**
 * The chapter lists, practising a section, the timed chapter test paper, the report and
 * its analysis, and the same through the VIP zone. Section 100101 holds questions 1 (single, C), 2 (single, B),
 * 3 (multiple, ABC) and 4 (true/false, B); test paper 900101 holds questions 1, 2, 3, 5, 6, 7 (15 points).
 */
public class ChapterPracticeTest extends AppTestBase {

    /** Opens Home, which stores the question types every exam, sheet and report screen reads. */
    private static MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        // The wait is on the stored types, not on anything drawn, so it ends once they are saved.
        waitUntil("question types", () -> !TextUtils.isEmpty(SharedPreferencesHelper.getTypeEntity()));
        return main;
    }

    /** The chapter list as the Home tile opens it (isVip 1), once its rows are shown. */
    private static ActivityController<ChapterListActivity> homeChapterList() {
        MainActivity main = home();
        click(main, R.id.rlMainPageChapterExercises);
        Intent next = shadowOf(main).getNextStartedActivity();
        // A default of -1 means a missing extra fails the check instead of passing as 0.
        assertEquals(1, next.getIntExtra("isVip", -1));
        return listOf(next);
    }

    /** The chapter list as the VIP zone opens it (isVip 0), once its rows are shown. */
    private static ActivityController<ChapterListActivity> vipZoneList() {
        // Built directly from an intent rather than through the VIP zone screen; tests that need
        // member content call makeMember first.
        return listOf(new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class).putExtra("isVip", 0));
    }

    private static ActivityController<ChapterListActivity> listOf(Intent intent) {
        assertEquals(ChapterListActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned, not just the activity, so returnTo can pause and resume the
        // same list.
        ActivityController<ChapterListActivity> list = Robolectric.buildActivity(ChapterListActivity.class, intent).setup();
        shown(list);
        return list;
    }

    /** Brings the list back to the front (its onResume reloads) until the row shows the given end. */
    private static void returnTo(ActivityController<ChapterListActivity> list, Supplier<View> row, String shows) {
        list.pause().resume();
        // The row is fetched again on every check, because the reload may rebind or replace row
        // views.
        waitUntil("the list to show " + shows, () -> joinedTexts(row.get()).endsWith(shows));
    }

    private static void shown(ActivityController<ChapterListActivity> list) {
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        // The list must be visible and have laid-out children; the last idle lets the nested
        // section lists settle.
        waitUntil("chapters", () -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0);
        idle();
    }

    private static View chapter(ActivityController<ChapterListActivity> list, int index) {
        // getChildAt counts laid-out children only, so an index equals the row position only while
        // every earlier row is on screen.
        return ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getChildAt(index);
    }

    /** A section row of a chapter. */
    private static View section(ActivityController<ChapterListActivity> list, int chapter, int index) {
        return ((RecyclerView) chapter(list, chapter).findViewById(R.id.rvSection)).getChildAt(index);
    }

    /** Taps a button of a list row and opens the exam screen it starts, once its questions are shown. */
    private static ChapterExamActivity openExam(ActivityController<ChapterListActivity> list, View row, int button) {
        click(row.findViewById(button));
        ChapterExamActivity exam = follow(list.get(), ChapterExamActivity.class);
        // The exam has its questions once getExamItemEntity is non-null; the idle then lets the
        // first question page show.
        waitUntil("questions", () -> exam.getExamItemEntity() != null);
        idle();
        return exam;
    }

    private static View page(ChapterExamActivity exam) {
        return exam.getCurrentFragment().getView();
    }

    /** Taps options (0 = A) of the question shown. */
    private static void choose(ChapterExamActivity exam, int... options) {
        for (int option : options) {
            // Options are tapped in the order given, so choose(exam, 0, 1, 2) picks A, B and C of
            // a multiple-choice question.
            choose(page(exam), option);
        }
    }

    private static void next(Activity exam, int times) {
        for (int i = 0; i < times; i++) {
            click(exam, R.id.rlNext);
        }
    }

    private static String position(View page) {
        return text(page, R.id.tvPosition);
    }

    /** The visible texts under a view, joined by "|". */
    private static String joinedTexts(View view) {
        return TextUtils.join("|", texts(view));
    }

    private static String screen(Activity activity) {
        return joinedTexts(activity.getWindow().getDecorView());
    }

    private static void submit(ChapterExamActivity exam) {
        tap(exam, R.id.rlSubmit);
    }

    private static ChapterReportActivity report(Activity from) {
        waitUntil("the report", from::isFinishing);
        return follow(from, ChapterReportActivity.class);
    }

    @Test
    public void browseChaptersFromHome() {
        signIn();
        ActivityController<ChapterListActivity> list = homeChapterList();
        String first = joinedTexts(chapter(list, 0));
        // Each section row shows done over total, 0/4 before any answer. Chapters two and three
        // start folded, so their texts are the titles alone.
        assertTrue(first, first.startsWith("第一章 职业理念|第一节 教育观|0/4|开始做题|第二节 学生观|0/4|开始做题"));
        assertEquals("the Home path has no test paper row", View.GONE,
                chapter(list, 0).findViewById(R.id.rlStart).getVisibility());
        assertEquals("第二章 教育法律法规", joinedTexts(chapter(list, 1)));
        assertEquals("第三章 文化素养", joinedTexts(chapter(list, 2)));
    }

    @Test
    public void practiseSectionAndSubmit() {
        signIn();
        ActivityController<ChapterListActivity> list = homeChapterList();
        ChapterExamActivity exam = openExam(list, section(list, 0, 0), R.id.tvTab2);
        assertEquals("第一节 教育观", text(exam, R.id.tvTop));
        assertTrue(joinedTexts(page(exam)).startsWith("单选题|1/4|素质教育的核心是"));
        // Question 1 gets C (right), 2 gets A (wrong, B is right) and 3 gets ABC (right). Then the
        // sheet jumps back to 2, and two steps on, 4 gets B (right): 3 right, 1 wrong, 0
        // unanswered, and question 2 recorded as wrong.
        choose(exam, 2);
        click(exam, R.id.rlAnswerAnalysis);
        assertTrue(joinedTexts(page(exam)).contains("正确答案：C"));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.rlFavorites).getVisibility());
        next(exam, 1);
        choose(exam, 0);
        next(exam, 1);
        choose(exam, 0, 1, 2);
        next(exam, 1);
        assertEquals("4/4", position(page(exam)));

        click(exam, R.id.rlAnswerSheet);
        ChapterAnswerActivity sheet = follow(exam, ChapterAnswerActivity.class);
        RecyclerView groups = sheet.findViewById(R.id.recyclerView);
        assertEquals("单选题|1|2|多选题|3|判断题|4", joinedTexts(groups));
        // Group 0 holds the single-choice questions, and its second cell is question 2. The sheet
        // finishes with a result, which receiveResult hands back to the exam because Robolectric
        // does not deliver it by itself.
        click(((RecyclerView) groups.getChildAt(0).findViewById(R.id.rvAnswer)).getChildAt(1));
        assertTrue(sheet.isFinishing());
        shadowOf(exam).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        idle();
        assertEquals("2/4", position(page(exam)));
        next(exam, 2);
        choose(exam, 1);
        submit(exam);

        ChapterReportActivity report = report(exam);
        assertTrue(screen(report), screen(report).contains("章节练习：第一节 教育观|交卷时间："));
        assertTrue(screen(report), screen(report).contains("答对 3|答错 1|未答 0"));
        // Status 2 after hand-in, against 1 after the save-and-leave test and 0 while nothing is
        // saved; counts are right, wrong, unanswered.
        assertEquals(2, server.status(PHONE, "chapter", 100101));
        assertArrayEquals(new int[] {3, 1, 0}, server.counts(PHONE, "chapter", 100101));
        assertEquals(Collections.singletonList(2), server.wrongQuestions(PHONE));
    }

    @Test
    public void nextTimeSavesTheAnswersAndResumesAtTheSavedQuestion() {
        signIn();
        ActivityController<ChapterListActivity> list = homeChapterList();
        ChapterExamActivity exam = openExam(list, section(list, 0, 0), R.id.tvTab2);
        choose(exam, 2);
        next(exam, 1);
        click(exam, R.id.radish_nav_left_icon);
        // Cancel in this dialog saves the progress and leaves: the exam finishes, the server has
        // status 1, and only question 1's answer is kept.
        answerDialog("确定要结束练习吗？", R.id.dialog_cancel);
        waitUntil("the save", exam::isFinishing);
        assertEquals(Collections.singletonMap(1, "C"), server.answers(PHONE, "chapter", 100101));
        assertEquals(1, server.status(PHONE, "chapter", 100101));

        // The list row then shows 1/4 and continue, and reopening starts at the question after the
        // last one answered.
        returnTo(list, () -> section(list, 0, 0), "1/4|继续做题");
        ChapterExamActivity again = openExam(list, section(list, 0, 0), R.id.tvTab2);
        assertEquals("2/4", position(page(again)));
        assertTrue(joinedTexts(page(again)).contains("教育要面向现代化"));
        click(again, R.id.rlPre);
        // One step back shows question 1 with its saved answer restored.
        assertEquals("C", again.getExamItemEntity().getUserAnswer());
    }

    @Test
    public void submittingWithUnansweredQuestionsAsksFirst() {
        signIn();
        ActivityController<ChapterListActivity> list = homeChapterList();
        ChapterExamActivity exam = openExam(list, section(list, 0, 0), R.id.tvTab2);
        // Steps to question 4 with nothing answered. Cancel in the no-answer dialog keeps the exam
        // open, and nothing is saved.
        next(exam, 3);
        submit(exam);
        answerDialog("尚未作答，是否交卷？", R.id.dialog_cancel);
        assertFalse(exam.isFinishing());
        assertEquals(0, server.status(PHONE, "chapter", 100101));

        // B on question 4 is right, giving 1 right, 0 wrong and 3 unanswered. With no wrong
        // answer, the error analysis only shows a toast and starts nothing.
        choose(exam, 1);
        submit(exam);
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        ChapterReportActivity report = report(exam);
        assertTrue(screen(report).contains("答对 1|答错 0|未答 3"));
        assertArrayEquals(new int[] {1, 0, 3}, server.counts(PHONE, "chapter", 100101));

        click(report, R.id.tvErrorsAnalysis);
        assertEquals("太棒了，没有错题哦~", toast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void emptySectionSaysThereAreNoQuestions() {
        signIn();
        ActivityController<ChapterListActivity> list = homeChapterList();
        click(chapter(list, 2).findViewById(R.id.rlItem));
        // The third chapter is folded at first; unfolding it shows a second section with 0/0
        // questions.
        assertTrue(joinedTexts(section(list, 2, 1)).startsWith("第二节 中国现代文化|0/0"));
        click(section(list, 2, 1).findViewById(R.id.tvTab2));
        ChapterExamActivity exam = follow(list.get(), ChapterExamActivity.class);
        waitUntil("the reply", () -> "没有试题哦~".equals(toast()));
        // With no questions, the next and answer-sheet buttons are hidden.
        assertEquals(View.GONE, exam.findViewById(R.id.rlNext).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.rlAnswerSheet).getVisibility());
        click(exam, R.id.radish_nav_left_icon);
        assertTrue("nothing to save: the screen closes without asking", exam.isFinishing());
    }

    @Test
    public void takeChapterTestPaper() {
        signIn();
        server.makeMember(PHONE);
        home();
        ActivityController<ChapterListActivity> list = vipZoneList();
        // The test paper row is hidden on the Home path but shown in the VIP zone, and folding the
        // chapter hides it.
        View paper = chapter(list, 0).findViewById(R.id.rlStart);
        assertEquals("第一章 章节测试|开始做题", joinedTexts(paper));
        click(chapter(list, 0).findViewById(R.id.rlItem));
        assertEquals(View.GONE, paper.getVisibility());
        click(chapter(list, 0).findViewById(R.id.rlItem));
        assertEquals("unfolded again, the row shows its test paper", View.VISIBLE, paper.getVisibility());
        ChapterExamActivity exam = openExam(list, paper, R.id.tvStart);
        assertEquals(View.GONE, exam.findViewById(R.id.rlAnswerAnalysis).getVisibility());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.rlSubmit).getVisibility());
        // Of the paper's six questions, 1 gets C (right) and 2 gets A (wrong), leaving 4
        // unanswered: counts {1, 1, 4}, a score of 2 out of 15 and question 2 recorded as wrong.
        choose(exam, 2);
        next(exam, 1);
        choose(exam, 0);
        // 65 seconds of looper time run the countdown; the report later gives the time used as 1
        // minute 6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // 20 minutes: the countdown shows whole seconds left, a tick before each second ends
        assertEquals("00:18:54", exam.tvRight.getText().toString());
        submit(exam);
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);

        ChapterReportActivity report = report(exam);
        String shown = screen(report);
        assertTrue(shown, shown.startsWith("考试报告"));
        assertTrue(shown, shown.contains("15|总分|1分6秒|用时|2|得分"));
        assertEquals(2, server.status(PHONE, "endTest", 900101));
        assertEquals(2.0, server.score(PHONE, "endTest", 900101), 0);
        assertArrayEquals(new int[] {1, 1, 4}, server.counts(PHONE, "endTest", 900101));
        assertEquals(Collections.singletonList(2), server.wrongQuestions(PHONE));

        // After hand-in, the paper row offers analysis and redo in place of start.
        returnTo(list, () -> chapter(list, 0).findViewById(R.id.rlStart), "第一章 章节测试|查看解析|重新做题");
    }

    @Test
    public void reviewReportAndAnalysis() {
        signIn();
        ActivityController<ChapterListActivity> list = homeChapterList();
        ChapterExamActivity exam = openExam(list, section(list, 0, 0), R.id.tvTab2);
        choose(exam, 2);
        next(exam, 1);
        choose(exam, 0);
        click(exam, R.id.radish_nav_left_icon);
        answerDialog("确定要结束练习吗？", R.id.dialog_submit);
        ChapterReportActivity report = report(exam);
        assertTrue(screen(report).contains("答对 1|答错 1|未答 2"));

        click(report, R.id.tvErrorsAnalysis);
        ChapterAnalysisActivity wrong = follow(report, ChapterAnalysisActivity.class);
        // The error analysis holds only question 2, showing the right answer B against the user's
        // A; next stays on it.
        String only = joinedTexts(wrong.getCurrentFragment().getView());
        assertTrue(only, only.contains("2/4|“教育要面向现代化"));
        assertTrue(only, only.contains("正确答案：B|您的答案：A"));
        click(wrong, R.id.rlNext);
        assertTrue("one wrong answer, one page", joinedTexts(wrong.getCurrentFragment().getView()).contains("2/4"));
        click(wrong, R.id.rlFavorites);
        // Adding a favourite goes to the server, and the button's label changes only after the
        // reply, so both are awaited.
        waitUntil("the favourite", () -> server.favourites(PHONE).contains(2));
        waitUntil("the button", () -> "已收藏".equals(joinedTexts(wrong.findViewById(R.id.tvFavoritese))));
        click(wrong, R.id.radish_nav_left_icon);
        assertTrue(wrong.isFinishing());

        click(report, R.id.tvAllAnalysis);
        ChapterAnalysisActivity all = follow(report, ChapterAnalysisActivity.class);
        String first = joinedTexts(all.getCurrentFragment().getView());
        assertTrue(first, first.startsWith("单选题|1/4|素质教育的核心是"));
        assertTrue(first, first.contains("正确答案：C|您的答案：C|答案解析："));
        next(all, 3);
        assertTrue(joinedTexts(all.getCurrentFragment().getView()).contains("4/4|素质教育就是不要考试。"));

        // Handing in through the back dialog marks the section done, so its row offers analysis,
        // and tvTab1 opens the analysis from the list.
        returnTo(list, () -> section(list, 0, 0), "查看解析|重新做题");
        click(section(list, 0, 0).findViewById(R.id.tvTab1));
        ChapterAnalysisActivity fromList = follow(list.get(), ChapterAnalysisActivity.class);
        waitUntil("questions", () -> ((ViewPager2) fromList.findViewById(R.id.viewPager)).getAdapter() != null);
        idle();
        assertTrue(joinedTexts(fromList.getCurrentFragment().getView()).startsWith("单选题|1/4|素质教育的核心是"));
    }

    @Test
    public void chapterPracticeInTheVipZone() {
        signIn();
        home();
        MemberActivity zone = launch(MemberActivity.class);
        // A non-member also sees the module tiles, but a tap only shows the members-only toast and
        // starts nothing.
        waitUntil("the refusal", () -> tile(zone) != null);
        click(tile(zone));
        assertEquals("您还不是会员，开通会员后即可使用", toast());
        assertNull(shadowOf(zone).getNextStartedActivity());

        server.makeMember(PHONE);
        MemberActivity member = launch(MemberActivity.class);
        waitUntil("the modules", () -> tile(member) != null);
        click(tile(member));
        Intent next = shadowOf(member).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("isVip", -1));
        ActivityController<ChapterListActivity> list = listOf(next);
        assertEquals("第一章 章节测试|开始做题", joinedTexts(chapter(list, 0).findViewById(R.id.rlStart)));
        ChapterExamActivity exam = openExam(list, section(list, 0, 0), R.id.tvTab2);
        choose(exam, 2);
        click(exam, R.id.radish_nav_left_icon);
        answerDialog("确定要结束练习吗？", R.id.dialog_cancel);
        waitUntil("the save", exam::isFinishing);
        // The VIP zone saves under the vipChapter module, while the Home module's chapter answers
        // stay empty.
        assertEquals(Collections.singletonMap(1, "C"), server.answers(PHONE, "vipChapter", 100101));
        assertTrue("the Home module is separate", server.answers(PHONE, "chapter", 100101).isEmpty());
        returnTo(list, () -> section(list, 0, 0), "1/4|继续做题");
    }

    @Test
    public void flatLevelFourChaptersUseTheirOwnEndpoints() {
        signIn();
        // With level-three target 112, chapters have no sections. The chapter row carries the
        // start button, and answer A to question 18 saves under chapter id 1101.
        SharedPreferencesHelper.saveTargetId3(112);
        SharedPreferencesHelper.saveTargetName3("教育教学知识与能力");
        ActivityController<ChapterListActivity> list = homeChapterList();
        assertEquals("第一章 教育基础知识|0/3|开始做题", joinedTexts(chapter(list, 0)));
        ChapterExamActivity exam = openExam(list, chapter(list, 0), R.id.tvTab2);
        assertTrue(joinedTexts(page(exam)).startsWith("单选题|1/3|教育学作为一门独立学科"));
        choose(exam, 0);
        click(exam, R.id.radish_nav_left_icon);
        answerDialog("确定要结束练习吗？", R.id.dialog_cancel);
        waitUntil("the save", exam::isFinishing);
        assertEquals(Collections.singletonMap(18, "A"), server.answers(PHONE, "chapter", 1101));
        returnTo(list, () -> chapter(list, 0), "第一章 教育基础知识|1/3|继续做题");
    }

    @Test
    public void pickingAnotherSubjectLoadsTheListOfItsKind() {
        signIn();
        ActivityController<ChapterListActivity> list = homeChapterList();
        pick(list.get(), 0, 1); // 小学 / 教育教学知识与能力 (112): chapters without sections
        // The list reloads in place after the pick, so the wait polls the first row's texts.
        waitUntil("the flat list", () -> joinedTexts(chapter(list, 0)).equals("第一章 教育基础知识|0/3|开始做题"));
        ChapterExamActivity exam = openExam(list, chapter(list, 0), R.id.tvTab2);
        assertTrue(joinedTexts(page(exam)).startsWith("单选题|1/3|教育学作为一门独立学科"));

        server.makeMember(PHONE);
        ActivityController<ChapterListActivity> zone = vipZoneList();
        pick(zone.get(), 1); // 中学 / 综合素质（中学） (121): flat in the VIP zone
        waitUntil("the flat list", () -> joinedTexts(chapter(zone, 0)).equals("第一章 职业道德|0/5|开始做题"));
    }

    /** Opens the VIP zone's chapter list and hands in its first test paper with one answer of six. */
    private ActivityController<ChapterListActivity> handInTestPaperEarly() {
        // Only C on question 1 is chosen before hand-in, so the server counts 1 right, 0 wrong and
        // 5 unanswered with status 2.
        server.makeMember(PHONE);
        home();
        ActivityController<ChapterListActivity> list = vipZoneList();
        click(chapter(list, 0).findViewById(R.id.tvStart));
        // Built with a controller instead of follow, so the finished exam can be paused, stopped
        // and destroyed below.
        ActivityController<ChapterExamActivity> exam = Robolectric.buildActivity(ChapterExamActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        waitUntil("questions", () -> exam.get().getExamItemEntity() != null);
        choose(exam.get(), 2);
        submit(exam.get());
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        report(exam.get());
        // as Android does with a finished screen
        exam.pause().stop().destroy();
        returnTo(list, () -> chapter(list, 0).findViewById(R.id.rlStart), "第一章 章节测试|查看解析|重新做题");
        return list;
    }

    @Test
    public void aTestPaperWhoseQuestionsDidNotArriveCannotBeHandedIn() {
        signIn();
        server.makeMember(PHONE);
        home();
        ActivityController<ChapterListActivity> list = vipZoneList();
        click(chapter(list, 0).findViewById(R.id.tvStart));
        // With the server stopped before the exam is built, the question request fails; submit
        // then neither finishes the exam nor starts a report.
        server.stop();
        ChapterExamActivity exam = Robolectric.buildActivity(ChapterExamActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        waitForToast("网络连接失败，请稍后重试");
        submit(exam);
        assertFalse(exam.isFinishing());
        assertNull(shadowOf(exam).getNextStartedActivity());
    }

    @Test
    public void aTestPaperHandedInEarlyIsNotHandedInAgainWhenItsTimeRunsOut() {
        signIn();
        handInTestPaperEarly();
        // Runs the full 20 minutes of the countdown. The server still holds the early hand-in,
        // status 2 with counts {1, 0, 5}.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals(2, server.status(PHONE, "endTest", 900101));
        assertArrayEquals(new int[] {1, 0, 5}, server.counts(PHONE, "endTest", 900101));
    }

    @Test
    public void theAnalysisOfATestPaperOpensTheSheetOfAllItsQuestions() {
        signIn();
        ActivityController<ChapterListActivity> list = handInTestPaperEarly();
        // as a fresh start leaves the analysis screen's settings
        ChapterAnalysisActivity.isError = 0;
        ChapterAnalysisActivity.testType = 0;
        // tvAnalysis on the handed-in paper row opens the analysis of all six questions.
        tap(chapter(list, 0).findViewById(R.id.tvAnalysis));
        ChapterAnalysisActivity analysis = follow(list.get(), ChapterAnalysisActivity.class);
        waitUntil("questions", () -> ((ViewPager2) analysis.findViewById(R.id.viewPager)).getAdapter() != null);
        idle();
        tap(analysis, R.id.rlAnswerSheet);
        Intent toSheet = shadowOf(analysis).getNextStartedActivity();
        ChapterAnswerActivity sheet = launch(ChapterAnswerActivity.class, toSheet);
        RecyclerView groups = sheet.findViewById(R.id.recyclerView);
        // The sheet groups questions by type in three groups: 1, 2, 4; then 3, 5; then 6. Cell 2
        // of the first group is question 4, so the analysis then shows 4/6.
        assertEquals("单选题|1|2|4|多选题|3|5|不定项选择题|6", joinedTexts(groups));
        click(((RecyclerView) groups.getChildAt(0).findViewById(R.id.rvAnswer)).getChildAt(2));
        assertTrue(sheet.isFinishing());
        shadowOf(analysis).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        idle();
        assertTrue(joinedTexts(analysis.getCurrentFragment().getView()).contains("4/6"));
    }

    /** The 章节练习 tile of the VIP zone, once its modules are listed. */
    private static View tile(MemberActivity zone) {
        RecyclerView groups = zone.findViewById(R.id.rvMember);
        // Returns null until both the outer list and the first group's inner list have children,
        // so waitUntil can poll it; the tile taken is the first of the first group.
        if (groups == null || groups.getChildCount() == 0) {
            return null;
        }
        RecyclerView tiles = groups.getChildAt(0).findViewById(R.id.rvMemberItem);
        return tiles.getChildCount() == 0 ? null : tiles.getChildAt(0);
    }
}

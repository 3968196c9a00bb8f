/*
 * Drives the pre-exam paper screens as a member. The first test goes from the list through the
 * introduction, a practice run kept on back, an exam handed in with gaps, the report, and the
 * analysis reached from a reopened list. Along the way it checks the answers and status the server
 * stores for paper 801. The second test rewrites the saved target ids to reach the not-open view,
 * both with and without an opening time, and the empty view when the second target id is 0.
 */
package com.caltavo.questionbank.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.YatiAnalysisActivity;
import com.caltavo.questionbank.pro.activity.YatiAnswerActivity;
import com.caltavo.questionbank.pro.activity.YatiIntroduceActivity;
import com.caltavo.questionbank.pro.activity.YatiReportActivity;
import com.caltavo.questionbank.pro.activity.yati_exam.YatiExamActivity;
import com.caltavo.questionbank.pro.activity.yati_list.YatiListActivity;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;

import java.util.Collections;

/** Pre-exam analysis papers, from the list through practice, exam, report and analysis. */
public class YatiTest extends AppTestBase {

    /**
     * Makes the user a member before signing in, launches the list and waits until both papers are
     * counted. It is called again after the hand-in to get a fresh list from the server.
     */
    private YatiListActivity openList() {
        server.makeMember(PHONE);
        signIn();
        YatiListActivity list = launch(YatiListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the papers", () -> rows.getAdapter().getItemCount() == 2);
        idle();
        return list;
    }

    @Test
    public void practiceSavedThenExamScoredAndAnalysed() throws Exception {
        // Exam screens read the question-type table from preferences, so it must be stored before
        // any of them opens.
        saveQuestionTypes();
        YatiListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View first = row(rows, 0);
        assertEquals("考前押题卷（一）", text(first, R.id.tvTitle));
        assertEquals("共有95人参与练习", text(first, R.id.tvCount));
        assertEquals("开始做题", text(first, R.id.tvTab2));

        click(first.findViewById(R.id.tvTab2));
        YatiIntroduceActivity intro = follow(list, YatiIntroduceActivity.class);
        // The introduction fills its fields from a reply, so the title is polled before the score,
        // count and time are checked.
        waitUntil("the introduction", () -> "考前押题卷（一）".equals(text(intro, R.id.tvTop)));
        assertEquals("15分", text(intro, R.id.tvIntroduceScore));
        assertEquals("6", text(intro, R.id.tvIntroduceSize));
        assertEquals("30分钟", text(intro, R.id.tvIntroduceTime));

        // practice: answer the first question, then keep the progress for next time
        click(intro, R.id.tvIntroducePractice);
        YatiExamActivity practice = follow(intro, YatiExamActivity.class);
        // A non-null getExamItemEntity is taken as the questions having arrived.
        waitUntil("the questions", () -> practice.getExamItemEntity() != null);
        idle();
        // Option index 2 is C. The server later holds {1=C}, so question 1 was saved as answered
        // C.
        choose(shownPage(practice), 2);
        practice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // Back asks for confirmation, and dialog_cancel is the button that ends the practice here.
        // The activity then finishes with result extra status 1, the same status the server keeps
        // for the paper.
        answerDialog("确定要结束练习吗？", R.id.dialog_cancel);
        waitUntil("the saved progress", practice::isFinishing);
        assertEquals(1, shadowOf(practice).getResultIntent().getIntExtra("status", -1));
        assertEquals(Collections.singletonMap(1, "C"), server.answers(PHONE, "yati", 801));
        assertEquals(1, server.status(PHONE, "yati", 801));

        // exam: one right and one wrong answer, hand in with the rest unanswered
        click(intro, R.id.tvIntroduceExamination);
        YatiExamActivity exam = follow(intro, YatiExamActivity.class);
        waitUntil("the questions", () -> exam.getExamItemEntity() != null);
        idle();
        choose(shownPage(exam), 2);
        // Moves to the next question, which gets option A. The report then counts one right and
        // one wrong, and the server's wrong list is expected to hold only 3.
        click(exam, R.id.rlNext);
        choose(shownPage(exam), 0);
        click(exam, R.id.rlAnswerSheet);
        YatiAnswerActivity sheet = follow(exam, YatiAnswerActivity.class);
        idle();
        String card = texts(sheet.getWindow().getDecorView()).toString();
        // The sheet lists each question-type heading followed by its question numbers: single
        // choice 1, 3, 5; multiple choice 2, 6; indefinite choice 4.
        assertTrue(card, card.contains("单选题, 1, 3, 5, 多选题, 2, 6, 不定项选择题, 4, 交卷"));
        // Closes the sheet so that the exam's own submit button is clicked next.
        sheet.onBackPressed();
        click(exam, R.id.rlSubmit);
        // Four questions are still unanswered, so hand-in asks for confirmation, and dialog_submit
        // confirms.
        answerDialog("还有试题尚未完成，是否交卷？", R.id.dialog_submit);
        waitUntil("the hand-in", exam::isFinishing);
        // The status moves from 1 after practice to 2 after hand-in.
        assertEquals(2, server.status(PHONE, "yati", 801));
        assertEquals(Collections.singletonList(3), server.wrongQuestions(PHONE));

        YatiReportActivity report = follow(exam, YatiReportActivity.class);
        assertEquals("考前分析：考前押题卷（一）", text(report, R.id.tvExamReportTitle));
        assertEquals("答对 1", text(report, R.id.tvRight));
        assertEquals("答错 1", text(report, R.id.tvWrong));
        assertEquals("未答 4", text(report, R.id.tvNoAnswer));
        // 1 right, 1 wrong and 4 unanswered make 6, the introduction's question count. The paper
        // scores 2.0 out of 15.
        assertEquals("2.0", text(report, R.id.tvGetgrade));
        assertEquals("15", text(report, R.id.tvGrade));

        // the list now offers the analysis of the finished paper
        YatiListActivity again = openList();
        View done = row(again.findViewById(R.id.recyclerView), 0);
        assertEquals("查看解析", text(done, R.id.tvTab1));
        click(done.findViewById(R.id.tvTab1));
        // The analysis start comes after a reply. peekNextStartedActivity leaves the intent in
        // place for follow to read.
        waitUntil("the analysis", () -> shadowOf(again).peekNextStartedActivity() != null);
        YatiAnalysisActivity analysis = follow(again, YatiAnalysisActivity.class);
        ViewPager2 pager = analysis.findViewById(R.id.viewPager);
        // The pager gets its adapter only once the analysed questions arrive.
        waitUntil("the analysed questions", () -> pager.getAdapter() != null);
        idle();
        View page = shownPage(analysis);
        assertEquals("素质教育的核心是（ ）", text(page, R.id.tvQuestion).trim());
        assertEquals("正确答案：C", text(page, R.id.tvAnswer));
    }

    @Test
    public void closedSubjectsShowNotOpenAndUnsetLevelShowsEmpty() {
        server.makeMember(PHONE);
        signIn();
        // The target ids are changed after signIn. The test expects 12/121 to give a not-open list
        // with an opening time, 12/112 one without a time, and target id 2 of 0 the empty view.
        SharedPreferencesHelper.saveTargetId2(12);
        SharedPreferencesHelper.saveTargetId3(121);
        YatiListActivity scheduled = launch(YatiListActivity.class);
        waitUntil("the not-open view", () -> scheduled.findViewById(R.id.llNotOpen).getVisibility() == View.VISIBLE);
        assertEquals("预计开启时间 2030-09-01 09:00", text(scheduled, R.id.tvTime));
        assertEquals(View.GONE, scheduled.findViewById(R.id.recyclerView).getVisibility());

        SharedPreferencesHelper.saveTargetId3(112);
        YatiListActivity unscheduled = launch(YatiListActivity.class);
        waitUntil("the not-open view", () -> unscheduled.findViewById(R.id.llNotOpen).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unscheduled.findViewById(R.id.tvTime).getVisibility());

        SharedPreferencesHelper.saveTargetId2(0);
        // No wait here: the empty view is expected right after launch, with the not-open view
        // hidden.
        YatiListActivity unset = launch(YatiListActivity.class);
        assertEquals(View.VISIBLE, unset.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, unset.findViewById(R.id.llNotOpen).getVisibility());
    }
}

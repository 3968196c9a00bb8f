/*
 * Checks the English screens against the test server with the stored level-2 id set to CET4 or
 * other values: the vocabulary list that opens word-list PDFs, the mock and past-year paper lists,
 * and the special practice lists whose rows open a screen chosen by the practice type.
 * signInToEnglish, special and tapFirstCase build the common starting points. logged reads the
 * app's log output to tell when a server reply has been handled where the reply changes nothing
 * visible.
 */
package com.caltavo.questionbank.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.SpecialOneAnswerActivity;
import com.caltavo.questionbank.pro.activity.SpecialPracticeOneActivity;
import com.caltavo.questionbank.pro.activity.TrialspeechPdfActivity;
import com.caltavo.questionbank.pro.activity.en_mock_exam.EnMockExamActivity;
import com.caltavo.questionbank.pro.activity.en_mock_list.EnMockListActivity;
import com.caltavo.questionbank.pro.activity.en_pastyear_exam.EnPastyearExamActivity;
import com.caltavo.questionbank.pro.activity.en_pastyear_list.EnPastyearListActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.paragraph_match.ParagraphMatchActivity;
import com.caltavo.questionbank.pro.activity.special_practice_list.SpecialPracticeListActivity;
import com.caltavo.questionbank.pro.activity.special_practice_two.SpecialPracticeTwoActivity;
import com.caltavo.questionbank.pro.activity.vocabulary_list.VocabularyListActivity;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Vocabulary lists, the English paper lists, and English special practice. */
public class EnglishTest extends AppTestBase {

    /** The data file's English level 2 (CET-4), which has word lists, papers and special cases. */
    private static final int CET4 = 41;

    private void signInToEnglish() {
        signIn();
        // The level-2 id picks the subject whose word lists, papers and cases the server returns.
        SharedPreferencesHelper.saveTargetId2(CET4);
    }

    private static Intent special(String title) {
        // specialTitle names the practice type; both the list and the screen its rows open depend
        // on it.
        return new Intent(RuntimeEnvironment.getApplication(), SpecialPracticeListActivity.class)
                .putExtra("specialTitle", title);
    }

    /** Opens the list of the type and taps the first row's tvTab. */
    private SpecialPracticeListActivity tapFirstCase(String title) {
        SpecialPracticeListActivity list = launch(SpecialPracticeListActivity.class, special(title));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the cases", () -> rows.getChildCount() > 0);
        // tvTab is the row's button; callers read what it started through the returned list
        // screen.
        click(rows.getChildAt(0).findViewById(R.id.tvTab));
        return list;
    }

    private static boolean logged(String part) {
        // Scans every log entry under the app's tag for the given text, returning true on the
        // first match and false when none matches or nothing was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("radish")) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vocabularyRowOpensTheWordListOfTheLevel() {
        signInToEnglish();
        VocabularyListActivity list = launch(VocabularyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The level has three word types; the click goes to the parent of the text view holding
        // the name, which is the clickable row.
        waitUntil("the word types", () -> rows.getChildCount() == 3);
        View row = withText(rows, "高频词汇");
        assertNotNull(row);
        click((View) row.getParent());
        waitUntil("the word list", () -> shadowOf(list).peekNextStartedActivity() != null);
        TrialspeechPdfActivity pdf = follow(list, TrialspeechPdfActivity.class);
        assertEquals("高频词汇", pdf.getIntent().getStringExtra("titleName"));
        // The PDF link is the server's base URL plus a file name that contains the level id 41.
        assertEquals(server.baseUrl() + "files/words-41-2.pdf", pdf.getIntent().getStringExtra("pdfUrl"));
        // The page counter appears once the PDF is loaded: page 1 of 4, with a leading space.
        waitUntil("the PDF", () -> " 1 / 4".equals(text(pdf, R.id.pageTv)));
    }

    @Test
    public void vocabularyTypeMissingForTheLevelIsRefused() {
        signIn();
        // Level 42 lists the word types but has no 短语搭配 list, so the tap yields a toast and no
        // screen.
        SharedPreferencesHelper.saveTargetId2(42);
        VocabularyListActivity list = launch(VocabularyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the word types", () -> rows.getChildCount() == 3);
        click((View) withText(rows, "短语搭配").getParent());
        waitUntil("the refusal", () -> "暂无该类词汇".equals(toast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void englishPaperListsShowPlaceholdersAndRefreshAsksTheServer() {
        signInToEnglish();
        EnMockListActivity mock = launch(EnMockListActivity.class);
        RecyclerView mockRows = mock.findViewById(R.id.recyclerView);
        // Both paper lists start with ten placeholder rows before any reply.
        assertEquals(10, mockRows.getAdapter().getItemCount());
        assertNotNull(withText(mockRows, "模拟试题"));
        assertEquals("模拟试题", text(mock, R.id.radish_nav_title));

        EnPastyearListActivity past = launch(EnPastyearListActivity.class);
        RecyclerView pastRows = past.findViewById(R.id.recyclerView);
        assertEquals(10, pastRows.getAdapter().getItemCount());
        assertNotNull(withText(pastRows, "历年真题"));
        SmartRefreshLayout refresh = past.findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        // The load-more reply can only be seen in the log, since the row count does not change.
        waitUntil("the load-more reply", () -> logged("===getEnglishExamPaperPage："));
        // Runs two seconds of the main looper's delayed work before the refresh; the log is then
        // cleared so the next wait can only match the refresh reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowLog.clear();
        refresh.autoRefresh();
        waitUntil("the refresh reply", () -> logged("===getEnglishExamPaperPage："));
        // The refresh reply holds a real paper title, yet the list still shows its ten rows.
        assertTrue(logged("2023年12月 大学英语四级真题（第一套）"));
        assertEquals(10, pastRows.getAdapter().getItemCount());

        // The two exam screens are launched with no extras; launch must succeed for the test to
        // pass.
        launch(EnMockExamActivity.class);
        launch(EnPastyearExamActivity.class);
    }

    @Test
    public void translationPracticeTimesTheUserAndHandsIn() {
        signInToEnglish();
        SpecialPracticeListActivity list = launch(SpecialPracticeListActivity.class, special("翻译"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The translation type has one case, listed with its title and 40 participants.
        waitUntil("the cases", () -> rows.getChildCount() == 1);
        assertNotNull(withText(rows, "翻译 练习一"));
        assertNotNull(withText(rows, "共有40人参与练习"));
        click(rows.getChildAt(0).findViewById(R.id.tvTab));

        SpecialPracticeOneActivity one = follow(list, SpecialPracticeOneActivity.class);
        assertEquals("翻译", text(one, R.id.tvName));
        assertTrue(text(one, R.id.tvContent).contains("中国是世界上最早种植茶叶的国家"));
        assertTrue(text(one, R.id.tvCase).contains("China is the first country"));
        // The timer ticks each second; any value from 00:00:01 to 00:00:09 shows it runs without
        // pinning the exact moment.
        waitUntil("seconds counted", () -> text(one, R.id.tvUseTime).matches("00:00:0[1-9]"));

        click(one, R.id.tvPapers);
        // The hand-in intent is taken off the queue and launched by hand; it carries the elapsed
        // time that the answer screen shows after 用时：.
        Intent handIn = shadowOf(one).getNextStartedActivity();
        SpecialOneAnswerActivity answer = launch(SpecialOneAnswerActivity.class, handIn);
        assertEquals("翻译", text(answer, R.id.tvSpecialOneAnswerTitle));
        assertTrue(handIn.getStringExtra("userTime").matches("00:00:0[1-9]"));
        assertEquals("用时：" + handIn.getStringExtra("userTime"), text(answer, R.id.tvSpecialOneAnswerTime));
        click(answer, R.id.tvSpecialOneAnswerSubmit);
        assertTrue(answer.isFinishing());
        // Passing the answer screen's result code back makes the practice screen finish too.
        shadowOf(one).receiveResult(handIn, shadowOf(answer).getResultCode(), null);
        assertTrue(one.isFinishing());
    }

    @Test
    public void otherTypesOpenTheirOwnScreens() {
        signInToEnglish();
        SpecialPracticeListActivity list = tapFirstCase("选词填空");
        // Each practice type leads to its own screen; 听力 starts none.
        SpecialPracticeTwoActivity two = follow(list, SpecialPracticeTwoActivity.class);
        assertEquals("选词填空", text(two, R.id.tvName));
        assertTrue(text(two, R.id.tvContent).contains("Reading is one of the most"));

        follow(tapFirstCase("段落匹配"), ParagraphMatchActivity.class);
        assertNull(shadowOf(tapFirstCase("听力")).getNextStartedActivity());
    }

    @Test
    public void specialPracticeNeedsASessionAndALevel() {
        // Without signIn, the list sends the user to LoginActivity.
        SpecialPracticeListActivity list = launch(SpecialPracticeListActivity.class, special("写作"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // Signed in with level 0, the list shows llEmpty instead of rows.
        SharedPreferencesHelper.saveTargetId2(0);
        list = launch(SpecialPracticeListActivity.class, special("写作"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
    }
}

/*
 * Drives the favourites features through the running app and checks both the screens and the
 * server's own records. Each test signs in, seeds favourites or wrong answers through the API
 * helpers of CollectTestBase, and opens a screen from Home or the daily list. It then clicks
 * through and asserts on labels, rows and the per-user lists that `server` reports for PHONE.
 * CollectListActivity opens CollectExamActivity on the tapped row, and that screen can answer,
 * unfavourite and page through the questions.
 */
package com.caltavo.questionbank.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.DailyAnalysisActivity;
import com.caltavo.questionbank.pro.activity.collect_exam.CollectExamActivity;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListActivity;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListActivity;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;

/** The favourite toggle, the favourites list and redoing its questions. */
public class FavouritesTest extends CollectTestBase {

    /**
     * Waits for a first child row so callers can read rows at once; an empty list never gets one,
     * which is why the empty-state test opens the screen directly.
     */
    private CollectListActivity openFavourites() {
        CollectListActivity favourites = openFromHome(FAVOURITES_TILE, CollectListActivity.class);
        waitUntil("the favourites", () -> list(favourites).getChildCount() > 0);
        return favourites;
    }

    /**
     * The exam pager shows one fragment per question, and choices, counters and answer areas live
     * in that fragment's view, not in the activity's.
     */
    private static View page(CollectExamActivity exam) {
        return exam.getCurrentFragment().getView();
    }

    @Test
    public void favouriteToggledFromADailyAnalysisIsKeptByTheServer() throws IOException {
        signIn();
        // Handing question 5 in wrong gives the first daily set an analysis that can be opened.
        handInWrong(5);
        MainActivity main = home();
        click(main, R.id.rlMainPagePracticeDaily);
        DailyListActivity daily = follow(main, DailyListActivity.class);
        waitUntil("the daily sets", () -> list(daily).getChildCount() > 0);
        click(row(list(daily), 0).findViewById(R.id.tvTab1));
        DailyAnalysisActivity analysis = follow(daily, DailyAnalysisActivity.class);
        // Questions load asynchronously, so the pager's adapter stays null until they arrive.
        waitUntil("the questions", () -> ((ViewPager2) analysis.findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals("收藏", text(analysis, R.id.tvFavoritese));

        click(analysis, R.id.rlFavorites);
        // The favourite stored is question 1, the question the analysis shows first, not question
        // 5 that was handed in wrong.
        waitUntil("the favourite", () -> "已收藏".equals(text(analysis, R.id.tvFavoritese)));
        assertEquals(Collections.singletonList(1), server.favourites(PHONE));
        assertEquals("收藏成功", toast());

        // The same button toggles, so a second click removes the favourite and the server's list
        // becomes empty.
        click(analysis, R.id.rlFavorites);
        waitUntil("the removal", () -> "收藏".equals(text(analysis, R.id.tvFavoritese)));
        assertEquals(Collections.emptyList(), server.favourites(PHONE));
        assertEquals("已取消收藏", toast());
    }

    @Test
    public void listOpensAQuestionAndItsSlideMenuRemovesOne() throws IOException {
        signIn();
        // Rows are newest first, so row 0 is question 5 and row 1 is question 1.
        favour(1, 5);
        CollectListActivity favourites = openFavourites();
        assertEquals(2, rows(favourites));
        assertTrue(texts(row(list(favourites), 0)).get(0).contains("以人为本"));

        click(row(list(favourites), 1).findViewById(R.id.llCollect));
        CollectExamActivity exam = follow(favourites, CollectExamActivity.class);
        // Opening row 1 puts the pager on index 1, which the page shows as "2/2".
        assertEquals(1, ((ViewPager2) exam.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(texts(page(exam)).contains("2/2"));

        // llButton is the slide menu's delete; it reloads the list and starts no screen, which the
        // null check below shows.
        click(row(list(favourites), 0).findViewById(R.id.llButton));
        waitUntil("the reload", () -> rows(favourites) == 1);
        assertEquals(Collections.singletonList(1), server.favourites(PHONE));
        assertNull(shadowOf(favourites).getNextStartedActivity());
    }

    @Test
    public void noFavouritesShowTheEmptyState() {
        signIn();
        CollectListActivity favourites = openFromHome(FAVOURITES_TILE, CollectListActivity.class);
        waitUntil("the empty state", () -> favourites.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(favourites).getVisibility());
    }

    @Test
    public void redoLoadsTheNextPageOfFavouritesAtTheTenth() throws IOException {
        signIn();
        // newest first: 12 to 3 on the first page, 2 (single, B) and 1 (single, C) on the second
        favour(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        CollectListActivity favourites = openFavourites();
        click(row(list(favourites), 0).findViewById(R.id.llCollect));
        CollectExamActivity exam = follow(favourites, CollectExamActivity.class);
        for (int i = 0; i < 9; i++) {
            click(exam, R.id.rlNext);
        }
        waitUntil("the second page", () -> ((ViewPager2) exam.findViewById(R.id.viewPager)).getAdapter().getItemCount() == 12);

        click(exam, R.id.rlNext);
        assertTrue(texts(page(exam)).contains("11/12"));
        assertEquals(2, exam.getExamItemEntity().getQuestionId());
        click(exam, R.id.rlNext);
        assertTrue(texts(page(exam)).contains("12/12"));
        assertEquals(1, exam.getExamItemEntity().getQuestionId());
        // Option index 2 is C, the right answer to question 1, which the server records as the
        // first entry of its answer record.
        choose(page(exam), 2);
        waitUntil("the answer", () -> server.answered(PHONE)[0] == 1);
    }

    @Test
    public void redoRecordsAnswersAndTheButtonRemovesTheFavourite() throws IOException {
        signIn();
        // newest first: 6 (multiple, ABC), 1 (single, C)
        favour(1, 6);
        CollectListActivity favourites = openFavourites();
        // Row 0 is question 6, a multiple-choice question whose right answer is ABC.
        click(row(list(favourites), 0).findViewById(R.id.llCollect));
        CollectExamActivity exam = follow(favourites, CollectExamActivity.class);

        choose(page(exam), 0);
        choose(page(exam), 1);
        // A multiple-choice answer is only submitted on tvLookAnalysis; AB is wrong, so the server
        // adds question 6 to the wrong questions.
        click(page(exam).findViewById(R.id.tvLookAnalysis));
        assertEquals("您的答案：AB", text(page(exam), R.id.tvYourAnswer));
        waitUntil("the wrong answer", () -> server.wrongQuestions(PHONE).equals(Collections.singletonList(6)));
        // This screen labels a favourite 取消收藏, not 已收藏 as the analysis does; clicking it removes
        // question 6 and keeps question 1.
        assertEquals("取消收藏", text(exam, R.id.tvFavoritese));
        click(exam, R.id.rlFavorites);
        waitUntil("the removal", () -> "收藏".equals(text(exam, R.id.tvFavoritese)));
        assertEquals(Collections.singletonList(1), server.favourites(PHONE));

        click(exam, R.id.rlNext);
        // A single-choice answer is shown at once. C is right for question 1, so the wrong list
        // keeps only 6, and the label reads 取消收藏 again because question 1 is still a favourite.
        choose(page(exam), 2);
        assertEquals(View.VISIBLE, page(exam).findViewById(R.id.llAnswer).getVisibility());
        waitUntil("the right answer", () -> server.answered(PHONE)[0] == 1);
        assertArrayEquals(new int[] {1, 1}, server.answered(PHONE));
        assertEquals(Collections.singletonList(6), server.wrongQuestions(PHONE));
        assertEquals("取消收藏", text(exam, R.id.tvFavoritese));
    }
}

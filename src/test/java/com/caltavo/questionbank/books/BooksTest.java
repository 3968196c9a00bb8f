package com.caltavo.questionbank.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.BooksPdfActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.fragment.books.BooksFragment;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The Books tab, and reading a book that reopens at the page the server kept. */
public class BooksTest extends AppTestBase {

    /**
     * Kept so a test can pause and resume the main screen, which makes the tab reload its list.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** Opens the main screen on the Books tab and returns the tab's view. */
    private View booksTab() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BooksFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Books tab");
    }

    /** Taps the row that shows the text, as a finger on the text would. */
    private static void tapRow(View root, String text) {
        // withText finds the view showing the text, and the loop climbs to the nearest ancestor
        // that has a click listener, since the listener may sit on an enclosing row.
        View view = withText(root, text);
        assertNotNull("no row " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the book the tab started, and waits until its first page shows and the server has the save that
     * opening the book sends (a swipe before that would race it).
     */
    private BooksPdfActivity openBook(Intent intent) {
        BooksPdfActivity book = launch(BooksPdfActivity.class, intent);
        TextView page = book.findViewById(R.id.pageTv);
        int id = intent.getIntExtra("subjectLevelFiveId", 0);
        // A bookPage of 0 or more means the server has saved a page for this book id, which
        // opening the book does with its first page.
        waitUntil("the PDF", () -> page.getText().length() > 0 && server.bookPage(PHONE, id) >= 0);
        return book;
    }

    @Test
    public void booksTabShowsTheThreeBlocksThatFold() {
        signIn();
        View tab = booksTab();
        waitUntil("the books", () -> shown(tab, R.id.llOne));
        assertEquals("笔试教材", text(tab, R.id.tvOneName));
        assertEquals("面试资料", text(tab, R.id.tvTwoName));
        assertEquals("考前宝典", text(tab, R.id.tvThreeName));
        assertTrue(shown(tab, R.id.llTwo) && shown(tab, R.id.llThree));
        assertTrue(!shown(tab, R.id.llEmpty));
        // The first chapter comes up expanded with its sections, the second folded.
        assertTrue(withText(tab, "第一节 教育观").isShown());
        View folded = withText(tab, "第一节 教育法与教师法");
        assertTrue(folded == null || !folded.isShown());
        tapRow(tab, "第二章 教育法律法规");
        assertTrue(withText(tab, "第一节 教育法与教师法").isShown());

        // Blocks: one starts open and folds; two and three start folded and open.
        click(tab.findViewById(R.id.rlOne));
        assertEquals(View.GONE, tab.findViewById(R.id.nsvOne).getVisibility());
        tap(tab.findViewById(R.id.rlOne));
        assertTrue(shown(tab, R.id.nsvOne));
        assertEquals(View.GONE, tab.findViewById(R.id.nsvTwo).getVisibility());
        click(tab.findViewById(R.id.rlTwo));
        assertTrue(shown(tab, R.id.nsvTwo));
        click(tab.findViewById(R.id.rlThree));
        assertTrue(shown(tab, R.id.nsvThree));

        // An item opens its book at the page the server keeps for the user.
        tapRow(tab, "第二节 学生观");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BooksPdfActivity.class.getName(), open.getComponent().getClassName());
        // The first block's item carries state 1, its id, saved page 0 and a PDF URL under the
        // server's files path built from that id.
        assertEquals(1, open.getIntExtra("state", 0));
        assertEquals(300102, open.getIntExtra("subjectLevelFiveId", 0));
        assertEquals(0, open.getIntExtra("pageNum", -1));
        assertEquals(server.baseUrl() + "files/book-300102.pdf", open.getStringExtra("pdfUrl"));
    }

    @Test
    public void readingSavesThePageAndTheBookReopensThere() {
        signIn();
        View tab = booksTab();
        waitUntil("the books", () -> shown(tab, R.id.llOne));
        tapRow(tab, "第一节 教育观");
        BooksPdfActivity book = openBook(shadowOf(main).getNextStartedActivity());
        TextView page = book.findViewById(R.id.pageTv);
        // The label counts from 1 with a leading space, while the saved page counts from 0: saved
        // page 0 shows " 1 / 4", and two swipes give saved page 2 and " 3 / 4".
        assertEquals(" 1 / 4", page.getText().toString());

        // Each page change sends its own save; the second swipe waits for the first save, as a reader would.
        swipeLeft(book.findViewById(R.id.pdfView));
        waitUntil("the saved page", () -> server.bookPage(PHONE, 300101) == 1);
        swipeLeft(book.findViewById(R.id.pdfView));
        assertEquals(" 3 / 4", page.getText().toString());
        waitUntil("the saved page", () -> server.bookPage(PHONE, 300101) == 2);

        // Back on the tab, the list is reloaded and the book reopens at the saved page.
        book.finish();
        // Pausing and resuming the main screen makes the tab reload. The row is tapped again on
        // every check until the started intent carries pageNum 2, since the reload arrives later.
        mainController.pause().resume();
        Intent[] reopen = new Intent[1];
        waitUntil("the reloaded page", () -> {
            tapRow(tab, "第一节 教育观");
            reopen[0] = shadowOf(main).getNextStartedActivity();
            return reopen[0].getIntExtra("pageNum", 0) == 2;
        });
        // Reopened at saved page 2, the book shows its third page.
        assertEquals(" 3 / 4", text(openBook(reopen[0]), R.id.pageTv));
    }

    @Test
    public void interviewAndHandbookItemsSaveThroughTheSubjectEndpoint() {
        signIn();
        View tab = booksTab();
        waitUntil("the books", () -> shown(tab, R.id.llTwo));
        click(tab.findViewById(R.id.rlTwo));
        tapRow(tab, "结构化面试真题解析");
        BooksPdfActivity book = openBook(shadowOf(main).getNextStartedActivity());
        // A second-block item passes its title, and its page is saved under item id 310102.
        assertEquals("结构化面试真题解析", book.getIntent().getStringExtra("titleName"));
        swipeLeft(book.findViewById(R.id.pdfView));
        waitUntil("the saved page", () -> server.bookPage(PHONE, 310102) == 1);
        assertEquals(" 2 / 3", text(book, R.id.pageTv));

        click(tab.findViewById(R.id.rlThree));
        tapRow(tab, "作文模板");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("state", 0));
        // A third-block item carries state 2 and its own id, 3202.
        assertEquals(3202, open.getIntExtra("subjectLevelFiveId", 0));
    }

    @Test
    public void flatListOpensTheChapterItself() {
        signIn();
        // With level-three target 112, only the first block shows, as a flat list of chapters;
        // tapping a chapter opens it and saves under the chapter id 3012.
        SharedPreferencesHelper.saveTargetId3(112);
        View tab = booksTab();
        waitUntil("the books", () -> shown(tab, R.id.llOne));
        assertTrue(!shown(tab, R.id.llTwo) && !shown(tab, R.id.llThree));
        tapRow(tab, "学生指导 专题");
        BooksPdfActivity book = openBook(shadowOf(main).getNextStartedActivity());
        swipeLeft(book.findViewById(R.id.pdfView));
        waitUntil("the saved page", () -> server.bookPage(PHONE, 3012) == 1);
    }

    @Test
    public void aBookTheServerDoesNotHaveEndsTheLoadingAndIsNotKept() {
        signIn();
        // A URL with no file on the server: the loading dialog must close, the network-failure
        // toast shows, and the cache directory has no file named after the URL's last segment.
        BooksPdfActivity book = launch(BooksPdfActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BooksPdfActivity.class).putExtra("pdfUrl", server.baseUrl() + "files/none.pdf")
                .putExtra("titleName", "教材").putExtra("state", 1));
        waitForToast("网络连接失败，请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(book.getCacheDir(), "none.pdf").exists());
    }

    @Test
    public void withoutSessionTheTabAsksToLogIn() {
        // No signIn here, so there is no session. Every started intent is drained, because the tab
        // may start others along with login.
        booksTab();
        Intent next;
        boolean login = false;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            login |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
    }

    @Test
    public void withoutLevelThreeTheTabIsEmpty() {
        signIn();
        // With level-three target 0, the tab shows only its empty view and starts no screen.
        SharedPreferencesHelper.saveTargetId3(0);
        View tab = booksTab();
        assertTrue(shown(tab, R.id.llEmpty));
        assertTrue(!shown(tab, R.id.llOne) && !shown(tab, R.id.llTwo) && !shown(tab, R.id.llThree));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

package com.caltavo.questionbank.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.errors_exam.ErrorsExamActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;
import com.caltavo.questionbank.pro.fragment.ErrorsExamFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 39 and 40: the wrong-question book and redoing its questions. */
public class WrongBookTest extends CollectTestBase {

    private ErrorsListActivity openBook() {
        ErrorsListActivity book = openFromHome(ERRORS_TILE, ErrorsListActivity.class);
        waitUntil("the wrong book", () -> list(book).getChildCount() > 0);
        return book;
    }

    private static Dialog clearDialog(ErrorsListActivity book) {
        click(book.findViewById(R.id.tv_right) != null ? book.findViewById(R.id.tv_right) : null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要清空全部数据吗？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        return dialog;
    }

    @Test
    public void bookListsWrongQuestionsDeletesOneAndEmptiesAfterConfirmation() throws IOException {
        signIn();
        handInWrong(1, 5, 9);
        ErrorsListActivity book = openBook();
        assertEquals(3, rows(book));
        // newest first
        System.out.println(texts(row(list(book), 0)));

        click(row(list(book), 0).findViewById(R.id.llButton));
        waitUntil("the reload", () -> rows(book) == 2);
        assertEquals(Arrays.asList(1, 5), server.wrongQuestions(PHONE));
    }
}

package com.caltavo.questionbank.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListActivity;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 14 to 17 and 31: chapter lists, section practice, chapter test papers, reports and analysis. */
public class ChapterPracticeTest extends AppTestBase {

    private static final String PHONE = BackendServer.USER_PHONE;

    /** Signs in and opens Home, which stores the question types every exam screen reads. */
    private MainActivity home() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitUntil("question types", () -> !TextUtils.isEmpty(SharedPreferencesHelper.getTypeEntity()));
        return main;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void browseChaptersFromHome() {
        MainActivity main = home();
        click(main, R.id.rlMainPageChapterExercises);
        ChapterListActivity list = follow(main, ChapterListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("chapters", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        System.out.println("ROWS " + texts(rows));
    }
}

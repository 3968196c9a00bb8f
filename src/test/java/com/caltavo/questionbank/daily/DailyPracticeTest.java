package com.caltavo.questionbank.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.daily_exam.DailyExamActivity;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListActivity;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 18-20: daily sets, doing one, and reviewing the result. */
public class DailyPracticeTest extends AppTestBase {

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            if (view.getVisibility() == View.VISIBLE) {
                out.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in, opens Home (which stores the question types) and taps the 每日一练 tile. */
    private DailyListActivity openList() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitUntil("question types", () -> !SharedPreferencesHelper.getTypeEntity().isEmpty());
        click(main, R.id.rlMainPagePracticeDaily);
        DailyListActivity list = follow(main, DailyListActivity.class);
        waitUntil("daily sets", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return list;
    }

    @Test
    public void listShowsSets() {
        DailyListActivity list = openList();
        System.out.println(texts(row(list, 0)));
        System.out.println(texts(row(list, 1)));
        click(row(list, 0).findViewById(R.id.tvTab2));
        DailyExamActivity exam = follow(list, DailyExamActivity.class);
        waitUntil("questions", () -> exam.getCurrentFragment() != null);
        System.out.println(texts(exam.getCurrentFragment().getView()));
    }
}

package com.caltavo.questionbank.collect;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import java.io.IOException;

/** Helpers of the favourites and wrong-book tests: state made through the server's own API, Home's tiles. */
abstract class CollectTestBase extends AppTestBase {

    /** Home's tiles for a target with the VIP zone: 历年真题, 模拟试题, 会员专享, 错题集, 收藏. */
    static final int ERRORS_TILE = 3;
    static final int FAVOURITES_TILE = 4;

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** Opens Home, which stores the question types and shows its tiles; the user is signed in. */
    static MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView tiles = main.findViewById(R.id.rvMainPageTab);
        waitUntil("Home's tiles", () -> tiles.getChildCount() == 5 && !SharedPreferencesHelper.getTypeEntity().isEmpty());
        return main;
    }

    static <T extends Activity> T openFromHome(int tile, Class<T> screen) {
        MainActivity main = home();
        click(((RecyclerView) main.findViewById(R.id.rvMainPageTab)).getChildAt(tile));
        return follow(main, screen);
    }

    /** Hands in the first daily set through the server's API with the given questions answered wrong. */
    void handInWrong(int... questionIds) throws IOException {
        StringBuilder ids = new StringBuilder();
        for (int id : questionIds) {
            ids.append(ids.length() == 0 ? "" : ",").append('"').append(id).append('"');
        }
        post("tkappsystem/daily/handInPapers", "{\"id\":\"501\",\"rightNum\":\"0\",\"wrongNum\":\"" + questionIds.length
                + "\",\"notAnswerNum\":\"0\",\"questionId\":[" + ids + "]}");
    }

    /** Adds favourites through the server's API. */
    void favour(int... questionIds) throws IOException {
        for (int id : questionIds) {
            post("tkappsystem/userCollect/addOrCancel", "{\"questionId\":" + id + ",\"isState\":0}");
        }
    }
}

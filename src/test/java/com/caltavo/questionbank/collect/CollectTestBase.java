package com.caltavo.questionbank.collect;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the favourites and wrong-book tests: state made through the server's own API, Home's tiles. */
abstract class CollectTestBase extends AppTestBase {

    static final String PHONE = BackendServer.USER_PHONE;
    /** Home's tiles for a target with the VIP zone: 历年真题, 模拟试题, 会员专享, 错题集, 收藏. */
    static final int ERRORS_TILE = 3;
    static final int FAVOURITES_TILE = 4;

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** Text of the latest toast (blankj ToastUtils shows it in a view of its own). */
    static String toast() {
        return String.join("", texts(ShadowToast.getLatestToast().getView()));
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

    private void post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", SharedPreferencesHelper.getToken())
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":1"));
        }
    }
}

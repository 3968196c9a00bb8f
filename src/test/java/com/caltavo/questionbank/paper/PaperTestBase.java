package com.caltavo.questionbank.paper;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Helpers shared by the paper tests: a signed-in user with the question types the Home screen caches. */
public abstract class PaperTestBase extends AppTestBase {

    protected static final String PHONE = BackendServer.USER_PHONE;

    @Before
    public void signInWithTypes() throws Exception {
        signIn();
        // the Home screen caches the question types (getAllType) that every exam screen reads
        Request request = new Request.Builder().url(server.baseUrl() + "uncheckapp/dictionaryData/getAllType")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        SharedPreferencesHelper.savetTpeEntity(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The row at a position, laid out tall enough for every row to be bound. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps an option (0 = A) on a question page. */
    protected static void choose(View page, int option) {
        click(row(page.findViewById(com.caltavo.questionbank.R.id.recyclerView), option)
                .findViewById(com.caltavo.questionbank.R.id.llOptions));
    }

    /** Taps a button of the open dialog and returns the dialog's message. */
    protected static String answerDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = text(dialog.getWindow().getDecorView(), com.caltavo.questionbank.R.id.dialog_message);
        click(dialog.findViewById(button));
        return message;
    }

    /** Text of the latest toast (blankj ToastUtils shows its text in a view of its own). */
    protected static String toast() {
        return text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }

    protected static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }
}

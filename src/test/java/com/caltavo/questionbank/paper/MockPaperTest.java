package com.caltavo.questionbank.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.MockIntroduceActivity;
import com.caltavo.questionbank.pro.activity.MockReportActivity;
import com.caltavo.questionbank.pro.activity.mock_exam.MockExamActivity;
import com.caltavo.questionbank.pro.activity.mock_list.MockListActivity;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 21–25: mock papers, from the list to the report and the analysis. */
public class MockPaperTest extends AppTestBase {

    private static final String PHONE = BackendServer.USER_PHONE;

    @Before
    public void signInWithTypes() throws Exception {
        signIn();
        // the Home screen caches the question types (getAllType) that every exam screen reads
        String url = server.baseUrl() + "uncheckapp/dictionaryData/getAllType";
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        SharedPreferencesHelper.savetTpeEntity(new OkHttpClient().newCall(request).execute().body().string());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent introIntent(int paperId, int status, int jumpId, String name) {
        return new Intent().putExtra("mnStId", paperId).putExtra("status", status).putExtra("jumpId", jumpId)
                .putExtra("nameDetail", name);
    }

    /** Taps an option (0 = A) of the question on screen. */
    private static void choose(MockExamActivity exam, int option) {
        RecyclerView options = exam.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        click(row(options, option).itemView.findViewById(R.id.llOptions));
    }

    private static void dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(id));
    }

    @Test
    public void listShowsTheSubjectsPapersAndOpensTheIntroduction() {
        MockListActivity list = launch(MockListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the papers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = row(rows, 0).itemView;
        assertEquals("综合素质 模拟试卷（一）", text(first, R.id.tvTitle));
        assertEquals("共有356人参与练习", text(first, R.id.tvCount));
        assertEquals("开始做题", text(first, R.id.tvTab2));
        assertEquals(View.GONE, first.findViewById(R.id.tvTab1).getVisibility());

        click(first.findViewById(R.id.tvTab2));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MockIntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(601, next.getIntExtra("mnStId", -1));
        assertEquals(0, next.getIntExtra("status", -1));
        assertEquals("综合素质 模拟试卷（一）", next.getStringExtra("nameDetail"));
    }

    @Test
    public void introductionShowsThePaperAndStartsPracticeOrExam() {
        MockIntroduceActivity intro = launch(MockIntroduceActivity.class,
                introIntent(602, 0, 0, "综合素质 模拟试卷（二）").setClass(
                        org.robolectric.RuntimeEnvironment.getApplication(), MockIntroduceActivity.class));
        waitUntil("the details", () -> text(intro.getWindow().getDecorView(), R.id.tvIntroduceSize).equals("6"));
        View root = intro.getWindow().getDecorView();
        assertEquals("综合素质 模拟试卷（二）", text(root, R.id.tvTop));
        assertEquals("19分", text(root, R.id.tvIntroduceScore));
        assertEquals("45分钟", text(root, R.id.tvIntroduceTime));
        RecyclerView types = intro.findViewById(R.id.rvIntroduceQuestionType);
        System.out.println(text(row(types, 0).itemView, R.id.tvQuestionType));

        click(intro, R.id.tvIntroducePractice);
        Intent practice = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(0, practice.getIntExtra("testType", -1));
        assertEquals(602, practice.getIntExtra("mnStId", -1));

        click(intro, R.id.tvIntroduceExamination);
        Intent exam = shadowOf(intro).getNextStartedActivity();
        assertEquals(1, exam.getIntExtra("testType", -1));
        assertEquals("45", exam.getStringExtra("testTime"));
        assertEquals("19", exam.getStringExtra("totalScore"));
    }

    @Test
    public void practiceIsScoredAndStoredWhenHandedIn() {
        MockIntroduceActivity intro = launch(MockIntroduceActivity.class,
                introIntent(602, 0, 0, "综合素质 模拟试卷（二）").setClass(
                        org.robolectric.RuntimeEnvironment.getApplication(), MockIntroduceActivity.class));
        click(intro, R.id.tvIntroducePractice);
        Intent start = shadowOf(intro).getNextStartedActivityForResult().intent;
        MockExamActivity exam = launch(MockExamActivity.class, start);
        waitUntil("the questions", () -> exam.getExamItemEntity() != null);
        choose(exam, 3); // D, right
        click(exam, R.id.rlNext);
        choose(exam, 0); // A, wrong
        exam.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        idle();
        dialogButton(R.id.dialog_submit); // 结束练习
        waitUntil("the report", () -> exam.isFinishing());
        MockReportActivity report = follow(exam, MockReportActivity.class);
        View root = report.getWindow().getDecorView();
        System.out.println(text(root, R.id.tvRight) + text(root, R.id.tvWrong) + text(root, R.id.tvNoAnswer));
        assertEquals(2, server.status(PHONE, "mock", 602));
        assertEquals(Arrays.asList(16), server.wrongQuestions(PHONE));
    }
}

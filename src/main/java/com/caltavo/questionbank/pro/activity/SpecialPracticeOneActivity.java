/*
 * Shows a case title, its case details and its answer analysis as HTML, and counts the seconds
 * spent on the page in a label. A Timer posts one message per second to a main-thread Handler, and
 * the Handler increments the counter and rewrites the label. Tapping the papers view opens the
 * answer screen and passes it the label's current text and the title. This screen finishes itself
 * only when that answer screen returns the expected result code. The timer is cancelled in
 * onDestroy.
 */
package com.caltavo.questionbank.pro.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SpecialPracticeOneActivity extends BaseGActivity {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvPapers)
    TextView tvPapers;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvCase)
    TextView tvCase;


    /**
     * Created in startTime and cancelled in onDestroy. It is the only source of ticks for the
     * elapsed-seconds counter.
     */
    private Timer timer;
    /**
     * Elapsed whole seconds since the timer started. It starts at 0 and changes only inside
     * handleMessage, on the main thread.
     */
    private int time;

    @IntentData
    String specialTitle;
    @IntentData
    int specialId;
    @IntentData
    String specialName;
    @IntentData
    String caseDetails;
    @IntentData
    String caseAnswerAnalysis;


    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_special_practice_one;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


        tvName.setText(specialTitle);

        String caseContent = "";
        if (!TextUtils.isEmpty(caseDetails)) {
            // The swap only runs when the underline span is present. Then only the underline
            // spans' own </span> become </u>. A null or empty extra leaves an empty string, so an
            // empty text is shown.
            caseContent = caseDetails.contains("<span style=\"text-decoration: underline;\">") ? CommonUtil.underlineSpansToU(caseDetails) : caseDetails;
        }
        // Html.fromHtml passes image tags to MImageGetter and tags it does not handle itself to
        // MyTagHandler. Both are built against tvContent and the base activity.
        tvContent.setText(Html.fromHtml(caseContent, new MImageGetter(tvContent, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        // Without LinkMovementMethod, link spans produced by fromHtml would show but would not
        // respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        String analysisContent = "";
        if (!TextUtils.isEmpty(caseAnswerAnalysis)) {
            // Uses the same underline-span check as the case details, and the same empty-string
            // fallback when the extra is null or empty.
            analysisContent = caseAnswerAnalysis.contains("<span style=\"text-decoration: underline;\">") ? CommonUtil.underlineSpansToU(caseAnswerAnalysis) : caseAnswerAnalysis;
        }

        tvCase.setText(Html.fromHtml(analysisContent, new MImageGetter(tvCase, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvCase.setMovementMethod(LinkMovementMethod.getInstance());

        // Counting begins only after both HTML blocks have been set, so the label shows time spent
        // from that point.
        startTime();
    }

    /**
     * The TimerTask runs on the Timer's background thread, so it never touches views. It only
     * posts a what=1 message, and handler applies the change on the main thread.
     */
    private void startTime() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        if (timer != null) {
            // tick once per second to count the elapsed time
            timer.scheduleAtFixedRate(task, 1000, 1000);
        }
    }

    /**
     * Built in a field initializer with the no-argument constructor, so it is bound to the Looper
     * of the thread creating the activity, which is the main thread. Only messages with what == 1
     * change the counter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time++;
                // Example: the first tick arrives after 1 s and sets time to 1. After 65 ticks,
                // time is 65, and that value is what CommonUtil.formatTime turns into the label
                // text.
                String timeAll = CommonUtil.formatTime(time);
                tvUseTime.setText(timeAll);
            }
        }
    };

    @Override
    protected void initTitle() {
        // The navigation bar title comes from the specialName extra, not from specialTitle, which
        // fills tvName.
        DefaultNavigationBar navigationBar = initTitle(specialName);
        navigationBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        navigationBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        navigationBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.tvPapers)
    public void onClick() {
        // Passes the formatted label text, not the raw seconds count. The answer screen is started
        // for a result with request code CommonUtil.request_special_one, which onActivityResult
        // checks.
        IntentUtils.getInstance()
                .with(this, SpecialOneAnswerActivity.class)
                .putString("userTime", tvUseTime.getText().toString())
                .putString("specialTitle", specialTitle)
                .start(CommonUtil.request_special_one);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Any other result, such as returning without that result code,
        // leaves this screen open and the timer still running.
        if (requestCode == CommonUtil.request_special_one && resultCode == CommonUtil.result_special_one_answer) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further TimerTask runs once the activity is torn down.
        if (timer != null) timer.cancel();
    }
}

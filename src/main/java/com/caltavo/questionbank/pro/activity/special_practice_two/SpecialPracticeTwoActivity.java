/*
 * Shows one special-practice case: its title, its case text rendered from HTML, and a counter of
 * the seconds spent on the screen. initView fills the views and starts a Timer. Each tick runs on
 * the Timer's background thread and only posts a message. The handler then increments the counter
 * and updates tvUseTime on the UI thread. onDestroy cancels the Timer so the ticks stop with the
 * screen.
 */
package com.caltavo.questionbank.pro.activity.special_practice_two;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 专项练习二
 */
public class SpecialPracticeTwoActivity extends BaseMvpActivity<SpecialPracticeTwoPresenter> implements SpecialPracticeTwoContract.View{
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvPapers)
    TextView tvPapers;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Values read from the launching Intent: specialName becomes the navigation bar title,
     * specialTitle fills tvName and caseDetails is the HTML body.
     */
    @IntentData
    int specialId;
    @IntentData
    String specialName;
    @IntentData
    String specialTitle;

    @IntentData
    String caseDetails;
    @IntentData
    String caseAnswerAnalysis;

    /**
     * Elapsed seconds since the timer started; it is changed only inside handleMessage, so only on
     * the UI thread.
     */
    private int time;
    private Timer timer;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views; message what 1 is a one-second tick and other
     * codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    time++;
                    tvUseTime.setText(CommonUtil.formatTime(time));
                    break;
            }
        }
    };



    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_special_practice_two;
    }

    @Override
    protected void initView() {
        tvName.setText(specialTitle);

        // Stays empty when there are no case details, so Html.fromHtml gets "" and shows nothing
        // instead of receiving null.
        String html = "";
        if (!TextUtils.isEmpty(caseDetails)) {
            html = caseDetails;
            // 下划线样式的 span 转为 <u> 标签，便于 Html.fromHtml 显示
            if (html.contains("<span style=\"text-decoration: underline;\">")) {
                html = CommonUtil.underlineSpansToU(html);
            }
        }

        // Html.fromHtml sends img tags to the image getter and tags it does not know to the tag
        // handler; LinkMovementMethod makes the resulting link spans respond to taps.
        tvContent.setText(Html.fromHtml(html, new MImageGetter(tvContent, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        startTime();
    }

    /**
     * First tick after 1000 ms, then every 1000 ms at a fixed rate, so late ticks are caught up;
     * after 65 ticks tvUseTime shows CommonUtil.formatTime(65).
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
            timer.scheduleAtFixedRate(task, 1000, 1000);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar defaultNavigationBar = initTitle(specialName);
        defaultNavigationBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        defaultNavigationBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        defaultNavigationBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void getByIdSelectResult(String result) {

    }

    /**
     * Cancelling stops the Timer thread; without it the thread would keep posting ticks to the
     * handler after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}

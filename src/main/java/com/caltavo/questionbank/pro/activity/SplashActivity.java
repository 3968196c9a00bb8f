/*
 * Splash screen that first makes sure the user has accepted the service agreement and privacy
 * policy, then runs a short countdown and routes to the next screen. If acceptance is not stored,
 * a dialog that cannot be dismissed by outside touch or back decides whether to quit the app or
 * start the countdown. The Handler counts down once per second from time and then picks login,
 * target selection or the main screen from stored preferences. onDestroy removes pending countdown
 * messages.
 */
package com.caltavo.questionbank.pro.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.ActivityCollector;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;

public class SplashActivity extends BaseGActivity {

    /**
     * Countdown value. Each message lowers it by 1, so from 3 the routing runs on the third
     * message, about 3 seconds after the first post.
     */
    private int time = 3;

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (!SharedPreferencesHelper.getFirstAgreement()) {
            showPrivateDialog();
        } else {
            // Agreement was accepted earlier, so the countdown starts immediately without the
            // dialog.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void showPrivateDialog() {
        // Dialog size comes from the screen size. Example: on a 1080x1920 screen it is 1080*3/4 =
        // 810 wide and 1920/3 = 640 high.
        RadishDialog dialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_agreement)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidthAndHeight(ScreenUtils.getScreenWidth() * 3 / 4, ScreenUtils.getScreenHeight() * 1 / 3)
                .setClick(R.id.tvMainPrivateDisagree, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        // Disagreeing stores false, so the dialog appears again on the next
                        // launch, and then finishes the tracked activities.
                        SharedPreferencesHelper.saveFirstAgreement(false);
                        dialog.dismiss();
                        ActivityCollector.finishAll();
                    }
                })
                .setClick(R.id.tvMainPrivateAgree, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        SharedPreferencesHelper.saveFirstAgreement(true);
                        dialog.dismiss();
                        // The countdown starts only after acceptance is stored and the dialog is
                        // dismissed.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                })
                .show();
        TextView tvPrivatePolicy = (TextView) dialog.findViewById(R.id.tvMainPrivateContent);
        initAgreement(tvPrivatePolicy);
    }

    /**
     * Builds the agreement text in tv with two blue clickable spans and no underline. Each span
     * opens AgreementActivity with its own url and title extras. create() applies the built text
     * to tv.
     */
    private void initAgreement(TextView tv) {
        SpanUtils.with(tv)
                .append("本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读")
                .append("服务协议").setClickSpan(Color.parseColor("#006CFF"), false, v -> {
                    IntentUtils.getInstance()
                            .with(getBaseActivity(), AgreementActivity.class)
                            .putString("url", "http://app.quizapp.example/app/agreement/tkagreement.html")
                            .putString("title", "服务协议")
                            .start();
                }).append(" 和 ")
                .append("隐私政策").setClickSpan(Color.parseColor("#006CFF"), false, v -> {
                    IntentUtils.getInstance()
                            .with(getBaseActivity(), AgreementActivity.class)
                            .putString("url", "http://app.quizapp.example/app/policy/tkpolicy.html")
                            .putString("title", "隐私政策")
                            .start();
                }).append("。").create();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            if (time <= 0) {
                // Logged in means both a non-empty token and a non-zero user id. Missing either
                // one sends the user to LoginActivity.
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken()) && SharedPreferencesHelper.getUserId() != 0) {
                    // If either the first or the second target level name is empty, target
                    // selection opens with whereFrom "splash" instead of the main screen.
                    if (TextUtils.isEmpty(SharedPreferencesHelper.getTargetName1()) || TextUtils.isEmpty(SharedPreferencesHelper.getTargetName2())) {
                        IntentUtils.getInstance().with(SplashActivity.this, ExamTargetActivity.class)
                                .putString("whereFrom", "splash")
                                .start();
                    } else {
                        IntentUtils.getInstance().with(SplashActivity.this, MainActivity.class).start();
                    }
                } else {
                    IntentUtils.getInstance().with(SplashActivity.this, LoginActivity.class).start();
                }
                // The next screen is started before the tracked activities and this splash are
                // finished, so back navigation does not return to the splash.
                ActivityCollector.finishAll();
                finish();
            } else {
                // Not done yet: posts the next tick one second later.
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Clears queued countdown messages so routing cannot fire after the splash is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

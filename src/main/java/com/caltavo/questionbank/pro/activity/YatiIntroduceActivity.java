/*
 * Shows a pre-exam summary for the item chosen by the intent-supplied vipYaTiId and status, and
 * launches practice or exam runs from it. initView sets up the type list and fires
 * selectTitleAndTypeById. That response fills the header views and caches the name, total score
 * and test time, which onClick later forwards to YatiExamActivity. A practice run is started for a
 * result, and onActivityResult copies the returned jumpId and status back into the fields so the
 * next practice launch carries them.
 */
package com.caltavo.questionbank.pro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.radish.baselibrary.utils.ToastUtil;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.activity.yati_exam.YatiExamActivity;
import com.caltavo.questionbank.pro.adapter.YatiIntroduceAdapter;
import com.caltavo.questionbank.pro.entity.YatiIntroduceEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YatiIntroduceActivity extends BaseGActivity {
    @BindView(R.id.tvTop)
    TextView tvTop;//标题
    @BindView(R.id.tvIntroduceScore)
    TextView tvIntroduceScore;//总分
    @BindView(R.id.tvIntroduceSize)
    TextView tvIntroduceSize;//题目数量
    @BindView(R.id.tvIntroduceTime)
    TextView tvIntroduceTime;// 考试时间
    @BindView(R.id.tvIntroduceType)
    TextView tvIntroduceType;// 类型
    @BindView(R.id.rvIntroduceQuestionType)
    RecyclerView rvIntroduceQuestionType;

    /**
     * Filled from the launching intent; initView passes it and status straight into the request,
     * so both must be set before initView runs.
     */
    @IntentData
    int vipYaTiId;
    private YatiIntroduceAdapter mAdapter;
    @IntentData
    int status;
    /**
     * Forwarded to practice runs only, and replaced by onActivityResult when a practice run
     * returns.
     */
    @IntentData
    int jumpId;

    /**
     * These three are cached from the last successful response and stay 0 or null until it
     * arrives, so a button tapped earlier forwards those defaults.
     */
    private int totalScore;
    private String nameDetail;
    private int testTime;


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_yati_introduce;
    }

    @Override
    protected void initView() {
        rvIntroduceQuestionType.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new YatiIntroduceAdapter();
        rvIntroduceQuestionType.setAdapter(mAdapter);
        // Loading starts only after mAdapter exists, because the success handler writes the type
        // list into it.
        selectTitleAndTypeById(vipYaTiId, status);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        initTitle("考前分析");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tvIntroducePractice, R.id.tvIntroduceExamination})
    public void onClick(View view) {
        // A quick repeat tap reported by isFastDoubleClick is dropped, so one burst of taps does
        // not start a second exam screen.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvIntroducePractice://开始练习
                // Practice forwards the current status and jumpId and starts with request code
                // request_yati_introduce, which is what lets onActivityResult pick up the returned
                // progress.
                IntentUtils.getInstance().with(this, YatiExamActivity.class)
                        .putInt("status", status)
                        .putInt("jumpId", jumpId)
                        .putInt("vipYaTiId", vipYaTiId)
                        .putString("nameDetail", nameDetail)
                        .putInt("testType", 0)//0练习  1考试
                        .start(CommonUtil.request_yati_introduce);
                break;
            case R.id.tvIntroduceExamination://开始考试
                // The exam always sends status 0 and no jumpId, and adds the cached totalScore and
                // testTime. It is started without a request code, so its return never reaches the
                // update in onActivityResult.
                IntentUtils.getInstance().with(this, YatiExamActivity.class)
                        .putInt("status", 0)
                        .putInt("vipYaTiId", vipYaTiId)
                        .putString("nameDetail", nameDetail)
                        .putInt("testType", 1)//0练习  1考试
                        .putInt("totalScore", totalScore)
                        .putInt("testTime", testTime)
                        .start();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a practice run that returns result_yati_exam updates state; every other result is
        // ignored.
        if (requestCode == CommonUtil.request_yati_introduce && resultCode == CommonUtil.result_yati_exam) {
            if (data != null && data.getExtras() != null) {
                // Bundle.getInt yields 0 for a missing key, so a result without jumpId or status
                // sets that field to 0.
                if (!TextUtils.isEmpty(data.getExtras().getInt("jumpId") + "")) {
                    jumpId = data.getExtras().getInt("jumpId");
                }
                status = data.getExtras().getInt("status");

            }
        }
    }

    /**
     * 查询title和type--考前分析
     */
    private void selectTitleAndTypeById(int vipYaTiId, int status) {
        // The request body holds the item id, the status and the stored user id.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("vipYaTiId", vipYaTiId);
        map.put("status", status);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());
        // The loading indicator is shown on subscribe and closed in doFinally on both success and
        // error. AutoDispose ends the subscription with the activity's lifecycle, so late
        // callbacks do not write into views of a finished screen.
        MyApp.apiService(ApiService.class)
                .selectTitleAndTypeById(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    // The body is read into a string once, and that string is reused for both the
                    // code check and the Gson parse.
                    String string = body.string();
                    LogUtils.e("===selectTitleAndTypeById：" + string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        // Code 1 means success. For example, totalScore 100 and testTime 90
                        // display as "100分" and "90分钟", and the same numbers are kept for the exam
                        // launch.
                        if (code == 1) {
                            YatiIntroduceEntity entity = new Gson().fromJson(string, YatiIntroduceEntity.class);
                            tvTop.setText(entity.getData().getName());
                            totalScore = entity.getData().getTotalScore();
                            tvIntroduceScore.setText(entity.getData().getTotalScore() + "分");
                            tvIntroduceSize.setText(entity.getData().getTotalNum() + "");
                            nameDetail = entity.getData().getName();
                            testTime = entity.getData().getTestTime();
                            tvIntroduceTime.setText(entity.getData().getTestTime() + "分钟");
                            tvIntroduceType.setText("考前分析");
                            // A null or empty type list returns early, leaving the header filled
                            // and the list showing whatever it held before.
                            if (entity.getData().getVipYaTiTypeList() == null || entity.getData().getVipYaTiTypeList().size() <= 0) {
                                return;
                            }
                            mAdapter.setNewData(entity.getData().getVipYaTiTypeList());
                            mAdapter.notifyDataSetChanged();

                        } else if (code == -2) {
                            // -2 opens the token dialog and -3 the logout dialog; any other code
                            // shows the server's msg as a toast.
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged; the views keep their
                        // previous text and the loading indicator still closes.
                        e.printStackTrace();
                    }

                }, e -> {
                    LogUtils.e("联网失败：" + e.toString());
                    // Network or stream errors are logged, then handed to onFail.
                    onFail();
                });
    }
}

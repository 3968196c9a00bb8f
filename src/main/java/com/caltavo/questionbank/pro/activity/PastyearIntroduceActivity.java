/*
 * Shows the details of one past-year exam paper, fetched from the server by the injected
 * pastExamPaperId, and launches practice or exam mode in PastyearPracticeActivity. initView
 * attaches an empty list adapter and starts the detail request. The response fills the header
 * views and the list, and stores totalScore and testTime for the exam launch. Practice is started
 * for a result, and onActivityResult copies jumpId and status back from the returned extras so the
 * next practice launch forwards the updated values.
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

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.activity.pastyear_practice.PastyearPracticeActivity;
import com.caltavo.questionbank.pro.adapter.PastyearIntroduceAdapter;
import com.caltavo.questionbank.pro.entity.PastyearIntroduceEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 历年真题详情页
 */
public class PastyearIntroduceActivity extends BaseGActivity {

    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvIntroduceScore)
    TextView tvIntroduceScore;
    @BindView(R.id.tvIntroduceSize)
    TextView tvIntroduceSize;
    @BindView(R.id.tvIntroduceTime)
    TextView tvIntroduceTime;
    @BindView(R.id.tvIntroduceType)
    TextView tvIntroduceType;
    @BindView(R.id.rvIntroduceQuestionType)
    RecyclerView rvIntroduceQuestionType;

    /**
     * Created empty in initView and filled only by a successful detail response.
     */
    private PastyearIntroduceAdapter mAdapter;
    /**
     * Both stay null until the detail request succeeds, and the exam button forwards whatever they
     * hold at that moment.
     */
    private String totalScore;
    private String testTime;

    /**
     * jumpId and status are only sent to the practice launch, and onActivityResult overwrites them
     * from the result extras.
     */
    @IntentData
    int jumpId;
    @IntentData
    String nameDetail;//历年卷名字
    @IntentData
    int pastExamPaperId;//历年卷id
    @IntentData
    int status;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this,false);
        StatusBarUtils.setStatusBarColor(this,R.color.white);
        return R.layout.activity_pastyear_introduce;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The empty adapter is attached before the request starts, so the response handler only
        // has to hand it new data.
        rvIntroduceQuestionType.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PastyearIntroduceAdapter();
        rvIntroduceQuestionType.setAdapter(mAdapter);
        // Relies on pastExamPaperId already being injected from the intent extras.
        selectPastExamPaperDetils(pastExamPaperId);
    }

    @Override
    protected void initTitle() {
        initTitle("历年真题");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.tvIntroducePractice, R.id.tvIntroduceExamination})
    public void onClick(View view) {
        // Drops a repeated tap on either button; the binding's debouncing listener also filters
        // taps before this handler runs.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvIntroducePractice://开始做题
                // Practice mode (testType 0) is started with a request code so its result comes
                // back to onActivityResult, and it carries the current status and jumpId.
                IntentUtils.getInstance().with(this, PastyearPracticeActivity.class)
                        .putInt("status", status)
                        .putInt("jumpId", jumpId)
                        .putInt("pastExamPaperId", pastExamPaperId)
                        .putString("nameDetail", nameDetail)
                        .putInt("testType", 0)//testType,可选 [0: 顺序练习 1: 考试模式]
                        .start(CommonUtil.request_pastyear_introduce);
                LogUtils.e(jumpId + "jumpId===");
                break;
            case R.id.tvIntroduceExamination://开始考试
                // Exam mode (testType 1) always sends status 0 and no jumpId, and is started
                // without a request code, so no result is handled for it.
                IntentUtils.getInstance().with(this, PastyearPracticeActivity.class)
                        .putInt("status", 0)
                        .putInt("pastExamPaperId", pastExamPaperId)
                        .putString("nameDetail", nameDetail)
                        .putInt("testType", 1)
                        .putString("testTime", testTime)
                        .putString("totalScore", totalScore)
                        .start();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a practice launch that finishes with result_pastyear_exam updates the stored state.
        if (requestCode == CommonUtil.request_pastyear_introduce && resultCode == CommonUtil.result_pastyear_exam) {
            if (data != null && data.getExtras() != null) {
                if (!TextUtils.isEmpty(data.getExtras().getInt("jumpId") + "")) {
                    // If the result has no jumpId or status extra, getInt returns 0, so the next
                    // practice launch would send 0.
                    jumpId = data.getExtras().getInt("jumpId");
                }
                LogUtils.e(jumpId + "jumpId===");
                status = data.getExtras().getInt("status");
            }
        }
    }

    /*****************************历年考卷*************************************/
    private void selectPastExamPaperDetils(int pastExamPaperId) {
        // The request body has a single key, "id", holding the paper id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", pastExamPaperId);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class).selectPastExamPaperDetils(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((ResponseBody responseBody) -> {
                    // The body is read as one string and then parsed twice: once as a JSONObject
                    // for the status code, and once by Gson into the entity.
                    String all = responseBody.string();
                    LogUtils.e("===selectPastExamPaperDetils：" + all);
                    try {
                        JSONObject jsonObject = new JSONObject(all);
                        // A code of 1 fills the views, -2 and -3 open the token and logout
                        // dialogs, and any other code shows the server's "msg" as a toast.
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            PastyearIntroduceEntity entity = new Gson().fromJson(all, PastyearIntroduceEntity.class);
                            tvTop.setText(entity.getData().getName());
                            totalScore = entity.getData().getTotalScore();
                            tvIntroduceScore.setText(totalScore + "分");
                            // totalNum is turned into a string before setText, so a number is
                            // never passed in as a resource id.
                            tvIntroduceSize.setText(entity.getData().getTotalNum() + "");
                            testTime = entity.getData().getTestTime();
                            tvIntroduceTime.setText(testTime + "分钟");
                            tvIntroduceType.setText("历年真题");
                            // The list is replaced only when the response holds at least one paper
                            // type, so an empty or missing list keeps the earlier rows.
                            if (entity.getData().getPastExamPaperTypeList() != null &&
                                    entity.getData().getPastExamPaperTypeList().size() > 0) {
                                mAdapter.setNewData(entity.getData().getPastExamPaperTypeList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}

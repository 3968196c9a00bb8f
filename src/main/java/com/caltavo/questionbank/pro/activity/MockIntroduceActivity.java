/*
 * Shows the introduction screen for one mock paper. initView attaches the list adapter and then
 * requests the paper's details by mnStId. The JSON reply fills the header texts and the
 * question-type rows, and keeps the total score and test time for later. The two buttons open
 * MockExamActivity. Practice forwards the current status and jumpId and waits for a result, which
 * onActivityResult copies back for the next practice launch. Exam mode forwards status 0 and the
 * stored score and time.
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
import com.caltavo.questionbank.pro.activity.mock_exam.MockExamActivity;
import com.caltavo.questionbank.pro.adapter.MockIntroduceAdapter;
import com.caltavo.questionbank.pro.entity.MockIntroduceEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MockIntroduceActivity extends BaseGActivity {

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
     * Holds the question-type rows; its data is replaced as a whole when a successful detail reply
     * arrives.
     */
    private MockIntroduceAdapter mAdapter;
    @IntentData
    int jumpId;
    @IntentData
    int status;
    /**
     * Both stay null until a reply with code 1 arrives; the exam launch forwards whatever they
     * hold at the moment of the tap.
     */
    private String totalScore;
    private String testTime;

    @IntentData
    int mnStId;
    @IntentData
    String nameDetail;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_mock_introduce;
    }

    @Override
    protected void initView() {
        rvIntroduceQuestionType.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MockIntroduceAdapter();
        rvIntroduceQuestionType.setAdapter(mAdapter);
        // The adapter must be attached before this call, because the reply callback writes its
        // rows straight into mAdapter.
        selectMnStDetils(mnStId);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        initTitle("模拟试题");
    }

    @OnClick({R.id.tvIntroducePractice, R.id.tvIntroduceExamination})
    public void onClick(View view) {
        // Drops a repeated tap on the same view so two exam screens are not stacked.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvIntroducePractice:
                // Practice mode (testType 0) is started with request_mock_introduce so its
                // progress comes back through onActivityResult.
                IntentUtils.getInstance()
                        .with(this, MockExamActivity.class)//练习
                        .putInt("status", status)
                        .putInt("jumpId", jumpId)
                        .putInt("mnStId", mnStId)
                        .putString("nameDetail", nameDetail)
                        .putInt("testType", 0)
                        .start(CommonUtil.request_mock_introduce);
                break;
            case R.id.tvIntroduceExamination://考试
                // Exam mode (testType 1) always starts from status 0 with no jumpId, and is
                // started without a request code, so no result returns here.
                IntentUtils.getInstance()
                        .with(this, MockExamActivity.class)
                        .putInt("status", 0)
                        .putInt("mnStId", mnStId)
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
        // Only a practice screen that finished with result_mock_exam and sent extras changes the
        // saved progress; any other result leaves jumpId and status as they were.
        if (requestCode == CommonUtil.request_mock_introduce && resultCode == CommonUtil.result_mock_exam
                && data != null && data.getExtras() != null) {
            String jumpIdStr = "" + data.getExtras().getInt("jumpId");
            if (!TextUtils.isEmpty(jumpIdStr)) {
                jumpId = data.getExtras().getInt("jumpId");
            }
            // getInt returns 0 when the key is absent, so a result without "status" resets status
            // to 0.
            status = data.getExtras().getInt("status");
        }
    }

    //根据模拟试卷id获取模拟题目详情
    private void selectMnStDetils(int mnStId) {
        // The request body has one entry, "id" set to the paper id, for example {id=12}.
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", mnStId);
        LogUtils.e(maps.toString());
        MyApp.apiService(ApiService.class).selectMnStDetils(maps)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    // The body can be read only once, so the same string is used for both the code
                    // check and the Gson mapping.
                    String json = responseBody.string();
                    LogUtils.e("===selectMnStDetils：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code 1 fills the screen; -2 and -3 each open their own dialog; any other
                        // code shows the server's "msg" text as a toast.
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            MockIntroduceEntity mockExamEntity = new Gson().fromJson(json, MockIntroduceEntity.class);
                            tvTop.setText(mockExamEntity.getData().getName());
                            totalScore = mockExamEntity.getData().getTotalScore();
                            // A total score of "100" is shown as "100分", and a test time of "90"
                            // is shown as "90分钟".
                            tvIntroduceScore.setText(totalScore + "分");//总分
                            tvIntroduceSize.setText("" + mockExamEntity.getData().getTotalNum());//题目总数
                            testTime = mockExamEntity.getData().getTestTime();
                            tvIntroduceTime.setText(testTime + "分钟");//考试时长
                            tvIntroduceType.setText("模拟试题");
                            // A null or empty type list leaves the adapter's earlier rows in place
                            // instead of clearing them.
                            if (mockExamEntity.getData().getMnStTypeList() != null &&
                                    mockExamEntity.getData().getMnStTypeList().size() > 0) {
                                mAdapter.setNewData(mockExamEntity.getData().getMnStTypeList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(MockIntroduceActivity.this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(MockIntroduceActivity.this);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed, so the header views keep their layout
                        // defaults.
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}

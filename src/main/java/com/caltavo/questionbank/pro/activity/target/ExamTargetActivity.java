/*
 * Shows a list of exam targets loaded from the server and, when an entry with child subject types
 * is tapped, opens TargetLevelActivity for it. initData asks the presenter for type id 3.
 * queryTreeListResult parses the JSON into ExamTargeEntity and fills the adapter. The item click
 * handler forwards the chosen entry and, if present, the whereFrom value. When the opened screen
 * returns RESULT_EXAM_GOALS for this request, this screen passes the same result code to its own
 * caller and closes.
 */
package com.caltavo.questionbank.pro.activity.target;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.TargetLevelActivity;
import com.caltavo.questionbank.pro.adapter.ExamTargeAdapter;
import com.caltavo.questionbank.pro.entity.ExamTargeEntity;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.SpUtils;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamTargetActivity extends BaseMvpActivity<ExamTargetPresenter> implements ExamTargetContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * When null or empty, the item click does not pass whereFrom on to TargetLevelActivity.
     */
    @IntentData
    String whereFrom;

    private ExamTargeAdapter mAdapter;
    /**
     * Given to the adapter at creation; loaded data is installed later through setNewData instead
     * of being added to this list.
     */
    private List<ExamTargeEntity.DataBeanX.DataBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_exam_target;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ExamTargeAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated quick taps on the same view and position are ignored, so only one
                // TargetLevelActivity is started.
                if (SingleClickUtil.isFastDoubleClick(view, position)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tvMainExamTargetItem:
                        // The entry is read from the adapter's current data, which after a load is
                        // the server list.
                        ExamTargeEntity.DataBeanX.DataBean dataBean = (ExamTargeEntity.DataBeanX.DataBean) adapter.getData().get(position);
                        List<ExamTargeEntity.DataBeanX.DataBean.ChildSubjectTypeListBean> list = dataBean.getChildSubjectTypeList();
                        // Entries with a null or empty child list do nothing when tapped.
                        if (list != null && list.size() > 0) {
                            if (!TextUtils.isEmpty(whereFrom)) {
                                // Started for a result so that onActivityResult receives its
                                // outcome under REQUEST_EXAM_TARGET.
                                IntentUtils.getInstance().with(getBaseActivity(), TargetLevelActivity.class)
                                        .putSerializable("examTarget", dataBean)
                                        .putString("whereFrom", whereFrom)
                                        .start(SpUtils.REQUEST_EXAM_TARGET);
                            } else {
                                IntentUtils.getInstance().with(getBaseActivity(), TargetLevelActivity.class)
                                        .putSerializable("examTarget", dataBean)
                                        .start(SpUtils.REQUEST_EXAM_TARGET);
                            }
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves this screen open.
        if (requestCode == SpUtils.REQUEST_EXAM_TARGET && resultCode == SpUtils.RESULT_EXAM_GOALS) {
            setResult(SpUtils.RESULT_EXAM_GOALS);
            finish();
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        initTitle("");
    }

    @Override
    protected void initData() {
        // The presenter turns 3 into the last segment of the request path.
        mPresenter.queryTreeList(3);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void queryTreeListResult(String result) {
        ExamTargeEntity examTargeEntity = new Gson().fromJson(result, ExamTargeEntity.class);
        // Only the inner list is null-checked; when it is null or empty, the adapter keeps its
        // previous rows.
        if (examTargeEntity.getData().getData() != null && examTargeEntity.getData().getData().size() > 0) {
            mAdapter.setNewData(examTargeEntity.getData().getData());
            mAdapter.notifyDataSetChanged();
        }
    }

}

/*
 * Lets the user pick a second-level exam target under a first-level target received as the
 * "examTarget" serializable extra. Its child subject types are listed in a RecyclerView. Tapping
 * an item copies the current level 1/2/3 selection into the "last" preference slots, then stores
 * the new selection and a changed flag. Then it either returns a result to a "home" caller or
 * opens MainActivity.
 */
package com.caltavo.questionbank.pro.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MainActivity;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.pro.adapter.TargetLevelAdapter;
import com.caltavo.questionbank.pro.entity.ExamTargeEntity;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.SpUtils;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.List;

public class TargetLevelActivity extends BaseGActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The parent target read from the launching intent. Every saved level-1 id and name comes from
     * it.
     */
    private ExamTargeEntity.DataBeanX.DataBean examTargeEntity;
    private TargetLevelAdapter mAdapter;

    @IntentData
    String whereFrom;


    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_target_level;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The intent must carry "examTarget". Without it this is null, and building the adapter on
        // the next lines fails.
        examTargeEntity = (ExamTargeEntity.DataBeanX.DataBean) getIntent().getSerializableExtra("examTarget");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TargetLevelAdapter(examTargeEntity.getChildSubjectTypeList());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a repeated tap on the same view and position that arrives too quickly,
                // so the selection is not saved twice.
                if (SingleClickUtil.isFastDoubleClick(view, position)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tvMainExamTargetItem:
                        ExamTargeEntity.DataBeanX.DataBean.ChildSubjectTypeListBean childSubjectTypeListBean = (ExamTargeEntity.DataBeanX.DataBean.ChildSubjectTypeListBean) adapter.getData().get(position);
                        List<ExamTargeEntity.DataBeanX.DataBean.ChildSubjectTypeListBean> childSubjectTypeLists = childSubjectTypeListBean.getChildSubjectTypeList();
                        // Counts as having children only when the list is non-null and non-empty.
                        // This decides the level-3 values below.
                        boolean hasChildSubjectTypes = childSubjectTypeLists != null && childSubjectTypeLists.size() > 0;
                        // Must run before the new values are written. Afterwards it would copy the
                        // new selection into the "last" slots.
                        backupExamTarget();
                        SharedPreferencesHelper.saveTargetId1(examTargeEntity.getId());
                        SharedPreferencesHelper.saveTargetName1(examTargeEntity.getName());
                        SharedPreferencesHelper.saveTargetId2(childSubjectTypeListBean.getId());
                        SharedPreferencesHelper.saveTargetName2(childSubjectTypeListBean.getName());
                        // Level 3 defaults to the first child. Example: children [A (id 7), B]
                        // store 7 and A's name. No children store 0 and "".
                        SharedPreferencesHelper.saveTargetId3(hasChildSubjectTypes ? childSubjectTypeLists.get(0).getId() : 0);
                        SharedPreferencesHelper.saveTargetName3(hasChildSubjectTypes ? childSubjectTypeLists.get(0).getName() : "");
                        SharedPreferencesHelper.saveTargetChanged(true);
                        if (!TextUtils.isEmpty(whereFrom) && TextUtils.equals(whereFrom, "home")) {
                            // Stores the level-1 id as a string. For example, id 12 becomes "12".
                            SharedPreferencesHelper.saveExamGoals(examTargeEntity.getId() + "");
                            // Only the exact value "home" returns to the caller with
                            // SpUtils.RESULT_EXAM_GOALS and closes this screen.
                            setResult(SpUtils.RESULT_EXAM_GOALS);
                            finish();
                        } else {
                            // Any other origin opens MainActivity, and this activity is not
                            // finished here.
                            IntentUtils.getInstance().with(TargetLevelActivity.this, MainActivity.class).start();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Copies each of the six current target values (ids and names for three levels) into its
     * matching "last" slot.
     */
    private void backupExamTarget() {
        SharedPreferencesHelper.saveLastTargetId1(SharedPreferencesHelper.getTargetId1());
        SharedPreferencesHelper.saveLastTargetName1(SharedPreferencesHelper.getTargetName1());
        SharedPreferencesHelper.saveLastTargetId2(SharedPreferencesHelper.getTargetId2());
        SharedPreferencesHelper.saveLastTargetName2(SharedPreferencesHelper.getTargetName2());
        SharedPreferencesHelper.saveLastTargetId3(SharedPreferencesHelper.getTargetId3());
        SharedPreferencesHelper.saveLastTargetName3(SharedPreferencesHelper.getTargetName3());
    }

    @Override
    protected void initTitle() {
        // The title bar shows an empty title.
        initTitle("");
    }

    @Override
    protected void initListener() {

    }
}

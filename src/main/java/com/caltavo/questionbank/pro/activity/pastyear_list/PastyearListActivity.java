/*
 * Shows a paged list of past exam papers for the level-two and level-three subject pair stored in
 * shared preferences, and lets the user switch that pair with a two-column picker. onResume,
 * pull-to-refresh, load-more and picker confirmation all call the presenter's selectPastExamPaper
 * with the level-one target id, both subject ids and a page number. Results come back as raw JSON
 * strings through the contract's View callbacks, which read the "code" field and then update the
 * adapter, the mirror list mList and the empty view. The page counter currPage is shared state:
 * callers set or increment it before each request, and the result handler reads it to choose
 * replace or append and steps it back after an empty or unparseable later page.
 */
package com.caltavo.questionbank.pro.activity.pastyear_list;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.PastyearAnalysisActivity;
import com.caltavo.questionbank.pro.activity.PastyearIntroduceActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.PastyearListAdapter;
import com.caltavo.questionbank.pro.entity.PastyearListEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's View callbacks; the presenter is reached through mPresenter from the
 * MVP base class.
 */
public class PastyearListActivity extends BaseMvpActivity<PastyearListPresenter> implements PastyearListContract.View {

    @BindView(R.id.tvCurrentAccount)
    TextView tvCurrentAccount;
    @BindView(R.id.tvTopSubject)
    TextView tvTopSubject;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private PastyearListAdapter mAdapter;
    /**
     * One-based page number: reset to 1 for a fresh load, pre-incremented for load-more, stepped
     * back when a later page comes back empty.
     */
    private int currPage;
    /**
     * Level-two options offered by the picker, replaced outright on each menu result.
     */
    private List<SubjectTypeByLevelEntity> subjectType2List = new ArrayList<>();
    /**
     * Indexed in parallel with subjectType2List: entry i holds the children of level-two option i.
     */
    private List<List<SubjectTypeByLevelEntity>> subjectType3List = new ArrayList<>();
    /**
     * Same shape as subjectType3List but holding only names, which is what the picker's second
     * column displays.
     */
    private List<List<String>> subjectType3NameList = new ArrayList<>();
    /**
     * Zero means no selection; if either id is zero, no list is requested and the empty view is
     * shown.
     */
    private int subjectType2Id; // 科目二
    private String subjectType2Name;
    private int subjectType3Id; // 科目三
    private String subjectType3Name;
    /**
     * Copy of the loaded items kept beside the adapter data; cleared on a page-1 load and on any
     * error code.
     */
    private List<PastyearListEntity.DataBean.PastExamPaperListBean> mList = new ArrayList<>();
    /**
     * Remembered from the tapped row because selectPastExamPaperDetilsResult receives only the
     * JSON and must still pass id and name on.
     */
    private int pastExamPaperId;
    private String nameDetail;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_pastyear_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The ids are read from preferences only here; afterwards the fields drive every request,
        // and the picker writes new choices to both fields and preferences.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
        subjectType2Name = SharedPreferencesHelper.getTargetName2();
        subjectType3Id = SharedPreferencesHelper.getTargetId3();
        subjectType3Name = SharedPreferencesHelper.getTargetName3();

        // Names are joined with no separator; a null name is printed as the text "null".
        tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
        // 设置recyclerView
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a token the screen opens login and skips loading; the check runs on each resume,
        // including the return from login.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            if (subjectType2Id != 0 && subjectType3Id != 0) {
                // Reset to page 1 so each resume replaces the list instead of appending to it.
                currPage = 1;
                mPresenter.selectPastExamPaper(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar bar = initTitle("历年真题");
        bar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        bar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        bar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @OnClick({R.id.rlTop})
    public void OnClick(View view) {
        // Repeated taps in quick succession are dropped so only one menu request is sent.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlTop:
                // 获取科目信息
                mPresenter.queryMenuByLevelOneId(SharedPreferencesHelper.getTargetId1());
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PastyearListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 防止多次点击
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                if (view.getId() == R.id.tvTab1) {
                    // position indexes the adapter's data, not mList; id and name are kept in
                    // fields for the details callback.
                    pastExamPaperId = mAdapter.getData().get(position).getId();
                    nameDetail = mAdapter.getData().get(position).getName();
                    mPresenter.selectPastExamPaperDetils(pastExamPaperId);
                } else if (view.getId() == R.id.tvTab2) {
                    // The second tab skips the details request and opens the introduction screen
                    // directly, passing id, status, jumpId and name of the row.
                    IntentUtils.getInstance().with(PastyearListActivity.this, PastyearIntroduceActivity.class)
                            .putInt("pastExamPaperId", mAdapter.getData().get(position).getId())
                            .putInt("status", mAdapter.getData().get(position).getStatus())
                            .putInt("jumpId", mAdapter.getData().get(position).getJumpId())
                            .putString("nameDetail", mAdapter.getData().get(position).getName())
                            .start();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        CommonUtil.initRefresh(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends any load-more animation after a 1500 ms delay so the two gestures do not
                // stay active together.
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0 && subjectType3Id != 0) {
                    currPage = 1;
                    mPresenter.selectPastExamPaper(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Only this branch finishes the refresh here, since no request is sent.
                    refreshLayout.finishRefresh();
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0 && subjectType3Id != 0) {
                    // Pre-increment requests the next page, e.g. currPage 2 becomes 3; if page 3
                    // is empty the result handler steps it back to 2.
                    mPresenter.selectPastExamPaper(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, ++currPage);
                } else {
                    // currPage was not incremented on this path, so nothing needs rolling back.
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void queryMenuByLevelOneIdResult(String result) {
        SubjectTypeByLevelListEntity entity = new Gson().fromJson(result, SubjectTypeByLevelListEntity.class);
        // A null or empty menu leaves all lists untouched and shows no picker.
        if (entity.getData().getData() != null && entity.getData().getData().size() > 0) {
            subjectType2List = entity.getData().getData();
            // Cleared before rebuilding so repeated taps do not pile up duplicate columns.
            subjectType3List.clear();
            subjectType3NameList.clear();
            for (int i = 0; i < subjectType2List.size(); i++) {
                List<SubjectTypeByLevelEntity> mList = new ArrayList<>();
                List<String> nameList = new ArrayList<>();
                // Copies each option's children into both parallel lists, e.g. three options with
                // 2, 0 and 4 children give inner lists of sizes 2, 0 and 4.
                for (int j = 0; j < subjectType2List.get(i).getChildSubjectTypeList().size(); j++) {
                    mList.add(subjectType2List.get(i).getChildSubjectTypeList().get(j));
                    nameList.add(subjectType2List.get(i).getChildSubjectTypeList().get(j).getName());
                }
                subjectType3List.add(mList);
                subjectType3NameList.add(nameList);
            }
            showPickerView();
            LogUtils.a(subjectType2List);
            LogUtils.a(subjectType3List);
            LogUtils.a(subjectType3NameList);
        }
    }

    private void showPickerView() {
        // 匹配当前用户的科目二和科目三信息
        int a = 0;
        int b = 0;
        for (int i = 0; i < subjectType2List.size(); i++) {
            if (subjectType2Id == subjectType2List.get(i).getId()) {
                a = i;
                List<SubjectTypeByLevelEntity> mList = subjectType2List.get(i).getChildSubjectTypeList();
                for (int j = 0; j < mList.size(); j++) {
                    // b is only searched inside the matching level-two option, so an unmatched
                    // level-three id leaves b at 0; with duplicate ids the last match wins.
                    if (subjectType3Id == mList.get(j).getId()) {
                        b = j;
                    }
                }
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 indexes subjectType2List and options2 its child list; the level-two name
            // comes from getPickerViewText rather than getName.
            subjectType2Name = subjectType2List.size() > 0 ? subjectType2List.get(options1).getPickerViewText() : "";
            subjectType2Id = subjectType2List.size() > 0 ? subjectType2List.get(options1).getId() : 0;
            // An option with no children yields an empty name and id 0, so the check below skips
            // the request and shows the empty view.
            subjectType3Name = (subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0) ? subjectType3List.get(options1).get(options2).getName() : "";
            subjectType3Id = (subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0) ? subjectType3List.get(options1).get(options2).getId() : 0;

            // Persisted so initView on the next visit starts from this choice.
            SharedPreferencesHelper.saveTargetId2(subjectType2Id);
            SharedPreferencesHelper.saveTargetName2(subjectType2Name);
            SharedPreferencesHelper.saveTargetId3(subjectType3Id);
            SharedPreferencesHelper.saveTargetName3(subjectType3Name);

            if (subjectType2Id != 0 && subjectType3Id != 0) {
                currPage = 1;
                mPresenter.selectPastExamPaper(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // The header text is updated whether or not a list was requested.
            tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
        })
                .setTitleText("")
                .setSelectOptions(a, b)
                .setSubmitColor(Color.parseColor("#006CFF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Column one shows the level-two entities and column two the name list at the same index,
        // keeping picker indices aligned with both data lists.
        pvOptions.setPicker(subjectType2List, subjectType3NameList);//二级选择器
        pvOptions.show();
    }

    @Override
    public void selectPastExamPaperResult(String result) {
        try {
            // The code is read from a JSONObject first; Gson parses the full entity only when code
            // is 1.
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                PastyearListEntity entity = new Gson().fromJson(result, PastyearListEntity.class);
                // An empty page 1 shows the empty view; an empty later page steps currPage back,
                // e.g. 3 to 2, so the next load-more asks for page 3 again.
                if (entity.getData().getPastExamPaperList() == null || entity.getData().getPastExamPaperList().size() == 0) {
                    if (currPage == 1) {
                        llEmpty.setVisibility(View.VISIBLE);
                        mList.clear();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        currPage--;
                    }
                } else {
                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Page 1 clears the mirror and replaces the adapter data; later pages append
                    // to both.
                    if (currPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(entity.getData().getPastExamPaperList());
                    if (currPage == 1) {
                        mAdapter.setNewData(entity.getData().getPastExamPaperList());
                    } else {
                        mAdapter.addData(entity.getData().getPastExamPaperList());
                    }
                }
            } else if (code == -2) {
                // -2 and -3 open dialogs and leave the list and page counter as they are.
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                // Codes 1000, 1001 and any other non-success code all hide the list, clear mList
                // and toast the server's msg.
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure rolls back only a load-more page; page 1 has nothing to roll back.
            if (currPage > 1) {
                currPage--;
            }
        }
    }

    @Override
    public void selectPastExamPaperDetilsResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                // On success the whole response string is forwarded as "allType", together with
                // the id and name saved from the tapped row.
                IntentUtils.getInstance().with(this, PastyearAnalysisActivity.class)
                        .putInt("isError", 1) // 是否是错题
                        .putInt("isReport", 1) // 是否是报告
                        .putInt("pastExamPaperId", pastExamPaperId)
                        .putString("nameDetail", nameDetail)
                        .putInt("testType", 0) // 类型
                        .putString("allType", result)
                        .start();
            } else if (code == -2) {
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                // A failed details request also shows the empty view and clears mList, although
                // the adapter keeps its items.
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

}

/*
 * Shows a paged list of structured interview questions filtered by a two-level category, with a
 * picker for changing the category. onResume chooses the first load: with a token and a saved
 * first-level name it fetches page 1; with no saved name it fetches the category tree and selects
 * its first entries; without a token it opens login. A tap on the header fetches the tree again
 * and then opens the picker. The picker's choice is saved to shared preferences and reloads page
 * 1. The presenter returns raw JSON to queryTreeListResult and structureListResult, which share
 * currPage, the category fields and mList.
 */
package com.caltavo.questionbank.pro.activity.structure_list;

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
import com.caltavo.questionbank.pro.activity.StructureDetailsActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.StructureListAdapter;
import com.caltavo.questionbank.pro.entity.CategoryListEntity;
import com.caltavo.questionbank.pro.entity.ChildStructureListBean;
import com.caltavo.questionbank.pro.entity.StructureListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面试结构化
 */
public class StructureListActivity extends BaseMvpActivity<StructureListPresenter> implements StructureListContract.View {

    @BindView(R.id.tvCurrentAccount)
    TextView tvCurrentAccount;
    @BindView(R.id.tvTopSubject)
    TextView tvTopSubject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * First-level categories from the tree reply; the picker takes its first-column labels from
     * these entries.
     */
    private List<CategoryListEntity.DataBean.MenuListBean> categoryType1List = new ArrayList<>();
    /**
     * Parallel to categoryType1List: index i holds the children of first-level entry i, so a
     * picker index pair (i, j) selects both levels.
     */
    private List<List<ChildStructureListBean>> categoryType2List = new ArrayList<>();
    /**
     * Same shape as categoryType2List but holding only the child names, used as the picker's
     * second column.
     */
    private List<List<String>> categoryType2NameList = new ArrayList<>();
    /**
     * Mirrors the adapter's rows so that a click position can look up its question; it is cleared
     * or appended exactly when the adapter data is replaced or appended.
     */
    private List<StructureListEntity.DataBean.StructureQuestionListBean> mList = new ArrayList<>();

    private int categoryType1Id;
    private String categoryType1Name;
    private int categoryType2Id;
    private String categoryType2Name;
    /**
     * 1-based page number of the last request; it is reset to 1 on refresh, on resume and on every
     * category change.
     */
    private int currPage;
    private StructureListAdapter mAdapter;
    /**
     * Decides what queryTreeListResult does with the tree: 1 (header tap) opens the picker, 2
     * (nothing saved) selects the first entries.
     */
    private int categoryType;



    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_structure_list;
    }

    @Override
    protected void initView() {
        // Restores the last saved selection; onResume treats an empty first-level name as no
        // selection.
        categoryType1Id = SharedPreferencesHelper.getCategoryId1();
        categoryType1Name = SharedPreferencesHelper.getCategoryName1();
        categoryType2Id = SharedPreferencesHelper.getCategoryId2();
        categoryType2Name = SharedPreferencesHelper.getCategoryName2();

        tvTopSubject.setText(categoryType1Name + "、" + categoryType2Name);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StructureListAdapter();
        recyclerView.setAdapter(mAdapter);
        // The details screen receives the question stem as its title and the answer analysis as
        // its content, read from mList at the clicked position.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rlStructfrue:
                        IntentUtils.getInstance()
                                .with(StructureListActivity.this, StructureDetailsActivity.class)
                                .putString("title", mList.get(position).getQuestionStem())
                                .putString("content", mList.get(position).getAnswerAnalysis())
                                .start();
                        break;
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
                // Closes any load-more animation after 1500 ms, whatever the request is doing.
                smartRefreshLayout.finishLoadMore(1500);
                // A pull to refresh always restarts from the first page.
                currPage = 1;
                mPresenter.structureList(categoryType1Id, categoryType2Id, currPage, smartRefreshLayout);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(1500);
                // Moves ahead one page; if that page comes back empty, structureListResult steps
                // currPage back so the next load-more asks for the same page again.
                currPage++;
                mPresenter.structureList(categoryType1Id, categoryType2Id, currPage, smartRefreshLayout);
            }
        });
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar defaultNavigationBar = initTitle("面试结构化");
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

    /**
     * Runs every time the screen returns to the front, so page 1 is fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            if (!TextUtils.isEmpty(categoryType1Name)) {
                currPage = 1;
                mPresenter.structureList(categoryType1Id, categoryType2Id, currPage, smartRefreshLayout);
            } else {
                categoryType = 2;
                mPresenter.queryTreeList();
            }
        } else {
            // Without a token no request is made and login opens instead.
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        }
    }

    @OnClick({R.id.rlTop})
    public void OnClick(View view) {
        // Taps that come too fast after the previous one are ignored, so a double tap does not
        // fetch the tree twice.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlTop:
                // Marks the request as a header tap, so the tree reply opens the picker instead of
                // auto-selecting.
                categoryType = 1;
                mPresenter.queryTreeList();
                break;
        }
    }

    //显示选择器
    private void showPickerView() {
        // Starting picker positions default to 0 when the saved ids are not found; for example,
        // saved ids matching first-level index 2 and its child index 1 start the picker at (2, 1).
        int option1 = 0;
        int option2 = 0;
        for (int i = 0; i < categoryType1List.size(); i++) {
            if (categoryType1Id == categoryType1List.get(i).getId()) {
                option1 = i;
                List<ChildStructureListBean> childStructureListBeans = categoryType1List.get(i).getChildStructureList();
                for (int j = 0; j < childStructureListBeans.size(); j++) {
                    if (categoryType2Id == childStructureListBeans.get(j).getId()) {
                        option2 = j;
                    }
                }
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 indexes categoryType1List and categoryType2List alike because they are
            // parallel; a first-level entry with no children gives id 0 and an empty name for the
            // second level.
            categoryType1Name = categoryType1List.size() > 0 ? categoryType1List.get(options1).getPickerViewText() : "";
            categoryType1Id = categoryType1List.size() > 0 ? categoryType1List.get(options1).getId() : 0;
            categoryType2Name = categoryType2List.size() > 0 && categoryType2List.get(options1).size() > 0 ? categoryType2List.get(options1).get(options2).getName() : "";
            categoryType2Id = categoryType2List.size() > 0 && categoryType2List.get(options1).size() > 0 ? categoryType2List.get(options1).get(options2).getId() : 0;

            // Saved so that initView and onResume restore this choice on the next visit.
            SharedPreferencesHelper.saveCategoryId1(categoryType1Id);
            SharedPreferencesHelper.saveCategoryName1(categoryType1Name);
            SharedPreferencesHelper.saveCategoryId2(categoryType2Id);
            SharedPreferencesHelper.saveCategoryName2(categoryType2Name);

            // A new category always reloads from page 1, and setNewData then replaces the old
            // rows.
            currPage = 1;
            mPresenter.structureList(categoryType1Id, categoryType2Id, currPage, smartRefreshLayout);
            tvTopSubject.setText(categoryType1Name + "、" + categoryType2Name);
        })
                .setTitleText("")
                .setSelectOptions(option1, option2)
                .setSubmitColor(Color.parseColor("#006CFF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题栏背景颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .build();

        // The first column shows categoryType1List entries and the second shows the name list at
        // the same index.
        pvOptions.setPicker(categoryType1List, categoryType2NameList);//一级、二级联动选择器
        pvOptions.show();
    }

    @Override
    public void queryTreeListResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                CategoryListEntity categoryListBean = new Gson().fromJson(result, CategoryListEntity.class);
                if (categoryListBean.getData().getMenuList() != null && categoryListBean.getData().getMenuList().size() > 0) {
                    categoryType1List = categoryListBean.getData().getMenuList();
                    // Both derived lists are cleared before they are rebuilt, so their indexes
                    // stay aligned with the newly assigned categoryType1List.
                    categoryType2List.clear();
                    categoryType2NameList.clear();
                    for (int i = 0; i < categoryType1List.size(); i++) {
                        List<ChildStructureListBean> list1 = new ArrayList<>();
                        List<String> list1Name = new ArrayList<>();
                        for (int j = 0; j < categoryType1List.get(i).getChildStructureList().size(); j++) {
                            list1.add(categoryType1List.get(i).getChildStructureList().get(j));
                            list1Name.add(categoryType1List.get(i).getChildStructureList().get(j).getName());
                        }
                        categoryType2List.add(list1);//一级点击后所包含的二级列表数据
                        categoryType2NameList.add(list1Name);//一级点击后所包含的二级列表名称
                    }

                    if (categoryType == 1) {//type=1：点击触发，显示选择器；type=2：默认选中第一项
                        showPickerView();//显示选择器
                    } else {
                        // Auto-selection takes the first first-level entry and its first child, or
                        // id 0 and an empty name when it has no children.
                        categoryType1Id = categoryType1List.get(0).getId();
                        categoryType1Name = categoryType1List.get(0).getName();
                        categoryType2Id = categoryType2List.get(0).size() > 0 ? categoryType2List.get(0).get(0).getId() : 0;
                        categoryType2Name = categoryType2List.get(0).size() > 0 ? categoryType2List.get(0).get(0).getName() : "";

                        SharedPreferencesHelper.saveCategoryId1(categoryType1Id);
                        SharedPreferencesHelper.saveCategoryName1(categoryType1Name);
                        SharedPreferencesHelper.saveCategoryId2(categoryType2Id);
                        SharedPreferencesHelper.saveCategoryName2(categoryType2Name);

                        tvTopSubject.setText(categoryType1Name + "、" + categoryType2Name);

                        currPage = 1;
                        mPresenter.structureList(categoryType1Id, categoryType2Id, currPage, smartRefreshLayout);
                    }
                } else {
                    // An empty tree leaves nothing to filter by, so the empty view replaces the
                    // list.
                    llEmpty.setVisibility(View.VISIBLE);
                    mList.clear();
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (code == -2) {
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or has no int "code", is only printed; the screen
            // keeps its current state.
            e.printStackTrace();
        }
    }

    @Override
    public void structureListResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                StructureListEntity structureListBean = new Gson().fromJson(result, StructureListEntity.class);
                if (structureListBean.getData().getStructureQuestionList() != null && structureListBean.getData().getStructureQuestionList().size() != 0) {
                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Page 1 replaces both mList and the adapter rows, while later pages append to
                    // both, which keeps click positions matched to mList.
                    if (currPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(structureListBean.getData().getStructureQuestionList());

                    if (currPage == 1) {
                        mAdapter.setNewData(structureListBean.getData().getStructureQuestionList());
                    } else {
                        mAdapter.addData(structureListBean.getData().getStructureQuestionList());
                    }
                } else {
                    // An empty first page (or a page of 0) means there are no questions, so the
                    // empty view is shown.
                    if (currPage == 1 || currPage == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        mList.clear();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // An empty later page undoes the increment: if page 3 comes back empty,
                        // currPage returns to 2 and the next load-more asks for page 3 again.
                        currPage = currPage - 1;
                    }
                }
            } else if (code == -2) {
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bound refresh layout through the View contract.
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }
}

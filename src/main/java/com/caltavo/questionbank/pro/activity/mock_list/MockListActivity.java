/*
 * Shows a paged list of mock exams for the subject categories stored in SharedPreferencesHelper,
 * and lets the user change the level-two and level-three pair through a two-column picker. User
 * actions (resume, pull to refresh, load more, header tap, row buttons) call the presenter, and
 * its raw JSON replies come back through the three Result methods. Those methods parse the reply
 * and then update the list or the empty view, or open another screen. The fields currPage,
 * subjectType2Id, subjectType3Id, mnStId and nameDetail are shared between requests and replies,
 * so each reply is read against whatever values they hold when it arrives.
 */
package com.caltavo.questionbank.pro.activity.mock_list;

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
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.MockAnalysisActivity;
import com.caltavo.questionbank.pro.activity.MockIntroduceActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.MockListAdapter;
import com.caltavo.questionbank.pro.entity.MockListEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MockListActivity extends BaseMvpActivity<MockListPresenter> implements MockListContract.View {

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

    /**
     * Level-two categories from the last menu reply. subjectType3List and subjectType3NameList
     * hold, at each same index, that category's children and their names, so all three lists must
     * stay index-aligned for the picker.
     */
    private List<SubjectTypeByLevelEntity> subjectType2List = new ArrayList<>();
    private List<List<SubjectTypeByLevelEntity>> subjectType3List = new ArrayList<>();
    private List<List<String>> subjectType3NameList = new ArrayList<>();

    /**
     * Current level-two and level-three selection. An id of 0 counts as no selection, and no list
     * request is sent while either id is 0.
     */
    private String subjectType2Name;
    private int subjectType2Id;
    private String subjectType3Name;
    private int subjectType3Id;

    /**
     * Page last requested. It is set to 1 on reload and raised by load-more. It is lowered again
     * when that page comes back empty or unparseable.
     */
    private int currPage;//当前页码

    private MockListAdapter mAdapter;
    /**
     * Rows shown so far, cleared on page 1 and on error codes. The click handlers read the
     * adapter's own data, not this list.
     */
    private List<MockListEntity.DataBean.MnStListBean> mList = new ArrayList<>();

    /**
     * Id and name of the exam whose details were last requested. They are kept here because
     * selectMnStDetilsResult receives only the JSON and needs them to open the analysis screen.
     */
    private int mnStId;
    private String nameDetail;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this,true);
        return R.layout.activity_mock_list;
    }

    @Override
    protected void initView() {
        // Restores the saved selection so that the header and the first request in onResume use
        // it. The header shows the two names joined with no separator.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
        subjectType2Name = SharedPreferencesHelper.getTargetName2();
        subjectType3Id = SharedPreferencesHelper.getTargetId3();
        subjectType3Name = SharedPreferencesHelper.getTargetName3();
        tvTopSubject.setText(String.format("%s%s",subjectType2Name,subjectType3Name));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. Without a token the login screen opens; otherwise
        // the list reloads from page 1.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
            if (subjectType2Id != 0 && subjectType3Id != 0){
                currPage = 1;
                mPresenter.selectMnSt(SharedPreferencesHelper.getTargetId1(),subjectType2Id,subjectType3Id,currPage);
            }else {
                // Without a full category selection there is nothing to request, so the empty view
                // replaces the list.
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else {
            IntentUtils.getInstance()
                    .with(getBaseActivity(), LoginActivity.class)
                    .start();
        }

    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar defaultBar = initTitle("模拟试题");
        defaultBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        defaultBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        defaultBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @OnClick({R.id.rlTop})
    public void OnClick(View view){
        // Drops a second tap that comes too soon after the first.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()){
            case R.id.rlTop:
                // Fetches the category tree for the stored level-one id. The picker appears only
                // when queryMenuByLevelOneIdResult gets a non-empty reply.
                mPresenter.queryMenuByLevelOneId(SharedPreferencesHelper.getTargetId1());
                break;
        }
    }

    @Override
    protected void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MockListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // tvTab1 stores the row's id and name first, then asks for its details. The
                // analysis screen opens later from selectMnStDetilsResult using these stored
                // fields, so a newer tap overwrites them.
                if (view.getId() == R.id.tvTab1){
                    mnStId = mAdapter.getData().get(position).getId();
                    nameDetail = mAdapter.getData().get(position).getName();
                    mPresenter.selectMnStDetils(mnStId);
                }else if (view.getId() == R.id.tvTab2){
                    // tvTab2 opens the introduction screen directly, passing the row's id, status,
                    // jump id and name as extras.
                    IntentUtils.getInstance()
                            .with(MockListActivity.this, MockIntroduceActivity.class)
                            .putInt("mnStId",mAdapter.getData().get(position).getId())
                            .putInt("status",mAdapter.getData().get(position).getStatus())
                            .putInt("jumpId",mAdapter.getData().get(position).getJumpId())
                            .putString("nameDetail",mAdapter.getData().get(position).getName())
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
                // Schedules the load-more indicator to finish after 1500 ms, whatever the request
                // does.
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0 && subjectType3Id != 0){
                    // A refresh always restarts paging, so selectMnStResult replaces rows instead
                    // of appending them.
                    currPage = 1;
                    mPresenter.selectMnSt(SharedPreferencesHelper.getTargetId1(),subjectType2Id,subjectType3Id,currPage);
                }else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0 && subjectType3Id != 0){
                    // Asks for the next page before knowing whether it has rows. If page 3 comes
                    // back empty, selectMnStResult sets currPage back to 2, so the next pull asks
                    // for page 3 again.
                    currPage++;
                    mPresenter.selectMnSt(SharedPreferencesHelper.getTargetId1(),subjectType2Id,subjectType3Id,currPage);
                }else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showPickerView() {// 弹出选择器
        int opt1sel = 0;//二级
        int opt2sel = 0;//三级
        // Sets the picker's starting position from the current selection. opt1sel is the index of
        // the level-two id, and opt2sel is the index of the level-three id among that category's
        // children; both stay 0 when nothing matches. Example: level-two ids [5, 8] with current
        // 8, whose children have ids [21, 22] with current 22, give opt1sel 1 and opt2sel 1.
        for (int i = 0;i<subjectType2List.size();i++){//选中当前分类
            if (subjectType2Id == subjectType2List.get(i).getId()){
                List<SubjectTypeByLevelEntity> childSubjectTypeList = subjectType2List.get(i).getChildSubjectTypeList();
                for (int x = 0;x<childSubjectTypeList.size();x++){
                    if (subjectType3Id == childSubjectTypeList.get(x).getId()){
                        opt2sel = x;
                    }
                }
                opt1sel = i;
            }
        }

        // options1 indexes subjectType2List, and options2 indexes the matching inner list of
        // subjectType3List.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(MockListActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            subjectType2Name = subjectType2List.size() > 0 ? subjectType2List.get(options1).getPickerViewText() : "";
            subjectType2Id = subjectType2List.size() > 0 ? subjectType2List.get(options1).getId() : 0;
            // If the chosen level-two category has no children, the name becomes empty and the id
            // becomes 0. The check below then shows the empty view instead of sending a request.
            subjectType3Name = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ? subjectType3List.get(options1).get(options2).getName() : "";
            subjectType3Id = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ? subjectType3List.get(options1).get(options2).getId(): 0;
            // The choice is saved before the request, so onResume and initView start from it next
            // time.
            SharedPreferencesHelper.saveTargetId2(subjectType2Id);
            SharedPreferencesHelper.saveTargetName2(subjectType2Name);
            SharedPreferencesHelper.saveTargetId3(subjectType3Id);
            SharedPreferencesHelper.saveTargetName3(subjectType3Name);
            if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
                if (subjectType2Id != 0 && subjectType3Id != 0){
                    currPage = 1;
                    mPresenter.selectMnSt(SharedPreferencesHelper.getTargetId1(),subjectType2Id,subjectType3Id,currPage);
                }else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }else {
                IntentUtils.getInstance()
                        .with(getBaseActivity(), LoginActivity.class)
                        .start();
            }

            // The header is updated in every branch, including when the login screen is opened.
            tvTopSubject.setText(String.format("%s%s",subjectType2Name,subjectType3Name));
        })
                .setTitleText("")
                .setSelectOptions(opt1sel,opt2sel)
                .setSubmitColor(Color.parseColor("#006CFF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Columns come from subjectType2List, shown through getPickerViewText, and from the
        // per-category name lists, which must be aligned with it.
        pvOptions.setPicker(subjectType2List,subjectType3NameList);//二级联动选择器
        pvOptions.show();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void queryMenuByLevelOneIdResult(String result) {
        SubjectTypeByLevelListEntity subjectTypeListEntity = new Gson().fromJson(result, SubjectTypeByLevelListEntity.class);
        // Only a reply with at least one level-two category replaces the lists and opens the
        // picker. A null or empty reply keeps the old lists and shows nothing.
        if (subjectTypeListEntity != null && subjectTypeListEntity.getData() != null && subjectTypeListEntity.getData().getData() != null && subjectTypeListEntity.getData().getData().size() > 0){
            subjectType2List = subjectTypeListEntity.getData().getData();
            // The child lists are cleared and rebuilt from the new subjectType2List so that their
            // indexes match it again.
            subjectType3List.clear();
            subjectType3NameList.clear();
            for (int i = 0; i<subjectType2List.size();i++){
                List<SubjectTypeByLevelEntity> data3List = new ArrayList<>();
                List<String> data3NameList = new ArrayList<>();
                for (int x = 0;x<subjectType2List.get(i).getChildSubjectTypeList().size();x++){
                    data3List.add(subjectType2List.get(i).getChildSubjectTypeList().get(x));
                    data3NameList.add(subjectType2List.get(i).getChildSubjectTypeList().get(x).getName());
                }
                subjectType3List.add(data3List);//设置三级分类列表
                subjectType3NameList.add(data3NameList);
            }
            // Opened only after the rebuild, because showPickerView reads all three lists.
            showPickerView();
            LogUtils.e(new Gson().toJson(subjectType2List));
            LogUtils.e(new Gson().toJson(subjectType3List));
            LogUtils.e(new Gson().toJson(subjectType3NameList));
        }
    }

    @Override
    public void selectMnStResult(String result) {
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            // Code 1 means success, and -2 and -3 open the token and logout dialogs. Every other
            // code shows the empty view and the server's msg.
            int code = object.getInt("code");
            if (code == 1){
                MockListEntity mockListEntity = new Gson().fromJson(result, MockListEntity.class);
                if (mockListEntity.getData().getMnStList() != null && mockListEntity.getData().getMnStList().size() != 0){
                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Page 1 replaces the adapter data and later pages append to it, so a refresh
                    // never keeps stale rows.
                    if (this.currPage == 1){
                        mList.clear();
                    }

                    mList.addAll(mockListEntity.getData().getMnStList());
                    if (this.currPage == 1){
                        mAdapter.setNewData(mockListEntity.getData().getMnStList());
                    }else {
                        mAdapter.addData(mockListEntity.getData().getMnStList());
                    }
                }else {
                    // An empty page 1 means there is nothing to show. An empty later page only
                    // rolls currPage back by one, so the next load-more retries that page.
                    if (this.currPage == 1){
                        llEmpty.setVisibility(View.VISIBLE);
                        mList.clear();
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        this.currPage--;
                    }
                }
            }else if (code == -2){
                CommonUtil.showTokenDialog(this);
            }else if (code == -3){
                CommonUtil.showLogoutDialog(this);
            }else if (code == 1000){
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }else if (code == 1001){
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON also rolls back a load-more page, and page 1 stays at
            // 1.
            if (this.currPage > 1){
                this.currPage--;
            }
        }
    }

    @Override
    public void selectMnStDetilsResult(String result) {
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            int code = object.getInt("code");
            // On success the whole JSON reply is passed on as allType, with the stored mnStId and
            // nameDetail and the fixed values isError 1, isReport 1 and testType 0.
            if (code == 1){
                IntentUtils.getInstance()
                        .with(MockListActivity.this, MockAnalysisActivity.class)
                        .putInt("isError",1)
                        .putInt("isReport",1)
                        .putInt("mnStId",mnStId)
                        .putString("nameDetail",nameDetail)
                        .putInt("testType",0)
                        .putString("allType",result)
                        .start();
            }else if (code == -2){//token过期
                CommonUtil.showTokenDialog(this);
            }else if (code == -3){
                CommonUtil.showLogoutDialog(this);
            }else if (code == 1000){
                // Failure codes here also hide the list and clear mList, as in the list reply, and
                // then show the msg text.
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }else if (code == 1001){
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

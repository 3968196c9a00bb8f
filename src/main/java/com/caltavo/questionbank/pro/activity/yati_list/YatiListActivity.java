/*
 * Shows a paged list of items for a level-2 and level-3 subject type chosen under a stored level-1
 * id, and lets the user change that choice in a two-column picker. The current level-2 and level-3
 * ids and names live in fields and in SharedPreferencesHelper. onResume, pull-to-refresh,
 * load-more and the picker callback all ask the presenter for a page, and getTitlePageResult
 * applies the raw JSON answer to the list and to the empty and not-open panels. Tapping the top
 * bar fetches the subject menu, whose result builds the picker data and opens the picker. A row
 * tap either opens an intro screen directly or first requests details and opens the analysis
 * screen from selectTitleAndTypeByIdResult.
 */
package com.caltavo.questionbank.pro.activity.yati_list;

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
import com.caltavo.questionbank.pro.activity.YatiAnalysisActivity;
import com.caltavo.questionbank.pro.activity.YatiIntroduceActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.YatiListAdapter;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelListEntity;
import com.caltavo.questionbank.pro.entity.YatiListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YatiListActivity extends BaseMvpActivity<YatiListPresenter> implements YatiListContract.View {

    @BindView(R.id.tvCurrentAccount)
    TextView tvCurrentAccount;
    @BindView(R.id.tvTopSubject)
    TextView tvTopSubject;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rlQuestions)
    RelativeLayout rlQuestions;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llNotOpen)
    LinearLayout llNotOpen;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private YatiListAdapter mAdapter;

    /**
     * 1-based page of the latest list request; load-more increments it before requesting, and
     * getTitlePageResult steps it back when a later page comes back empty or cannot be parsed.
     */
    private int currPage;
    /**
     * Id and name of the row last tapped on tvTab1, held until selectTitleAndTypeByIdResult passes
     * them to the analysis screen.
     */
    private int vipYaTiId;
    private String nameDetail;
    /**
     * Current level-2 and level-3 selection, loaded from SharedPreferencesHelper and replaced by
     * the picker; an id of 0 means nothing is selected, and every page request is skipped in that
     * case.
     */
    private int subjectType2Id;
    private String subjectType2Name;
    private int subjectType3Id;
    private String subjectType3Name;

    /**
     * Picker data rebuilt by queryMenuByLevelOneIdResult: index i of subjectType3List and
     * subjectType3NameList holds the children of subjectType2List entry i, as entities and as
     * display names.
     */
    private List<SubjectTypeByLevelEntity> subjectType2List = new ArrayList<>();
    private List<List<SubjectTypeByLevelEntity>> subjectType3List = new ArrayList<>();
    private List<List<String>> subjectType3NameList = new ArrayList<>();
    /**
     * Copy of the rows shown, cleared on page 1 and in every error or not-open branch; the adapter
     * is fed from the response lists directly, not from this list.
     */
    private List<YatiListEntity.DataBean.YaTiTitleVoListBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_yati_list;
    }

    @Override
    protected void initView() {
        // Restores the last picker choice so the header and the first request in onResume use it;
        // the picker callback writes new values back.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
        subjectType2Name = SharedPreferencesHelper.getTargetName2();
        subjectType3Id = SharedPreferencesHelper.getTargetId3();
        subjectType3Name = SharedPreferencesHelper.getTargetName3();
        // The two names are joined with no separator, so level-2 name A and level-3 name B show as
        // AB.
        tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new YatiListAdapter();
        recyclerView.setAdapter(mAdapter);
        // Handles clicks on tvTab1 and tvTab2 inside a row; position indexes the adapter's current
        // data.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when SingleClickUtil reports a fast double click, so a repeated
                // tap does not send a second request or start a screen twice.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                if (view.getId() == R.id.tvTab1) {
                    // Id and name are kept in fields because the detail answer arrives later in
                    // selectTitleAndTypeByIdResult, which needs them; 3 is passed as the isError
                    // argument of the contract.
                    vipYaTiId = mAdapter.getData().get(position).getId();
                    nameDetail = mAdapter.getData().get(position).getName();
                    mPresenter.selectTitleAndTypeById(vipYaTiId, 3);
                } else if (view.getId() == R.id.tvTab2) {
                    // Opens the intro screen at once with the row's id, status, jumpId and name,
                    // without any request.
                    IntentUtils.getInstance()
                            .with(YatiListActivity.this, YatiIntroduceActivity.class)
                            .putInt("vipYaTiId", mAdapter.getData().get(position).getId())
                            .putInt("status", mAdapter.getData().get(position).getStatus())
                            .putInt("jumpId", mAdapter.getData().get(position).getJumpId())
                            .putString("nameDetail", mAdapter.getData().get(position).getName())
                            .start();
                }
            }
        });
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initListener() {
        CommonUtil.initRefresh(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(1500);
                // With no level-2 or level-3 selection there is nothing to request, so the empty
                // panel is shown and the refresh is finished here; otherwise the list restarts at
                // page 1.
                if (subjectType2Id == 0 || subjectType3Id == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                } else {
                    currPage = 1;
                    mPresenter.getTitlePage(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id == 0 || subjectType3Id == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // The increment happens before the answer; if that page is empty or
                    // unparsable, getTitlePageResult moves it back, e.g. 3 becomes 2 and the next
                    // load-more asks for 3 again.
                    currPage++;
                    mPresenter.getTitlePage(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar mBarConfig = initTitle("考前分析");
        mBarConfig.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mBarConfig.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        mBarConfig.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume checks the stored token: without one the login screen opens and nothing
        // loads; with one the list reloads from page 1, so coming back from another screen shows
        // fresh data.
        if (TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        } else {
            if (subjectType2Id == 0 || subjectType3Id == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                currPage = 1;
                mPresenter.getTitlePage(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage);
            }
        }
    }

    /**
     * Only rlTop is bound here; a tap fetches the menu for the stored level-1 id, and the answer
     * opens the picker through queryMenuByLevelOneIdResult.
     */
    @OnClick({R.id.rlTop})
    public void OnClick(View v) {
        if (SingleClickUtil.isFastDoubleClick(v)) {
            return;
        }
        if (v.getId() == R.id.rlTop) {
            mPresenter.queryMenuByLevelOneId(SharedPreferencesHelper.getTargetId1());
        }
    }

    /**
     * Builds and shows the picker from subjectType2List and subjectType3NameList, preselecting the
     * current choice; those lists must be filled first, as queryMenuByLevelOneIdResult does before
     * calling this.
     */
    private void showPickerView() {
        // Preselected indexes stay 0 when the stored ids are not found. Example: parent ids [5,
        // 7], subjectType2Id 7 whose children have ids [11, 12], and subjectType3Id 12 give
        // option1 = 1 and option2 = 1.
        int option1 = 0;
        int option2 = 0;
        for (int i = 0; i < subjectType2List.size(); i++) {
            if (subjectType2Id == subjectType2List.get(i).getId()) {
                List<SubjectTypeByLevelEntity> childSubjectTypeList = subjectType2List.get(i).getChildSubjectTypeList();
                for (int j = 0; j < childSubjectTypeList.size(); j++) {
                    // Only children of the matched parent are searched, so a level-3 id that
                    // belongs to another parent leaves option2 at 0.
                    if (subjectType3Id == childSubjectTypeList.get(j).getId()) {
                        option2 = j;
                    }
                }
                option1 = i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            subjectType2Name = subjectType2List.size() > 0
                    ? subjectType2List.get(options1).getPickerViewText()
                    : "";
            subjectType2Id = subjectType2List.size() > 0
                    ? subjectType2List.get(options1).getId()
                    : 0;
            // The size checks cover a parent with no children: the level-3 name becomes empty and
            // the id 0, which leads to the empty panel below instead of a request.
            subjectType3Name = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0
                    ? subjectType3List.get(options1).get(options2).getName()
                    : "";
            subjectType3Id = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0
                    ? subjectType3List.get(options1).get(options2).getId()
                    : 0;
            // Persisting the choice lets initView restore it the next time the activity is
            // created.
            SharedPreferencesHelper.saveTargetId2(subjectType2Id);
            SharedPreferencesHelper.saveTargetName2(subjectType2Name);
            SharedPreferencesHelper.saveTargetId3(subjectType3Id);
            SharedPreferencesHelper.saveTargetName3(subjectType3Name);

            if (subjectType2Id == 0 || subjectType3Id == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                currPage = 1;
                mPresenter.getTitlePage(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage);
            }

            // The header is updated after the request is sent, joined the same way as in initView.
            tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
        })
                .setTitleText("")
                .setSelectOptions(option1, option2)
                .setSubmitColor(Color.parseColor("#006CFF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // First column shows subjectType2List entries through getPickerViewText; second column
        // shows the child names stored at the same parent index.
        pvOptions.setPicker(subjectType2List, subjectType3NameList);
        pvOptions.show();
    }

    @Override
    public void queryMenuByLevelOneIdResult(String result) {
        // Gson maps the whole response; the picker is rebuilt and shown only when the nested data
        // list is non-empty, otherwise nothing changes and no picker appears.
        SubjectTypeByLevelListEntity subjectTypeByLevelListEntity = new Gson().fromJson(result, SubjectTypeByLevelListEntity.class);
        if (subjectTypeByLevelListEntity.getData().getData() != null && subjectTypeByLevelListEntity.getData().getData().size() > 0) {
            subjectType2List = subjectTypeByLevelListEntity.getData().getData();
            // rebuild the second-level lists so they stay aligned with subjectType2List
            subjectType3List.clear();
            subjectType3NameList.clear();
            // Children are copied in order, so the picker's index pair (i, j) matches
            // subjectType3List.get(i).get(j) in the callback.
            for (int i = 0; i < subjectType2List.size(); i++) {
                List<SubjectTypeByLevelEntity> subList = new ArrayList<>();
                List<String> subStringList = new ArrayList<>();
                for (int j = 0; j < subjectType2List.get(i).getChildSubjectTypeList().size(); j++) {
                    subList.add(subjectType2List.get(i).getChildSubjectTypeList().get(j));
                    subStringList.add(subjectType2List.get(i).getChildSubjectTypeList().get(j).getName());
                }
                subjectType3List.add(subList);
                subjectType3NameList.add(subStringList);
            }
            showPickerView();

            LogUtils.e(new Gson().toJson(subjectType2List));
            LogUtils.e(new Gson().toJson(subjectType3List));
            LogUtils.e(new Gson().toJson(subjectType3NameList));
        }
    }

    @Override
    public void getTitlePageResult(String result) {
        try {
            // Only the code field is read first with JSONObject; the full Gson mapping is done
            // just in the branches that need data, 1 for rows and 1006 for the next start time.
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                YatiListEntity yatiListEntity = new Gson().fromJson(result, YatiListEntity.class);
                // An empty page 1 means the selection has no items and shows the empty panel; an
                // empty later page is treated as no more items and undoes the load-more increment.
                if (yatiListEntity.getData().getYaTiTitleVoList() == null
                        || yatiListEntity.getData().getYaTiTitleVoList().size() == 0) {
                    if (currPage == 1) {
                        llEmpty.setVisibility(View.VISIBLE);
                        mList.clear();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        currPage--;
                    }
                } else {
                    llEmpty.setVisibility(View.GONE);
                    llNotOpen.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Page 1 replaces both mList and the adapter data via setNewData; later pages
                    // are appended with addData, so rows accumulate across load-more calls.
                    if (currPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(yatiListEntity.getData().getYaTiTitleVoList());
                    if (currPage == 1) {
                        mAdapter.setNewData(yatiListEntity.getData().getYaTiTitleVoList());
                    } else {
                        mAdapter.addData(yatiListEntity.getData().getYaTiTitleVoList());
                    }
                }
            } else if (code == -2) {
                // -2 and -3 hand over to CommonUtil's token and logout dialogs and leave the list
                // and panels as they are.
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                // 1000, 1001 and the final else branch all clear mList, show the empty panel, hide
                // the list and toast the server's msg.
                llEmpty.setVisibility(View.VISIBLE);
                llNotOpen.setVisibility(View.GONE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                llNotOpen.setVisibility(View.GONE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1006) {
                // 1006 maps the response again to read next_start_time and shows the not-open
                // panel with that time; 1007 shows the same panel with the time line hidden.
                YatiListEntity notOpenEntity = new Gson().fromJson(result, YatiListEntity.class);
                llEmpty.setVisibility(View.GONE);
                llNotOpen.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(String.format("预计开启时间 %s", notOpenEntity.getData().getNext_start_time()));
            } else if (code == 1007) {
                mList.clear();
                llEmpty.setVisibility(View.GONE);
                llNotOpen.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                mList.clear();
                llEmpty.setVisibility(View.VISIBLE);
                llNotOpen.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure undoes a load-more increment; on page 1 currPage stays 1.
            if (currPage > 1) {
                currPage--;
            }
        }
    }

    @Override
    public void selectTitleAndTypeByIdResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Answer to the tvTab1 detail request; code 1 opens the analysis screen with the
            // stored id and name and passes the entire raw response as allType.
            if (code == 1) {
                IntentUtils.getInstance()
                        .with(this, YatiAnalysisActivity.class)
                        .putInt("isError", 1)
                        .putInt("isReport", 1)
                        .putInt("vipYaTiId", vipYaTiId)
                        .putString("nameDetail", nameDetail)
                        .putInt("testType", 0)
                        .putString("allType", result)
                        .start();
            } else if (code == -2) {
                // The remaining branches mirror getTitlePageResult for the same codes, so a failed
                // detail request also clears mList and swaps in the empty or not-open panel.
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                llEmpty.setVisibility(View.VISIBLE);
                llNotOpen.setVisibility(View.GONE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                llNotOpen.setVisibility(View.GONE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1006) {
                YatiListEntity notOpenEntity = new Gson().fromJson(result, YatiListEntity.class);
                llEmpty.setVisibility(View.GONE);
                llNotOpen.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(String.format("预计开启时间 %s", notOpenEntity.getData().getNext_start_time()));
            } else if (code == 1007) {
                mList.clear();
                llEmpty.setVisibility(View.GONE);
                llNotOpen.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                mList.clear();
                llEmpty.setVisibility(View.VISIBLE);
                llNotOpen.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // No page state is changed here, since this answer does not belong to a page request.
            e.printStackTrace();
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Exposes the refresh layout through the View contract.
        return smartRefreshLayout;
    }
}

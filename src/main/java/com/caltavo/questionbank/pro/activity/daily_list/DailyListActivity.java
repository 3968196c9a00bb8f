/*
 * Shows a paged list of daily practice sets for the subject chosen in a two-level picker, and
 * opens an analysis or exam screen from buttons on each row. The chosen second- and third-level
 * subject ids and names are read from SharedPreferencesHelper in initView, changed only by the
 * picker, and saved back there. onResume, pull-to-refresh and picker confirmation each reset
 * currPage to 1 and ask the presenter for that page, while load-more asks for the next one. The
 * presenter passes the raw JSON to selectDailyResult, which replaces or appends adapter rows
 * depending on currPage. Tapping the top bar fetches the subject tree, and its result builds the
 * picker lists before the picker is shown.
 */
package com.caltavo.questionbank.pro.activity.daily_list;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caltavo.questionbank.pro.activity.DailyAnalysisActivity;
import com.caltavo.questionbank.pro.activity.daily_exam.DailyExamActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.DailyListAdapter;
import com.caltavo.questionbank.pro.entity.PracticeDailyListEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyListActivity extends BaseMvpActivity<DailyListPresenter> implements DailyListContract.View {


    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvCurrentAccount)
    TextView tvCurrentAccount;
    @BindView(R.id.tvTopSubject)
    TextView tvTopSubject;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    private DailyListAdapter mAdapter;


    /**
     * Selected second- and third-level subject ids. A 0 in either means there is no usable
     * selection, so every load path shows the empty view instead of calling the presenter.
     */
    private int subjectType2Id;
    private String subjectType2Name;
    private int subjectType3Id;
    private String subjectType3Name;
    /**
     * The 1-based page last requested. Load-more pre-increments it, and selectDailyResult steps it
     * back when a later page comes back empty or cannot be parsed, so it stays on the last page
     * actually shown.
     */
    private int currPage;

    /**
     * Picker data built by queryMenuByLevelOneIdResult. Entry i of subjectType3List and
     * subjectType3NameList holds the children of entry i here, so the picker's first-column index
     * also addresses both child lists.
     */
    private List<SubjectTypeByLevelEntity> subjectType2List = new ArrayList<>();
    private List<List<SubjectTypeByLevelEntity>> subjectType3List = new ArrayList<>();
    private List<List<String>> subjectType3NameList = new ArrayList<>();

    /**
     * Copy of the rows loaded so far: cleared on page 1 and appended on every page. The row click
     * handlers read from the adapter, not from this list.
     */
    private List<PracticeDailyListEntity.DataBean.DailiesListBean> mList = new ArrayList();


    @Override
    protected int initLayout() {
        // Sets the status bar mode, then returns the layout resource for this screen.
        StatusBarUtils.setStatusBarMode(this,true);
        return R.layout.activity_practice_daily_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            if (subjectType2Id != 0 && subjectType3Id != 0) {
                currPage = 1;
                mPresenter.selectDaily(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage, smartRefreshLayout);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        }
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar mDefaultNavigationBar = initTitle("每日一练");
        // Gives the bar the primary colour, with white title text and a white back icon to match.
        mDefaultNavigationBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mDefaultNavigationBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        mDefaultNavigationBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }


    /**
     * Bound to rlTop only. The binding already debounces clicks, and SingleClickUtil drops fast
     * repeats a second time.
     */
    @OnClick({R.id.rlTop})
    public void OnClick(View view) {
        if (SingleClickUtil.isFastDoubleClick(view))
            return;
        switch (view.getId()) {
            case R.id.rlTop:
                // Asks for the subject tree under the stored first-level id. The picker opens only
                // when queryMenuByLevelOneIdResult receives a successful result.
                mPresenter.queryMenuByLevelOneId(SharedPreferencesHelper.getTargetId1());
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        // Restores the last selection saved by the picker. Ids of 0 leave the list empty until the
        // user picks a subject.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
        subjectType2Name = SharedPreferencesHelper.getTargetName2();

        subjectType3Id = SharedPreferencesHelper.getTargetId3();
        subjectType3Name = SharedPreferencesHelper.getTargetName3();

        // The heading is the two names joined with no separator, e.g. "A" and "B" give "AB".
        tvTopSubject.setText(String.format("%s%s",subjectType2Name,subjectType3Name));

    }

    @Override
    protected void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(DailyListActivity.this));


        mAdapter = new DailyListAdapter();
        recyclerView.setAdapter(mAdapter);

        // Only the row children tvTab1 and tvTab2 react. Both read the tapped row from the adapter
        // by position and pass its dailyId and name on.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SingleClickUtil.isFastDoubleClick(view))
                    return;
                if (view.getId() == R.id.tvTab1) {
                    // 解析
                    LogUtils.e(mAdapter.getData().get(position).getId() + "===");
                    // The analysis screen also gets the fixed flags isError 1 and isReport 1.
                    IntentUtils.getInstance().with(DailyListActivity.this, DailyAnalysisActivity.class)
                            .putInt("isError", 1)
                            .putInt("dailyId", mAdapter.getData().get(position).getId())
                            .putInt("isReport", 1)
                            .putString("nameDetail", mAdapter.getData().get(position).getName())
                            .start();
                } else if (view.getId() == R.id.tvTab2) {
                    // The exam screen also receives the row's status.
                    IntentUtils.getInstance().with(DailyListActivity.this, DailyExamActivity.class)
                            .putInt("dailyId", mAdapter.getData().get(position).getId())
                            .putInt("status", mAdapter.getData().get(position).getStatus())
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
        // CommonUtil.initRefresh sets up the layout first, and the listeners below then drive
        // paging.
        CommonUtil.initRefresh(DailyListActivity.this, smartRefreshLayout);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Closes the load-more indicator after 1500 ms. When a request ends, the
                // presenter's doFinally also finishes both refresh and load-more.
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0 && subjectType3Id != 0) {
                    currPage = 1;
                    mPresenter.selectDaily(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage, smartRefreshLayout);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Without a selection no request runs, so nothing else ends the refresh
                    // animation, and it is finished here.
                    refreshlayout.finishRefresh();
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0 && subjectType3Id != 0) {
                    // Pre-increments the page, e.g. 1 becomes 2. If page 2 comes back empty or
                    // unparsable, selectDailyResult steps it back to 1, so the next load-more asks
                    // for page 2 again.
                    mPresenter.selectDaily(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, ++currPage, smartRefreshLayout);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initInject() {
        // Injects mPresenter into this activity through the activity component.
        getActivityComponent().inject(this);
    }


    @Override
    public void queryMenuByLevelOneIdResult(String result) {
        // Parses the whole response with Gson. A null or empty list leaves the earlier picker data
        // in place and shows no picker.
        SubjectTypeByLevelListEntity bean = new Gson().fromJson(result, SubjectTypeByLevelListEntity.class);
        if (bean.getData().getData() != null && bean.getData().getData().size() > 0) {
            subjectType2List = bean.getData().getData();

            // Both child lists are cleared and rebuilt on each fetch so they stay index-aligned
            // with the new subjectType2List. The inner loop reads getChildSubjectTypeList().size()
            // directly, so every parent needs a non-null child list.
            subjectType3List.clear();
            subjectType3NameList.clear();
            for (int i = 0; i < subjectType2List.size(); i++) {
                List<SubjectTypeByLevelEntity> subjectTypeList = new ArrayList<>();
                List<String> subjectTypeName = new ArrayList<>();
                for (int j = 0; j < subjectType2List.get(i).getChildSubjectTypeList().size(); j++) {
                    subjectTypeList.add(subjectType2List.get(i).getChildSubjectTypeList().get(j));
                    subjectTypeName.add(subjectType2List.get(i).getChildSubjectTypeList().get(j).getName());
                }
                subjectType3List.add(subjectTypeList);
                subjectType3NameList.add(subjectTypeName);
            }

            showPickerView();

            // Logs the three lists.
            com.blankj.utilcode.util.LogUtils.a(subjectType2List);
            com.blankj.utilcode.util.LogUtils.a(subjectType3List);
            com.blankj.utilcode.util.LogUtils.a(subjectType3NameList);

        }

    }

    /**
     * First works out which entries to preselect. Example: if subjectType2Id matches parent 2 and
     * subjectType3Id matches that parent's child 0, the picker opens at (2, 0). With no parent
     * match both indexes stay 0, and if the parent matches but no child does, the second index
     * stays 0.
     */
    private void showPickerView() {// 弹出选择器

        int option1Index = 0;
        int option2Index = 0;
        for (int j = 0; j < subjectType2List.size(); j++) {
            if (subjectType2Id == subjectType2List.get(j).getId()) {
                List<SubjectTypeByLevelEntity> child3List = subjectType2List.get(j).getChildSubjectTypeList();
                for (int k = 0; k < child3List.size(); k++) {
                    if (subjectType3Id == child3List.get(k).getId()) {
                        option2Index = k;
                    }
                }
                option1Index = j;
            }
        }
        // Runs when the picker is confirmed and receives the chosen indexes. An empty parent list
        // gives "" and 0.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            subjectType2Name = subjectType2List.size() > 0 ? subjectType2List.get(options1).getPickerViewText() : "";
            subjectType2Id = subjectType2List.size() > 0 ? subjectType2List.get(options1).getId() : 0;
            // A parent with no children gives an empty name and id 0, so the check below shows the
            // empty view instead of loading.
            subjectType3Name = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ? subjectType3List.get(options1).get(option2).getName() : "";
            subjectType3Id = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ? subjectType3List.get(options1).get(option2).getId() : 0;

            // Saved so that initView and onResume pick up the same selection later.
            SharedPreferencesHelper.saveTargetId2(subjectType2Id);
            SharedPreferencesHelper.saveTargetName2(subjectType2Name);
            SharedPreferencesHelper.saveTargetId3(subjectType3Id);
            SharedPreferencesHelper.saveTargetName3(subjectType3Name);



            // A new selection always starts again from page 1.
            if (subjectType2Id != 0 && subjectType3Id != 0) {
                currPage = 1;
                mPresenter.selectDaily(SharedPreferencesHelper.getTargetId1(), subjectType2Id, subjectType3Id, currPage, smartRefreshLayout);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }


            // The heading changes even when the selection is incomplete.
            tvTopSubject.setText(String.format("%s%s",subjectType2Name,subjectType3Name));

        })
                .setTitleText("")
                .setSelectOptions(option1Index, option2Index)
                .setSubmitColor(Color.parseColor("#006CFF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .setDividerColor(0xFF000000)
                .setTitleBgColor(0xFFFFFFFF)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20)
                .build();

        // Two columns: parent text comes from getPickerViewText, and children come from the name
        // lists aligned by index.
        pvOptions.setPicker(subjectType2List, subjectType3NameList);//二级选择器
        pvOptions.show();
    }


    /**
     * Code 1 is success, -2 shows the token dialog and -3 the logout dialog. Any other code clears
     * and hides the list and toasts msg. A parse failure is printed and rolls back a later page's
     * currPage, and the view stays as it was.
     */
    @Override
    public void selectDailyResult(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            int code = jObj.getInt("code");
            if (code == 1) {

                PracticeDailyListEntity bean = new Gson().fromJson(result, PracticeDailyListEntity.class);
                // An empty page 1 clears and hides the list. An empty later page only steps
                // currPage back, e.g. after pages 1 to 3 are shown, an empty page 4 leaves
                // currPage at 3.
                if (bean.getData().getDailiesList() == null || bean.getData().getDailiesList().size() == 0) {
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

                    // Page 1 replaces the adapter data through setNewData. Later pages append
                    // through addData, so rows already shown stay.
                    if (currPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getDailiesList());

                    if (currPage == 1) {
                        mAdapter.setNewData(bean.getData().getDailiesList());
                    } else {
                        mAdapter.addData(bean.getData().getDailiesList());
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
                ToastUtils.showShort(jObj.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jObj.getString("msg"));
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(jObj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (currPage > 1) {
                currPage--;
            }
        }
    }

    /**
     * Lets the presenter end the refresh and load-more animations when a request finishes. It is
     * null after unbind, which the presenter checks for.
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }
}

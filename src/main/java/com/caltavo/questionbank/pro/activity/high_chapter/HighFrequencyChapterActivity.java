/*
 * Shows a paged list of high-frequency chapter entries for the third-level subject stored in
 * SharedPreferences, and lets the user switch the second- and third-level subject through a
 * two-column picker. The level-three id is wrapped in a single-entry recordsList that is sent with
 * every page request, while currPage tracks which page the presenter is fetching. getPageResult
 * either replaces the adapter data for page 1 or appends to it for later pages. Pull-to-refresh
 * resets to page 1, load-more moves to the next page, and an empty later page or a parse failure
 * moves currPage back. Tapping the top bar fetches the subject menu, fills the picker lists and
 * opens the picker; a selection persists the choice and restarts paging. A level-three id of 0
 * means no subject is chosen, so the empty view is shown instead of calling the presenter.
 */
package com.caltavo.questionbank.pro.activity.high_chapter;

import android.graphics.Color;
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import com.caltavo.questionbank.pro.activity.HighFrequencySectionActivity;
import com.caltavo.questionbank.pro.adapter.HighFrequencyChapterAdapter;
import com.caltavo.questionbank.pro.entity.HighFrequencyListEntity;
import com.caltavo.questionbank.pro.entity.HighFrequencyRecordsEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HighFrequencyChapterActivity extends BaseMvpActivity<HighFrequencyChapterPresenter> implements HighFrequencyChapterContract.View {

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
     * Names of the chosen second- and third-level subjects, joined with no separator in
     * tvTopSubject.
     */
    private String subjectType2Name, subjectType3Name;
    //选择框
    private List<SubjectTypeByLevelEntity> subjectType2List = new ArrayList<>();
    /**
     * Parallel to subjectType2List: entry i holds the children of subjectType2List entry i, so the
     * picker's second column for options1 is subjectType3List.get(options1).
     */
    private List<List<SubjectTypeByLevelEntity>> subjectType3List = new ArrayList<>();
    /**
     * Same shape as subjectType3List but holding only names; this is the list the picker's second
     * column displays.
     */
    private List<List<String>> subjectType3NameList = new ArrayList<>();
    /**
     * Ids of the chosen subjects. A subjectType3Id of 0 is treated everywhere as no subject
     * selected, and it blocks page requests.
     */
    private int subjectType2Id, subjectType3Id;

    private HighFrequencyChapterAdapter mAdapter;

    //==========参数==========
    private List<HighFrequencyRecordsEntity.RecordsBean> recordsList = new ArrayList<>();
    /**
     * The filter entry currently held in recordsList; it is replaced with a new object, not
     * changed, when the subject changes.
     */
    private HighFrequencyRecordsEntity.RecordsBean recordsBean;
    /**
     * 1-based number of the page last requested. It is advanced before a load-more request and
     * moved back in getPageResult when that page is empty or cannot be parsed, so the next
     * load-more asks for the same number again.
     */
    private int currPage;
    /**
     * Accumulates the records of every loaded page alongside the adapter; page 1 and codes 1000
     * and 1001 clear it, while the click handler reads the adapter's data instead.
     */
    private List<HighFrequencyListEntity.DataBean.RecordsBean> mList = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_high_frequency_chapter;
    }

    @Override
    protected void initView() {
        // Restores the last chosen subject from the same SharedPreferences keys that the picker
        // writes, so the screen reopens on the previous choice.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
        subjectType2Name = SharedPreferencesHelper.getTargetName2();
        subjectType3Id = SharedPreferencesHelper.getTargetId3();
        subjectType3Name = SharedPreferencesHelper.getTargetName3();
        tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));

        // Builds the single filter entry sent as the records list of every page request: the
        // current user id plus the level-three subject id.
        recordsBean = new HighFrequencyRecordsEntity.RecordsBean();
        recordsBean.setUserId(SharedPreferencesHelper.getUserId());
        recordsBean.setSubjectLevelThreeId(subjectType3Id);
        recordsList.add(recordsBean);
        // With no level-three subject there is nothing to query, so the empty view replaces the
        // list and no request is made.
        if (subjectType3Id != 0) {
            currPage = 1;
            mPresenter.getPage(currPage, recordsList);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar defaultNavigationBar = initTitle("核心知识点");
        defaultNavigationBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        defaultNavigationBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        defaultNavigationBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);

    }

    @OnClick({R.id.rlTop})
    public void OnClick(View v) {
        // Rapid repeat taps on the same view are ignored, so the menu request is not sent twice.
        if (SingleClickUtil.isFastDoubleClick(v)) {
            return;
        }
        if (v.getId() == R.id.rlTop) {
            // Requests the level-two and level-three menu under the stored level-one id; the
            // picker opens only if queryMenuByLevelOneIdResult receives a non-empty list.
            mPresenter.queryMenuByLevelOneId(SharedPreferencesHelper.getTargetId1());
        }
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HighFrequencyChapterAdapter();
        recyclerView.setAdapter(mAdapter);

        // Only taps on an item's llTitle child open the section screen, passing that item's
        // level-four name as the title and its level-four id.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                                 @Override
                                                 public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                     if (SingleClickUtil.isFastDoubleClick(view)) {
                                                         return;
                                                     }
                                                     if (view.getId() == R.id.llTitle) {
                                                         IntentUtils.getInstance().with(HighFrequencyChapterActivity.this, HighFrequencySectionActivity.class)
                                                                 .putString("title", mAdapter.getData().get(position).getSubjectLevelFourName())
                                                                 .putInt("subjectLevelFourId", mAdapter.getData().get(position).getSubjectLevelFourId())
                                                                 .start();
                                                     }

                                                 }
                                             }
        );

    }

    @Override
    protected void initListener() {

        CommonUtil.initRefresh(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore(1500) closes any running load-more after 1500 ms, so a refresh
                // does not leave the footer spinning; when a request is sent, the presenter's
                // doFinally also closes both indicators.
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType3Id != 0) {
                    currPage = 1;
                    mPresenter.getPage(currPage, recordsList);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // No request runs in this branch, so the refresh indicator must be closed
                    // here; otherwise the presenter's doFinally would do it.
                    refreshLayout.finishRefresh();
                }
            }

        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same delayed close as in onRefresh; in the else branch it is the only close,
                // since no request runs there.
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType3Id != 0) {
                    // Moves to the next page before requesting it; getPageResult steps currPage
                    // back if that page comes back empty.
                    currPage++;
                    mPresenter.getPage(currPage, recordsList);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

    }


    //显示科目选择框
    private void showPickerView() {
        //初始化选择框控件
        int option1 = 0, option2 = 0;
        // Finds the picker's starting positions: option1 is the index of the stored level-two id,
        // and option2 is the index of the stored level-three id among that entry's children;
        // either stays 0 if not found. For example, level-two ids [5, 8] with stored id 8, whose
        // children have ids [21, 34] with stored 34, open the picker at (1, 1).
        for (int i = 0; i < subjectType2List.size(); i++) {
            if (subjectType2Id == subjectType2List.get(i).getId()) {
                option1 = i;
                List<SubjectTypeByLevelEntity> subjectType3ListChild = subjectType2List.get(i).getChildSubjectTypeList();
                for (int j = 0; j < subjectType3ListChild.size(); j++) {
                    if (subjectType3Id == subjectType3ListChild.get(j).getId()) {
                        option2 = j;
                    }
                }
            }
        }

        // On confirm, options1 indexes subjectType2List and options2 indexes the matching inner
        // list of subjectType3List; an empty list yields an empty name and id 0.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                subjectType2Name = subjectType2List.size() > 0 ? subjectType2List.get(options1).getPickerViewText() : "";
                subjectType2Id = subjectType2List.size() > 0 ? subjectType2List.get(options1).getId() : 0;
                subjectType3Name = (subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0) ? subjectType3List.get(options1).get(options2).getName() : "";
                subjectType3Id = (subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0) ? subjectType3List.get(options1).get(options2).getId() : 0;
                // Persisting the choice lets initView restore it the next time the screen opens.
                SharedPreferencesHelper.saveTargetId2(subjectType2Id);
                SharedPreferencesHelper.saveTargetName2(subjectType2Name);
                SharedPreferencesHelper.saveTargetId3(subjectType3Id);
                SharedPreferencesHelper.saveTargetName3(subjectType3Name);

                // The filter list is rebuilt around a new entry for the new level-three id, then
                // paging restarts at page 1, or the empty view is shown for id 0.
                recordsList.clear();
                recordsBean = new HighFrequencyRecordsEntity.RecordsBean();
                recordsBean.setUserId(SharedPreferencesHelper.getUserId());
                recordsBean.setSubjectLevelThreeId(subjectType3Id);
                recordsList.add(recordsBean);

                if (subjectType3Id != 0) {
                    currPage = 1;
                    mPresenter.getPage(currPage, recordsList);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
            }
        }).setTitleText("")
                .setSelectOptions(option1, option2)
                .setSubmitColor(Color.parseColor("#006CFF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .build();
        //绑定数据
        pvOptions.setPicker(subjectType2List, subjectType3NameList);//二级选择器
        // The picker is shown once both columns are bound: the first from subjectType2List, the
        // linked second from subjectType3NameList, whose outer size matches subjectType2List.
        pvOptions.show();
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void queryMenuByLevelOneIdResult(String result) {
        // The presenter calls this only for code 1. The menu is parsed with Gson, and when the
        // nested data list is null or empty nothing changes and no picker appears.
        SubjectTypeByLevelListEntity entity = new Gson().fromJson(result, SubjectTypeByLevelListEntity.class);
        if (entity.getData().getData() != null && entity.getData().getData().size() > 0) {
            // subjectType2List is replaced, and both parallel lists are cleared and rebuilt with
            // one inner list per level-two entry, possibly empty, so their indices line up for the
            // picker.
            subjectType2List = entity.getData().getData();
            subjectType3List.clear();
            subjectType3NameList.clear();
            for (int i = 0; i < subjectType2List.size(); i++) {
                List<SubjectTypeByLevelEntity> subjectTypeList = new ArrayList<>();
                List<String> subjectNameList = new ArrayList<>();
                for (int n = 0; n < subjectType2List.get(i).getChildSubjectTypeList().size(); n++) {
                    subjectTypeList.add(subjectType2List.get(i).getChildSubjectTypeList().get(n));

                    subjectNameList.add(subjectType2List.get(i).getChildSubjectTypeList().get(n).getName());
                }
                subjectType3List.add(subjectTypeList);

                subjectType3NameList.add(subjectNameList);

            }
            showPickerView();
            LogUtils.e(new Gson().toJson(subjectType2List));
            LogUtils.e(new Gson().toJson(subjectType3List));
            LogUtils.e(new Gson().toJson(subjectType3NameList));
        }
    }

    @Override
    public void getPageResult(String result) {
        // Reads the code with JSONObject first and maps the body to HighFrequencyListEntity only
        // for code 1.
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                HighFrequencyListEntity entity = new Gson().fromJson(result, HighFrequencyListEntity.class);
                // An empty page 1 means there are no records at all, so the empty view is shown.
                // An empty later page only marks the end: load-more moves currPage from 3 to 4,
                // page 4 is empty, currPage returns to 3, and the next load-more asks for 4 again.
                if (entity.getData().getRecords() == null || entity.getData().getRecords().size() == 0) {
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

                    // Page 1 replaces the contents of both mList and the adapter; later pages are
                    // appended to both.
                    if (currPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(entity.getData().getRecords());

                    if (currPage == 1) {
                        mAdapter.setNewData(entity.getData().getRecords());
                    } else {
                        mAdapter.addData(entity.getData().getRecords());
                    }
                }

            } else if (code == -2) {
                // Codes -2 and -3 open the shared token and logout dialogs and leave the list
                // untouched.
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                // Codes 1000 and 1001 are handled the same way: mList is cleared, the empty view
                // is shown, and the server's msg is toasted.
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
                // Any other code shows the empty view and the msg but keeps mList and the adapter
                // data.
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and a later page's number is rolled back. The indicators are
            // still closed by the presenter's doFinally.
            e.printStackTrace();
            if (currPage > 1) {
                currPage--;
            }
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Lets the presenter close the refresh and load-more indicators when a page request ends.
        return smartRefreshLayout;
    }

}

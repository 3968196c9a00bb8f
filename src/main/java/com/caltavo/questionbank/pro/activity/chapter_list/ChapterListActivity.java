/*
 * Shows the chapter list for the subject saved in SharedPreferences and lets the user switch
 * subject through a two-column picker. On each resume, if a token is stored and the level-3 id is
 * non-zero, it asks the presenter for that subject's chapter settings. selectByIdResult then
 * attaches one of two adapters and starts the matching chapter query, whose result refills the
 * shared mList. Tapping the top bar loads the level-2/level-3 menu and builds index-aligned lists
 * for the picker; a confirmed pick saves the new ids and names and reloads. Server replies arrive
 * as raw JSON strings, and each result method branches on their "code" field.
 */
package com.caltavo.questionbank.pro.activity.chapter_list;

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
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.ChapterList4Adapter;
import com.caltavo.questionbank.pro.adapter.ChapterListAdapter;
import com.caltavo.questionbank.pro.entity.ChapterListEntity;
import com.caltavo.questionbank.pro.entity.SelectByIdEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterListActivity extends BaseMvpActivity<ChapterListPresenter> implements ChapterListContract.View {

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTopSubject)
    TextView tvTopSubject;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvCurrentAccount)
    TextView tvCurrentAccount;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Only one of the two adapters is attached at a time, and both wrap mList. Rows appear when
     * mList is refilled and the attached adapter is notified.
     */
    private ChapterListAdapter mAdapter;
    private ChapterList4Adapter m4Adapter;
    /**
     * Shared row data. It is cleared and refilled in place rather than replaced, so the adapters,
     * which hold this same list, see the new rows.
     */
    private List<ChapterListEntity.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Level-2 subjects from the menu reply; queryMenuByLevelOneIdResult replaces this reference
     * each time the menu loads.
     */
    private List<SubjectTypeByLevelEntity> subjectType2List = new ArrayList<>();
    /**
     * Index-aligned with subjectType2List: entry i holds the children of level-2 entry i, and
     * subjectType3NameList holds their names. Picker positions options1/options2 therefore index
     * all three lists the same way.
     */
    private List<List<SubjectTypeByLevelEntity>> subjectType3List = new ArrayList<>();
    private List<List<String>> subjectType3NameList = new ArrayList<>();
    /**
     * Current selection, seeded from SharedPreferences in initView and overwritten when the picker
     * is confirmed.
     */
    private int subjectType2Id;
    private String subjectType2Name;
    private int subjectType3Id;
    private int vipChapterSet;
    private String subjectType3Name;
    /**
     * Chapter settings from the selectById reply. vipChapterSet is consulted when isVip is 0 and
     * chapterSet otherwise; 0 selects ChapterListAdapter and any other value ChapterList4Adapter.
     */
    private int chapterSet;
    /**
     * Read only as zero or non-zero when choosing a chapter setting, and passed unchanged to both
     * adapters and both chapter queries.
     */
    @IntentData
    int isVip;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_chapter_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        // The presenter class has an @Inject constructor, so it can be built by this component;
        // this must run before any mPresenter call.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Restores the last confirmed selection, which the picker callback persists.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
        subjectType2Name = SharedPreferencesHelper.getTargetName2();
        subjectType3Id = SharedPreferencesHelper.getTargetId3();
        subjectType3Name = SharedPreferencesHelper.getTargetName3();
        // The names are joined with no separator, so "A" and "B" show as "AB".
        tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the list reloads after returning from login or another
        // screen. Without a token it opens LoginActivity and does not finish this activity.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            // A level-3 id of 0 is what the picker callback stores when the chosen level-2 entry
            // has no children. No request is made for it, and the empty view is shown instead.
            if (subjectType3Id != 0)
                mPresenter.selectById(subjectType3Id);
            else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        }
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar bar = initTitle("章节练习");
        bar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        bar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        bar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rlTop})
    public void OnClick(View v) {
        // Drops rapid repeat taps; the click also passes through ButterKnife's debouncing
        // listener.
        if (SingleClickUtil.isFastDoubleClick(v)) return;
        switch (v.getId()) {
            case R.id.rlTop:
                // The picker only appears once queryMenuByLevelOneIdResult receives a non-empty
                // menu.
                mPresenter.queryMenuByLevelOneId(SharedPreferencesHelper.getTargetId1());
                break;
        }
    }

    /**
     * 显示picker
     */
    private void showPickerView() {// 弹出选择器
        // The default wheel positions stay 0,0 when the stored ids are not found. For example, a
        // stored level-2 id at index 2 whose level-3 id is child 1 gives setSelectOptions(2, 1).
        int p1 = 0;
        int p2 = 0;
        for (int i = 0; i < subjectType2List.size(); i++) {
            if (subjectType2Id == subjectType2List.get(i).getId()) {
                List<SubjectTypeByLevelEntity> childSubjectTypeList2 = subjectType2List.get(i).getChildSubjectTypeList();
                for (int j = 0; j < childSubjectTypeList2.size(); j++) {
                    // Children are searched only under the matching level-2 entry, so a level-3 id
                    // that belongs to another parent leaves p2 at 0.
                    if (subjectType3Id == childSubjectTypeList2.get(j).getId()) {
                        p2 = j;
                    }
                }
                p1 = i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    subjectType2Name = subjectType2List.size() > 0 ? subjectType2List.get(options1).getPickerViewText() : "";
                    subjectType2Id = subjectType2List.size() > 0 ? subjectType2List.get(options1).getId() : 0;
                    subjectType3Name = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ? subjectType3List.get(options1).get(options2).getName() : "";
                    subjectType3Id = subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ? subjectType3List.get(options1).get(options2).getId() : 0;
                    // These values are persisted so that initView on a later launch shows this
                    // selection.
                    SharedPreferencesHelper.saveTargetId2(subjectType2Id);
                    SharedPreferencesHelper.saveTargetName2(subjectType2Name);
                    SharedPreferencesHelper.saveTargetId3(subjectType3Id);
                    SharedPreferencesHelper.saveTargetName3(subjectType3Name);
                    // selectByIdResult picks the list for the new subject's chapter settings.
                    mPresenter.selectById(subjectType3Id);
                    // The header is updated at once, while the list itself waits for the
                    // selectById reply.
                    tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
                }).setTitleText("")//标题文字
                .setSelectOptions(p1, p2)//设置默认选中项
                .setSubmitColor(Color.parseColor("#006CFF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setSubCalSize(16)//确定和取消按钮文字大小
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(Color.BLACK)//选中项文字颜色
                .setContentTextSize(20)//Wheel文字大小 item文字大小
                .build();
        // The first wheel takes its labels from the entities' getPickerViewText and the second
        // from subjectType3NameList. That list must stay aligned with subjectType3List for the
        // callback's lookups to match.
        pvOptions.setPicker(subjectType2List, subjectType3NameList);//二级选择器
        pvOptions.show();
    }

    @Override
    public void queryMenuByLevelOneIdResult(String result) {
        SubjectTypeByLevelListEntity levelListEntity = new Gson().fromJson(result, SubjectTypeByLevelListEntity.class);
        // When the menu is empty, the method returns before touching the lists, and no picker is
        // shown.
        if (levelListEntity.getData().getData() == null || levelListEntity.getData().getData().size() <= 0)
            return;
        subjectType2List = levelListEntity.getData().getData();
        // The lists are cleared before rebuilding so that repeated taps do not append duplicate
        // columns.
        subjectType3List.clear();
        subjectType3NameList.clear();
        for (int i = 0; i < subjectType2List.size(); i++) {
            List<SubjectTypeByLevelEntity> childTypes = new ArrayList<>();
            List<String> childNames = new ArrayList<>();
            for (int j = 0; j < subjectType2List.get(i).getChildSubjectTypeList().size(); j++) {
                childTypes.add(subjectType2List.get(i).getChildSubjectTypeList().get(j));
                childNames.add(subjectType2List.get(i).getChildSubjectTypeList().get(j).getName());
            }
            subjectType3List.add(childTypes);
            subjectType3NameList.add(childNames);
        }
        showPickerView();
    }

    @Override
    public void selectByIdResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {//1表示成功
                SelectByIdEntity entity = new Gson().fromJson(result, SelectByIdEntity.class);
                if (entity.getData() != null) {
                    chapterSet = entity.getData().getChapterSet();
                    vipChapterSet = entity.getData().getVipChapterSet();
                    // The setting is chosen by VIP flag. For example, isVip 1 with chapterSet 2
                    // attaches ChapterList4Adapter and calls queryChapterAndQuestionNum4, while
                    // isVip 0 with vipChapterSet 0 attaches ChapterListAdapter.
                    if (isVip == 0) {
                        if (vipChapterSet == 0) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            // The adapter is created and attached before the request is sent,
                            // because the matching result method notifies exactly this adapter
                            // field.
                            mAdapter = new ChapterListAdapter(mList, this, isVip);
                            recyclerView.setAdapter(mAdapter);
                            mPresenter.queryChapterAndQuestionNum(subjectType3Id, isVip);
                        } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            m4Adapter = new ChapterList4Adapter(mList, isVip);
                            recyclerView.setAdapter(m4Adapter);
                            mPresenter.queryChapterAndQuestionNum4(subjectType3Id, isVip);
                        }
                    } else {
                        if (chapterSet == 0) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            mAdapter = new ChapterListAdapter(mList, this, isVip);
                            recyclerView.setAdapter(mAdapter);
                            mPresenter.queryChapterAndQuestionNum(subjectType3Id, isVip);
                        } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            m4Adapter = new ChapterList4Adapter(mList, isVip);
                            recyclerView.setAdapter(m4Adapter);
                            mPresenter.queryChapterAndQuestionNum4(subjectType3Id, isVip);
                        }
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

    @Override
    public void queryChapterAndQuestionNumResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {//1表示成功
                ChapterListEntity entity = new Gson().fromJson(result, ChapterListEntity.class);
                // Non-empty data replaces every row. Empty or missing data only shows the empty
                // view and leaves mList as it was.
                if (entity.getData().getData() != null && entity.getData().getData().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mList.clear();
                    mList.addAll(entity.getData().getData());
                    // This notifies mAdapter, which selectByIdResult attaches when the chosen
                    // chapter setting is 0.
                    mAdapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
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
            e.printStackTrace();
        }
    }

    @Override
    public void queryChapterAndQuestionNum4Result(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {//1表示成功
                ChapterListEntity entity = new Gson().fromJson(result, ChapterListEntity.class);
                if (entity.getData().getData() != null && entity.getData().getData().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mList.clear();
                    mList.addAll(entity.getData().getData());
                    // This notifies m4Adapter, which selectByIdResult attaches when the chosen
                    // chapter setting is non-zero.
                    m4Adapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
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
            e.printStackTrace();
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Exposes the pull-to-refresh layout through the contract's View.
        return smartRefreshLayout;
    }
}

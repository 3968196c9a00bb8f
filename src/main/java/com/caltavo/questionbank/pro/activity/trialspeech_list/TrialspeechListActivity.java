/*
 * Shows the item list returned for a chosen two-level category and lets the user change that
 * category through a two-column picker. The chosen parent and child ids and names are kept in
 * SharedPreferencesHelper. On resume, the screen either reloads the list for the saved pair or,
 * when no parent name is saved, fetches the category tree and picks its first entries. Tapping the
 * top bar fetches the tree again and opens the picker once it arrives; confirming saves the new
 * pair, updates the heading and reloads the list. The presenter hands back raw JSON, and its
 * "code" decides between showing data, opening a login dialog or showing the empty view.
 */
package com.caltavo.questionbank.pro.activity.trialspeech_list;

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
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.TrialspeechOneAdapter;
import com.caltavo.questionbank.pro.entity.ChildListBean;
import com.caltavo.questionbank.pro.entity.TrialspeechCategoryListEntity;
import com.caltavo.questionbank.pro.entity.TrialspeechListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrialspeechListActivity extends BaseMvpActivity<TrialspeechListPresenter>implements TrialspeechListContract.View {
    @BindView(R.id.tvTopSubject)
    TextView tvTopSubject;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.rvTrialspeech)
    RecyclerView rvTrialspeech;
    private List<TrialspeechCategoryListEntity.DataBean.MenuListBean> categoryType1List = new ArrayList<>();//一级类别
    private int categoryType1Id;
    private String categoryType1Name;
    /**
     * Row k holds the children of the k-th parent. A parent with no children has an empty row.
     */
    private List<List<ChildListBean>> categoryType2List = new ArrayList<>();//二级类别
    /**
     * Row k holds the display names of the k-th parent's children, leaving out any child named
     * exactly like its parent, so a picker index in this row may differ from the index of the same
     * child in categoryType2List.
     */
    private List<List<String>> categoryType2NameList = new ArrayList<>();//二级类别
    private int categoryType2Id;
    private String categoryType2Name;
    private List<TrialspeechListEntity.DataBean.ListBeanX> mList = new ArrayList<>();
    private TrialspeechOneAdapter mAdapter;
    /**
     * Decides what happens when the category tree arrives: 1, set by a tap on the top bar, opens
     * the picker; any other value, such as the 2 set in onResume, selects the first parent and its
     * first child automatically.
     */
    private int categoryType;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_trialspeech_list;
    }

    @Override
    protected void initView() {
        categoryType1Id = SharedPreferencesHelper.getTrialspeechCategoryId1();
        categoryType1Name = SharedPreferencesHelper.getTrialspeechCategoryName1();
        categoryType2Id = SharedPreferencesHelper.getTrialspeechCategoryId2();
        categoryType2Name = SharedPreferencesHelper.getTrialspeechCategoryName2();
        // The heading shows one name when parent and child share it, otherwise both joined by "、";
        // showPickerView and queryTreeInterviewListResult repeat this rule.
        if (categoryType1Name.equals(categoryType2Name)) {
            tvTopSubject.setText(String.format("%s", categoryType1Name));
        } else {
            tvTopSubject.setText(String.format("%s、%s", categoryType1Name, categoryType2Name));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no saved token, the user is sent to LoginActivity instead of any request being
        // made.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            // A saved parent name means a category was chosen before, so its list is reloaded on
            // every resume; otherwise the tree is fetched and its first entries become the
            // default.
            if (!TextUtils.isEmpty(categoryType1Name)) {
                mPresenter.interviewList(categoryType1Id, categoryType2Id);
            } else {
                categoryType = 2;
                mPresenter.queryTreeInterviewList();
            }
        } else {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        }
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar bar = initTitle("试讲和教案");
        //修改背景色
        bar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        //修改标题文字颜色
        bar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        //修改左侧图标
        bar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }


    @OnClick({
            R.id.rlTop})
    public void OnClick(View view) {
        // Taps arriving too quickly are ignored, so one tap starts only one tree request.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlTop:
                // The tree is fetched anew on each tap, and the picker opens only from
                // queryTreeInterviewListResult after that request succeeds.
                categoryType = 1;
                mPresenter.queryTreeInterviewList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        rvTrialspeech.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same mList instance, so interviewListResult refreshes the rows by
        // clearing and refilling the list rather than replacing it.
        mAdapter = new TrialspeechOneAdapter(this, mList);
        rvTrialspeech.setAdapter(mAdapter);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListener() {

    }

    private void showPickerView() { // 弹出选择器
        // Preselects the saved pair: i becomes the index of the parent whose id equals
        // categoryType1Id and j the index of the matching child inside it; both stay 0 when
        // nothing matches, and the last match wins if ids repeat.
        int i = 0, j = 0;
        for (int k = 0; k < categoryType1List.size(); k++) {
            if (categoryType1Id == (categoryType1List.get(k).getId())) {
                List<ChildListBean> detailBeans = categoryType1List.get(k).getChildList();
                for (int l = 0; l < detailBeans.size(); l++) {
                    if (categoryType2Id == (detailBeans.get(l).getId())) {
                        j = l;
                    }
                }
                i = k;
            }
        }
        // options1 is the parent index and options2 an index into that parent's shown names, which
        // shownToChildIndex converts back to a child index. An empty tree, or a parent without
        // children, yields an empty name and id 0.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            categoryType1Name = (categoryType1List.size() > 0 ?
                    categoryType1List.get(options1).getPickerViewText() : "");
            categoryType1Id = categoryType1List.size() > 0 ? categoryType1List.get(options1).getId() : 0;
            // If a parent's only child carries the parent's name, its shown row is empty, so
            // shownToChildIndex returns 0 and that same-named child is taken; the heading then
            // shows one name.
            categoryType2Name = (categoryType2List.size() > 0 && categoryType2List.get(options1).size() > 0 ?
                    categoryType2List.get(options1).get(shownToChildIndex(options1, options2)).getName() : "");
            categoryType2Id = categoryType2List.size() > 0 && categoryType2List.get(options1).size() > 0 ?
                    categoryType2List.get(options1).get(shownToChildIndex(options1, options2)).getId() : 0;
            SharedPreferencesHelper.saveTrialspeechCategoryId1(categoryType1Id);
            SharedPreferencesHelper.saveTrialspeechCategoryName1(categoryType1Name);
            SharedPreferencesHelper.saveTrialspeechCategoryId2(categoryType2Id);
            SharedPreferencesHelper.saveTrialspeechCategoryName2(categoryType2Name);
            // The new pair is saved before the list request so that a later onResume reloads the
            // same category.
            mPresenter.interviewList(categoryType1Id, categoryType2Id);
            if (categoryType1Name.equals(categoryType2Name)) {
                tvTopSubject.setText(String.format("%s", categoryType1Name));
            } else {
                tvTopSubject.setText(String.format("%s、%s", categoryType1Name, categoryType2Name));
            }
        })

                .setTitleText("")
                .setSelectOptions(i, j)
                .setSubmitColor(Color.parseColor("#006CFF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The first column takes its labels from each parent's getPickerViewText and the second
        // from categoryType2NameList, whose row order must match categoryType1List.
        pvOptions.setPicker(categoryType1List, categoryType2NameList);
        pvOptions.show();
    }

    /**
     * Walks the children in order, counting only those whose name differs from the parent's;
     * because && short-circuits, n rises only for such children. Example: parent "A" with children
     * "A", "B", "C" shows "B", "C"; for shown 1 it skips "A", counts "B" as 0 and returns 2 for
     * "C". Returns 0 when shown lies past the last counted child.
     */
    private int shownToChildIndex(int parent, int shown) {
        List<ChildListBean> children = categoryType2List.get(parent);
        String parentName = categoryType1List.get(parent).getName();
        for (int k = 0, n = 0; k < children.size(); k++) {
            if (!parentName.equals(children.get(k).getName()) && n++ == shown) {
                return k;
            }
        }
        return 0;
    }


    @Override
    public void queryTreeInterviewListResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Code 1 is success; -2 and -3 open the token and logout dialogs, and every other code
            // shows the empty view with the server's "msg".
            if (code == 1) {
                TrialspeechCategoryListEntity entity = new Gson().fromJson(result, TrialspeechCategoryListEntity.class);
                if (entity.getData().getMenuList() != null && entity.getData().getMenuList().size() > 0) {
                    categoryType1List = entity.getData().getMenuList();
                    // Both tree lists are cleared and rebuilt together so that row k of each
                    // always belongs to parent k; a parent with a null or empty child list still
                    // gets an empty row in both.
                    categoryType2List.clear();
                    categoryType2NameList.clear();
                    for (int i = 0; i < categoryType1List.size(); i++) {
                        List<ChildListBean> detailBeans1 = new ArrayList<>();
                        List<String> detailBeans2 = new ArrayList<>();
                        if (categoryType1List.get(i).getChildList() != null && categoryType1List.get(i).getChildList().size() > 0) {
                            for (int j = 0; j < categoryType1List.get(i).getChildList().size(); j++) {
                                detailBeans1.add(categoryType1List.get(i).getChildList().get(j));
                                if (!categoryType1List.get(i).getName().equals(categoryType1List.get(i).getChildList().get(j).getName())) {
                                    detailBeans2.add(categoryType1List.get(i).getChildList().get(j).getName());
                                }
                            }
                        }
                        categoryType2List.add(detailBeans1);
                        categoryType2NameList.add(detailBeans2);
                    }
                    if (categoryType == 1) {
                        showPickerView();
                    } else {
                        // Auto-selection takes the first parent and its first child, even a child
                        // named like the parent; it saves the pair, updates the heading and loads
                        // the list directly without showing the picker.
                        categoryType1Id = categoryType1List.get(0).getId();
                        categoryType1Name = categoryType1List.get(0).getName();
                        categoryType2Name = (categoryType2List.size() > 0 && categoryType2List.get(0).size() > 0 ?
                                categoryType2List.get(0).get(0).getName() : "");
                        categoryType2Id = categoryType2List.size() > 0 && categoryType2List.get(0).size() > 0 ?
                                categoryType2List.get(0).get(0).getId() : 0;
                        SharedPreferencesHelper.saveTrialspeechCategoryId1(categoryType1Id);
                        SharedPreferencesHelper.saveTrialspeechCategoryName1(categoryType1Name);
                        SharedPreferencesHelper.saveTrialspeechCategoryId2(categoryType2Id);
                        SharedPreferencesHelper.saveTrialspeechCategoryName2(categoryType2Name);
                        if (categoryType1Name.equals(categoryType2Name)) {
                            tvTopSubject.setText(String.format("%s", categoryType1Name));
                        } else {
                            tvTopSubject.setText(String.format("%s、%s", categoryType1Name, categoryType2Name));
                        }
                        mPresenter.interviewList(categoryType1Id, categoryType2Id);
                    }
                } else {
                    // An empty tree shows the empty view and leaves the lists from any earlier
                    // response in place.
                    llEmpty.setVisibility(View.VISIBLE);
                    rvTrialspeech.setVisibility(View.GONE);
                }
            } else if (code == -2) {
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                llEmpty.setVisibility(View.VISIBLE);
                rvTrialspeech.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                rvTrialspeech.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                rvTrialspeech.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // A malformed body, or one missing "code" or "msg", only prints the stack trace and
            // leaves the screen as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void interviewListResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Success with items replaces the adapter's rows; success with none, or any error code
            // other than -2 and -3, shows the empty view instead.
            if (code == 1) {
                TrialspeechListEntity entity = new Gson().fromJson(result, TrialspeechListEntity.class);
                if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    rvTrialspeech.setVisibility(View.VISIBLE);
                    mList.clear();
                    mList.addAll(entity.getData().getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvTrialspeech.setVisibility(View.GONE);
                }
            } else if (code == -2) {
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else if (code == 1000) {
                llEmpty.setVisibility(View.VISIBLE);
                // Error codes also empty mList while the list view is hidden.
                mList.clear();
                rvTrialspeech.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else if (code == 1001) {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                rvTrialspeech.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                rvTrialspeech.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

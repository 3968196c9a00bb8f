/*
 * Shows a paged list of practice cases for one question type and opens the matching practice
 * screen when a case's tab is tapped. The title passed in picks questionType in initView. onResume
 * and pull-to-refresh request page 1 through the presenter, and load-more requests the next page.
 * getSpecialCasePageResult parses each reply and either replaces or appends the adapter's data.
 * currPage is shared by the request side and the result side, so when a reply arrives it must
 * still hold the page of the request in flight. Without a saved token, onResume opens
 * LoginActivity instead of loading.
 */
package com.caltavo.questionbank.pro.activity.special_practice_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.SpecialPracticeOneActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.paragraph_match.ParagraphMatchActivity;
import com.caltavo.questionbank.pro.activity.special_practice_two.SpecialPracticeTwoActivity;
import com.caltavo.questionbank.pro.adapter.SpecialPracticeListAdapter;
import com.caltavo.questionbank.pro.entity.SpecialPracticeListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPracticeListActivity extends BaseMvpActivity<SpecialPracticeListPresenter> implements SpecialPracticeListContract.View {

    /**
     * Filled from the intent extras. It serves as the bar title, selects questionType and is
     * forwarded to the practice screens.
     */
    @IntentData
    String specialTitle;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private List<SpecialPracticeListEntity.DataBean.EnglishSpecialCasePageBean> mList = new ArrayList<>();
    private SpecialPracticeListAdapter mAdapter;
    /**
     * One-based page of the latest request. It is reset to 1 on resume and refresh, raised on
     * load-more, and lowered again when a later page comes back empty or unparsable.
     */
    private int currPage;
    /**
     * A subjectType2Id of 0 stops every load path from sending a request; the empty view is shown
     * instead. questionType stays 0 unless the title matches one of the six strings in initView.
     */
    private int subjectType2Id, questionType;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_special_practice_list;
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar navigationBar = initTitle(specialTitle);
        navigationBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        navigationBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        navigationBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initView() {
        // Read only here, so a target saved after this screen was created is not seen until the
        // screen is built again.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
        // Each of the six titles maps to questionType 1 through 6 in order; for example, the
        // fourth string gives 4. That number is sent as the "questionType" request field and also
        // chooses the click target below.
        if (specialTitle.equals("听力")) {
            questionType = 1;
        } else if (specialTitle.equals("选词填空")) {
            questionType = 2;
        } else if (specialTitle.equals("段落匹配")) {
            questionType = 3;
        } else if (specialTitle.equals("仔细阅读")) {
            questionType = 4;
        } else if (specialTitle.equals("翻译")) {
            questionType = 5;
        } else if (specialTitle.equals("写作")) {
            questionType = 6;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means that coming back from a practice screen rebuilds the list
        // from page 1.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            if (subjectType2Id != 0) {
                currPage = 1;
                mPresenter.getSpecialCasePage(subjectType2Id, questionType, currPage);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            IntentUtils.getInstance()
                    .with(getBaseActivity(), LoginActivity.class)
                    .start();
        }
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpecialPracticeListAdapter();
        recyclerView.setAdapter(mAdapter);
        // Rows are read from the adapter's data at the tapped position, so the extras always match
        // the row as shown.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvTab) {
                    // Type 2 opens SpecialPracticeTwoActivity with the case id, the title, the
                    // headline, the case details and the answer analysis. Types 5 and 6 send the
                    // same extras to SpecialPracticeOneActivity, and type 3 opens
                    // ParagraphMatchActivity with no extras. Any other type ignores the tap.
                    if (questionType == 2) {
                        IntentUtils.getInstance()
                                .with(SpecialPracticeListActivity.this, SpecialPracticeTwoActivity.class)
                                .putInt("specialId", mAdapter.getData().get(position).getId())
                                .putString("specialTitle", specialTitle)
                                .putString("specialName", mAdapter.getData().get(position).getHeadline())
                                .putString("caseDetails", mAdapter.getData().get(position).getCaseDetails())
                                .putString("caseAnswerAnalysis", mAdapter.getData().get(position).getCaseAnswerAnalysis())
                                .start();
                    } else if (questionType == 3) {
                        IntentUtils.getInstance()
                                .with(SpecialPracticeListActivity.this, ParagraphMatchActivity.class)
                                .start();
                    } else if (questionType == 5 || questionType == 6) {
                        IntentUtils.getInstance()
                                .with(SpecialPracticeListActivity.this, SpecialPracticeOneActivity.class)
                                .putInt("specialId", mAdapter.getData().get(position).getId())
                                .putString("specialTitle", specialTitle)
                                .putString("specialName", mAdapter.getData().get(position).getHeadline())
                                .putString("caseDetails", mAdapter.getData().get(position).getCaseDetails())
                                .putString("caseAnswerAnalysis", mAdapter.getData().get(position).getCaseAnswerAnalysis())
                                .start();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The shared refresh setup runs before the two listeners are attached.
        CommonUtil.initRefresh(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // SmartRefreshLayout's finishLoadMore(int) ends the load-more state after the
                // given delay in milliseconds.
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0) {
                    currPage = 1;
                    mPresenter.getSpecialCasePage(subjectType2Id, questionType, currPage);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // No request is sent on this branch, so the presenter's doFinally never runs
                    // and the spinner has to be stopped here.
                    refreshLayout.finishRefresh();
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When subjectType2Id is 0 this branch sends no request, and the load-more
                // indicator then ends only through this delayed finish.
                smartRefreshLayout.finishLoadMore(1500);
                if (subjectType2Id != 0) {
                    // Moves currPage on by one and requests that page.
                    currPage++;
                    mPresenter.getSpecialCasePage(subjectType2Id, questionType, currPage);
                } else {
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

    /**
     * The string is parsed twice: first as a JSONObject to branch on "code", then with Gson into
     * the entity when the code is 1. A missing "msg" on the error branches throws JSONException
     * and ends up in the catch.
     */
    @Override
    public void getSpecialCasePageResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                SpecialPracticeListEntity entity = new Gson().fromJson(result, SpecialPracticeListEntity.class);
                // A null or empty page list counts as "no more data" rather than an error.
                if (entity.getData().getEnglishSpecialCasePage() != null && entity.getData().getEnglishSpecialCasePage().size() != 0) {
                    llEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // On page 1 the adapter's data is replaced, so a refresh drops earlier pages.
                    // Later pages are appended instead. mList follows the same rule.
                    if (currPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(entity.getData().getEnglishSpecialCasePage());

                    if (currPage == 1) {
                        mAdapter.setNewData(entity.getData().getEnglishSpecialCasePage());
                    } else {
                        mAdapter.addData(entity.getData().getEnglishSpecialCasePage());
                    }
                } else {
                    // On an empty later page the counter steps back, so the next load-more asks
                    // for the same page again. Example: if page 3 is empty, currPage returns to 2,
                    // and the next pull requests 3. An empty page 1 shows the empty view instead.
                    if (currPage == 1) {
                        llEmpty.setVisibility(View.VISIBLE);
                        mList.clear();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        currPage--;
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
            // A body that is not JSON, or lacks an int "code", is logged and a later page's number
            // is rolled back.
            e.printStackTrace();
            if (currPage > 1) {
                currPage--;
            }
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // The presenter uses this to stop both refresh indicators once a request ends.
        return smartRefreshLayout;
    }

}

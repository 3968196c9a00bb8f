/*
 * Shows the logged-in user's saved questions as a paged list with pull-to-refresh and load-more,
 * and lets a swiped row remove its question. Each fetch goes through the presenter's
 * getUserCollectPage, whose answer comes back in getUserCollectPageResult to either replace or
 * append rows. The adapter's rows are also copied into mList. currPage tracks the page last asked
 * for, and addPage counts pages that actually held rows. Tapping a row hands mList, addPage and
 * the position to CollectExamActivity through its static fields. A successful addOrCancel reloads
 * from page 1.
 */
package com.caltavo.questionbank.pro.activity.collect_list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.RecycleViewDivider;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.collect_exam.CollectExamActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.CollectListAdapter;
import com.caltavo.questionbank.pro.entity.CollectEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 收藏
 */
public class CollectListActivity extends BaseMvpActivity<CollectListPresenter> implements CollectListContract.View {
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private CollectListAdapter mAdapter;

    /**
     * Page number of the last request: reset to 1 on resume, refresh and removal, raised by
     * load-more, and lowered again when a later page comes back empty.
     */
    private int currPage;
    /**
     * Starts at 1 and grows by one per non-empty page received; after pages 1 and 2 both return
     * rows it is 3.
     */
    private int addPage;
    /**
     * Every row loaded so far, in page order, kept apart from the adapter's own data; cleared only
     * when page 1 arrives with rows.
     */
    private List<CollectEntity.DataBean.UserCollectVoListBean> mList=new ArrayList<>();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_collect_list;
    }

    //联网刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored token no request is made and the login screen opens instead; with one,
        // every return to this screen reloads page 1.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            currPage = 1;
            addPage=1;
            mPresenter.getUserCollectPage(currPage);
        } else {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        }
    }


    @Override
    protected void initView() {
        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectListAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0));
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One listener for both child views: the adapter keeps only the last one set.
                if (view.getId() == R.id.llButton) {
                    // Closes the open swipe menu first so it does not stay open over rows that the
                    // reload will replace.
                    recyclerView.closeMenu();
                    // The question id comes from the adapter's row at the tapped position, and the
                    // flag 1 is sent as isState; the list itself is refreshed only when
                    // addOrCancelResult runs.
                    mPresenter.addOrCancel(mAdapter.getData().get(position).getQuestionId(), 1);
                    return;
                }
                //查看
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // The exam screen reads these static fields, so they must be set before
                // startActivity; it gets the same list object, not a copy.
                CollectExamActivity.list = mList;
                CollectExamActivity.currPage = addPage;
                CollectExamActivity.currentItem = position;
                Intent intent = new Intent(CollectListActivity.this, CollectExamActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar titleBar = initTitle("收藏");
        titleBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));//字体颜色
        titleBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);//返回
    }

    @Override
    protected void initListener() {
        CommonUtil.initRefresh(this, smartRefreshLayout);
        // 刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any load-more still showing after 1.5 s; the presenter's doFinally also
                // ends both refresh and load-more when the request ends.
                smartRefreshLayout.finishLoadMore(1500);
                currPage = 1;
                addPage=1;

                // A refresh starts paging over, so both counters go back to 1 before page 1 is
                // requested.
                mPresenter.getUserCollectPage(currPage);
            }
        });
        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(1500);
                // Raised before the request; if that page turns out empty,
                // getUserCollectPageResult steps it back.
                currPage++;
                mPresenter.getUserCollectPage(currPage);
            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void getUserCollectPageResult(String result) {
        CollectEntity entity = new Gson().fromJson(result, CollectEntity.class);
        // Assumes the parsed data object is present; a missing or empty list is handled as no
        // rows.
        if (entity.getData().getUserCollectVoList() != null && entity.getData().getUserCollectVoList().size() != 0) {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Page 1 starts the list over, so mList is cleared before the new rows are added.
            if (currPage == 1) {
                mList.clear();
            }
            mList.addAll(entity.getData().getUserCollectVoList());
            addPage++;

            if (currPage == 1) {
                // Page 1 replaces the adapter's rows; any later page is appended after them.
                mAdapter.setNewData(entity.getData().getUserCollectVoList());
            } else {
                mAdapter.addData(entity.getData().getUserCollectVoList());
            }
        } else {
            // An empty first page swaps the list for the empty placeholder. An empty later page
            // only rolls back the counter: with pages 1 and 2 loaded, a load-more for page 3 that
            // returns nothing sets currPage back to 2, so the next load-more asks for 3 again.
            if (currPage == 1) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                currPage--;
            }
        }
    }

    @Override
    public void addOrCancelResult(String result) {
        StateEntity entity = new Gson().fromJson(result, StateEntity.class);

        // After a successful add or cancel the whole list is fetched again from page 1, so the
        // removed row disappears.
        currPage = 1;
        addPage=1;
        mPresenter.getUserCollectPage(currPage);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }
}

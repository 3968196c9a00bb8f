/*
 * Shows the list of past-year English exam papers with pull-to-refresh and load-more. initView
 * reads the level-two subject id from SharedPreferencesHelper. initData attaches
 * EnPastyearListAdapter, seeded with ten empty strings, to a vertical RecyclerView. initListener
 * wires SmartRefreshLayout: a refresh resets currPage to 1 and a load-more increments it, and each
 * then asks the presenter for that page. When the stored id is 0, both actions skip the request,
 * show llEmpty and hide the list. The presenter reports back through getEnglishExamPaperPageResult
 * and reads getRefreshLayout to finish the indicators.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.adapter.EnPastyearListAdapter;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class EnPastyearListActivity extends BaseMvpActivity<EnPastyearListPresenter> implements EnPastyearListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    private EnPastyearListAdapter adapter;
    /**
     * Receives ten empty strings in initData and is then handed to the adapter. No other code here
     * writes to it.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Page number of the most recent request. Refresh sets it to 1 and load-more pre-increments
     * it, so a refresh followed by two load-mores requests pages 1, 2 and 3. It starts at 0, so a
     * load-more before any refresh also asks for page 1.
     */
    private int currPage;
    /**
     * Level-two subject id read in initView. The value 0 blocks every request and shows the empty
     * view instead.
     */
    private int subjectType2Id;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this,true);
        return R.layout.activity_en_pastyear_list;
    }

    @Override
    protected void initView() {
        // Read only here, so a value stored later is not seen unless initView runs again.
        subjectType2Id = SharedPreferencesHelper.getTargetId2();
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar mDefaultNavigationBar = initTitle("历年真题");
        RelativeLayout rl = mDefaultNavigationBar.getRl();
        rl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView tvTitle = mDefaultNavigationBar.getTitle();
        tvTitle.setTextColor(getResources().getColor(R.color.c_fff));
        ImageView ivBack = mDefaultNavigationBar.getLeftIcon();
        ivBack.setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnPastyearListAdapter();
        recyclerView.setAdapter(adapter);

        for (int i = 0; i < 10; i++) {
            mList.add("");
        }
        adapter.setNewData(mList);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });

    }

    @Override
    protected void initListener() {
        //刷新
        CommonUtil.initRefresh(this, smartRefreshLayout);
        // Both listeners read subjectType2Id when the gesture fires, not when they are registered.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks SmartRefreshLayout to end any load-more animation after 1500 ms, so a
                // pending load-more indicator does not stay up while the refresh runs.
                smartRefreshLayout.finishLoadMore(1500);

                // Only a nonzero subject id leads to a request. Setting the page back to 1 makes
                // the refresh start over from the first page.
                if (subjectType2Id != 0) {
                    currPage = 1;
                    mPresenter.getEnglishExamPaperPage(subjectType2Id, currPage);
                } else {
                    // With no subject id, the empty layout replaces the list and the refresh is
                    // ended immediately, because no request will follow to finish it.
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                }

            }
        });

        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends this load-more animation 1500 ms later, whether or not the request below
                // has finished.
                smartRefreshLayout.finishLoadMore(1500);

                if (subjectType2Id != 0) {
                    // Advances to the next page number and sends it.
                    mPresenter.getEnglishExamPaperPage(subjectType2Id, ++currPage);
                } else {
                    // This branch does not call finishLoadMore again; the delayed call above ends
                    // the load-more animation.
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
     * Called from the presenter's success callback with the full response body text of the
     * requested page.
     */
    @Override
    public void getEnglishExamPaperPageResult(String str) {

    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected void initBundle() {

    }
}

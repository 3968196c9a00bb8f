/*
 * Shows the mock-exam list screen. initLayout sets the status bar mode and returns the layout.
 * initTitle recolors the navigation bar. initData attaches EnMockListAdapter to a vertical
 * RecyclerView and fills it from mList. The presenter is injected through the activity component
 * and adds nothing beyond BasePAV.
 */
package com.caltavo.questionbank.pro.activity.en_mock_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.adapter.EnMockListAdapter;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class EnMockListActivity extends BaseMvpActivity<EnMockListPresenter> implements EnMockListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EnMockListAdapter adapter;
    /**
     * The same list instance is handed to the adapter by setNewData. Because initData appends to
     * it rather than replacing it, each run of initData adds ten more entries.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        // The status bar mode is applied in the same hook that returns the layout resource id.
        StatusBarUtils.setStatusBarMode(this,true);
        return R.layout.activity_en_mock_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        // The inherited initTitle(String) returns the DefaultNavigationBar. Its container gets
        // colorPrimary, its title text gets c_fff, and its left icon is swapped for the white back
        // image.
        DefaultNavigationBar mDefaultNavigationBar = initTitle("模拟试题");
        RelativeLayout rl = mDefaultNavigationBar.getRl();
        rl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView tvTitle = mDefaultNavigationBar.getTitle();
        tvTitle.setTextColor(getResources().getColor(R.color.c_fff));
        ImageView ivBack = mDefaultNavigationBar.getLeftIcon();
        ivBack.setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initData() {
        // A layout manager must be set before the RecyclerView can lay out rows.
        // LinearLayoutManager stacks them vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnMockListAdapter();
        recyclerView.setAdapter(adapter);

        // Adds ten empty strings, so the adapter gets ten items at positions 0 through 9.
        for (int i = 0; i < 10; i++) {
            mList.add("");
        }
        adapter.setNewData(mList);

        // Registered after the data is set. The adapter passes the clicked child view and its row
        // position, which is 0 to 9 for the ten rows here.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }
}

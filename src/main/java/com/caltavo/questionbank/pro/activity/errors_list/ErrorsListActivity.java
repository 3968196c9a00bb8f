/*
 * Shows the signed-in user's wrong-answer list page by page, and lets the user delete one entry,
 * clear all entries, or open an entry in ErrorsExamActivity. Paging state lives in two fields.
 * currPage is the page last requested. addPage is the next page not yet received. mList mirrors
 * the adapter's rows, so a tap can hand the whole loaded list to the exam screen. Loads, single
 * deletions and clear-all each go through the presenter, which calls back into the matching result
 * method only when the server code is 1. Resuming, pull-to-refresh and a finished deletion all
 * reset both counters to 1 and reload page 1.
 */
package com.caltavo.questionbank.pro.activity.errors_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.RecycleViewDivider;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.errors_exam.ErrorsExamActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.ErrorsListAdapter;
import com.caltavo.questionbank.pro.entity.ErrorsEntity;
import com.caltavo.questionbank.pro.entity.WrongEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.SlideRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 错题集
 */
public class ErrorsListActivity extends BaseMvpActivity<ErrorsListPresenter> implements ErrorsListContract.View {

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Page number of the latest list request. It is stepped back when a later page comes back
     * empty, so the next load-more asks for the same page again.
     */
    private int currPage;
    /**
     * Starts at 1 and rises by one for each non-empty page received, so it names the next page to
     * fetch. After pages 1 and 2 arrive it is 3. It is passed to the exam screen as "currPage".
     */
    private int addPage;
    private ErrorsListAdapter mAdapter;
    /**
     * Ids sent with the latest single-row deletion; it is replaced, not appended to, on each
     * delete.
     */
    private List<Integer> idlist = new ArrayList<>();
    /**
     * Rows loaded so far, in the same order as the adapter's data, so an adapter position is also
     * an index into this list.
     */
    private List<ErrorsEntity.DataBean.UserWrongVoListBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);//白底黑字
        return R.layout.activity_errors_list;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a stored token the screen opens login and skips loading. Otherwise paging
        // restarts from page 1 on every resume.
        if (TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
            return;
        }

        currPage = 1;
        addPage = 1;
        mPresenter.getUserWrongPage(currPage);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ErrorsListAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0));
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Collapses any open slide menu, then asks the server to delete only this row's id
                // as a one-element list. The list is reloaded later in removeUserWrongBatchResult.
                recyclerView.closeMenu();
                idlist = Collections.singletonList(mAdapter.getData().get(position).getId());
                mPresenter.removeUserWrongBatch(idlist);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Drops a tap that SingleClickUtil judges too fast after the previous one, so the
                // exam screen is not opened twice.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // The exam screen gets every loaded row, the tapped position as its starting item,
                // and addPage as the next page it could fetch. mList is an ArrayList, so the
                // Serializable cast holds.
                IntentUtils.getInstance().with(ErrorsListActivity.this, ErrorsExamActivity.class)
                        .putInt("currPage", addPage)
                        .putSerializable("errorsList", (Serializable) mList)
                        .putInt("currentItem", position)
                        .start();
            }
        });
    }

    @Override
    protected void initTitle() {
        // Primary-colour bar with a white title and back icon. The right-hand "清空" (clear) action
        // opens the confirmation dialog.
        DefaultNavigationBar defaultNavigationBar = initTitle("错题集");
        RelativeLayout rl = defaultNavigationBar.getRl();
        rl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView title = defaultNavigationBar.getTitle();
        title.setTextColor(getResources().getColor(R.color.c_fff));
        ImageView leftIcon = defaultNavigationBar.getLeftIcon();
        leftIcon.setImageResource(R.mipmap.iv_back_white);
        TextView rightTitle = defaultNavigationBar.getRightTitle();
        rightTitle.setText("清空");
        rightTitle.setTextColor(getResources().getColor(R.color.white));
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogClearList();
            }
        });

    }

    private void showDialogClearList() {
        // Confirmation dialog two-thirds of the screen wide. Outside touches and the back key do
        // not close it, so only the cancel or confirm button does. Confirm calls removeAllByUser.
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "确定要清空全部数据吗？")
                .setText(R.id.dialog_cancel, "取消")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "确定")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        mPresenter.removeAllByUser();
                    }
                })
                .show();
    }

    @Override
    protected void initListener() {
        CommonUtil.initRefresh(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishLoadMore(1500) ends any load-more indicator after 1.5 s. The refresh then
                // resets both counters and requests page 1.
                smartRefreshLayout.finishLoadMore(1500);
                currPage = 1;
                addPage = 1;
                mPresenter.getUserWrongPage(currPage);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after currPage. If that page is empty, getUserWrongPageResult
                // steps currPage back.
                smartRefreshLayout.finishLoadMore(1500);
                currPage++;
                mPresenter.getUserWrongPage(currPage);
            }
        });

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void getUserWrongPageResult(String data) {
        // An empty or missing row list on page 1 shows the empty view. On a later page it only
        // undoes the increment: an empty page 3 sets currPage back to 2, and the next load-more
        // asks for 3 again.
        ErrorsEntity entity = new Gson().fromJson(data, ErrorsEntity.class);
        if (entity.getData().getUserWrongVoList() == null || entity.getData().getUserWrongVoList().size() == 0) {
            if (currPage == 1) {
                llEmpty.setVisibility( View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                currPage--;
            }
            return;
        }

        llEmpty.setVisibility( View.GONE);
        recyclerView.setVisibility( View.VISIBLE);
        // Page 1 replaces both mList and the adapter data; later pages append to both, so the two
        // stay aligned row for row.
        if (currPage == 1) {
            mList.clear();
        }
        mList.addAll(entity.getData().getUserWrongVoList());
        addPage++;

        if (currPage == 1) {
            mAdapter.setNewData(entity.getData().getUserWrongVoList());
        } else {
            mAdapter.addData(entity.getData().getUserWrongVoList());
        }

    }

    @Override
    public void removeUserWrongBatchResult(String data) {
        WrongEntity entity = new Gson().fromJson(data, WrongEntity.class);
        // After a successful delete the list is fetched again from page 1, rather than removing
        // the row locally.
        currPage = 1;
        addPage = 1;
        mPresenter.getUserWrongPage(currPage);
    }

    @Override
    public void removeAllByUserResult(String data) {
        WrongEntity entity = new Gson().fromJson(data, WrongEntity.class);
        // Code 1 means every entry was cleared, so the empty view replaces the list. Codes -2 and
        // -3 open the token and logout dialogs; any other code shows the server message.
        if (entity.getCode() == 1) {
            llEmpty.setVisibility( View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (entity.getCode() == -2) {
            CommonUtil.showTokenDialog(this);
        } else if (entity.getCode() == -3) {
            CommonUtil.showLogoutDialog(this);
        } else {
            ToastUtils.showShort(entity.getMsg());
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }
}

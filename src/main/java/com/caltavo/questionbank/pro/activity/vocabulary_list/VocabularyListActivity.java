/*
 * Shows a list of word types loaded from the server and, when one is tapped, requests that type's
 * detail and opens TrialspeechPdfActivity with the returned URL. initView starts the presenter's
 * getWordType request, and the presenter calls back getWordTypeResult with the raw JSON, which is
 * parsed with Gson and put into mAdapter. That callback writes into mAdapter, so the adapter built
 * in initData must already exist when the response arrives. A tap stores the item's data value in
 * vocabularyName and calls getByType. getByTypeResult later reads that field as the title, so the
 * tapped item's state is carried across the asynchronous round trip.
 */
package com.caltavo.questionbank.pro.activity.vocabulary_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.TrialspeechPdfActivity;
import com.caltavo.questionbank.pro.adapter.VocabularyListAdapter;
import com.caltavo.questionbank.pro.entity.GetWordTypeEntity;
import com.caltavo.questionbank.pro.entity.VocabularyDetailEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class VocabularyListActivity extends BaseMvpActivity<VocabularyListPresenter> implements VocabularyListContract.View {

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VocabularyListAdapter mAdapter;
    private List<String> mList = new ArrayList<>();
    /**
     * Title of the most recently tapped item, read later by getByTypeResult. If a second item is
     * tapped before the first response returns, the title comes from the later tap.
     */
    private String vocabularyName;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_vocabulary_list;
    }

    @Override
    protected void initView() {
        mPresenter.getWordType();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar bar = initTitle("词汇");
        bar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        bar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        bar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VocabularyListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each tap reads the adapter's current data at the clicked position. The item's
                // data value becomes the title, and its int value is sent as the type together
                // with the target id stored in SharedPreferencesHelper.
                vocabularyName = mAdapter.getData().get(position).getDataValue();
                System.out.println("===intvalue"+mAdapter.getData().get(position).getIntValue()+"====="+ SharedPreferencesHelper.getTargetId2());
                mPresenter.getByType(mAdapter.getData().get(position).getIntValue(),SharedPreferencesHelper.getTargetId2());
            }
        });
    }

    //解析词汇列表
    @Override
    public void getWordTypeResult(String data) {
        // The response code selects the path. Code 1 with a non-empty list replaces the adapter
        // data, while code 1 with a null or empty list leaves the current list and its visibility
        // unchanged. Codes -2 and -3 open the token and logout dialogs. Every other code hides the
        // list, shows the llEmpty layout and toasts the server's msg.
        GetWordTypeEntity bean = new Gson().fromJson(data, GetWordTypeEntity.class);
        if (bean.getCode() == 1) {
            {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    mAdapter.setNewData(bean.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (bean.getCode() == -2) {
            CommonUtil.showTokenDialog(VocabularyListActivity.this);
        } else if (bean.getCode() == -3) {
            CommonUtil.showLogoutDialog(VocabularyListActivity.this);
        } else if (bean.getCode() == 1000) {
            llEmpty.setVisibility(View.VISIBLE);
            mList.clear();
            recyclerView.setVisibility(View.GONE);
            ToastUtils.showShort(bean.getMsg());
        } else if (bean.getCode() == 1001) {
            llEmpty.setVisibility(View.VISIBLE);
            mList.clear();
            recyclerView.setVisibility(View.GONE);
            ToastUtils.showShort(bean.getMsg());
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            mList.clear();
            recyclerView.setVisibility(View.GONE);
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void getByTypeResult(String data) {
        // Only code 1 has an effect. It starts TrialspeechPdfActivity with vocabularyName under
        // "titleName" and the detail URL under "pdfUrl"; any other code is ignored here.
        VocabularyDetailEntity bean = new Gson().fromJson(data, VocabularyDetailEntity.class);
        if (bean.getCode()==1){
            IntentUtils.getInstance().with(this, TrialspeechPdfActivity.class)
                    .putString("titleName",vocabularyName)
                    .putString("pdfUrl",bean.getData().getUrl()).start();
        }
    }
}

package com.caltavo.questionbank.base;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

/**
 * Base of a list page: a refreshable RecyclerView with an empty-state text (layout
 * app_fragment_base_list unless a subclass gives its own). The views are bound by
 * BaseListFragment_ViewBinding.
 */
public abstract class BaseListFragment extends BaseGLFragment {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected LinearLayout ll;
    protected TextView tvEmpty;
    protected RelativeLayout rlRecycler;

    @Override
    protected int initLayout() {
        return R.layout.app_fragment_base_list;
    }
}

/*
 * Footer view for a refresh layout that shows load-more progress. The layout calls onStateChanged
 * as the user drags, onFinish when a load ends, and setNoMoreData when paging runs out. The
 * noMoreData flag is shared by all three calls. Once it is set, the no-more text stays frozen
 * until the flag is cleared.
 */
package com.caltavo.questionbank.util.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltavo.questionbank.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's load-more footer: a spinner while loading and a line of text for the state.
 */
public class MyHouseListFooter extends SimpleComponent implements RefreshFooter {

    private final TextView tvState;
    private final ProgressBar progressBar;
    private boolean noMoreData;

    public MyHouseListFooter(Context context, ViewGroup root) {
        super(context, null, 0);
        // Inflating with this as parent attaches the layout's views to the footer. The
        // findViewById calls below must therefore come after it, or they find nothing.
        View.inflate(context, R.layout.app_refresh_footer, this);
        tvState = findViewById(R.id.tvRefreshFooterState);
        progressBar = findViewById(R.id.pbRefreshFooter);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While no more data is flagged, state changes leave the no-more text and the hidden
        // spinner as they are.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                tvState.setText("上拉加载更多");
                progressBar.setVisibility(View.GONE);
                break;
            case ReleaseToLoad:
                // The spinner keeps whatever visibility it had before.
                tvState.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                tvState.setText("正在加载...");
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        if (!noMoreData) {
            tvState.setText(success ? "加载完成" : "加载失败");
        }
        // The time in ms the layout waits before closing the footer, so the finished text stays
        // visible briefly.
        return 300;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change of the flag touches the views, so repeated calls with the same value
        // do nothing. The return of true tells the layout that this footer shows the no-more state
        // itself.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                progressBar.setVisibility(View.GONE);
                tvState.setText("没有更多数据了");
            } else {
                tvState.setText("上拉加载更多");
            }
        }
        return true;
    }
}

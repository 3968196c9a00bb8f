/*
 * Drives the app's pull-to-refresh header for the refresh layout library. The layout calls
 * onStateChanged as a pull moves through its states and onFinish when a refresh ends. Each call
 * swaps the status text and shows or hides the spinner.
 */
package com.caltavo.questionbank.util.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltavo.questionbank.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header: a spinner while refreshing and a line of text for the state.
 */
public class MyHouseListHeader extends SimpleComponent implements RefreshHeader {

    /**
     * Status text, rewritten on every handled state change and on finish.
     */
    private final TextView tvState;
    private final ProgressBar progressBar;

    public MyHouseListHeader(Context context, ViewGroup root) {
        super(context, null, 0);
        // Inflated with this header as the parent and attached, so the layout's views become the
        // header's own children and the lookups below find them.
        View.inflate(context, R.layout.app_refresh_header, this);
        tvState = findViewById(R.id.tvRefreshHeaderState);
        progressBar = findViewById(R.id.pbRefreshHeader);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed keep whatever text and spinner visibility the previous state left.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tvState.setText("下拉刷新");
                progressBar.setVisibility(View.GONE);
                break;
            // Only the text changes here; the spinner keeps the visibility set by the state
            // before.
            case ReleaseToRefresh:
                tvState.setText("释放立即刷新");
                break;
            // Both the released and the refreshing state show the spinner.
            case Refreshing:
            case RefreshReleased:
                tvState.setText("正在刷新...");
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The spinner is hidden whether the refresh succeeded or failed; only the text differs.
        progressBar.setVisibility(View.GONE);
        tvState.setText(success ? "刷新完成" : "刷新失败");
        // How long the result stays before the header closes, in ms.
        return 300;
    }
}

/*
 * Connects MockListActivity's annotated fields to views found under a source view. Taps on rlTop
 * reach its OnClick method through a debouncing listener. The one-argument constructor uses the
 * window's decor view as source, so the content view must already be set or the required lookups
 * fail. unbind clears every bound field and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.caltavo.questionbank.pro.activity.mock_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

public class MockListActivity_ViewBinding implements Unbinder {
    private MockListActivity target;

    private View rlTopClickView;

    public MockListActivity_ViewBinding(MockListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MockListActivity_ViewBinding(final MockListActivity target, View source) {
        this.target = target;

        View view;
        target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tvCurrentAccount, "field 'tvCurrentAccount'", TextView.class);
        target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
        // rlTop is looked up once for both the field and the click method. The view is kept so
        // that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
        target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        rlTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MockListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentAccount = null;
        target.tvTopSubject = null;
        target.rlTop = null;
        target.llEmpty = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Removing the listener drops its captured reference to the activity.
        rlTopClickView.setOnClickListener(null);
        rlTopClickView = null;
    }
}

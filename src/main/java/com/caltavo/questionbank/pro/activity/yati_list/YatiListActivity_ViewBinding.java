/*
 * Connects YatiListActivity's view fields to the views with matching ids under a root view and
 * routes rlTop clicks to the activity's OnClick. Every lookup is required, so a missing or wrongly
 * typed view makes construction fail. unbind reverses the work: it nulls each bound field, removes
 * the click listener and may run only once.
 */
package com.caltavo.questionbank.pro.activity.yati_list;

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

public class YatiListActivity_ViewBinding implements Unbinder {
  private YatiListActivity target;

  private View rlTopClickView;

  public YatiListActivity_ViewBinding(YatiListActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public YatiListActivity_ViewBinding(final YatiListActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tvCurrentAccount, "field 'tvCurrentAccount'", TextView.class);
    target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
    // rlTop is looked up untyped first because the same view gets the click listener and is kept
    // in rlTopClickView for unbind.
    view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
    target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    rlTopClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before OnClick runs, and OnClick
    // applies its own SingleClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlQuestions = Utils.findRequiredViewAsType(source, R.id.rlQuestions, "field 'rlQuestions'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llNotOpen = Utils.findRequiredViewAsType(source, R.id.llNotOpen, "field 'llNotOpen'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YatiListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentAccount = null;
    target.tvTopSubject = null;
    target.rlTop = null;
    target.rlQuestions = null;
    target.tvTime = null;
    target.llNotOpen = null;
    target.llEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rlTopClickView.setOnClickListener(null);
    rlTopClickView = null;
  }
}

/*
 * Connects DailyListActivity's view fields and its rlTop click to the views under a given root,
 * and clears them again on unbind. The constructor fills each field by id, and unbind sets them to
 * null and detaches the click listener.
 */
package com.caltavo.questionbank.pro.activity.daily_list;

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

public class DailyListActivity_ViewBinding implements Unbinder {
  private DailyListActivity target;

  private View rlTopView;

  public DailyListActivity_ViewBinding(DailyListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DailyListActivity_ViewBinding(final DailyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view with that id exists or it has another type, and the
    // description string names the field in that error.
    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tvCurrentAccount, "field 'tvCurrentAccount'", TextView.class);
    target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
    target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener.
    rlTopView = view;
    // DebouncingOnClickListener drops clicks that follow each other in rapid succession before
    // forwarding them to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DailyListActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentAccount = null;
    target.tvTopSubject = null;
    target.rlTop = null;
    target.llEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}

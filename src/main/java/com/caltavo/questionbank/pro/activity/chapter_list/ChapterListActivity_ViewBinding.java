/*
 * Binds ChapterListActivity's views in ButterKnife style. The constructor looks up each required
 * view by id under a root view and assigns it to the activity's field. It also routes rlTop taps
 * through a debouncing listener to the activity's OnClick. unbind reverses this: it nulls the
 * fields, detaches the listener, and throws if bindings were already cleared.
 */
package com.caltavo.questionbank.pro.activity.chapter_list;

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

public class ChapterListActivity_ViewBinding implements Unbinder {
  private ChapterListActivity target;

  private View rlTopView;

  public ChapterListActivity_ViewBinding(ChapterListActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterListActivity_ViewBinding(final ChapterListActivity target, View source) {
    this.target = target;

    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tvCurrentAccount, "field 'tvCurrentAccount'", TextView.class);
    target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
    target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // The rlTop view is kept so that unbind can remove its click listener after the activity field
    // is nulled.
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChapterListActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentAccount = null;
    target.tvTopSubject = null;
    target.llEmpty = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}

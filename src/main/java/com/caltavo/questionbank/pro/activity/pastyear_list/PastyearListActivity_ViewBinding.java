/*
 * Binds PastyearListActivity's annotated fields to views looked up in a source view and routes
 * rlTop clicks to the activity's OnClick. The one-argument constructor uses the window's decor
 * view as that source. unbind nulls every bound field and removes the click listener; calling it a
 * second time throws IllegalStateException.
 */
package com.caltavo.questionbank.pro.activity.pastyear_list;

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

public class PastyearListActivity_ViewBinding implements Unbinder {
  private PastyearListActivity target;

  /**
   * Kept so unbind can detach the click listener after the field has been cleared.
   */
  private View rlTopClickView;

  public PastyearListActivity_ViewBinding(PastyearListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PastyearListActivity_ViewBinding(final PastyearListActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tvCurrentAccount, "field 'tvCurrentAccount'", TextView.class);
    target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
    // Looked up once as a plain View so the same instance serves as both the typed field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
    target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    rlTopClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach OnClick.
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
    PastyearListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call fails at the check above.
    this.target = null;

    target.tvCurrentAccount = null;
    target.tvTopSubject = null;
    target.rlTop = null;
    target.llEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    rlTopClickView.setOnClickListener(null);
    rlTopClickView = null;
  }
}

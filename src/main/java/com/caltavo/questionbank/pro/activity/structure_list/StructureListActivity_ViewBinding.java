/*
 * Looks up the views StructureListActivity needs, assigns them to the activity's fields, and sends
 * clicks on the rlTop view to the activity's OnClick method. The constructor does all the binding.
 * unbind clears every field it set and removes the click listener. unbind may run only once: a
 * second call throws IllegalStateException.
 */
package com.caltavo.questionbank.pro.activity.structure_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

public class StructureListActivity_ViewBinding implements Unbinder {
  private StructureListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's rlTop field
   * has been nulled.
   */
  private View rlTopClickView;

  @UiThread
  public StructureListActivity_ViewBinding(StructureListActivity target) {
    // Uses the window's decor view as the search root, so a bound id can sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StructureListActivity_ViewBinding(final StructureListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tvCurrentAccount, "field 'tvCurrentAccount'", TextView.class);
    target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
    // rlTop is looked up once, untyped, so that the same view object serves both the typed field
    // below and the click listener.
    view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
    target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    rlTopClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
    // pending, so OnClick does not run twice for a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StructureListActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of working on fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

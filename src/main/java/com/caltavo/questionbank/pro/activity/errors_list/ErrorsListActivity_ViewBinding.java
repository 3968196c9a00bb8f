/*
 * Looks up the activity's list, empty-state and refresh views by id in a source view and stores
 * them in the activity's fields. The one-argument constructor uses the window's decor view as the
 * source. Unbinding nulls those fields again.
 */
package com.caltavo.questionbank.pro.activity.errors_list;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.SlideRecyclerView;

public class ErrorsListActivity_ViewBinding implements Unbinder {
  private ErrorsListActivity target;

  public ErrorsListActivity_ViewBinding(ErrorsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorsListActivity_ViewBinding(ErrorsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ErrorsListActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding must happen once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    target.smartRefreshLayout = null;
  }
}

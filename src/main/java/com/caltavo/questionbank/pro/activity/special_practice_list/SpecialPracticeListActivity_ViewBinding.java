/*
 * Looks up the activity's three bound views by id and assigns them to its fields, then nulls them
 * again on unbind. The one-argument constructor uses the window's decor view as the source for the
 * lookups. Utils.findRequiredViewAsType checks that each id is present and has the expected type.
 */
package com.caltavo.questionbank.pro.activity.special_practice_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

public class SpecialPracticeListActivity_ViewBinding implements Unbinder {
  private SpecialPracticeListActivity target;

  @UiThread
  public SpecialPracticeListActivity_ViewBinding(SpecialPracticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPracticeListActivity_ViewBinding(SpecialPracticeListActivity target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPracticeListActivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

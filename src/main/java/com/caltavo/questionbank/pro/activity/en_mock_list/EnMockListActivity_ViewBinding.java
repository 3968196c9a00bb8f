/*
 * Binds and releases the activity's RecyclerView field. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up R.id.recyclerView under the given root and
 * fails if that view is missing or has another type. unbind clears the field.
 */
package com.caltavo.questionbank.pro.activity.en_mock_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class EnMockListActivity_ViewBinding implements Unbinder {
  private EnMockListActivity target;

  public EnMockListActivity_ViewBinding(EnMockListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnMockListActivity_ViewBinding(EnMockListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnMockListActivity target = this.target;
    // unbind can run only once, because the first call sets target to null and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

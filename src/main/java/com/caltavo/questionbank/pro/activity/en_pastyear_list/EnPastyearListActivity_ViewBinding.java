/*
 * Binds and releases the activity's empty view, list and refresh layout. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up each id under the
 * given root and fails if a view is missing or has the wrong type. unbind clears all three fields.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

public class EnPastyearListActivity_ViewBinding implements Unbinder {
  private EnPastyearListActivity target;

  public EnPastyearListActivity_ViewBinding(EnPastyearListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnPastyearListActivity_ViewBinding(EnPastyearListActivity target, View source) {
    this.target = target;

    // All three lookups must succeed before the constructor returns, so the layout must contain
    // llEmpty, recyclerView and smartRefreshLayout with these exact types.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EnPastyearListActivity target = this.target;
    // unbind can run only once, because the first call sets target to null and a second call then
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

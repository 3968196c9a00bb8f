/*
 * Assigns TargetLevelActivity's RecyclerView field from a view found by id under a root view.
 * unbind nulls it and may be called only once.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class TargetLevelActivity_ViewBinding implements Unbinder {
  private TargetLevelActivity target;

  public TargetLevelActivity_ViewBinding(TargetLevelActivity target) {
    // Lookups are rooted at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TargetLevelActivity_ViewBinding(TargetLevelActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TargetLevelActivity target = this.target;
    // Calling unbind again throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

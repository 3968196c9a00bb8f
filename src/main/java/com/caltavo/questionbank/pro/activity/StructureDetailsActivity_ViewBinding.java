/*
 * Assigns StructureDetailsActivity's two TextView fields from views found by id under a root view.
 * unbind nulls them and may be called only once.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class StructureDetailsActivity_ViewBinding implements Unbinder {
  private StructureDetailsActivity target;

  public StructureDetailsActivity_ViewBinding(StructureDetailsActivity target) {
    // Lookups are rooted at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StructureDetailsActivity_ViewBinding(StructureDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    StructureDetailsActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAnalysis = null;
  }
}

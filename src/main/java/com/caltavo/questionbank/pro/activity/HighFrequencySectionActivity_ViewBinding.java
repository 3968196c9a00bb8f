/*
 * Finds the RecyclerView with id recyclerView in the activity's view tree, assigns it to the
 * activity's field, and clears that field again on unbind.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class HighFrequencySectionActivity_ViewBinding implements Unbinder {
  private HighFrequencySectionActivity target;

  public HighFrequencySectionActivity_ViewBinding(HighFrequencySectionActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HighFrequencySectionActivity_ViewBinding(HighFrequencySectionActivity target,
      View source) {
    this.target = target;

    // Throws if the view is absent or not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighFrequencySectionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

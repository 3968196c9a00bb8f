/*
 * Assigns the activity's recyclerView field from the view with that id under the window's decor
 * view, and fails if the view is missing or of another type. unbind clears the field and refuses
 * to run twice.
 */
package com.caltavo.questionbank.pro.activity.target;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class ExamTargetActivity_ViewBinding implements Unbinder {
  private ExamTargetActivity target;

  @UiThread
  public ExamTargetActivity_ViewBinding(ExamTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamTargetActivity_ViewBinding(ExamTargetActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamTargetActivity target = this.target;
    // A second unbind throws here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Connects the chapter answer screen's views to the activity's fields and sends taps on the submit
 * view to the activity's onClick. The one-argument constructor looks views up from the window's
 * decor view. unbind undoes every assignment and may run only once.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class ChapterAnswerActivity_ViewBinding implements Unbinder {
  private ChapterAnswerActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View tvAnswerSubmitView;

  public ChapterAnswerActivity_ViewBinding(ChapterAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterAnswerActivity_ViewBinding(final ChapterAnswerActivity target, View source) {
    this.target = target;

    target.tvAnswered = Utils.findRequiredViewAsType(source, R.id.tv_answered, "field 'tvAnswered'", TextView.class);
    target.tvUnanswered = Utils.findRequiredViewAsType(source, R.id.tv_unanswered, "field 'tvUnanswered'", TextView.class);
    target.llAnswered = Utils.findRequiredViewAsType(source, R.id.llAnswered, "field 'llAnswered'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fails with an exception naming both the field and the onClick method if the layout has no
    // view with this id.
    View view = Utils.findRequiredView(source, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit' and method 'onClick'");
    target.tvAnswerSubmit = Utils.castView(view, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit'", TextView.class);
    tvAnswerSubmitView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterAnswerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswered = null;
    target.tvUnanswered = null;
    target.llAnswered = null;
    target.recyclerView = null;
    target.tvAnswerSubmit = null;

    tvAnswerSubmitView.setOnClickListener(null);
    tvAnswerSubmitView = null;
  }
}

/*
 * Connects DailyAnswerActivity's annotated fields to views in its layout and routes taps on the
 * submit button to the activity's onClick through a debouncing listener. unbind clears the fields
 * and the listener, and calling it a second time throws.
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

public class DailyAnswerActivity_ViewBinding implements Unbinder {
  private DailyAnswerActivity target;

  private View tvAnswerSubmitView;

  public DailyAnswerActivity_ViewBinding(DailyAnswerActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DailyAnswerActivity_ViewBinding(final DailyAnswerActivity target, View source) {
    this.target = target;

    target.tvAnswered = Utils.findRequiredViewAsType(source, R.id.tv_answered, "field 'tvAnswered'", TextView.class);
    target.tvUnanswered = Utils.findRequiredViewAsType(source, R.id.tv_unanswered, "field 'tvUnanswered'", TextView.class);
    target.llAnswered = Utils.findRequiredViewAsType(source, R.id.llAnswered, "field 'llAnswered'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The submit view is kept in a field so unbind can remove its click listener.
    View view = Utils.findRequiredView(source, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit' and method 'onClick'");
    target.tvAnswerSubmit = Utils.castView(view, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit'", TextView.class);
    tvAnswerSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DailyAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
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

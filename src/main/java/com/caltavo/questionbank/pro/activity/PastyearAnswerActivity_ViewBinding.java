/*
 * Wires PastyearAnswerActivity's view fields to their layout views by id and routes taps on
 * tvAnswerSubmit to the activity's onClick. unbind clears those fields and the listener, and it
 * may run only once.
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

public class PastyearAnswerActivity_ViewBinding implements Unbinder {
  private PastyearAnswerActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View tvAnswerSubmitView;

  public PastyearAnswerActivity_ViewBinding(PastyearAnswerActivity target) {
    // Binds against the window's decor view, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PastyearAnswerActivity_ViewBinding(PastyearAnswerActivity target, View source) {
    this.target = target;

    target.tvAnswered = Utils.findRequiredViewAsType(source, R.id.tv_answered, "field 'tvAnswered'", TextView.class);
    target.tvUnanswered = Utils.findRequiredViewAsType(source, R.id.tv_unanswered, "field 'tvUnanswered'", TextView.class);
    target.llAnswered = Utils.findRequiredViewAsType(source, R.id.llAnswered, "field 'llAnswered'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit' and method 'onClick'");
    target.tvAnswerSubmit = Utils.castView(view, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit'", TextView.class);
    tvAnswerSubmitView = view;
    // The debouncing listener lets only one click of a burst reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PastyearAnswerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswered = null;
    target.tvUnanswered = null;
    target.llAnswered = null;
    target.recyclerView = null;
    target.tvAnswerSubmit = null;

    // Removing the listener drops the reference its inner class holds to the activity.
    tvAnswerSubmitView.setOnClickListener(null);
    tvAnswerSubmitView = null;
  }
}

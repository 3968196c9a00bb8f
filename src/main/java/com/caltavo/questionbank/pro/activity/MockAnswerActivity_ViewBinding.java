/*
 * Connects MockAnswerActivity's view fields to their views by id and routes submit-button taps to
 * its onClick; unbind clears both the fields and the listener.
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

public class MockAnswerActivity_ViewBinding implements Unbinder {
  private MockAnswerActivity target;

  private View tvAnswerSubmitView;

  public MockAnswerActivity_ViewBinding(MockAnswerActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MockAnswerActivity_ViewBinding(final MockAnswerActivity target, View source) {
    this.target = target;

    target.tvAnswered = Utils.findRequiredViewAsType(source, R.id.tv_answered, "field 'tvAnswered'", TextView.class);
    target.tvUnanswered = Utils.findRequiredViewAsType(source, R.id.tv_unanswered, "field 'tvUnanswered'", TextView.class);
    target.llAnswered = Utils.findRequiredViewAsType(source, R.id.llAnswered, "field 'llAnswered'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is kept in tvAnswerSubmitView so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit' and method 'onClick'");
    target.tvAnswerSubmit = Utils.castView(view, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit'", TextView.class);
    tvAnswerSubmitView = view;
    // Rapid repeat taps are filtered here before onClick, which applies its own double-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MockAnswerActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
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

/*
 * Connects MockIntroduceActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id under the given root, which is the window's decor view by
 * default. It stores each view in the matching activity field and gives the two buttons listeners
 * that forward to onClick. The required lookups throw if an id is missing or the view has the
 * wrong type. unbind reverses every step and may run only once.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class MockIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private MockIntroduceActivity target;

  /**
   * The button views are kept here only so that unbind can detach their listeners later.
   */
  private View view7f0902a1;

  private View view7f0902a0;

  public MockIntroduceActivity_ViewBinding(MockIntroduceActivity target) {
    // Uses the activity's decor view as the search root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MockIntroduceActivity_ViewBinding(final MockIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.tvIntroduceScore = Utils.findRequiredViewAsType(source, R.id.tvIntroduceScore, "field 'tvIntroduceScore'", TextView.class);
    target.tvIntroduceSize = Utils.findRequiredViewAsType(source, R.id.tvIntroduceSize, "field 'tvIntroduceSize'", TextView.class);
    target.tvIntroduceTime = Utils.findRequiredViewAsType(source, R.id.tvIntroduceTime, "field 'tvIntroduceTime'", TextView.class);
    target.tvIntroduceType = Utils.findRequiredViewAsType(source, R.id.tvIntroduceType, "field 'tvIntroduceType'", TextView.class);
    target.rvIntroduceQuestionType = Utils.findRequiredViewAsType(source, R.id.rvIntroduceQuestionType, "field 'rvIntroduceQuestionType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvIntroducePractice, "method 'onClick'");
    view7f0902a1 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has finished dispatching, on top of SingleClickUtil's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIntroduceExamination, "method 'onClick'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MockIntroduceActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvIntroduceScore = null;
    target.tvIntroduceSize = null;
    target.tvIntroduceTime = null;
    target.tvIntroduceType = null;
    target.rvIntroduceQuestionType = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
  }
}

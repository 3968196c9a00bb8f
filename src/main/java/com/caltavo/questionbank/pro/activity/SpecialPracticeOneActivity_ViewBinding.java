/*
 * Connects SpecialPracticeOneActivity's view fields to views found by id under a root view and
 * routes taps on tvPapers to the activity's onClick. unbind reverses this: it clears the fields
 * and the click listener, and it may run only once.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class SpecialPracticeOneActivity_ViewBinding implements Unbinder {
  private SpecialPracticeOneActivity target;

  private View tvPapersView;

  public SpecialPracticeOneActivity_ViewBinding(SpecialPracticeOneActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPracticeOneActivity_ViewBinding(final SpecialPracticeOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPapers, "field 'tvPapers' and method 'onClick'");
    target.tvPapers = Utils.castView(view, R.id.tvPapers, "field 'tvPapers'", TextView.class);
    tvPapersView = view;
    // A DebouncingOnClickListener filters rapid repeat taps, so a quick double tap opens the
    // answer screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tvCase, "field 'tvCase'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialPracticeOneActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUseTime = null;
    target.tvPapers = null;
    target.tvContent = null;
    target.tvCase = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // activity.
    tvPapersView.setOnClickListener(null);
    tvPapersView = null;
  }
}

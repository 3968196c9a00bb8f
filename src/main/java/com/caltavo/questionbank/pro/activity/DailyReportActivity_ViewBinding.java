/*
 * Connects DailyReportActivity's view fields to the views found under a root view, and routes
 * clicks on the two analysis buttons to the activity's onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * removes both listeners; calling it a second time throws IllegalStateException.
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
import com.caltavo.questionbank.view.AccuracyView;

public class DailyReportActivity_ViewBinding implements Unbinder {
  private DailyReportActivity target;

  /**
   * Kept so unbind can remove the error-analysis click listener.
   */
  private View view7f090291;

  /**
   * Kept so unbind can remove the all-analysis click listener.
   */
  private View view7f090279;

  public DailyReportActivity_ViewBinding(DailyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyReportActivity_ViewBinding(final DailyReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvExamReportTitle = Utils.findRequiredViewAsType(source, R.id.tvExamReportTitle, "field 'tvExamReportTitle'", TextView.class);
    target.tvExamReportDate = Utils.findRequiredViewAsType(source, R.id.tvExamReportDate, "field 'tvExamReportDate'", TextView.class);
    target.accuracyView = Utils.findRequiredViewAsType(source, R.id.accuracyView, "field 'accuracyView'", AccuracyView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWrong = Utils.findRequiredViewAsType(source, R.id.tvWrong, "field 'tvWrong'", TextView.class);
    target.tvNoAnswer = Utils.findRequiredViewAsType(source, R.id.tvNoAnswer, "field 'tvNoAnswer'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This lookup is required, so a layout without this id fails here rather than leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis' and method 'onClick'");
    target.tvErrorsAnalysis = Utils.castView(view, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis'", TextView.class);
    view7f090291 = view;
    // The debouncing listener ignores a repeat click that arrives while an earlier click is still
    // being handled, so a double tap does not start two analysis screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tvAllAnalysis, "method 'onClick'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyReportActivity target = this.target;
    // target is nulled on the first unbind, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamReportTitle = null;
    target.tvExamReportDate = null;
    target.accuracyView = null;
    target.tvRight = null;
    target.tvWrong = null;
    target.tvNoAnswer = null;
    target.llAnswer = null;
    target.recyclerView = null;
    target.tvErrorsAnalysis = null;

    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
  }
}

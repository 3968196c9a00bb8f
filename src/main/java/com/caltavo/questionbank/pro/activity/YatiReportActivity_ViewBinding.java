/*
 * Binds the view fields of YatiReportActivity from a root view and connects its two analysis
 * buttons to the activity's onClick; unbind undoes both. Each click listener is a
 * DebouncingOnClickListener that passes the clicked view on, so onClick tells the buttons apart by
 * id.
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

public class YatiReportActivity_ViewBinding implements Unbinder {
  private YatiReportActivity target;

  /**
   * Holds the error-analysis button and the all-analysis button below, so that unbind can remove
   * their click listeners.
   */
  private View view7f090291;

  private View view7f090279;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public YatiReportActivity_ViewBinding(YatiReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YatiReportActivity_ViewBinding(final YatiReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found under the root or the view has
    // another type; the field name goes into the message.
    target.tvExamReportTitle = Utils.findRequiredViewAsType(source, R.id.tvExamReportTitle, "field 'tvExamReportTitle'", TextView.class);
    target.tvExamReportDate = Utils.findRequiredViewAsType(source, R.id.tvExamReportDate, "field 'tvExamReportDate'", TextView.class);
    target.accuracyView = Utils.findRequiredViewAsType(source, R.id.accuracyView, "field 'accuracyView'", AccuracyView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWrong = Utils.findRequiredViewAsType(source, R.id.tvWrong, "field 'tvWrong'", TextView.class);
    target.tvNoAnswer = Utils.findRequiredViewAsType(source, R.id.tvNoAnswer, "field 'tvNoAnswer'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvGetgrade = Utils.findRequiredViewAsType(source, R.id.tvGetgrade, "field 'tvGetgrade'", TextView.class);
    target.llExam = Utils.findRequiredViewAsType(source, R.id.llExam, "field 'llExam'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis' and method 'onClick'");
    target.tvErrorsAnalysis = Utils.castView(view, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis'", TextView.class);
    view7f090291 = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not start the analysis screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The all-analysis button gets a listener only, since the activity has no field for it.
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
    YatiReportActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamReportTitle = null;
    target.tvExamReportDate = null;
    target.accuracyView = null;
    target.tvRight = null;
    target.tvWrong = null;
    target.tvNoAnswer = null;
    target.llAnswer = null;
    target.tvGrade = null;
    target.tvUseTime = null;
    target.tvGetgrade = null;
    target.llExam = null;
    target.recyclerView = null;
    target.tvErrorsAnalysis = null;

    // Removing the listeners stops the views from keeping a path back to the activity after
    // unbind.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
  }
}

/*
 * Looks up each view of the report layout by id, stores it in the matching activity field, and
 * sends clicks on the two analysis buttons to the activity's onClick through
 * DebouncingOnClickListener. The views with listeners are kept here so that unbind can detach them
 * and clear every field it set.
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

public class MockReportActivity_ViewBinding implements Unbinder {
  private MockReportActivity target;

  private View tvErrorsAnalysisView;
  private View tvAllAnalysisView;

  /**
   * Uses the window's decor view as the root of the search, so the activity's layout must already
   * be set.
   */
  public MockReportActivity_ViewBinding(MockReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockReportActivity_ViewBinding(final MockReportActivity target, View source) {
    this.target = target;

    View view;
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
    // tvErrorsAnalysis is both a field and a click target, so it is found once and then cast; the
    // description string names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis' and method 'onClick'");
    target.tvErrorsAnalysis = Utils.castView(view, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis'", TextView.class);
    tvErrorsAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAllAnalysis has a click handler but no field, so the view is kept only in
    // tvAllAnalysisView for unbind.
    view = Utils.findRequiredView(source, R.id.tvAllAnalysis, "method 'onClick'");
    tvAllAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MockReportActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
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

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    tvErrorsAnalysisView.setOnClickListener(null);
    tvErrorsAnalysisView = null;
    tvAllAnalysisView.setOnClickListener(null);
    tvAllAnalysisView = null;
  }
}

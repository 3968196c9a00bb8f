/*
 * Connects the chapter report screen's views to the activity's fields and sends taps on the
 * error-analysis and full-analysis views to the activity's single onClick, which tells them apart
 * by view id. The one-argument constructor searches the window's decor view. The constructor must
 * find every listed id or it throws. unbind clears each assigned field and both listeners and may
 * run only once.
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

public class ChapterReportActivity_ViewBinding implements Unbinder {
  private ChapterReportActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners. The full-analysis
   * view has no field on the activity, so this is its only reference.
   */
  private View tvErrorsAnalysisView;

  private View tvAllAnalysisView;

  public ChapterReportActivity_ViewBinding(ChapterReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterReportActivity_ViewBinding(final ChapterReportActivity target, View source) {
    this.target = target;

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
    // One lookup serves both the field and the click handler. A missing id yields an exception
    // that names both uses.
    View view = Utils.findRequiredView(source, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis' and method 'onClick'");
    target.tvErrorsAnalysis = Utils.castView(view, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis'", TextView.class);
    tvErrorsAnalysisView = view;
    // The debouncing listener ignores repeat taps in quick succession, so one tap does not start
    // the analysis screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click. The activity therefore keeps no field for it, and the
    // variable is reused for the second lookup.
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
    ChapterReportActivity target = this.target;
    // After the first unbind the target reference is null, so any further call throws rather than
    // clearing fields twice.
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

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that point back to the activity.
    tvErrorsAnalysisView.setOnClickListener(null);
    tvErrorsAnalysisView = null;
    tvAllAnalysisView.setOnClickListener(null);
    tvAllAnalysisView = null;
  }
}

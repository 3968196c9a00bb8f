/*
 * Connects PastyearReportActivity to its layout. It looks up each view field on the activity and
 * attaches debounced click listeners that forward to the activity's onClick. The one-argument
 * constructor searches the window's decor view, so the content view has to be set first. unbind
 * may run once; it releases the activity and detaches both click listeners.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.AccuracyView;

public class PastyearReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private PastyearReportActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View view7f090291;

  private View view7f090279;

  @UiThread
  public PastyearReportActivity_ViewBinding(PastyearReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastyearReportActivity_ViewBinding(final PastyearReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a wrong type makes the lookup fail, with the
    // quoted field name in its message.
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
    // tvErrorsAnalysis is both stored as a field and given a click listener; tvAllAnalysis below
    // only gets a listener.
    view = Utils.findRequiredView(source, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis' and method 'onClick'");
    target.tvErrorsAnalysis = Utils.castView(view, R.id.tvErrorsAnalysis, "field 'tvErrorsAnalysis'", TextView.class);
    view7f090291 = view;
    // The debouncing listener drops clicks that follow another too closely, then passes the
    // clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    PastyearReportActivity target = this.target;
    // A second unbind throws, since target was already set to null.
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

    // Listeners are removed so the views no longer hold the activity through them.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
  }
}

/*
 * Looks up the question-card views of a CollectExamFragment in an inflated layout and assigns them
 * to its fields, then routes taps on the analysis toggle to the fragment's onClick. The
 * constructor must run before the fragment touches these fields. unbind clears the fields and the
 * listener, and may run only once per binding.
 */
package com.caltavo.questionbank.pro.fragment;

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

public class CollectExamFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private CollectExamFragment target;

  /**
   * Held apart from the fragment's field so that unbind can still remove the click listener after
   * tvLookAnalysis is nulled.
   */
  private View tvLookAnalysisView;

  @UiThread
  public CollectExamFragment_ViewBinding(final CollectExamFragment target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // One lookup serves both the field and the click wiring. The message names both so that a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.tvLookAnalysis, "field 'tvLookAnalysis' and method 'onClick'");
    target.tvLookAnalysis = Utils.castView(view, R.id.tvLookAnalysis, "field 'tvLookAnalysis'", TextView.class);
    tvLookAnalysisView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.llAnalysis, "field 'llAnalysis'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tvYourAnswer, "field 'tvYourAnswer'", TextView.class);
    target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnswerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectExamFragment target = this.target;
    // A second call throws IllegalStateException because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPosition = null;
    target.tvQuestion = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.tvLookAnalysis = null;
    target.llAnalysis = null;
    target.tvAnswer = null;
    target.tvYourAnswer = null;
    target.tvAnswerAnalysis = null;
    target.llAnswer = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    tvLookAnalysisView.setOnClickListener(null);
    tvLookAnalysisView = null;
  }
}

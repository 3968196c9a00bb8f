/*
 * Connects an ErrorsExamFragment to its inflated layout. The constructor looks up ten views by id
 * under the source view and stores them in the fragment's fields. It also sends clicks on the
 * tvLookAnalysis view to the fragment's onClick. unbind reverses this by setting those fields to
 * null and removing the click listener, and it can succeed only once for each binding.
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

public class ErrorsExamFragment_ViewBinding implements Unbinder {
  private ErrorsExamFragment target;

  /**
   * Holds the tvLookAnalysis view so that unbind can remove its click listener later.
   */
  private View view7f0902a7;

  @UiThread
  public ErrorsExamFragment_ViewBinding(final ErrorsExamFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.llAnalysis, "field 'llAnalysis'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tvYourAnswer, "field 'tvYourAnswer'", TextView.class);
    target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnswerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLookAnalysis, "method 'onClick'");
    view7f0902a7 = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one, so one double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorsExamFragment target = this.target;
    // target is set to null on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPosition = null;
    target.tvQuestion = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.llAnalysis = null;
    target.tvAnswer = null;
    target.tvYourAnswer = null;
    target.tvAnswerAnalysis = null;
    target.llAnswer = null;

    // Removing the listener releases the anonymous listener's reference to the fragment.
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
  }
}

/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up each bound
 * id in the source view and assigns it to the matching package-visible field of DailyExamFragment.
 * findRequiredViewAsType fails at bind time if an id is absent or has another view type, and its
 * message names the field. unbind clears these references again.
 */
package com.caltavo.questionbank.pro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class DailyExamFragment_ViewBinding implements Unbinder {
  private DailyExamFragment target;

  public DailyExamFragment_ViewBinding(DailyExamFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tvYourAnswer, "field 'tvYourAnswer'", TextView.class);
    target.tvShowAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvShowAnswerAnalysis, "field 'tvShowAnswerAnalysis'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DailyExamFragment target = this.target;
    // Binding can be cleared only once: a second call finds target already null and throws.
    // Nulling every field afterwards drops the fragment's references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPosition = null;
    target.tvQuestion = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.tvAnswer = null;
    target.tvYourAnswer = null;
    target.tvShowAnswerAnalysis = null;
    target.llAnswer = null;
  }
}

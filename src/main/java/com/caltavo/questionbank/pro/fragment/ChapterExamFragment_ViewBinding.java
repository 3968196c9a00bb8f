/*
 * Connects the views of the ChapterExamFragment layout to that fragment's @BindView fields and
 * clears them again later. The constructor looks up nine views by id under the given root and
 * assigns them directly, including the answer container llAnswer. It must therefore finish before
 * the fragment's view code reads those fields. unbind() nulls the same nine fields so the fragment
 * holds no views after they are released.
 */
package com.caltavo.questionbank.pro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class ChapterExamFragment_ViewBinding implements Unbinder {
  private ChapterExamFragment target;

  @UiThread
  public ChapterExamFragment_ViewBinding(ChapterExamFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent under source or the
    // view's class does not match. Every one of the nine ids must therefore exist in the inflated
    // layout.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tvYourAnswer, "field 'tvYourAnswer'", TextView.class);
    target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnswerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterExamFragment target = this.target;
    // Clearing target before nulling the fields turns a repeated unbind() into an
    // IllegalStateException, so each binding is undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPosition = null;
    target.tvQuestion = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.tvAnswer = null;
    target.tvYourAnswer = null;
    target.tvAnswerAnalysis = null;
    target.llAnswer = null;
  }
}

/*
 * Connects the activity's annotated fields and its click handler to the views in its layout, and
 * detaches them again in unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument form looks up each required view by id. Both buttons send their clicks to
 * target.onClick. The button views are kept in fields so unbind can clear their listeners.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class PastyearIntroduceActivity_ViewBinding implements Unbinder {
  private PastyearIntroduceActivity target;

  private View view7f0902a1;

  private View view7f0902a0;

  public PastyearIntroduceActivity_ViewBinding(PastyearIntroduceActivity target) {
    // Using the decor view as the root lets every view in the window be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public PastyearIntroduceActivity_ViewBinding(final PastyearIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or has the wrong view type.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.tvIntroduceScore = Utils.findRequiredViewAsType(source, R.id.tvIntroduceScore, "field 'tvIntroduceScore'", TextView.class);
    target.tvIntroduceSize = Utils.findRequiredViewAsType(source, R.id.tvIntroduceSize, "field 'tvIntroduceSize'", TextView.class);
    target.tvIntroduceTime = Utils.findRequiredViewAsType(source, R.id.tvIntroduceTime, "field 'tvIntroduceTime'", TextView.class);
    target.tvIntroduceType = Utils.findRequiredViewAsType(source, R.id.tvIntroduceType, "field 'tvIntroduceType'", TextView.class);
    target.rvIntroduceQuestionType = Utils.findRequiredViewAsType(source, R.id.rvIntroduceQuestionType, "field 'rvIntroduceQuestionType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvIntroducePractice, "method 'onClick'");
    view7f0902a1 = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIntroduceExamination, "method 'onClick'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PastyearIntroduceActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvIntroduceScore = null;
    target.tvIntroduceSize = null;
    target.tvIntroduceTime = null;
    target.tvIntroduceType = null;
    target.rvIntroduceQuestionType = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
  }
}

/*
 * Binds the four TextView fields of SpecialPracticeTwoActivity to their layout views by id and
 * clears them again on unbind; a view that is missing or of the wrong type fails inside
 * findRequiredViewAsType.
 */
package com.caltavo.questionbank.pro.activity.special_practice_two;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class SpecialPracticeTwoActivity_ViewBinding implements Unbinder {
  private SpecialPracticeTwoActivity target;

  public SpecialPracticeTwoActivity_ViewBinding(SpecialPracticeTwoActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPracticeTwoActivity_ViewBinding(SpecialPracticeTwoActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvPapers = Utils.findRequiredViewAsType(source, R.id.tvPapers, "field 'tvPapers'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialPracticeTwoActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUseTime = null;
    target.tvPapers = null;
    target.tvContent = null;
  }
}

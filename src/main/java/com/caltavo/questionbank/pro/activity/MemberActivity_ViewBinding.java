/*
 * Finds the RecyclerView with id rvMember in the activity's views, stores it in the activity, and
 * clears it on unbind.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // The window's decor view is the root searched when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Throws if rvMember is missing from the layout or is not a RecyclerView.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
  }
}

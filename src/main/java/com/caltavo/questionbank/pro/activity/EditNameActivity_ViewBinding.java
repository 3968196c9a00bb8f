/*
 * Binds EditNameActivity's nickname field to the EditText under a root view, the window's decor
 * view by default, and clears it in unbind, which throws if called twice.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNameActivity_ViewBinding(EditNameActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id fails here.
    target.etEditNickname = Utils.findRequiredViewAsType(source, R.id.etEditNickname, "field 'etEditNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEditNickname = null;
  }
}

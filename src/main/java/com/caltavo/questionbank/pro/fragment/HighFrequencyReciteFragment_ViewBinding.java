/*
 * Binds HighFrequencyReciteFragment's four view fields to views found by id in the inflated
 * layout, and unbind sets them back to null. unbind can succeed only once, because it clears
 * target and any later call fails the null check.
 */
package com.caltavo.questionbank.pro.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.radish.baselibrary.web.ProgressWebView;
import com.caltavo.questionbank.R;

public class HighFrequencyReciteFragment_ViewBinding implements Unbinder {
  private HighFrequencyReciteFragment target;

  @UiThread
  public HighFrequencyReciteFragment_ViewBinding(HighFrequencyReciteFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.pwvContent = Utils.findRequiredViewAsType(source, R.id.pwvContent, "field 'pwvContent'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighFrequencyReciteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the fragment.
    this.target = null;

    target.tvPosition = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.pwvContent = null;
  }
}

/*
 * Binds the tvCache field of SettingActivity and routes clicks on the clear-cache row, the about
 * item and the phone row to its onClick through debounced listeners. The view references are kept
 * so unbind can detach all three listeners. unbind throws if it runs a second time.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f0901cf;

  private View view7f090276;

  private View view7f0901da;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    // Only tvCache becomes a field; the three clickable views are kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.rlClearCache, "method 'onClick'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutUs, "method 'onClick'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhone, "method 'onClick'");
    view7f0901da = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;

    // Detaching the listeners drops their reference to the activity.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
  }
}

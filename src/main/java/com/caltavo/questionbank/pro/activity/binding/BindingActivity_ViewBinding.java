/*
 * Connects BindingActivity's fields and click handling to its views. Each required view is looked
 * up by id and cast to its field's type. The code button, the login button and the close icon all
 * route clicks to the activity's onClick through DebouncingOnClickListener. The clickable views
 * are kept in fields so unbind can detach their listeners and clear every bound field.
 */
package com.caltavo.questionbank.pro.activity.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.XEditText;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View tvCodeView;
  private View tvLoginView;
  private View ivCloseView;

  /**
   * When only the activity is given, views are looked up from its window's decor view.
   */
  public BindingActivity_ViewBinding(BindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.xetStartupThirdLoginBindPhone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etStartupThirdLoginBindCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartupThirdLoginBindCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvStartupThirdLoginBindCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener filters clicks that arrive too close together, before onClick runs
    // its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartupThirdLoginBindLogin, "field 'tvStartupThirdLoginBindLogin' and method 'onClick'");
    target.tvStartupThirdLoginBindLogin = Utils.castView(view, R.id.tvStartupThirdLoginBindLogin, "field 'tvStartupThirdLoginBindLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close icon has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ivStartupThirdLoginBindClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindingActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvStartupThirdLoginBindLogin = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

/*
 * Connects LoginActivity to its layout through ButterKnife. The constructor looks up each bound
 * view by id and fails if one is missing. It stores them in the activity's fields and routes
 * clicks on nine views to LoginActivity.onClick. unbind() clears those fields and listeners, and
 * it may be called only once per instance.
 */
package com.caltavo.questionbank.pro.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.XEditText;

/**
 * A fresh instance is needed per bind; after unbind() it cannot be reused.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Each click-bound view is kept here so unbind() can remove its listener, even those with no
   * field in the activity.
   */
  private View llStartupPasswordLoginCheckView;
  private View tvStartupPasswordLoginCodeView;
  private View tvStartupPasswordLoginResetView;
  private View tvStartupPasswordLoginView;
  private View llAgreementCheckView;
  private View ivStartupPasswordLoginCloseView;
  private View tvStartupPasswordLoginRegisterView;
  private View ivStartupPasswordLoginWechatView;
  private View ivStartupPasswordLoginQQView;

  /**
   * Binds against the activity's window decor view, so the layout must already be set when this
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw, naming the field or method, when an id is
   * absent. castView does the same when the type is wrong, so a layout mismatch fails here instead
   * of at first use.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.xetStartupPasswordLoginPhone = Utils.findRequiredViewAsType(source, R.id.xetStartupPasswordLoginPhone, "field 'xetStartupPasswordLoginPhone'", XEditText.class);
    target.xetStartupPasswordLoginPassword = Utils.findRequiredViewAsType(source, R.id.xetStartupPasswordLoginPassword, "field 'xetStartupPasswordLoginPassword'", XEditText.class);
    target.ivStartupPasswordLoginCheck = Utils.findRequiredViewAsType(source, R.id.ivStartupPasswordLoginCheck, "field 'ivStartupPasswordLoginCheck'", ImageView.class);
    // This view is both stored in a field and wired to onClick, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.llStartupPasswordLoginCheck, "field 'llStartupPasswordLoginCheck' and method 'onClick'");
    target.llStartupPasswordLoginCheck = Utils.castView(view, R.id.llStartupPasswordLoginCheck, "field 'llStartupPasswordLoginCheck'", LinearLayout.class);
    llStartupPasswordLoginCheckView = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and drops further clicks
    // until it re-enables itself on the next main-thread turn. This is on top of SingleClickUtil
    // in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartupPasswordLoginCode, "field 'tvStartupPasswordLoginCode' and method 'onClick'");
    target.tvStartupPasswordLoginCode = Utils.castView(view, R.id.tvStartupPasswordLoginCode, "field 'tvStartupPasswordLoginCode'", TextView.class);
    tvStartupPasswordLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored in fields and get no click listener.
    target.tvStartupPasswordLoginQuick = Utils.findRequiredViewAsType(source, R.id.tvStartupPasswordLoginQuick, "field 'tvStartupPasswordLoginQuick'", TextView.class);
    target.tvStartupPasswordLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tvStartupPasswordLoginAgreement, "field 'tvStartupPasswordLoginAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStartupPasswordLoginReset, "field 'tvStartupPasswordLoginReset' and method 'onClick'");
    target.tvStartupPasswordLoginReset = Utils.castView(view, R.id.tvStartupPasswordLoginReset, "field 'tvStartupPasswordLoginReset'", TextView.class);
    tvStartupPasswordLoginResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartupPasswordLogin, "field 'tvStartupPasswordLogin' and method 'onClick'");
    target.tvStartupPasswordLogin = Utils.castView(view, R.id.tvStartupPasswordLogin, "field 'tvStartupPasswordLogin'", TextView.class);
    tvStartupPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAgreementCheck = Utils.findRequiredViewAsType(source, R.id.ivAgreementCheck, "field 'ivAgreementCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAgreementCheck, "field 'llAgreementCheck' and method 'onClick'");
    target.llAgreementCheck = Utils.castView(view, R.id.llAgreementCheck, "field 'llAgreementCheck'", LinearLayout.class);
    llAgreementCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close, register, WeChat and QQ views have no activity field. They are looked up only to
    // attach the listener and are kept only in this class.
    view = Utils.findRequiredView(source, R.id.ivStartupPasswordLoginClose, "method 'onClick'");
    ivStartupPasswordLoginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartupPasswordLoginRegister, "method 'onClick'");
    tvStartupPasswordLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStartupPasswordLoginWechat, "method 'onClick'");
    ivStartupPasswordLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStartupPasswordLoginQQ, "method 'onClick'");
    ivStartupPasswordLoginQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of clearing the activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, this binding counts as already unbound.
    this.target = null;

    // After this point any use of these activity fields, such as in a late presenter callback,
    // sees null.
    target.xetStartupPasswordLoginPhone = null;
    target.xetStartupPasswordLoginPassword = null;
    target.ivStartupPasswordLoginCheck = null;
    target.llStartupPasswordLoginCheck = null;
    target.tvStartupPasswordLoginCode = null;
    target.tvStartupPasswordLoginQuick = null;
    target.tvStartupPasswordLoginAgreement = null;
    target.tvStartupPasswordLoginReset = null;
    target.tvStartupPasswordLogin = null;
    target.ivAgreementCheck = null;
    target.llAgreementCheck = null;

    // Listeners are removed from every click-bound view so a tap after unbinding no longer reaches
    // the activity.
    llStartupPasswordLoginCheckView.setOnClickListener(null);
    llStartupPasswordLoginCheckView = null;
    tvStartupPasswordLoginCodeView.setOnClickListener(null);
    tvStartupPasswordLoginCodeView = null;
    tvStartupPasswordLoginResetView.setOnClickListener(null);
    tvStartupPasswordLoginResetView = null;
    tvStartupPasswordLoginView.setOnClickListener(null);
    tvStartupPasswordLoginView = null;
    llAgreementCheckView.setOnClickListener(null);
    llAgreementCheckView = null;
    ivStartupPasswordLoginCloseView.setOnClickListener(null);
    ivStartupPasswordLoginCloseView = null;
    tvStartupPasswordLoginRegisterView.setOnClickListener(null);
    tvStartupPasswordLoginRegisterView = null;
    ivStartupPasswordLoginWechatView.setOnClickListener(null);
    ivStartupPasswordLoginWechatView = null;
    ivStartupPasswordLoginQQView.setOnClickListener(null);
    ivStartupPasswordLoginQQView = null;
  }
}

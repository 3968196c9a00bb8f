/*
 * Wires RegisterActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each required view by id, casts it and assigns it to the activity. For the
 * four clickable ids it also installs a listener that forwards to onClick, and keeps the view so
 * the listener can be detached later. unbind reverses all of this once and fails if called again.
 */
package com.caltavo.questionbank.pro.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.XEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can clear the listener, and the same applies to the other three view
   * fields.
   */
  private View tvCodeView;

  private View ivCloseView;

  private View tvRegisterView;

  private View llAgreementCheckView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.xetPhone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener lets one click through, ignores repeats that arrive right after it,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.xetPassword, "field 'etPassword'", XEditText.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.ivAgreementCheck = Utils.findRequiredViewAsType(source, R.id.ivAgreementCheck, "field 'ivAgreementCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgreementCheck, "method 'onClick'");
    llAgreementCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.tvAgreement = null;
    target.ivAgreementCheck = null;

    // Removing the listeners drops the anonymous classes that still reference target.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    llAgreementCheckView.setOnClickListener(null);
    llAgreementCheckView = null;
  }
}

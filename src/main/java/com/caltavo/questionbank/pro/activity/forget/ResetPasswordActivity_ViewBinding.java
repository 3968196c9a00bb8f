/*
 * Connects ResetPasswordActivity's view fields and its onClick handler to a layout. The
 * constructor looks up each required view by id, assigns it to the activity's field, and routes
 * clicks on the code, close and submit views to onClick through DebouncingOnClickListener. It
 * keeps its own references to the clickable views so unbind can detach their listeners. unbind
 * also clears the activity's fields and may run only once.
 */
package com.caltavo.questionbank.pro.activity.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.XEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View tvCodeView;
    private View ivCloseView;
    private View tvSubmitView;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.xetStartupResetPasswordPhone, "field 'etPhone'", XEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etStartupResetPasswordCode, "field 'etCode'", EditText.class);
        // The code view is both a field and a click source, so it is found once, then cast for the
        // field and given a listener.
        View view = Utils.findRequiredView(source, R.id.tvStartupResetPasswordCode, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tvStartupResetPasswordCode, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.xetStartupResetPassword, "field 'etPassword'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.ivStartupResetPasswordClose, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartupResetPasswordSubmit, "method 'onClick'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPassword = null;

        // Removing the listeners drops the anonymous classes that hold the activity through
        // target.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}

/*
 * Connects the information screen's layout to InformationActivity: the constructor looks up each
 * view by resource id, stores it in a field of the activity, and wires seven clickable views so
 * that every click reaches the activity's single onClick method. The view references kept here
 * exist only so unbind can detach those listeners later. unbind must run once after binding, and a
 * second call throws.
 */
package com.caltavo.questionbank.pro.activity.information;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private InformationActivity target;

  /**
   * One field per clickable view, kept only so unbind can clear its listener: the header,
   * nickname, password, rlWechat, rlQQ, logout and rlAccountCancellation views, seven in all.
   */
  private View rlHeaderView;
  private View rlNicknameView;
  private View tvChangePasswordView;
  private View rlWechatView;
  private View rlQQView;
  private View tvLogoutView;
  private View rlAccountCancellationView;

  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, for the typed variants, if the view is
    // of another class; the quoted description names the field in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rlHeader, "field 'rlHeader' and method 'onClick'");
    target.rlHeader = Utils.castView(view, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    rlHeaderView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onClick has to tell the seven sources apart
        // by view id.
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNickname, "field 'rlNickname' and method 'onClick'");
    target.rlNickname = Utils.castView(view, R.id.rlNickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword' and method 'onClick'");
    target.tvChangePassword = Utils.castView(view, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWechat, "field 'rlWechat' and method 'onClick'");
    target.rlWechat = Utils.castView(view, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlQQ, "field 'rlQQ' and method 'onClick'");
    target.rlQQ = Utils.castView(view, R.id.rlQQ, "field 'rlQQ'", RelativeLayout.class);
    rlQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here; the activity has no field for this view, so unbind has
    // nothing to null for it.
    view = Utils.findRequiredView(source, R.id.rlAccountCancellation, "method 'onClick'");
    rlAccountCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer points into the layout after unbinding.
    target.ivHeader = null;
    target.rlHeader = null;
    target.tvName = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.tvChangePassword = null;
    target.tvWechat = null;
    target.rlWechat = null;
    target.tvQQ = null;
    target.rlQQ = null;
    target.tvLogout = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlQQView.setOnClickListener(null);
    rlQQView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlAccountCancellationView.setOnClickListener(null);
    rlAccountCancellationView = null;
  }
}

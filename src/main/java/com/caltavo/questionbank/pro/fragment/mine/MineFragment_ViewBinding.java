/*
 * Fills MineFragment's annotated fields with views found under the root view and wires five
 * clickable views to MineFragment.onClick, matching its @BindView and @OnClick annotations. The
 * constructor looks up every view as required, so a layout missing any of these ids makes binding
 * throw. unbind clears the fragment's fields and listeners and may run only once.
 */
package com.caltavo.questionbank.pro.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners. rlLogin, tvFeedback and
   * tvSettings have no field in the fragment, so these references are the only handles to them.
   */
  private View tvMyFavoriteView;
  private View tvMyErrorSetView;
  private View rlLoginView;
  private View tvFeedbackView;
  private View tvSettingsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivLoginHeader = Utils.findRequiredViewAsType(source, R.id.ivLoginHeader, "field 'ivLoginHeader'", CircleImageView.class);
    target.ivLoginEdit = Utils.findRequiredViewAsType(source, R.id.ivLoginEdit, "field 'ivLoginEdit'", ImageView.class);
    target.fLoginHeads = Utils.findRequiredViewAsType(source, R.id.fLoginHeads, "field 'fLoginHeads'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The view is looked up once, then both cast into the field and given the click listener,
    // because tvMyFavorite is a bound field and a click source at the same time.
    view = Utils.findRequiredView(source, R.id.tvMyFavorite, "field 'tvMyFavorite' and method 'onClick'");
    target.tvMyFavorite = Utils.castView(view, R.id.tvMyFavorite, "field 'tvMyFavorite'", TextView.class);
    tvMyFavoriteView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, on
    // top of the fragment's own repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view0 = Utils.findRequiredView(source, R.id.view0, "field 'view0'");
    view = Utils.findRequiredView(source, R.id.tvMyErrorSet, "field 'tvMyErrorSet' and method 'onClick'");
    target.tvMyErrorSet = Utils.castView(view, R.id.tvMyErrorSet, "field 'tvMyErrorSet'", TextView.class);
    tvMyErrorSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // Only a listener is attached here; the description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.rlLogin, "method 'onClick'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettings, "method 'onClick'");
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginHeader = null;
    target.ivLoginEdit = null;
    target.fLoginHeads = null;
    target.tvName = null;
    target.tvMyFavorite = null;
    target.view0 = null;
    target.tvMyErrorSet = null;
    target.view1 = null;

    // Listeners are removed too, since each anonymous listener captures the fragment and would
    // keep it reachable through the view.
    tvMyFavoriteView.setOnClickListener(null);
    tvMyFavoriteView = null;
    tvMyErrorSetView.setOnClickListener(null);
    tvMyErrorSetView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
  }
}

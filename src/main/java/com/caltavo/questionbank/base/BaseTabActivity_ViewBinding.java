/*
 * Binds and clears the four views a BaseTabActivity uses for its tabbed pager. The one-argument
 * constructor searches the activity window's decor view, which contains the whole content layout,
 * while the two-argument form searches any given root. unbind nulls the fields and can run only
 * once.
 */
package com.caltavo.questionbank.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.radish.framelibrary.indicator.TrackIndicatorView;
import com.caltavo.questionbank.R;

public class BaseTabActivity_ViewBinding implements Unbinder {
  private BaseTabActivity target;

  public BaseTabActivity_ViewBinding(BaseTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // define all four ids.
    target.trackIndicator = Utils.findRequiredViewAsType(source, R.id.track_indicator, "field 'trackIndicator'", TrackIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackIndicator = null;
    target.viewPager = null;
    target.ll = null;
    target.llTab = null;
  }
}

/*
 * Assigns a BaseTabFragment's three tab views from a root view and nulls them on unbind. Only the
 * constructor that takes a source view exists, so the caller passes the fragment's inflated view.
 * Each lookup throws if an id is missing or has another type, and a second unbind throws because
 * the first clears the target.
 */
package com.caltavo.questionbank.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.radish.framelibrary.indicator.TrackIndicatorView;
import com.caltavo.questionbank.R;

public class BaseTabFragment_ViewBinding implements Unbinder {
  private BaseTabFragment target;

  public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
    this.target = target;

    target.trackIndicator = Utils.findRequiredViewAsType(source, R.id.track_indicator, "field 'trackIndicator'", TrackIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackIndicator = null;
    target.viewPager = null;
    target.ll = null;
  }
}

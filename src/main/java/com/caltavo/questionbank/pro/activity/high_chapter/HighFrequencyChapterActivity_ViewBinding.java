/*
 * Connects HighFrequencyChapterActivity's annotated fields to the views in its layout and routes
 * clicks on rlTop to the activity's OnClick. The constructor looks up each view by id and fails if
 * a required view is missing or of the wrong type. unbind clears every field and the click
 * listener. The one-argument constructor uses the activity window's decor view as the search root.
 */
package com.caltavo.questionbank.pro.activity.high_chapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

public class HighFrequencyChapterActivity_ViewBinding implements Unbinder {
  private HighFrequencyChapterActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields have been cleared.
   */
  private View rlTopView;

  @UiThread
  public HighFrequencyChapterActivity_ViewBinding(HighFrequencyChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighFrequencyChapterActivity_ViewBinding(final HighFrequencyChapterActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tvCurrentAccount, "field 'tvCurrentAccount'", TextView.class);
    target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
    target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // DebouncingOnClickListener collapses clicks posted in quick succession before calling
    // OnClick, and the activity still applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighFrequencyChapterActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentAccount = null;
    target.tvTopSubject = null;
    target.rlTop = null;
    target.llEmpty = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}

/*
 * Wires the activity's views for ButterKnife: the constructor looks up each view by id, assigns it
 * to the activity's field, and routes taps on the four buttons to the activity's onClick through
 * debouncing listeners. unbind reverses this by clearing the fields and the listeners, and it may
 * run only once.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class YatiAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private YatiAnalysisActivity target;

  /**
   * Kept so unbind can remove the click listeners it added.
   */
  private View rlPreView;
  private View rlAnswerSheetView;
  private View rlFavoritesView;
  private View rlNextView;

  public YatiAnalysisActivity_ViewBinding(YatiAnalysisActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YatiAnalysisActivity_ViewBinding(final YatiAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type, naming the field in the
    // message.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
    target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
    rlPreView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, then
    // forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnswerSheet, "field 'rlAnswerSheet' and method 'onClick'");
    target.rlAnswerSheet = Utils.castView(view, R.id.rlAnswerSheet, "field 'rlAnswerSheet'", RelativeLayout.class);
    rlAnswerSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.ivFavorites, "field 'ivFavorites'", ImageView.class);
    target.tvFavoritese = Utils.findRequiredViewAsType(source, R.id.tvFavoritese, "field 'tvFavoritese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFavorites, "field 'rlFavorites' and method 'onClick'");
    target.rlFavorites = Utils.castView(view, R.id.rlFavorites, "field 'rlFavorites'", RelativeLayout.class);
    rlFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    rlNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YatiAnalysisActivity target = this.target;
    // Calling unbind twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.viewPager = null;
    target.cardView = null;
    target.ivPre = null;
    target.tvPre = null;
    target.rlPre = null;
    target.rlAnswerSheet = null;
    target.ivFavorites = null;
    target.tvFavoritese = null;
    target.rlFavorites = null;
    target.ivNext = null;
    target.tvNext = null;
    target.rlNext = null;

    // Clearing the listeners keeps the views from holding the activity after unbinding.
    rlPreView.setOnClickListener(null);
    rlPreView = null;
    rlAnswerSheetView.setOnClickListener(null);
    rlAnswerSheetView = null;
    rlFavoritesView.setOnClickListener(null);
    rlFavoritesView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;
  }
}

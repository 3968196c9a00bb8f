/*
 * Connects ChapterAnalysisActivity's annotated fields and its click method to the inflated views.
 * The constructor looks up each view by id under a source root, assigns it to the activity, and
 * routes taps on the four button rows to target.onClick. It keeps those four views so that unbind
 * can detach their listeners, and unbind clears the activity's fields and may run only once.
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

public class ChapterAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ChapterAnalysisActivity target;

  /**
   * These four views are kept only so that unbind can remove the click listeners set on them.
   */
  private View preView;
  private View answerSheetView;
  private View favoritesView;
  private View nextView;

  public ChapterAnalysisActivity_ViewBinding(ChapterAnalysisActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterAnalysisActivity_ViewBinding(final ChapterAnalysisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or has the
    // wrong type, so layout mismatches surface at bind time.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    // Each clickable view is found once, cast to its field type and given the click handler; the
    // description names both the field and the method for error messages.
    View view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
    target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
    preView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, then hands the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnswerSheet, "field 'rlAnswerSheet' and method 'onClick'");
    target.rlAnswerSheet = Utils.castView(view, R.id.rlAnswerSheet, "field 'rlAnswerSheet'", RelativeLayout.class);
    answerSheetView = view;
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
    favoritesView = view;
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
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterAnalysisActivity target = this.target;
    // A second call throws, because target is already null.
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

    // Removing the listeners stops the views from calling back into the activity.
    preView.setOnClickListener(null);
    preView = null;
    answerSheetView.setOnClickListener(null);
    answerSheetView = null;
    favoritesView.setOnClickListener(null);
    favoritesView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}

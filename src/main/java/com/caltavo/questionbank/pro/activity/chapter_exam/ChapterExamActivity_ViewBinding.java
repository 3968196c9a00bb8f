/*
 * Binds a ChapterExamActivity's views to its fields and sends taps on six RelativeLayout rows to
 * the activity's single onClick method. The constructor looks up each view by resource id under
 * one root view, stores it in the matching activity field, and fits each clickable row with a
 * debouncing listener. It also keeps its own reference to each clickable row. unbind reverses
 * this: it clears every field and removes every listener, and a second call throws.
 */
package com.caltavo.questionbank.pro.activity.chapter_exam;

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

public class ChapterExamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private ChapterExamActivity target;

  /**
   * The six click views are kept here so unbind can detach their listeners after the activity's
   * own fields have been nulled.
   */
  private View rlPreClickView;
  private View rlAnswerSheetClickView;
  private View rlAnswerAnalysisClickView;
  private View rlFavoritesClickView;
  private View rlNextClickView;
  private View rlSubmitClickView;

  public ChapterExamActivity_ViewBinding(ChapterExamActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window; the content
    // view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterExamActivity_ViewBinding(final ChapterExamActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is missing or the
    // view is not a TextView.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    // Lookup and cast are split because the same view object is needed both for the typed field
    // and for the listener and click-view reference.
    view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
    target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
    rlPreClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows call the same onClick, so the activity must tell them apart from the
        // clicked view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnswerSheet, "field 'rlAnswerSheet' and method 'onClick'");
    target.rlAnswerSheet = Utils.castView(view, R.id.rlAnswerSheet, "field 'rlAnswerSheet'", RelativeLayout.class);
    rlAnswerSheetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis' and method 'onClick'");
    target.rlAnswerAnalysis = Utils.castView(view, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis'", RelativeLayout.class);
    rlAnswerAnalysisClickView = view;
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
    rlFavoritesClickView = view;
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
    rlNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSubmit, "field 'rlSubmit' and method 'onClick'");
    target.rlSubmit = Utils.castView(view, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
    rlSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterExamActivity target = this.target;
    // Guards against unbinding twice; the second call fails loudly instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the instance is marked as unbound as early as possible.
    this.target = null;

    // Nulling these drops the activity's references to the views; any later use of these fields in
    // the activity sees null.
    target.tvTop = null;
    target.viewPager = null;
    target.cardView = null;
    target.ivPre = null;
    target.tvPre = null;
    target.rlPre = null;
    target.rlAnswerSheet = null;
    target.rlAnswerAnalysis = null;
    target.ivFavorites = null;
    target.tvFavoritese = null;
    target.rlFavorites = null;
    target.ivNext = null;
    target.tvNext = null;
    target.rlNext = null;
    target.ivSubmit = null;
    target.tvSubmit = null;
    target.rlSubmit = null;

    // Detaching the listeners matters because each anonymous listener captures the activity, which
    // it would otherwise keep reachable through the view.
    rlPreClickView.setOnClickListener(null);
    rlPreClickView = null;
    rlAnswerSheetClickView.setOnClickListener(null);
    rlAnswerSheetClickView = null;
    rlAnswerAnalysisClickView.setOnClickListener(null);
    rlAnswerAnalysisClickView = null;
    rlFavoritesClickView.setOnClickListener(null);
    rlFavoritesClickView = null;
    rlNextClickView.setOnClickListener(null);
    rlNextClickView = null;
    rlSubmitClickView.setOnClickListener(null);
    rlSubmitClickView = null;
  }
}

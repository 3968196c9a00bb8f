/*
 * Connects a DailyExamActivity's layout to its view fields and sends clicks on six RelativeLayouts
 * (previous, answer sheet, answer analysis, favorites, next, submit) to the activity's single
 * onClick, then undoes this in unbind. The constructor looks up each view by resource id inside
 * the source view, casts it to the field's type and assigns it, so a missing or mistyped view
 * fails while binding. Each clickable layout is also kept in a private field so unbind can remove
 * its listener. unbind may run only once; a second call throws.
 */
package com.caltavo.questionbank.pro.activity.daily_exam;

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

public class DailyExamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private DailyExamActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach these views to remove their
   * listeners after it has nulled those fields.
   */
  private View rlPreListenerView;
  private View rlAnswerSheetListenerView;
  private View rlAnswerAnalysisListenerView;
  private View rlFavoritesListenerView;
  private View rlNextListenerView;
  private View rlSubmitListenerView;

  public DailyExamActivity_ViewBinding(DailyExamActivity target) {
    // Searches the whole window's decor view, so the activity must already have its content view
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DailyExamActivity_ViewBinding(final DailyExamActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable layout between its lookup, its cast and its
    // listener registration.
    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    // The description names both the field and the onClick method, so a lookup failure reports
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
    target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
    rlPreListenerView = view;
    // The debouncing listener ignores a quick repeat click, so a double tap reaches onClick once;
    // all six layouts share onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAnswerSheet = Utils.findRequiredViewAsType(source, R.id.ivAnswerSheet, "field 'ivAnswerSheet'", ImageView.class);
    // Same lookup, cast, store and listener steps as rlPre; only the id and the fields differ.
    view = Utils.findRequiredView(source, R.id.rlAnswerSheet, "field 'rlAnswerSheet' and method 'onClick'");
    target.rlAnswerSheet = Utils.castView(view, R.id.rlAnswerSheet, "field 'rlAnswerSheet'", RelativeLayout.class);
    rlAnswerSheetListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.ivAnswerAnalysis, "field 'ivAnswerAnalysis'", ImageView.class);
    target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnswerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis' and method 'onClick'");
    target.rlAnswerAnalysis = Utils.castView(view, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis'", RelativeLayout.class);
    rlAnswerAnalysisListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.ivFavorites, "field 'ivFavorites'", ImageView.class);
    target.tvFavoritese = Utils.findRequiredViewAsType(source, R.id.tvFavoritese, "field 'tvFavoritese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFavorites, "field 'rlFavorites' and method 'onClick'");
    target.rlFavorites = Utils.castView(view, R.id.rlFavorites, "field 'rlFavorites'", RelativeLayout.class);
    rlFavoritesListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    rlNextListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSubmit, "field 'rlSubmit' and method 'onClick'");
    target.rlSubmit = Utils.castView(view, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
    rlSubmitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of this method can still clear the
    // activity's fields.
    DailyExamActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields of an activity that
    // is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the activity is null, so activity code that runs after
    // unbind must not touch these views.
    target.tvTop = null;
    target.viewPager = null;
    target.cardView = null;
    target.ivPre = null;
    target.tvPre = null;
    target.rlPre = null;
    target.ivAnswerSheet = null;
    target.rlAnswerSheet = null;
    target.ivAnswerAnalysis = null;
    target.tvAnswerAnalysis = null;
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

    // Each anonymous listener holds the final target, so removing it stops these views from
    // keeping the activity reachable.
    rlPreListenerView.setOnClickListener(null);
    rlPreListenerView = null;
    rlAnswerSheetListenerView.setOnClickListener(null);
    rlAnswerSheetListenerView = null;
    rlAnswerAnalysisListenerView.setOnClickListener(null);
    rlAnswerAnalysisListenerView = null;
    rlFavoritesListenerView.setOnClickListener(null);
    rlFavoritesListenerView = null;
    rlNextListenerView.setOnClickListener(null);
    rlNextListenerView = null;
    rlSubmitListenerView.setOnClickListener(null);
    rlSubmitListenerView = null;
  }
}

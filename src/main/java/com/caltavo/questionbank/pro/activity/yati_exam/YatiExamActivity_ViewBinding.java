/*
 * Binds YatiExamActivity's text, image, pager and card fields to views found by id. Clicks on six
 * RelativeLayout rows (previous, answer sheet, answer analysis, favorites, next and submit) are
 * routed to the activity's single onClick method. Each clickable row is also kept in a private
 * field so that unbind can remove its listener after the activity's fields have been nulled. The
 * listeners are DebouncingOnClickListener instances, which drop rapid repeat clicks. A missing
 * view or a view of the wrong type makes the find or cast call throw, and the quoted description
 * names the field in the error.
 */
package com.caltavo.questionbank.pro.activity.yati_exam;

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

public class YatiExamActivity_ViewBinding implements Unbinder {
  private YatiExamActivity target;

  /**
   * Each of these fields holds a clickable row for unbind, because the target's own field for that
   * row is already null by the time its listener is removed.
   */
  private View rlPreView;

  private View rlAnswerSheetView;

  private View rlAnswerAnalysisView;

  private View rlFavoritesView;

  private View rlNextView;

  private View rlSubmitView;

  public YatiExamActivity_ViewBinding(YatiExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YatiExamActivity_ViewBinding(final YatiExamActivity target, View source) {
    this.target = target;

    // view is reused for each clickable row. The row is first found untyped so one lookup serves
    // both the field and the click listener, then it is checked and cast to RelativeLayout.
    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    // The description names both the field and onClick, so a missing rlPre reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
    target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
    rlPreView = view;
    // Each row passes the clicked view to target.onClick, so one handler serves all six rows and
    // must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnswerSheet, "field 'rlAnswerSheet' and method 'onClick'");
    target.rlAnswerSheet = Utils.castView(view, R.id.rlAnswerSheet, "field 'rlAnswerSheet'", RelativeLayout.class);
    rlAnswerSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis' and method 'onClick'");
    target.rlAnswerAnalysis = Utils.castView(view, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis'", RelativeLayout.class);
    rlAnswerAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The favorites icon and label are plain bindings; only the enclosing rlFavorites row takes
    // clicks.
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.ivFavorites, "field 'ivFavorites'", ImageView.class);
    target.tvFavoritese = Utils.findRequiredViewAsType(source, R.id.tvFavoritese, "field 'tvFavoritese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFavorites, "field 'rlFavorites' and method 'onClick'");
    target.rlFavorites = Utils.castView(view, R.id.rlFavorites, "field 'rlFavorites'", RelativeLayout.class);
    rlFavoritesView = view;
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
    rlNextView = view;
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
    rlSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YatiExamActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are detached through the saved row references because the matching target fields
    // were set to null above.
    rlPreView.setOnClickListener(null);
    rlPreView = null;
    rlAnswerSheetView.setOnClickListener(null);
    rlAnswerSheetView = null;
    rlAnswerAnalysisView.setOnClickListener(null);
    rlAnswerAnalysisView = null;
    rlFavoritesView.setOnClickListener(null);
    rlFavoritesView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;
    rlSubmitView.setOnClickListener(null);
    rlSubmitView = null;
  }
}

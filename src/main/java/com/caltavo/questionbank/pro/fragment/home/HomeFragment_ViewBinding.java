/*
 * Connects a HomeFragment to the views of its layout through ButterKnife's Unbinder contract. The
 * constructor looks up ten views by id in the source view and stores them in the fragment's
 * fields. It also attaches debounced click listeners to six more views, each forwarding to the
 * fragment's onClick. Those six views are kept in this object's private fields, so unbind can
 * later detach their listeners and null every reference. Unbind is valid once per binding, and a
 * second call throws.
 */
package com.caltavo.questionbank.pro.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. Null afterwards marks the bindings as already
   * cleared.
   */
  private HomeFragment target;

  /**
   * Each of these six fields holds a clickable view only so unbind can remove its listener. The
   * fragment itself never receives them.
   */
  private View llMainPageTitleView;

  private View rlMainPagePracticeDailyView;

  private View rlMainPageChapterExercisesView;

  private View llMainPageVocabularyView;

  private View llMainPagePastYearExamView;

  private View llMainPageMockTestView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails when the id is absent from source or the view has another
    // type. The quoted text names the field in that error.
    target.rvMainPageTab = Utils.findRequiredViewAsType(source, R.id.rvMainPageTab, "field 'rvMainPageTab'", RecyclerView.class);
    target.tvMainPageTitle = Utils.findRequiredViewAsType(source, R.id.tvMainPageTitle, "field 'tvMainPageTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMainPageCorrectRate = Utils.findRequiredViewAsType(source, R.id.tvMainPageCorrectRate, "field 'tvMainPageCorrectRate'", TextView.class);
    target.tvMainPageDoExercisesToday = Utils.findRequiredViewAsType(source, R.id.tvMainPageDoExercisesToday, "field 'tvMainPageDoExercisesToday'", TextView.class);
    target.tvMainPageDoExercisesTotal = Utils.findRequiredViewAsType(source, R.id.tvMainPageDoExercisesTotal, "field 'tvMainPageDoExercisesTotal'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.llPractice = Utils.findRequiredViewAsType(source, R.id.llPractice, "field 'llPractice'", LinearLayout.class);
    // The local view is reused for all six clickable views, so each one is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.llMainPageTitle, "method 'onClick'");
    llMainPageTitleView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a rapid double tap runs onClick once. All six listeners call the same onClick, so the
    // fragment must tell the views apart by the clickedView it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMainPagePracticeDaily, "method 'onClick'");
    rlMainPagePracticeDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMainPageChapterExercises, "method 'onClick'");
    rlMainPageChapterExercisesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMainPageVocabulary, "method 'onClick'");
    llMainPageVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMainPagePastYearExam, "method 'onClick'");
    llMainPagePastYearExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMainPageMockTest, "method 'onClick'");
    llMainPageMockTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind throw instead of
    // dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the other work means a second unbind call fails even if this one
    // throws partway through.
    this.target = null;

    target.rvMainPageTab = null;
    target.tvMainPageTitle = null;
    target.toolbar = null;
    target.tvMainPageCorrectRate = null;
    target.tvMainPageDoExercisesToday = null;
    target.tvMainPageDoExercisesTotal = null;
    target.smartRefreshLayout = null;
    target.rl1 = null;
    target.rl2 = null;
    target.llPractice = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives the
    // fragment no longer holds an anonymous listener that points back at the target.
    llMainPageTitleView.setOnClickListener(null);
    llMainPageTitleView = null;
    rlMainPagePracticeDailyView.setOnClickListener(null);
    rlMainPagePracticeDailyView = null;
    rlMainPageChapterExercisesView.setOnClickListener(null);
    rlMainPageChapterExercisesView = null;
    llMainPageVocabularyView.setOnClickListener(null);
    llMainPageVocabularyView = null;
    llMainPagePastYearExamView.setOnClickListener(null);
    llMainPagePastYearExamView = null;
    llMainPageMockTestView.setOnClickListener(null);
    llMainPageMockTestView = null;
  }
}

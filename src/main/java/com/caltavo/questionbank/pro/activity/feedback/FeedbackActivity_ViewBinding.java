/*
 * Connects FeedbackActivity's annotated fields to views under a root view and routes clicks on the
 * three category rows and the submit button to the activity's onClick. The constructor looks up
 * every view by id, failing if one is absent or of the wrong type. It keeps the clickable views so
 * unbind can detach them. unbind works only once: it clears the activity's fields and removes the
 * listeners, and a second call throws.
 */
package com.caltavo.questionbank.pro.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the click listeners installed on these views.
   */
  private View llFeatureSuggestionsView;
  private View llCourseSuggestionsView;
  private View llProgramErrorView;
  private View tvSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tvFeedbackType, "field 'tvFeedbackType'", TextView.class);
    target.ivFeatureSuggestions = Utils.findRequiredViewAsType(source, R.id.ivFeatureSuggestions, "field 'ivFeatureSuggestions'", ImageView.class);
    target.tvFeatureSuggestions = Utils.findRequiredViewAsType(source, R.id.tvFeatureSuggestions, "field 'tvFeatureSuggestions'", TextView.class);
    View view;
    // The row is fetched untyped first so that one reference serves both the cast field and the
    // listener; the error text names both the field and the onClick method in case the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.llFeatureSuggestions, "field 'llFeatureSuggestions' and method 'onClick'");
    target.llFeatureSuggestions = Utils.castView(view, R.id.llFeatureSuggestions, "field 'llFeatureSuggestions'", LinearLayout.class);
    llFeatureSuggestionsView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick, which then
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCourseSuggestions = Utils.findRequiredViewAsType(source, R.id.ivCourseSuggestions, "field 'ivCourseSuggestions'", ImageView.class);
    target.tvCourseSuggestions = Utils.findRequiredViewAsType(source, R.id.tvCourseSuggestions, "field 'tvCourseSuggestions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCourseSuggestions, "field 'llCourseSuggestions' and method 'onClick'");
    target.llCourseSuggestions = Utils.castView(view, R.id.llCourseSuggestions, "field 'llCourseSuggestions'", LinearLayout.class);
    llCourseSuggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivProgramError = Utils.findRequiredViewAsType(source, R.id.ivProgramError, "field 'ivProgramError'", ImageView.class);
    target.tvProgramError = Utils.findRequiredViewAsType(source, R.id.tvProgramError, "field 'tvProgramError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llProgramError, "field 'llProgramError' and method 'onClick'");
    target.llProgramError = Utils.castView(view, R.id.llProgramError, "field 'llProgramError'", LinearLayout.class);
    llProgramErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFeedbackType = Utils.findRequiredViewAsType(source, R.id.llFeedbackType, "field 'llFeedbackType'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackType = null;
    target.ivFeatureSuggestions = null;
    target.tvFeatureSuggestions = null;
    target.llFeatureSuggestions = null;
    target.ivCourseSuggestions = null;
    target.tvCourseSuggestions = null;
    target.llCourseSuggestions = null;
    target.ivProgramError = null;
    target.tvProgramError = null;
    target.llProgramError = null;
    target.llFeedbackType = null;
    target.etContent = null;
    target.tvSubmit = null;

    // Listeners are removed because each one captures the activity, and leaving them would keep
    // the activity reachable from its views.
    llFeatureSuggestionsView.setOnClickListener(null);
    llFeatureSuggestionsView = null;
    llCourseSuggestionsView.setOnClickListener(null);
    llCourseSuggestionsView = null;
    llProgramErrorView.setOnClickListener(null);
    llProgramErrorView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

/*
 * Binds the past-year practice activity's views with ButterKnife. The constructor looks up each
 * view by resource id, stores it in the matching activity field, and sends clicks from six
 * RelativeLayouts to target.onClick through a DebouncingOnClickListener. The six clickable views
 * are also kept in this object, so unbind can clear the activity's fields and then remove their
 * listeners. unbind works once; a second call throws.
 */
package com.caltavo.questionbank.pro.activity.pastyear_practice;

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

public class PastyearPracticeActivity_ViewBinding implements Unbinder {

    /**
     * This field becomes null during unbind and then serves as the "already cleared" marker.
     */
    private PastyearPracticeActivity target;

    /**
     * These references are kept apart from the activity's fields because unbind nulls those fields
     * first and still needs these views to detach the listeners.
     */
    private View rlPreClickView;
    private View rlAnswerSheetClickView;
    private View rlAnswerAnalysisClickView;
    private View rlFavoritesClickView;
    private View rlNextClickView;
    private View rlSubmitClickView;

    /**
     * Using the window's decor view as the root lets any id in the activity's content be found, so
     * the layout must already be set or the required lookups throw.
     */
    public PastyearPracticeActivity_ViewBinding(PastyearPracticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PastyearPracticeActivity_ViewBinding(PastyearPracticeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description if the id is missing or the
        // view is not of the given type.
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
        // The description names both the field and onClick because this view fills a field and
        // also receives a listener.
        View view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
        target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
        rlPreClickView = view;
        // The debouncing listener ignores a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six click targets call the same onClick, so the activity must tell them
                // apart by the view's id.
                target.onClick(v);
            }
        });
        // The local variable view is reused for each clickable view; its value has already been
        // saved in the field above.
        view = Utils.findRequiredView(source, R.id.rlAnswerSheet, "field 'rlAnswerSheet' and method 'onClick'");
        target.rlAnswerSheet = Utils.castView(view, R.id.rlAnswerSheet, "field 'rlAnswerSheet'", RelativeLayout.class);
        rlAnswerSheetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis' and method 'onClick'");
        target.rlAnswerAnalysis = Utils.castView(view, R.id.rlAnswerAnalysis, "field 'rlAnswerAnalysis'", RelativeLayout.class);
        rlAnswerAnalysisClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The favorites icon and label are bound as plain fields with no listener; only the
        // surrounding rlFavorites layout takes clicks.
        target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.ivFavorites, "field 'ivFavorites'", ImageView.class);
        target.tvFavoritese = Utils.findRequiredViewAsType(source, R.id.tvFavoritese, "field 'tvFavoritese'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlFavorites, "field 'rlFavorites' and method 'onClick'");
        target.rlFavorites = Utils.castView(view, R.id.rlFavorites, "field 'rlFavorites'", RelativeLayout.class);
        rlFavoritesClickView = view;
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
        rlNextClickView = view;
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
        rlSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared next, but the activity's fields still
        // need to be reset.
        PastyearPracticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the rest of the work, so any later unbind call hits the check
        // above and throws.
        this.target = null;

        // The activity's view fields are set to null so it holds no view references after unbind.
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

        // The listeners capture target, so removing them stops a later click from calling into an
        // unbound activity.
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

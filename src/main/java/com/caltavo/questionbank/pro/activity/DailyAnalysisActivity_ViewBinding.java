/*
 * Connects DailyAnalysisActivity to its layout: each annotated field is looked up by id in the
 * given root view and cast to its type, and the four bottom rows are also wired to the activity's
 * onClick. The clickable views are kept here so unbind can detach their listeners after nulling
 * the activity's fields. unbind may succeed only once; a second call throws.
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

public class DailyAnalysisActivity_ViewBinding implements Unbinder {
    private DailyAnalysisActivity target;

    private View rlPreView;
    private View rlAnswerSheetView;
    private View rlFavoritesView;
    private View rlNextView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     */
    public DailyAnalysisActivity_ViewBinding(DailyAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyAnalysisActivity_ViewBinding(final DailyAnalysisActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws, with the quoted field name in the
        // message.
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
        // Looked up as a plain View first so the same reference serves the field, the click
        // listener and unbind.
        View view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
        target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
        rlPreView = view;
        // Filters rapid repeat clicks before forwarding; all four rows share one onClick that
        // tells them apart by view id.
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
        DailyAnalysisActivity target = this.target;
        // A second unbind throws instead of quietly repeating the work.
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

        // Clearing the listeners stops the kept views from calling into the activity after unbind.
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

/*
 * Connects ErrorsExamActivity's view fields to views looked up by id in a root view, and routes
 * clicks on rlPre and rlNext to the activity's onClick; unbind undoes both.
 */
package com.caltavo.questionbank.pro.activity.errors_exam;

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

public class ErrorsExamActivity_ViewBinding implements Unbinder {
    private ErrorsExamActivity target;
    private View rlPreView;
    private View rlNextView;

    public ErrorsExamActivity_ViewBinding(ErrorsExamActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity's layout
        // is set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ErrorsExamActivity_ViewBinding(final ErrorsExamActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
        target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
        // The clickable views are kept so that unbind can detach their listeners.
        rlPreView = view;
        // The debouncing listener lets one click through and drops further clicks that arrive
        // before it re-arms.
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
    }

    @Override
    public void unbind() {
        ErrorsExamActivity target = this.target;
        // A second unbind throws, since target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.cardView = null;
        target.ivPre = null;
        target.tvPre = null;
        target.rlPre = null;
        target.ivNext = null;
        target.tvNext = null;
        target.rlNext = null;

        // Removing the listeners stops the retained views from calling into the released activity.
        rlPreView.setOnClickListener(null);
        rlPreView = null;
        rlNextView.setOnClickListener(null);
        rlNextView = null;
    }
}

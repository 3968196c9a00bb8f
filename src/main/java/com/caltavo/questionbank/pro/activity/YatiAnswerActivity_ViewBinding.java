/*
 * Connects YatiAnswerActivity's view fields to the views with matching IDs, and sends taps on
 * tvAnswerSubmit to its onClick through a DebouncingOnClickListener. The one-argument constructor
 * binds against the window's decor view. unbind nulls every field and removes the listener.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class YatiAnswerActivity_ViewBinding implements Unbinder {
    private YatiAnswerActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view2131296894;

    public YatiAnswerActivity_ViewBinding(YatiAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YatiAnswerActivity_ViewBinding(final YatiAnswerActivity target, View source) {
        this.target = target;

        View view;
        target.tvAnswered = Utils.findRequiredViewAsType(source, R.id.tv_answered, "field 'tvAnswered'", TextView.class);
        target.tvUnanswered = Utils.findRequiredViewAsType(source, R.id.tv_unanswered, "field 'tvUnanswered'", TextView.class);
        target.llAnswered = Utils.findRequiredViewAsType(source, R.id.llAnswered, "field 'llAnswered'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Looked up as a plain View first, so the same reference serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit' and method 'onClick'");
        target.tvAnswerSubmit = Utils.castView(view, R.id.tvAnswerSubmit, "field 'tvAnswerSubmit'", TextView.class);
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        YatiAnswerActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAnswered = null;
        target.tvUnanswered = null;
        target.llAnswered = null;
        target.recyclerView = null;
        target.tvAnswerSubmit = null;

        view2131296894.setOnClickListener(null);
        view2131296894 = null;
    }
}

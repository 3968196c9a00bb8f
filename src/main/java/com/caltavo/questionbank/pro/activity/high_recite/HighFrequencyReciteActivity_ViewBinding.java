/*
 * Binds the activity's pager and card fields to views found by id. By default it searches the
 * window's decor view, and unbind clears both fields and the target reference.
 */
package com.caltavo.questionbank.pro.activity.high_recite;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class HighFrequencyReciteActivity_ViewBinding implements Unbinder {
    private HighFrequencyReciteActivity target;

    public HighFrequencyReciteActivity_ViewBinding(HighFrequencyReciteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HighFrequencyReciteActivity_ViewBinding(HighFrequencyReciteActivity target, View source) {
        this.target = target;

        // Finds the view by id, casts it to the field's type and fails with the field name when it
        // is missing.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        HighFrequencyReciteActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.cardView = null;
    }
}

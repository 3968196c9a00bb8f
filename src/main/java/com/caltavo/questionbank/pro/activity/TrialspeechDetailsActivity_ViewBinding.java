/*
 * Connects TrialspeechDetailsActivity's tvAnalysis field to the view with that id, and clears it
 * again on unbind. The one-argument constructor searches the activity window's decor view. unbind
 * nulls its target first, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class TrialspeechDetailsActivity_ViewBinding implements Unbinder {
    private TrialspeechDetailsActivity target;

    public TrialspeechDetailsActivity_ViewBinding(TrialspeechDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrialspeechDetailsActivity_ViewBinding(TrialspeechDetailsActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes this call throw now, not at the field's
        // first use.
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    }

    @Override
    public void unbind() {
        TrialspeechDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAnalysis = null;
    }
}

/*
 * Butter Knife view binding for PastyearPracticeFragment. The constructor finds each view by id in
 * the inflated source view and assigns it to the matching @BindView field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if a view is missing or has another type, and
 * the field name is in the message.
 */
package com.caltavo.questionbank.pro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class PastyearPracticeFragment_ViewBinding implements Unbinder {
    private PastyearPracticeFragment target;

    /**
     * Every field is read from source, so this must run after the fragment's layout is inflated.
     */
    public PastyearPracticeFragment_ViewBinding(PastyearPracticeFragment target, View source) {
        this.target = target;

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
        target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tvYourAnswer, "field 'tvYourAnswer'", TextView.class);
        target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnswerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PastyearPracticeFragment target = this.target;
        // The first unbind clears target before it nulls the fields, so a second call finds it
        // null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvType = null;
        target.tvPosition = null;
        target.tvQuestion = null;
        target.recyclerView = null;
        target.tvContent = null;
        target.tvAnswer = null;
        target.tvYourAnswer = null;
        target.tvAnswerAnalysis = null;
        target.llAnswer = null;
    }
}

/*
 * Binds the nine view fields of YatiExamFragment by resource id when constructed with the
 * fragment's root view, and clears them again in unbind. findRequiredViewAsType fails with an
 * exception naming the field when a view is missing or has the wrong type, so the layout must
 * contain every id. After one unbind the target is null, and a second call throws.
 */
package com.caltavo.questionbank.pro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

/**
 * YatiExamFragment的ViewBinding
 */
public class YatiExamFragment_ViewBinding implements Unbinder {

    private YatiExamFragment target;

    /**
     * The source must be the inflated root view of the fragment's layout. Binding runs in the
     * constructor, so the fields are usable as soon as this returns.
     */
    public YatiExamFragment_ViewBinding(YatiExamFragment target, View source) {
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
        YatiExamFragment target = this.target;
        // A null target means unbind has already run once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the instance holds no reference to the
        // fragment afterwards.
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

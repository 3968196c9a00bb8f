/*
 * Wires YatiIntroduceActivity's views and click handlers by resource id, matching its @BindView
 * and @OnClick annotations. The constructor looks each view up in a source tree, assigns it to the
 * activity's fields and routes both buttons to the one onClick, which then tells them apart by id.
 * unbind reverses all of this.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class YatiIntroduceActivity_ViewBinding implements Unbinder {
    private YatiIntroduceActivity target;

    /**
     * Kept only so unbind can detach the listeners later.
     */
    private View practiceView;
    private View examinationView;

    public YatiIntroduceActivity_ViewBinding(YatiIntroduceActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public YatiIntroduceActivity_ViewBinding(final YatiIntroduceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when an id is missing or has
        // another view type, so layout edits must keep these ids and types.
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
        target.tvIntroduceScore = Utils.findRequiredViewAsType(source, R.id.tvIntroduceScore, "field 'tvIntroduceScore'", TextView.class);
        target.tvIntroduceSize = Utils.findRequiredViewAsType(source, R.id.tvIntroduceSize, "field 'tvIntroduceSize'", TextView.class);
        target.tvIntroduceTime = Utils.findRequiredViewAsType(source, R.id.tvIntroduceTime, "field 'tvIntroduceTime'", TextView.class);
        target.tvIntroduceType = Utils.findRequiredViewAsType(source, R.id.tvIntroduceType, "field 'tvIntroduceType'", TextView.class);
        target.rvIntroduceQuestionType = Utils.findRequiredViewAsType(source, R.id.rvIntroduceQuestionType, "field 'rvIntroduceQuestionType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvIntroducePractice, "method 'onClick'");
        practiceView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, in addition to the
        // activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIntroduceExamination, "method 'onClick'");
        examinationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        YatiIntroduceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTop = null;
        target.tvIntroduceScore = null;
        target.tvIntroduceSize = null;
        target.tvIntroduceTime = null;
        target.tvIntroduceType = null;
        target.rvIntroduceQuestionType = null;

        // Clearing the listeners drops the anonymous listeners' hold on target, so the views no
        // longer reference the activity.
        practiceView.setOnClickListener(null);
        practiceView = null;
        examinationView.setOnClickListener(null);
        examinationView = null;
    }
}

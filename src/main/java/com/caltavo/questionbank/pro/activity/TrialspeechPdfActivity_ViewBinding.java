/*
 * Connects TrialspeechPdfActivity's pdfView and pageTv fields to the views with those ids, and
 * clears both on unbind. The one-argument constructor searches the activity window's decor view.
 * unbind nulls its target before clearing the fields, so a second call throws
 * IllegalStateException instead of repeating the work.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.caltavo.questionbank.R;

public class TrialspeechPdfActivity_ViewBinding implements Unbinder {
    private TrialspeechPdfActivity target;

    public TrialspeechPdfActivity_ViewBinding(TrialspeechPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrialspeechPdfActivity_ViewBinding(TrialspeechPdfActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, so binding fails here
        // rather than at the field's first use.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.pageTv = Utils.findRequiredViewAsType(source, R.id.pageTv, "field 'pageTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TrialspeechPdfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even though the activity object is still
        // referenced.
        target.pdfView = null;
        target.pageTv = null;
    }
}

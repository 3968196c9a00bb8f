/*
 * Looks up the activity's PDF view and page label by id, either in its window's decor view or in a
 * given root, assigns them to its fields, and clears them again on unbind.
 */
package com.caltavo.questionbank.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.caltavo.questionbank.R;

public class BooksPdfActivity_ViewBinding implements Unbinder {
    private BooksPdfActivity target;

    public BooksPdfActivity_ViewBinding(BooksPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BooksPdfActivity_ViewBinding(BooksPdfActivity target, View source) {
        this.target = target;

        // Butterknife throws if either view is missing or of another type; the quoted field name
        // labels that error.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.pageTv = Utils.findRequiredViewAsType(source, R.id.pageTv, "field 'pageTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BooksPdfActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.pageTv = null;
    }
}

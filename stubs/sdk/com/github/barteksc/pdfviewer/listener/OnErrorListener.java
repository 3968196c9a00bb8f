// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener of the PDF viewer (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    /** Called when the document cannot be opened. */
    void onError(Throwable t);
}

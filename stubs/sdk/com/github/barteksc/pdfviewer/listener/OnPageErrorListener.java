// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageErrorListener of the PDF viewer (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {

    /** Called when one page cannot be shown. */
    void onPageError(int page, Throwable t);
}

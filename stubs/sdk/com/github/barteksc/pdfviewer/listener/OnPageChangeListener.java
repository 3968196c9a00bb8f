// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener of the PDF viewer (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** Called with the zero-based page now shown (first at the default page after loading). */
    void onPageChanged(int page, int pageCount);
}

// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener of the PDF viewer (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    /** Called once the document is open, with its number of pages. */
    void loadComplete(int nbPages);
}

// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle of the PDF viewer (not served here): the type of
// Configurator.scrollHandle(..), which the app calls with null. No scroll handle is drawn here.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}

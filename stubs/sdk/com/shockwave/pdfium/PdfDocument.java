// Stand-in for com.shockwave.pdfium.PdfDocument of the PDF renderer (its native library cannot load here):
// the holders of a document's metadata and outline that PDFView hands out.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    /** The document's metadata (none is read here). */
    public static class Meta {
    }

    /** One entry of the document's outline (the outline is not read here, so PDFView gives none). */
    public static class Bookmark {

        private final List<Bookmark> children = new ArrayList<>();
        private final String title;
        private final long pageIdx;

        public Bookmark(String title, long pageIdx) {
            this.title = title;
            this.pageIdx = pageIdx;
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}

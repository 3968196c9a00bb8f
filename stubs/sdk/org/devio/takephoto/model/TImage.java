// Stand-in for org.devio.takephoto.model.TImage of the TakePhoto library (not served here): one picked photo.
package org.devio.takephoto.model;

public class TImage {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The picked or captured photo as a file. */
    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy (the original's path when it needed no compression); null when not compressed. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    @Override
    public String toString() {
        return "TImage{originalPath=" + originalPath + ", compressPath=" + compressPath + "}";
    }
}

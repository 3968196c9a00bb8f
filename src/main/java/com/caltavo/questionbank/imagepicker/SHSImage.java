package com.caltavo.questionbank.imagepicker;

/**
 * A picked image: its original path and the path of its compressed copy.
 */
public class SHSImage {

    private String originalPath;
    private String compressPath;

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    @Override
    public String toString() {
        return "SHSImage{originalPath='" + originalPath + "', compressPath='" + compressPath + "'}";
    }
}

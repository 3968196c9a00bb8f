// Stand-in for org.devio.takephoto.model.TakePhotoOptions of the TakePhoto library (not served here).
package org.devio.takephoto.model;

public class TakePhotoOptions {

    private boolean correctImage;

    private TakePhotoOptions() {
    }

    /** Whether a photo is turned upright from its EXIF orientation before compression. */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        /** No gallery of its own is built here: the system gallery is always used. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}

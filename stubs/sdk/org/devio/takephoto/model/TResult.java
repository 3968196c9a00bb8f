// Stand-in for org.devio.takephoto.model.TResult of the TakePhoto library (not served here):
// the photos a pick produced.
package org.devio.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {

    private final List<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public List<TImage> getImages() {
        return images;
    }

    /** The first photo, or null. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    @Override
    public String toString() {
        return "TResult{images=" + images + "}";
    }
}

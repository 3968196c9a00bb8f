// Stand-in for com.lzy.imagepicker.ImagePicker of the ImagePicker library (not served here): the picker's
// settings and the result constants. The settings do nothing: the grid screen is not rebuilt.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** The result code ImageGridActivity answers with when images were chosen. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** The result extra: an ArrayList of bean.ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setCrop(boolean crop) {
    }

    public void setMultiMode(boolean multiMode) {
    }

    public void setStyle(CropImageView.Style style) {
    }
}

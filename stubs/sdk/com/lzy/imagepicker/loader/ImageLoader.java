// Stand-in for com.lzy.imagepicker.loader.ImageLoader of the ImagePicker library (not served here):
// how the picker's screens load an image file into a view.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}

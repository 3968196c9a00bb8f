// Stand-in for com.lzy.imagepicker.bean.ImageItem of the ImagePicker library (not served here): a chosen image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** The image file's path. */
    public String path;
}

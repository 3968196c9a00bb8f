// Stand-in for com.lzy.imagepicker.view.CropImageView of the ImagePicker library (not served here):
// only the crop frame shapes are named by the app (cropping is not rebuilt).
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}

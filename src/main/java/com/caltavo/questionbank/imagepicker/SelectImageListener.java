/*
 * Image-pick callback with separate results for one image or several, and a failure that carries a
 * message.
 */
package com.caltavo.questionbank.imagepicker;

import java.util.List;

/**
 * Result of picking images.
 */
public interface SelectImageListener {

    void onSelectImageSuccessSingle(SHSImage shsImage);

    void onSelectImageSuccessMultiple(List<SHSImage> shsImageList);

    void onSelectImageFail(String message);
}

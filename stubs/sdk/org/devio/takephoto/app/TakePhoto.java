// Stand-in for org.devio.takephoto.app.TakePhoto of the TakePhoto library (not served here):
// picks a photo from the gallery or the camera through the system intents and compresses it.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Opens the system camera; the photo is written to outPutUri (a file Uri is shared through the FileProvider). */
    void onPickFromCapture(Uri outPutUri);

    /** Opens the system gallery. */
    void onPickFromGallery();

    /** Compresses each picked photo with config; showCompressDialog shows a progress dialog meanwhile. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** Nothing is saved: the app never hands a saved state back to restore a pending capture from. */
    void onSaveInstanceState(Bundle outState);

    /** Hands a result of the camera or gallery to this TakePhoto; other request codes are ignored. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}

// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity of the ImagePicker library (not served here):
// the picker's grid screen is not rebuilt (nothing in the app starts it); it closes at once with
// RESULT_CANCELED, so the caller's onActivityResult sees no ImagePicker.RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

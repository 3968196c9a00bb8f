// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener of Android-PickerView (not served here).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Called when the picker is confirmed, with the selected position of each column (the third is always 0
     * here: the picker has two columns) and the confirm button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

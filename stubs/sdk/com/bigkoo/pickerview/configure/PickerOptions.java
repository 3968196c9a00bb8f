// Stand-in for com.bigkoo.pickerview.configure.PickerOptions of Android-PickerView (not served here):
// the settings the builder collects for the option picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentTitle = "";
    public int option1;
    public int option2;

    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    /** Text size of the confirm and cancel buttons, in sp. */
    public int textSizeSubmitCancel = 17;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    /** Text size of the items, in sp. */
    public int textSizeContent = 18;

    public PickerOptions(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }
}

package com.caltavo.questionbank.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that also gives its text without surrounding blanks.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text with leading and trailing blanks removed ("" when empty).
     */
    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }
}

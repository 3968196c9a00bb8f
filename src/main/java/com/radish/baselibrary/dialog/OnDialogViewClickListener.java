package com.radish.baselibrary.dialog;

import android.view.View;

/**
 * Click on a view of a {@link RadishDialog}'s layout; receives the dialog so it can be dismissed.
 */
public interface OnDialogViewClickListener {
    void onClick(RadishDialog dialog, View view);
}

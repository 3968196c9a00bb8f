package com.caltavo.questionbank.versionmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog on a given layout. The views named by id are looked up once; a click on any of them is
 * reported to the listener, and getViews() returns them in the order of the ids.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives clicks on the dialog's listed views.
     */
    public interface OnDialogItemClickListener {
        void OnDialogItemClick(CustomDialog dialog, View view);
    }

    private final Context context;
    private final List<View> views = new ArrayList<>();
    private OnDialogItemClickListener listener;

    /**
     * @param layoutResID            the dialog's layout
     * @param listenedItems          ids of the views to look up and listen to
     * @param animationStyle         window animation style resource, or -1 for none
     * @param cancelable             whether back closes the dialog
     * @param canceledOnTouchOutside whether a touch outside closes it
     * @param gravity                window gravity, or 0 for centred
     */
    public CustomDialog(Context context, @LayoutRes int layoutResID, int[] listenedItems, int animationStyle,
                        boolean cancelable, boolean canceledOnTouchOutside, int gravity) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (animationStyle != -1) {
                window.setWindowAnimations(animationStyle);
            }
        }
        if (listenedItems != null) {
            for (int id : listenedItems) {
                View view = findViewById(id);
                views.add(view);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnDialogItemClick(this, view);
        }
    }

    /**
     * The views named in the constructor, in the same order.
     */
    public List<View> getViews() {
        return views;
    }

    /**
     * Shows the dialog unless it is showing or its activity is finishing.
     */
    public void safetyShowDialog() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Closes the dialog if it is showing.
     */
    public void safetyHideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}

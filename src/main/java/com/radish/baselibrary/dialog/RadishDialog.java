package com.radish.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.caltavo.questionbank.R;

/**
 * Dialog showing a given layout. Texts and clicks are set on the layout's views through
 * {@link Builder}; {@link Builder#show()} returns the shown dialog.
 */
public class RadishDialog extends Dialog {

    private View contentView;

    private RadishDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * A view of the dialog's layout by its id.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean fromBottom;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<OnDialogViewClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder setCanceledOnClickBack(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        /**
         * Width in pixels.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Width and height in pixels.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Shows the dialog at the bottom of the screen, sliding in and out.
         */
        public Builder setFromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder setFullWidth() {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setClick(int viewId, OnDialogViewClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public RadishDialog show() {
            final RadishDialog dialog = new RadishDialog(context);
            // Inflated into the window's content frame, so the layout keeps its root's size.
            dialog.setContentView(layoutId);
            ViewGroup content = dialog.findViewById(android.R.id.content);
            View view = content.getChildAt(0);
            dialog.contentView = view;

            for (int i = 0; i < texts.size(); i++) {
                TextView textView = view.findViewById(texts.keyAt(i));
                textView.setText(texts.valueAt(i));
            }
            for (int i = 0; i < clicks.size(); i++) {
                final OnDialogViewClickListener listener = clicks.valueAt(i);
                view.findViewById(clicks.keyAt(i)).setOnClickListener(v -> listener.onClick(dialog, v));
            }

            // In this order: allowing outside touches would make the dialog cancelable again.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            Window window = dialog.getWindow();
            // The layout draws its own background; the theme's inset frame is removed.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            if (fromBottom) {
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = R.style.radish_DialogFromBottom;
            }
            window.setAttributes(params);

            dialog.show();
            return dialog;
        }
    }
}

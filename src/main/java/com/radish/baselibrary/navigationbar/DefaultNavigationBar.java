/*
 * Builds a title bar and inserts it at the top of a parent view. The Builder collects the context,
 * parent, texts and click listeners, and builder() hands them to the private constructor. The
 * constructor inflates the bar, fills its views and adds it to the parent at index 0, so the
 * parent's existing children move one index later. The getters expose the bar's views so the
 * screen can change them afterwards.
 */
package com.radish.baselibrary.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavo.questionbank.R;

/**
 * Title bar added at the top of a parent ViewGroup: back icon on the left (finishes the screen
 * unless another click is given), centred title, and a text on the right
 * (empty unless set).
 */
public class DefaultNavigationBar {

    private final RelativeLayout rl;
    private final TextView title;
    private final ImageView leftIcon;
    private final TextView rightTitle;

    /**
     * All the work happens here, so the bar is already in the parent when builder() returns.
     */
    private DefaultNavigationBar(Builder builder) {
        final Context context = builder.context;
        // Inflated against the parent for its layout params but not attached, so it can be
        // inserted at index 0 below. The layout's root must be a RelativeLayout or the cast fails.
        rl = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.radish_navigation_bar, builder.parent, false);
        title = rl.findViewById(R.id.radish_nav_title);
        leftIcon = rl.findViewById(R.id.radish_nav_left_icon);
        rightTitle = rl.findViewById(R.id.radish_nav_right_title);

        // A title that was never set is null, which a TextView shows as empty.
        title.setText(builder.title);
        if (builder.leftClick != null) {
            leftIcon.setOnClickListener(builder.leftClick);
        } else {
            // The default back action finishes the screen only when the context is an Activity;
            // otherwise the click does nothing.
            leftIcon.setOnClickListener(v -> {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
        }
        // The right text works the same way: if unset it shows empty. Without a right click it
        // gets no listener.
        rightTitle.setText(builder.rightText);
        if (builder.rightClick != null) {
            rightTitle.setOnClickListener(builder.rightClick);
        }

        // Index 0 puts the bar before the parent's other children; in a vertical LinearLayout that
        // is the top.
        builder.parent.addView(rl, 0);
    }

    public RelativeLayout getRl() {
        return rl;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup parent;
        private String title;
        private View.OnClickListener leftClick;
        private String rightText;
        private View.OnClickListener rightClick;

        /**
         * @param parent the bar is added as its first child
         */
        public Builder(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Click of the back icon, in place of finishing the screen.
         */
        public Builder setLefClick(View.OnClickListener leftClick) {
            this.leftClick = leftClick;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightClick(View.OnClickListener rightClick) {
            this.rightClick = rightClick;
            return this;
        }

        /**
         * Each call inflates and adds another bar, so one call per parent gives one bar.
         */
        public DefaultNavigationBar builder() {
            return new DefaultNavigationBar(this);
        }
    }
}

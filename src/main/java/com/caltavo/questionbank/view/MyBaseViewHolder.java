/*
 * List-row holder adding chainable setters on top of the adapter library's BaseViewHolder: each
 * finds a child by id through getView, changes its size, click, selection, text size or image, and
 * returns this so that calls can be strung together. Image setters hand loading to GlideUtils and
 * do nothing when the source is null.
 */
package com.caltavo.questionbank.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.view.glide.GlideUtils;

public class MyBaseViewHolder extends BaseViewHolder {
    public MyBaseViewHolder(View view) {
        super(view);
    }


    /**
     * Values are pixels or the LayoutParams MATCH_PARENT and WRAP_CONTENT constants; setting the
     * params again makes the view lay itself out anew, and a view without layout params is left
     * unchanged.
     */
    public MyBaseViewHolder setWidthHeight(int id, int width, int height) {
        View view = getView(id);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
        return this;
    }

    /**
     * The height stays as it was; only the width field is replaced.
     */
    public MyBaseViewHolder setWidth(int id, int width) {
        View view = getView(id);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
            }
        }
        return this;
    }

    public MyBaseViewHolder setClick(int id, View.OnClickListener onClickListener) {
        // A null listener is ignored rather than clearing an existing one, so a recycled row keeps
        // its previous click handler.
        if (onClickListener != null) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
        return this;
    }

    public MyBaseViewHolder setImageView(Context context, int id, Object url) {
        // With a null url nothing loads, so a recycled row keeps the image it showed before.
        if (url != null) {
            ImageView view = getView(id);
            if (view != null) {
                GlideUtils.getInstance().loadNormalImage(context, url, view);
            }
        }
        return this;
    }

    public MyBaseViewHolder setImageView(Context context, int id, int resId) {
        ImageView view = getView(id);
        if (view != null) {
            view.setImageResource(resId);
        }

        return this;
    }

    /**
     * isPlaceholder is passed straight through to GlideUtils, which decides what it means.
     */
    public MyBaseViewHolder setImageView(Context context, int id, Object url, int isPlaceholder) {
        if (url != null) {
            ImageView view = getView(id);
            if (view != null) {
                GlideUtils.getInstance().loadNormalImage(context, url, view, isPlaceholder);
            }
        }
        return this;
    }

    public MyBaseViewHolder setSelect(int id, boolean isSelect) {
        View view = getView(id);
        if (view != null) {
            view.setSelected(isSelect);
        }
        return this;
    }

    public MyBaseViewHolder setTextSize(int id, int size) {
        TextView textView = getView(id);
        // TextView.setTextSize with one argument reads the number as scaled pixels.
        textView.setTextSize(size);
        return this;
    }

    /**
     * radius goes unchanged to the GlideUtils corner loader.
     */
    public MyBaseViewHolder setImageViewCorner(Context context, int id, Object url, int radius) {
        if (url != null) {
            ImageView view = getView(id);
            if (view != null) {
                GlideUtils.getInstance().loadCornerImage(context, url, radius, view);
            }
        }
        return this;
    }

    public MyBaseViewHolder setImageViewCircle(Context context, int id, Object url) {
        if (url != null) {
            ImageView view = getView(id);
            if (view != null) {
                GlideUtils.getInstance().loadCircleImage(context, url,  view);
            }
        }
        return this;
    }
}

/*
 * Supplies images for Html text in a TextView by returning an empty placeholder at once and
 * filling it when Glide finishes loading the picture, then setting the text again so the view lays
 * the image out at its real size.
 */
package com.caltavo.questionbank.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MImageGetter implements Html.ImageGetter {

    Context context;
    TextView container;

    public MImageGetter(TextView textView, Context context) {
        this.context = context;
        this.container = textView;
    }


    // 用Glide异步加载图片，加载完成后刷新TextView
    @Override
    public Drawable getDrawable(String source) {
        // A LevelListDrawable with no levels draws nothing and has zero bounds, so the image takes
        // no space until level 1 is added.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context)
                .asBitmap()
                .load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            drawable.addLevel(1, 1, bitmapDrawable);
                            drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            drawable.setLevel(1);
                            container.invalidate();
                            // Setting the same text again makes the TextView measure its spans
                            // anew and pick up the new bounds, e.g. 300 by 200 px for a 300x200
                            // bitmap.
                            container.setText(container.getText());
                        }
                    }
                });

        return drawable;

    }
}

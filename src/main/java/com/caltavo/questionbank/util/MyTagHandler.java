/*
 * Turns img tags in Html text into tappable images: each call records the image source in a list
 * shared by every span it creates and puts a clickable span over that image. A tap opens a dialog
 * holding a swipeable pager over every recorded source, starting at the tapped one. A tap on a
 * photo, or a click on the pager, dismisses it.
 */
package com.caltavo.questionbank.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.caltavo.questionbank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.XMLReader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyTagHandler implements Html.TagHandler {

    private Context mContext;
    /**
     * Shared by reference with every ClickableImage, so a dialog opened later sees every source
     * recorded up to then; the positions index into this list.
     */
    private List<String> list = new ArrayList<>();

    public MyTagHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // img 标签：记录图片地址，并给图片加上点击预览
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            // Each call for img, opening or closing alike, adds one entry. The ImageSpan is
            // expected on the last character of the output; if none is there, images[0] throws.
            int len = output.length();
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String realImgURI = images[0].getSource();
            list.add(realImgURI);

            // Index of the entry just added, e.g. 2 for the third recorded image; the pager opens
            // at this page.
            int position = list.size() - 1;

            output.setSpan(new ClickableImage(mContext, list, position), len - 1, len, 33);
        }
    }

    // 点击图片后弹出可滑动、可缩放的大图预览
    private class ClickableImage extends ClickableSpan {
        private Context context;
        List<String> list;
        int position;

        public ClickableImage(Context context, List<String> list, int position) {
            this.context = context;
            this.list = list;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            AlertDialog mDialog = new AlertDialog.Builder(context).create();
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_big_img, null);
            final ViewPager layout = (ViewPager) contentView.findViewById(R.id.viewPager);
            // A click on the pager itself also closes the dialog.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            PagerAdapter mPagerAdapter = new PagerAdapter() {

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    return list.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    Log.d("destroyItem", "" + position);
                    container.removeView((View) object);

                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    // Pages are built on demand with the outer handler's context, and each loads
                    // its own source through Glide at wrap-content size.
                    PhotoView photoView = new PhotoView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    photoView.setLayoutParams(lp);
                    Glide.with(mContext)
                            .load(list.get(position))
                            .into(photoView);
                    photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            mDialog.dismiss();
                        }
                    });

                    container.addView(photoView);
                    return photoView;
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes the pager rebuild every page whenever the adapter is
                    // told its data changed.
                    return POSITION_NONE;
                }
            };
            layout.setAdapter(mPagerAdapter);
            layout.setCurrentItem(position);

            mDialog.setView(contentView);
            mDialog.setCancelable(true);
            mDialog.show();
            // The window background is cleared after show, when the dialog's window exists, so
            // only the inflated layout is drawn.
            mDialog.getWindow().setBackgroundDrawable(null);
        }
    }
}

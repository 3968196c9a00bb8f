/*
 * Draws a run of text over a rounded-rectangle background in its own colour, as wide as the text's
 * measured width and as tall as the line. The text is then painted in its own colour, centred
 * vertically between the line's top and bottom.
 */
package com.caltavo.questionbank.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBgSpan extends ReplacementSpan {

    public static final int STYLE_FILL = 0;
    public static final int STYLE_STROKE = 1;

    private int mStyle = STYLE_FILL;// 类型 fill

    private int mColor;// 背景颜色

    private int mRadius;// 圆角半径

    private int mTextColor;//字体颜色

    /**
     * @param color        背景颜色
     * @param textcolor:    字体颜色
     * @param radius:      圆角半径
     */
    public RadiusBgSpan(int color, int textcolor, int radius) {
        this.mColor = color;
        this.mRadius = radius;
        this.mTextColor = textcolor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        text = text.subSequence(start, end);
        float w = paint.measureText(text.toString());
        // The width is the measured text width truncated to int; the font metrics passed in are
        // left as they are.
        return (int) w;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        paint.setAntiAlias(true);
        if (mStyle == STYLE_STROKE) {
            paint.setColor(mTextColor);
            paint.setStyle(Paint.Style.STROKE); // 设置填充样式为描边
        } else {
            paint.setColor(mColor);
            paint.setStyle(Paint.Style.FILL);// 设置填充样式为填充
        }
        text = text.subSequence(start, end);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        RectF rectF = new RectF(x, top, x + measureText(paint, text, 0, text.length()), bottom);
        paint.setColor(mColor);//背景颜色
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);// 绘制圆角矩形
        paint.setColor(mTextColor);//字体颜色
        // Apart from integer rounding the y terms cancel, leaving baseline = (top+bottom)/2 -
        // (ascent+descent)/2; e.g. top 0, bottom 40, ascent -28, descent 7 and y 30 give 30 - 19 +
        // 20 = 31.
        float baseLineY = y - (fm.descent + y + y + fm.ascent) / 2 + (top + bottom) / 2;
        canvas.drawText(text.toString(), x, baseLineY, paint);// 绘制文字
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}

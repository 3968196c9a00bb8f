/*
 * Paints the home page header: a vertical blue gradient fills a rectangle topHeight tall, then a
 * very large circle in the same gradient dips bottomHeight below it, giving the header a shallow
 * curved lower edge.
 */
package com.caltavo.questionbank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 描述：首页背景
 */
public class MainPageBackgroundView extends View {
    private int topHeight = SizeUtils.dp2px(180.0f);
    private int bottomHeight = SizeUtils.dp2px(50.0f);

    public MainPageBackgroundView(Context context) {
        super(context);
    }

    public MainPageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPageBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getWidth();
        Paint paint = new Paint();
        //创建线性渐变 LinearGradient对象
        // 参数1:渐变开始点坐标x位置， 参数2:渐变开始点坐标y位置, 参数3:渐变结束点坐标x位置，
        // 参数4:渐变结束点坐标y位置,参数5:渐变颜色集合，参数6:颜色的相对位置，参数7:渐变平铺的方式
        LinearGradient lg = new LinearGradient(
                0, 0, 0, getMeasuredHeight(),
                new int[]{Color.parseColor("#4988FD"), Color.parseColor("#2767F4")},
                null, Shader.TileMode.CLAMP
        );
        //设置渐变
        paint.setShader(lg);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        canvas.drawRect(0, 0, measuredWidth,
                topHeight, paint);

        // The radius is 1.8 view widths and the centre lies above the view, so the lowest point is
        // at topHeight + bottomHeight; e.g. width 1000, top 540 and bottom 150 put the centre at y
        // -1110 and the bottom at 690.
        canvas.drawCircle(
                measuredWidth / 2, -(measuredWidth * 1.8f - topHeight - bottomHeight),
                measuredWidth * 1.8f, paint
        );
    }
}

/*
 * Draws a circular accuracy gauge: a pale full ring, a blue gradient arc sweeping clockwise from
 * the top, a small white dot near the arc's moving end, and a centred percentage with a caption
 * beneath. setCurrentCount turns a right/total pair into the percentage text and a target angle.
 * It then runs a ValueAnimator whose listener updates currentAngleLength and lastAngleLength and
 * calls invalidate, so onDraw repaints every frame from those fields. The ring's size comes from
 * the view width alone.
 */
package com.caltavo.questionbank.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;

import java.text.DecimalFormat;

/**
 * 描述：正确率界面
 */
public class AccuracyView extends View {
    /**
     * Stroke width, also used as the inset of the arc rectangle so that the stroke, which is
     * centred on the path, stays inside the view.
     */
    private float borderWidth = ConvertUtils.dp2px(15.0f);//画笔的宽度
    private String accuracyNumber = "0";//要显示的正确率
    /**
     * -90 degrees is 12 o'clock, because Canvas measures angles from 3 o'clock, clockwise.
     */
    private float startAngle = -90.0f; // 起始角度
    private float angleLength = 360.0f; // 总长度
    private float currentAngleLength = 0.0f; // 当前长度
    private int animationLength = 1000;//绘制总时长
    private int accuracyTextSize = ConvertUtils.sp2px(32.0f);//中间正确率的文字大小
    private int textSize = ConvertUtils.sp2px(13.0f);//正确率下方说明文字的大小
    /**
     * Angle of the frame before the latest one; the white dot sits here and the next animation
     * starts from it.
     */
    private float lastAngleLength = 0.0f;//上一次的角度

    public AccuracyView(Context context) {
        super(context);
    }

    public AccuracyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccuracyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = (getWidth() >> 1);
        final float padding = borderWidth;
        // Square of the view width inset by borderWidth; e.g. width 600 and border 45 give (45,
        // 45, 555, 555).
        final RectF oval = new RectF(
                padding, padding, centerX * 2 - padding, centerX * 2 - padding
        );

        // Later calls paint over earlier ones, so this order keeps the track under the arc and the
        // dot and text on top.
        drawArcTotal(canvas, oval);
        drawArcCurrent(canvas, oval);
        drawArcWhite(canvas, oval);
        drawAccuracyText(canvas, centerX);
        drawTextString(canvas, centerX);
    }

    /**
     * 画最底下足有的一圈
     *
     * @param canvas 画布
     * @param oval   矩形
     */
    private void drawArcTotal(final Canvas canvas, final RectF oval) {
        final Paint paint = new Paint();
        paint.setColor(Color.parseColor("#DEF2FF"));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        canvas.drawArc(oval, 0, angleLength, false, paint);
    }

    /**
     * 画渐变色的当前数值和
     */
    private void drawArcCurrent(final Canvas canvas, final RectF oval) {

        final Paint paint = new Paint();
        int[] colors = new int[]{
                Color.parseColor("#2391FC"),
                Color.parseColor("#36A1FD"),
                Color.parseColor("#2391FC")
        }; // 渐变 颜色 集合

        float[] positions = new float[]{
                0, 0.5f, 1
        }; // 渐变颜色 的相对位置
        // 渲染渐变效果
        SweepGradient sweepGradient = new SweepGradient(
                (getWidth() >> 1), (getHeight() >> 1), colors, positions
        );

        Matrix matrix = new Matrix();
        // A sweep gradient begins at 3 o'clock; rotating it -90 degrees about the centre moves its
        // start to the top, where the arc begins, and the matching first and last colours hide the
        // seam.
        matrix.setRotate(-90.0f, canvas.getWidth() >> 1, canvas.getHeight() >> 1);
        sweepGradient.setLocalMatrix(matrix);
        paint.setShader(sweepGradient);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        canvas.drawArc(oval, startAngle, currentAngleLength, false, paint);
    }

    /**
     * 画最后的值，结尾加一个白色的小圆角矩形，突出效果
     *
     * @param canvas
     * @param oval
     */
    private void drawArcWhite(final Canvas canvas, final RectF oval) {
        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth / 2);

        // Subtracting 90 turns the stored sweep into an absolute Canvas angle; a 0.3 degree sweep
        // with round caps at half the ring width draws a small dot.
        canvas.drawArc(oval, lastAngleLength - 90.0f, 0.3f, false, paint);
    }

    /**
     * 画中间的正确率数字  如 93%
     *
     * @param canvas  画布
     * @param centerX 控件的 中心X轴
     */
    private void drawAccuracyText(final Canvas canvas, float centerX) {
        final Paint accuracyTextPaint = new Paint();
        accuracyTextPaint.setTextAlign(Paint.Align.CENTER);
        accuracyTextPaint.setAntiAlias(true);
        accuracyTextPaint.setTextSize(accuracyTextSize);
        accuracyTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        accuracyTextPaint.setColor(Color.parseColor("#006CFF"));
        Rect rect = new Rect();
        accuracyTextPaint.getTextBounds(accuracyNumber, 0, accuracyNumber.length(), rect);
        canvas.drawText(String.format("%s%%", accuracyNumber), centerX, getHeight() >> 1, accuracyTextPaint);
    }

    /**
     * 画中间的“ 客观题正确率”
     *
     * @param canvas  画布
     * @param centerX 控件的 中心X轴
     */
    private void drawTextString(final Canvas canvas, float centerX) {
        final Paint labelPaint = new Paint();
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#333333"));
        Rect rect = new Rect();
        String text = "客观题正确率";
        labelPaint.getTextBounds(text, 0, 6, rect);
        // Baseline one and a half label heights below the centre, clearing the percentage drawn on
        // the centre line; e.g. a 30 px tall label lands 45 px down.
        canvas.drawText(text, centerX, (getHeight() >> 1) + (rect.height() * 3 >> 1), labelPaint);
    }

    /**
     * 当前的进度
     *
     * @param rightCount 做对多少道
     * @param allCount   总共多少道
     */
    public void setCurrentCount(int rightCount, int allCount) {
        // Clamping keeps the arc within one circle and the text at or below 100.
        if (rightCount >= allCount) {
            rightCount = allCount;
        }

        // A zero total gives 0 instead of dividing by zero.
        float f = allCount == 0 ? 0.0f : (float) rightCount / allCount;
        float angleLength = this.angleLength * f;
        DecimalFormat df = new DecimalFormat("0");
        // The "0" pattern rounds to a whole number with half-even rounding; e.g. 7 of 9 gives f
        // 0.7778, text "78" and an angle of 280 degrees.
        accuracyNumber =String.valueOf(Integer.parseInt(df.format(f * 100).split("\\.")[0]));

        LogUtils.e(rightCount+"==="+allCount+"==="+f+"==="+angleLength);

        // Animating from the last drawn angle lets a new value continue from where the arc stands
        // instead of restarting at zero.
        setAnimation(lastAngleLength, angleLength, animationLength);
    }

    private void setAnimation(float last, float current, int length) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(last, current);
        valueAnimator.setDuration(length);
        valueAnimator.setTarget(currentAngleLength);
        valueAnimator.addUpdateListener(animation -> {
            //获取当前动画的角度值
            lastAngleLength = currentAngleLength;
            currentAngleLength = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();
    }
}

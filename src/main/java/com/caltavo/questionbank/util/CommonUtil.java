/*
 * Collects static helpers used across the app: pulling image sources out of HTML and rewriting
 * underline spans, empty-field checks on TextViews that toast a message, null-safe string and list
 * shortcuts, conversions between milliseconds or seconds and clock strings or dates, login-expiry
 * dialogs, a RecyclerView spacing decoration, a view move animation, and one menu request sent
 * through the app's API service. The methods do not need to be called in any order. The only
 * shared state is the public static fields. Several helpers build on each other: the clock
 * formatters all pad through getTime, and the checkViewEmpty overloads all end in the single-view
 * version.
 */
package com.caltavo.questionbank.util;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.util.refresh.MyHouseListFooter;
import com.caltavo.questionbank.util.refresh.MyHouseListHeader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.reflect.ParameterizedType;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * HTML script fragment that, once the page loads, loops over every img element and sets its
     * width to 100% and its height to auto, so images scale to the page width.
     */
    public static String varjs = "<script type='text/javascript'> \n" +
            "window.onload = function()\n" +
            "{var $img = document.getElementsByTagName('img');for(var p in " +
            " $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}" +
            "</script>";

    /**
     * Request codes. Together with the result codes below, every integer from 112 to 144 is used
     * exactly once, so no request code equals any result code. None of these fields is final, so
     * any class can reassign them.
     */
    public static      int request_pastyear_practice = 112;
    public static      int request_pastyear_analysis = 114;
    public static      int request_pastyear_report   = 115;
    public static      int request_chapter_exam      = 117;
    public static      int request_chapter_analysis  = 119;
    public static      int request_chapter_report    = 120;
    public static      int request_daily_exam        = 122;
    public static      int request_daily_analysis    = 123;
    public static      int request_daily_report      = 125;
    public static      int request_mock_exam         = 127;
    public static      int request_mock_analysis     = 128;
    public static      int request_mock_report       = 130;
    public static      int request_yati_exam         = 132;
    public static      int request_yati_analysis     = 133;
    public static      int request_yati_report       = 135;
    public static      int request_mock_introduce    = 137;
    public static      int request_pastyear_introduce    = 139; //简介
    public static      int request_yati_introduce    = 141; //简介
    public static      int request_special_one         = 143;


    /**
     * Result codes; each differs from every request code above.
     */
    public static      int result_pastyear_answer = 113;
    public static      int result_pastyear_analysis = 116;
    public static      int result_chapter_answer     = 118;
    public static      int result_chapter_analysis     = 121;
    public static      int result_daily_answer       = 124;
    public static      int result_daily_analysis   = 126;
    public static      int result_mock_answer        = 129;
    public static      int result_mock_analysis        = 131;
    public static      int result_yati_answer        = 134;
    public static      int result_yati_analysis        = 136;
    public static      int result_mock_exam        = 138;
    public static      int result_pastyear_exam        = 140;
    public static      int result_yati_exam        = 142;
    public static      int result_special_one_answer        = 144;



    // 版本更新标签 - 全局更新
    public static      int TAGS_VERSION_UPDATE_GLOBAL_UPADTE        = 1;
    // 版本更新标签 - 仅仅在关于我们更新
    public static      int TAGS_VERSION_UPDATE_ABOUTUS_UPDATE       = 2;


    /**
     * 从html中提取图片链接列表
     *
     * @param htmlCode
     * @return
     */
    public static String[] returnImageUrlsFromHtml (String htmlCode) {
        List<String> imageSrcList = new ArrayList<String>();
        // Group 1 captures an optional opening quote. Group 2 captures the src value up to a
        // quote, line break or '>', ending in one of the listed image extensions or at a word
        // boundary. Matching ignores case.
        Pattern p = Pattern.
                compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png" +
                        "|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>",
                        Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        String quote = null;
        String src = null;
        while (m.find()) {
            // With a quote, group 2 is used whole, so src="a b.png" gives "a b.png". Unquoted,
            // src=a.png alt=x first matches "a.png alt=x" and the whitespace split reduces it to
            // "a.png".
            quote = m.group(1);
            // 没有引号时，src 的值截止到第一个空白字符
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }

        // Returns null, not an empty array, when no img tag matches.
        if (imageSrcList.size() == 0) return null;
        return imageSrcList.toArray(new String[imageSrcList.size()]);

    }

    /**
     * 页面跳转统一
     *
     * @param context
     * @param cls
     */
    public static void startIntent (Context context, Class cls) {
        // Delegates to IntentUtils without adding extras or flags.
        IntentUtils.getInstance().with(context, cls).start();
    }

    // 判断
    public static boolean checkViewEmpty ( TextView errorTv) {
        // A single view with no message only reports emptiness and never shows a toast.
        return checkViewEmpty(null, errorTv);
    }
    /**
     * Checks the views in order and stops at the first empty one. errMsg[i] is the toast for
     * errorTvs[i], and a missing or null message means no toast. For example, with two messages
     * and three views, an empty third view returns true silently.
     */
    public static boolean checkViewEmpty (String[] errMsg, TextView... errorTvs) {
        for (int i = 0; i < errorTvs.length; i++) {
            if (checkViewEmpty(errMsg != null && errMsg.length > i ? errMsg[i] : null, errorTvs[i])) {
                return true;
            }
        }
        return false;
    }
    public static boolean checkViewEmpty (TextView... errorTvs) {
        // Passes a null message array, so no view triggers a toast.
        return checkViewEmpty(null, errorTvs);
    }
    /**
     * 判断 EditText 输入框是否有内容
     * @param msg 空的时候给的提示
     * @return
     */
    public static boolean checkViewEmpty ( String msg, TextView errorTv) {
        // A null view counts as empty. Text is trimmed first, so whitespace-only input is empty
        // too.
        if (errorTv != null) {
            String userName = errorTv.getText().toString().trim() ;
            if (TextUtils.isEmpty(userName)) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
            return true;
        }
        return false;
    }
    /**
     * 判断字符串是否为空
     *
     * @param s
     * @return
     */
    public static String getStr (String s) {
        // Maps both null and "" to "", so the result is never null.
        return TextUtils.isEmpty(s) ? "" : s;
    }
    /**
     * 判断字符串是否为空
     *
     * @param s
     * @return
     */
    public static String getStr (String s, String value) {
        // Falls back to value when s is null or empty. The fallback also goes through getStr, so
        // two empty inputs give "".
        return TextUtils.isEmpty(s) ? getStr(value) : s;
    }
    /**
     * 返回 list 对象
     */
    public static List getList (int count) {
        // Fills the list with count distinct placeholder objects; a count of zero or below yields
        // an empty list.
        List list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Object());
        }
        return list;
    }
    /**
     * 返回 list 对象
     */
    public static <T> List<T> getList (int count, T value) {
        // Every slot holds the same value reference.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(value);
        }
        return list;
    }

    /**
     * 获取 ResponseBody 中泛型对象的真实类型
     *
     * @param model
     * @return
     */
    public static Class<?> analysisClazzInfo (Object model) {
        // Works only when model's class directly extends a parameterized generic type: an
        // anonymous new Foo<Bar>(){} gives Bar.class. Otherwise the cast to ParameterizedType
        // throws ClassCastException. A first type argument that is itself generic also fails the
        // cast to Class.
        return (Class<?>) ((ParameterizedType) model.getClass()
                .getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    /**
     * 压缩数据 - List
     */
    public static <T> List<T> getList (List<T> list, int count) {
        List<T> resultList = new ArrayList<>();
        // Copies at most count leading elements into a new list and leaves the source unchanged;
        // size 5 and count 3 give items 0 to 2.
        for (int i = 0; i < list.size() && i < count; i++) {
            resultList.add(list.get(i));
        }
        return resultList;
    }

    /**
     * 根据逗号分隔为 List
     */
    public static List<String> stringToList (String s) {
        // Null or empty input gives an empty list. Empty fields between commas are kept, but split
        // drops trailing ones, so "a,,b," gives [a, , b]. The Arrays.asList result is fixed-size,
        // so add or remove throws UnsupportedOperationException.
        String[] strings = !TextUtils.isEmpty(s) ? s.split(",") : new String[]{};
        return Arrays.asList(strings);
    }

    /**
     * 获取随机数
     *
     * @param max 最大值(不包括)
     * @return int
     */
    public static int getRandom (int max) {
        // Returns a value from 0 to max-1. max must be positive, or nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt(max);
    }

    /**
     * 屏幕适应
     *
     * @param context
     */
    public static void initRefresh (Activity context, SmartRefreshLayout mRefreshLayout) {
        // The header and the footer both receive the activity's window decor view as their
        // ViewGroup argument.
        mRefreshLayout.setRefreshHeader(new MyHouseListHeader(context, (ViewGroup) context.getWindow().getDecorView()));
        mRefreshLayout.setRefreshFooter(new MyHouseListFooter(context, (ViewGroup) context.getWindow().getDecorView()));
    }


    /**
     * 关闭页面
     *
     * @param activity
     * @param content
     */
    public static void quitActivity (Activity activity, String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastUtils.showShort(content);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. The activity finishes 500 ms after the toast is shown.
        new Handler().postDelayed(() -> {
            activity.finish();
        }, 500);
    }


    // 将字母 a-z/A-Z 转为数字 1-26
    public static String letterToNum (String param) {
        StringBuffer sb = new StringBuffer();
        // Null or empty input is returned unchanged.
        if (param == null || "".equals(param)) {
            return param;
        }
        // Lowercasing first lets one offset serve both cases: 'a' is 97, and 97 - 96 = 1, so
        // "Ab-c" becomes "12-3".
        param = param.toLowerCase();
        char[] c = param.toCharArray();
        int arrayLen = c.length;
        for (int i = 0; i < arrayLen; i++) {
            int value = c[i];
            String x = String.valueOf((char)value);
            if(x.matches("[a-zA-Z]")){
                value = value - 96;
                sb.append(value);
            }else{
                // Anything that is not an ASCII letter is copied through as it is.
                sb.append((char)value);
            }

        }
        param = sb.toString();
        return param;
    }



    //判断是否有网络连接
    public static boolean isConnected (Context context) {
        // With no active network, info is null and the result is false; otherwise the result is
        // that network's connection state.
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取代表联网状态的NetWorkInfo对象
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }


    public static void getDate (long leftTime, TextView textView) {
        // Rounds down to whole days and subtracts them, leaving only the time of day: 90061000 ms
        // (1 day, 1 h, 1 min, 1 s) shows as "01:01:01".
        long dateNum = (leftTime / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24);
        long temp = leftTime - dateNum;
        long hourNum = (temp / (1000 * 60 * 60));
        long timeNum = temp - (hourNum * (1000 * 60 * 60));
        long min = (timeNum / (1000 * 60));
        timeNum = timeNum - (min * (1000 * 60));
        long second = (timeNum / 1000);
        String date = getTime(hourNum) + ":" + getTime(min) + ":" + getTime(second);
        textView.setText(date);
    }

    /**
     * 时间转换
     * @param leftTime 毫秒
     * @return
     */
    public static String getDate(long leftTime) {
        // Same computation as the TextView variant but returns the string; days are dropped, so
        // the hours stay below 24.
        long dateNum = (leftTime / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24);  //毫秒中天数
        long temp = leftTime - dateNum;
        long hourNum = (temp / (1000 * 60 * 60));//毫秒中的小时数
        long timeNum = temp - (hourNum * (1000 * 60 * 60));
        long min = (timeNum / (1000 * 60));//毫秒中的分钟数
        timeNum = timeNum - (min * (1000 * 60));
        long second = (timeNum / 1000);
        String date = getTime(hourNum) + ":" + getTime(min) + ":" + getTime(second);
        return date;
    }

    /**
     * 时间补0操作
     *
     * @param time
     * @return
     */
    public static String getTime(long time) {
        // Pads only values below 10 to two digits: 5 gives "05", while 123 stays "123".
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }
    /**
     * 时间转时间戳
     */
    public static long dateToTimeStamp(String date, String format) {

        // Null, empty or unparseable input returns 0; a parse failure also prints its stack trace.
        if (date == null || "".equals(date)) {
            return 0;
        }
        try {
            // Parses with the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date d = sdf.parse(date);

            // Converts milliseconds to whole seconds, the unit that timeStampToDate takes.
            return d.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns endDate minus smallDate in milliseconds, which is negative when endDate is earlier.
     * If either string fails to parse, the result is -1.
     */
    public static long compareTime(String smallDate,String endDate , String format){
        DateFormat df = new SimpleDateFormat(format);
        java.util.Date beginDate;
        java.util.Date overDate;

        try {
            beginDate = df.parse(smallDate);
            overDate = df.parse(endDate);
            long startTime = beginDate.getTime();
            long overTime = overDate.getTime();
            long costTime = (overTime - startTime);// 毫秒
            return costTime ;
        } catch (Exception e) {
            return -1 ;
        }

    }
    /**
     * 根据时间戳转换为时间 yyyy-MM-dd HH:mm:ss
     *
     * @param timeStamp
     * @return
     */
    public static String timeStampToDate (long timeStamp, String format) {
        // The timestamp arrives in seconds and is scaled to milliseconds before formatting in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        timeStamp = timeStamp * 1000;
        String date = sdf.format(new Date(timeStamp));

        Log.d("xxx-------->", "转换后时间: " + date);
        return date;
    }

    /**
     * 时间转秒数
     * String time
     * @return Time
     */
    public static long formatTurnSecond( String time) {
        // Expects an "H:M:S" string with two colons, so "01:02:03" gives 3600 + 120 + 3 = 3723. A
        // missing colon or a non-numeric part throws from substring or parseInt.
        int firstIndex = time.indexOf(":");
        int lastIndex = time.indexOf(":", firstIndex + 1);
        int hour = Integer.parseInt(time.substring(0, firstIndex));
        int min = Integer.parseInt(time.substring(firstIndex + 1, lastIndex));
        int second = Integer.parseInt(time.substring(lastIndex + 1));
        int hourstoSecond = hour * 60 * 60;
        int mintoSecond = min * 60;
        Log.d("xxx-------->", "formatTurnSecond: 时间== " + hourstoSecond + mintoSecond + second);
        return hourstoSecond + mintoSecond + second;
    }

    /**
     * 秒数转为时间 00:00:00
     * @param leftTime 秒
     * @return
     */
    public static String secondToTime(long leftTime) {
        // Drops whole days, then splits the remainder: 3725 s is 1 h, 2 min and 5 s, shown as
        // "01:02:05".
        long temp = leftTime % (86400);
        long hourNum = (temp / (3600));//小时数
        long timeNum = temp % (3600);
        long min = (timeNum / (60));//分钟数
        long second = (timeNum % (60));
        String date = getTime(hourNum) + ":" + getTime(min) + ":" + getTime(second);
        return date;
    }


    /**
     * 秒数转成文字
     */
    public static String secondToTimeText(long second) {
        // Minutes are not wrapped into hours: 125 gives "2分5秒" and 3725 gives "62分5秒". Under 60,
        // only seconds are shown.
        long min = (second / (60));//分钟数
        long sec = (second % (60));
        if (min > 0) {
            return min + "分" + sec + "秒";
        } else {
            return sec + "秒";
        }
    }


    public static void showNoData (Context context, int mTag) {
        // Tag 1 shows the no-data toast; any other value shows the end-of-list toast.
        if (mTag == 1) {
            ToastUtil.showShort("还没有数据哦~");
        } else {
            ToastUtil.showShort("已经到底了哦~");
        }
    }




    /**
     * 将字符串中 ABCD 字符按顺序排序
     * @param params
     * @return
     */
    public static  String sortAnswer(String params){
        // Splits the first line into single characters, sorts them by character code and joins
        // them again. Each character is trimmed, so spaces vanish, and "DBA" gives "ABD". Only the
        // first line is read, and input with no line at all, such as "", makes nextLine throw
        // NoSuchElementException.
        StringBuffer sub = new StringBuffer();
        Scanner scan = new Scanner(params);
        String string = scan.nextLine();
        int len = string.length();
        List<String>list = new ArrayList<>();
        for(int i = 0 ; i < len ; i = i + 1){
            list.add(string.substring(i , i + 1));
        }
        Collections.sort(list); //字符集合排序
        for(int i = 0 ; i < list.size() ; i ++){
            sub.append("" + list.get(i).toString().trim() );
        }
        return sub.toString();
    }

    /**
     * 登录过期弹窗
     */
    public static void showTokenDialog(Context context) {
        // Shows a dialog two thirds of the screen wide that outside taps and Back cannot close.
        // Its only exit is the button, which dismisses the dialog and then opens LoginActivity.
        new RadishDialog.Builder(context)
                .setView(R.layout.dialog_login).setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "登录时效已过期")
                .setText(R.id.dialog_submit, "重新登录")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick (RadishDialog dialog, View view) {
                        dialog.dismiss();
                        IntentUtils.getInstance().with(context, LoginActivity.class).start();
                    }
                }).show();
    }

    public static void showLogoutDialog(Context context) {
        // Same layout and behaviour as showTokenDialog; only the message text differs.
        new RadishDialog.Builder(context)
                .setView(R.layout.dialog_login).setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "您的账号在其他设备登录")
                .setText(R.id.dialog_submit, "重新登录")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick (RadishDialog dialog, View view) {
                        dialog.dismiss();
                        IntentUtils.getInstance().with(context, LoginActivity.class).start();
                    }
                }).show();
    }



    /**
     * 简单的 Space 行为
     */

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Horizontal gap in pixels added per column step.
         */
        private final int space;
        /**
         * Number of columns; it must be non-zero, or the modulo in getItemOffsets throws
         * ArithmeticException.
         */
        private final int column;

        public SpaceItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Only the left offset is set, and it grows with the column index. With space 10 and 3
            // columns, position 4 is in column 1 and gets 10, position 5 gets 20, and column 0
            // gets none.
            int index = position % column;
            outRect.left = index * space;
        }
    }



    /**
     * 将视图以动画移动到目标视图的位置
     * @param orginView
     * @param targetView
     */
    public static void moveToWord (View orginView, View targetView){
        // These positions come from getX and getY, which are relative to each view's own parent,
        // so both views need a shared parent for the target to line up.
        float orginX = orginView.getX();
        float orginY = orginView.getY();
        float targetX = targetView.getX();
        float targetY = targetView.getY();
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(600);
        //设置初始值
        valueAnimator.setObjectValues(new PointF(orginX, orginY));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        // flagX is true when the target lies left of the origin, and flagY when it lies above it;
        // each flag picks the branch the evaluator and the update listener use for that axis.
        final boolean flagX = (orginX - targetX) > 0;//横坐标运动的方向
        final boolean flagY = (orginY - targetY) > 0;//纵坐标运动的方向
        //设置估值器
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate (float fraction, PointF startValue, PointF endValue) {
                // The start and end values are ignored, and the captured coordinates are used
                // instead. Both branches reduce to origin + (target - origin) * fraction, so
                // origin 100, target 40 and fraction 0.5 give 70.
                PointF point = new PointF();
                if (flagX) {
                    point.x = (orginX - targetX) * (1 - fraction) + targetX;
                } else {
                    point.x = orginX + (targetX - orginX) * (fraction);
                }
                if (flagY) {
                    point.y = (orginY - targetY) * (1 - fraction) + targetY;
                } else {
                    point.y = orginY + (targetY - orginY) * (fraction);
                }
                return point;
            }
        });
        valueAnimator.start();
        // On each frame, a coordinate is applied only while it lies between the origin and the
        // target, so an out-of-range value leaves that axis where it is.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                PointF pointF = (PointF)animation.getAnimatedValue();
                float x = pointF.x;
                float y = pointF.y;
                if (flagX) {
                    if (x <= orginX && x >= targetX) {
                        orginView.setX(x);
                    }
                } else {
                    if (x >= orginX && x <= targetX) {
                        orginView.setX(x);
                    }
                }
                if (flagY) {
                    if (y <= orginY && y >= targetY) {
                        orginView.setY(y);
                    }
                } else {
                    if (y >= orginY && y <= targetY) {
                        orginView.setY(y);
                    }
                }
            }
        });
    }
    /**
     * @return 将秒数转换为 00:00:00 格式
     */
    public static String formatTime(int length) {
        // Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00". The "00"
        // pattern pads each part to at least two digits.
        DecimalFormat df = new DecimalFormat("00");
        String hour = df.format(length / 3600);
        String min = df.format(length % 3600 / 60);
        String second = df.format(length % 3600 % 60);
        return hour + ":" + min + ":" + second;
    }


    /**
     * 截取字符串中的某一段
     *
     * @param fullString 完整字符串
     * @param startStr   开始
     * @param endStr     截止
     * @return
     */
    public static String subString(String fullString, String startStr, String endStr) {
        int startIndex = fullString.indexOf(startStr);
        // The end marker is searched only after the start marker, and the first match of each is
        // used, so ("a[b]c", "[", "]") gives "b".
        int endIndex = fullString.indexOf(endStr, startIndex + startStr.length());

        // A missing marker returns a descriptive message string instead of throwing.
        if (startIndex < 0) {
            return "字符串 :---->" + fullString + "<---- 中不存在 " + startStr + ", 无法截取目标字符串";
        }
        if (endIndex < 0) {
            return "字符串 :---->" + fullString + "<---- 中不存在 " + endStr + ", 无法截取目标字符串";
        }

        String result = fullString.substring(startIndex, endIndex)
                .substring(startStr.length());
        return result;
    }

    /**
     * 下划线 span 转为 {@code <u>}，供 Html.fromHtml 显示
     * 只有下划线 span 自己的 {@code </span>} 变为 {@code </u>}，其他 span 保持不变
     *
     * @param html
     * @return
     */
    public static String underlineSpansToU(String html) {
        // Only this exact attribute text counts as underline; other spacing or extra styles leave
        // the span as an ordinary span.
        final String open = "<span style=\"text-decoration: underline;\">";
        StringBuilder sb = new StringBuilder();
        // Each stack entry records whether that open span became <u>, so every </span> closes with
        // the matching tag. For example, <span style="text-decoration:
        // underline;">a<span>b</span></span> becomes <u>a<span>b</span></u>.
        Deque<Boolean> stack = new ArrayDeque<>();
        int i = 0;
        while (i < html.length()) {
            if (html.startsWith(open, i)) {
                sb.append("<u>");
                stack.push(true);
                i += open.length();
            } else if (html.startsWith("<span", i) && i + 5 < html.length()
                    && (html.charAt(i + 5) == ' ' || html.charAt(i + 5) == '>')) {
                // Any other span start pushes false. The check on the character after "<span"
                // keeps longer tag names from matching, and a "<span" at the very end is copied
                // character by character.
                sb.append("<span");
                stack.push(false);
                i += 5;
            } else if (html.startsWith("</span>", i)) {
                // A </span> with nothing open stays </span>.
                boolean underline = !stack.isEmpty() && stack.pop();
                sb.append(underline ? "</u>" : "</span>");
                i += 7;
            } else {
                sb.append(html.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }

    public static String numFormat (double num) {                   //将num数字进行千分位处理
        // Uses the default locale's grouping and decimal symbols with at most three fraction
        // digits, so 1234567.891 gives "1,234,567.891" under an English locale.
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(num);
    }

    /**
     * 获取自定义 menu - type 跳转之后的页面互动
     * @param baseView
     * @param type
     */
    public static void queryMenuByLevelOneId(BaseView baseView,int type){
        // The type goes into the path, so type 3 gives
        // /tkappsystem/subjectType/queryMenuByLevelOneId/3. The parameter map is sent empty.
        String url = String.format("/tkappsystem/subjectType/queryMenuByLevelOneId/%s", type);
        Map<String,Object> map = new HashMap<>();
        MyApp.apiService(ApiService.class)
                .queryMenuByLevelOneId(url,map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(d -> {
                    // Loading is shown on subscribe and closed in doFinally, so it also closes on
                    // error and on disposal.
                    baseView.showLoading();
                 })
                .doFinally(() -> baseView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(baseView.getBaseActivity())))
                .subscribe(body -> {
                    // AutoDispose binds the subscription to the base activity's lifecycle. A
                    // successful body is only logged, and nothing is passed back to baseView.
                    LogUtils.e("===queryMenuByLevelOneId："+body.string());
                },throwable -> {

                    // Any error is logged and reported through baseView.onFail().
                    LogUtils.e("联网失败："+throwable.toString());
                    baseView.onFail();
                });
    }
}

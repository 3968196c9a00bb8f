/*
 * Lets JavaScript in a WebView page act on the hosting activity: reload it or change its address,
 * show toasts and log lines, close the screen, open another screen of this app, or preview an
 * image in a dialog. Every bridge method works through mActivity, and the reload and address
 * methods also need that activity to be a BaseWebActivity, since they cast it. Screen names sent
 * by the page are checked by isAppScreen before the class is looked up and started.
 */
package com.caltavo.questionbank.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.ToastUtil;
import com.radish.baselibrary.web.BaseWebActivity;
import com.radish.baselibrary.web.JsShareClick;
import com.caltavo.questionbank.R;

//定义WebView中JS调用本地的对象
public class ImgJavaScriptinterface {
    /**
     * Host activity that every bridge method works on; each constructor sets it, while the other
     * three fields are filled only by the constructors that take them.
     */
    Activity mActivity;
    String[] imageUrls;
    JsShareClick jsShareClick;
    WebView mWebView;

    public ImgJavaScriptinterface(Activity activity) {
        this.mActivity = activity;
    }

    public ImgJavaScriptinterface(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public ImgJavaScriptinterface(Activity activity, WebView webView, String[] imageUrls) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.imageUrls = imageUrls;
    }

    public ImgJavaScriptinterface(Activity activity, JsShareClick jsShareClick) {
        this.mActivity = activity;
        this.jsShareClick = jsShareClick;
    }


    /**
     * 刷新js调用
     */
    @JavascriptInterface
    public void webReload() {
        LogUtils.e("修改值:");
        ((BaseWebActivity) mActivity).reload();
    }

    /**
     * 修改地址并刷新
     */
    @JavascriptInterface
    public void setUrl(String url) {
        LogUtils.e("修改值:");
        // A null or empty url is ignored, so the page keeps its address and is not reloaded;
        // otherwise the address is stored before reload so the reload loads it.
        if (!TextUtils.isEmpty(url)) {
            ((BaseWebActivity) mActivity).url = url;
            ((BaseWebActivity) mActivity).reload();
        }
    }

    @JavascriptInterface
    public void showToast(String msg) {
        LogUtils.e("H5打的吐司:" + msg);
        ToastUtil.showLong(mActivity, msg);
    }

    @JavascriptInterface
    public void showLog(String msg) {
        LogUtils.e("H5传过来的信息：" + msg);
    }

    @JavascriptInterface
    public void closePage() {
        LogUtils.e("关闭当前页面 closePage");
        mActivity.finish();
    }

    @JavascriptInterface
    public void jumpActivity(String activity, String orgJson) {
        Class clz = null;
        try {
            LogUtils.e("执行了 跳转页面的方法  jumpActivity  " + activity + "    " + orgJson);
            // orgJson is written to the log but is not handed to the started screen.
            if (!isAppScreen(activity)) {
                return;
            }
            clz = Class.forName(activity);
            Intent intent = new Intent(mActivity, clz);
            // Request code 0 sends any result back to the host's onActivityResult with that code.
            mActivity.startActivityForResult(intent, 0);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jumpActivityById(String activity, String id, String techId) {
        Class clz = null;
        try {
            LogUtils.e("执行了 跳转页面的方法  jumpActivityById");
            if (!isAppScreen(activity)) {
                return;
            }
            clz = Class.forName(activity);
            Intent intent = new Intent(mActivity, clz);
            // The target screen receives the page's id as the string extra "id".
            intent.putExtra("id", id);
            mActivity.startActivityForResult(intent, 0);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the name is a screen that this app declares. A page may open only those, so no
     * other class is loaded or started.
     */
    private boolean isAppScreen(String activity) {
        try {
            // ComponentName joins this app's package to the given class name, and getActivityInfo
            // throws NameNotFoundException when the manifest declares no such activity.
            mActivity.getPackageManager().getActivityInfo(new ComponentName(mActivity, activity), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Bridge calls arrive on the JavaScript thread; the dialog is built on the main thread.
     */
    @JavascriptInterface
    public void openImage(final String img, int position) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is two thirds of the screen wide, e.g. 720 px on a 1080 px screen;
                // neither an outside tap nor the back key closes it, and the image view is taken
                // from the dialog's layout after it is shown.
                ImageView imageView = (ImageView) new RadishDialog.Builder(mActivity)
                        .setView(R.layout.dialog_image)
                        .setCanceledOnTouchOutside(false)
                        .setCanceledOnClickBack(false)
                        .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                        .show()
                        .getView(R.id.iv_dialog_img);
                Glide.with(mActivity)
                        .asBitmap()
                        .load(img)
                        .into(imageView);
            }
        });

    }
}

/*
 * Logs failed network calls with an optional address label, and shows a server message from a JSON
 * reply as a short toast.
 */
package com.caltavo.questionbank.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.radish.baselibrary.utils.LogUtils;

import io.reactivex.functions.Consumer;

public class FailureConsumer implements Consumer<Throwable> {
    private String url = "";


    public FailureConsumer() {

    }

    public FailureConsumer(String url) {
        this.url = url;
    }

    @Override
    public void accept(final Throwable throwable) throws Exception {
        LogUtils.e("获取网络数据失败:  "+url+"  "+throwable.toString());
    }

    public static void showMessage(JsonObject jsonObject)
    {
        // The reply must have a msg member holding a string. A missing member makes get return
        // null and throws NullPointerException, and a JSON null throws on getAsString. An empty
        // message shows no toast.
        String message = jsonObject.get("msg").getAsString();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}

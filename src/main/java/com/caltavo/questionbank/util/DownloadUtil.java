/*
 * Downloads a URL into a file and reports progress, success or failure to a listener. get creates
 * one shared instance on first use, and its single OkHttpClient serves every download. download
 * only enqueues the request and returns at once. Every listener callback then runs on OkHttp's
 * callback thread rather than the caller's, so UI work must be posted back.
 */
package com.caltavo.questionbank.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp的简单使用
 *
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        // Created on the first call and reused after that.
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url 下载连接
     * @param saveDir 储存下载文件的目录
     * @param name 文件名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final String name, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, cancellations and timeouts arrive here before any directory
                // or file is created.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // 储存下载文件的目录
                File file = new File(saveDir);
                // The directory is created on demand, and FileOutputStream overwrites an existing
                // file with the same name.
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, name);
                try {
                    // A non-2xx response closes the body and throws, so the catch below reports it
                    // through onDownloadFailed with the HTTP code in the message.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file2);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is reported only when the server sent a length, and it is
                        // reported once per chunk, so the same value can repeat. With total 4096
                        // and 1024 bytes read, progress is 25.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // Success is reported after the flush but before the finally block closes the
                    // streams.
                    listener.onDownloadSuccess(file2);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Close errors are swallowed so they cannot trigger a second listener callback
                    // after success or failure has been reported.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }


        });
    }

    /**
     * 下载监听
     */
    public interface OnDownloadListener {

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}

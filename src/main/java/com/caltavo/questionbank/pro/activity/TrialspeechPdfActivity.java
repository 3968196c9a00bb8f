/*
 * Shows a PDF named by an intent URL in a horizontally swiping PDFView, with a page counter in
 * pageTv. initView calls downloadPdf, which shows loading and opens a file in the cache directory
 * with the URL's last path segment as its name if one exists. Otherwise it fetches the URL
 * asynchronously with OkHttp and writes the body to that file on the callback thread. It then
 * posts initPdfview to the main looper. Each failure path posts onFail the same way. pageNum keeps
 * the current page and is the default page whenever the view loads.
 */
package com.caltavo.questionbank.pro.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.shockwave.pdfium.PdfDocument;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class TrialspeechPdfActivity extends BaseGActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.pageTv)
    TextView pageTv;
    @IntentData
    String pdfUrl;

    @IntentData
    String titleName;
    private int pageNum;
    private Handler handler;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_trialspeech_pdf;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        downloadPdf();
    }

    private void downloadPdf() {
        String filePath = getCacheDir().getAbsolutePath();
        // With a null or empty URL nothing happens: no loading indicator, no request, and the view
        // stays empty.
        if (!TextUtils.isEmpty(pdfUrl)) {
            showLoading();
            // The name is everything after the last slash: "a/b/c.pdf" gives "c.pdf". With no
            // slash, lastIndexOf returns -1, so the substring starts at 0 and the whole string is
            // kept.
            String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
            File dest = new File(filePath, fileName);
            // The file name alone decides a cache hit; an existing file is opened as it is,
            // without any request.
            if (dest.exists()) {
                initPdfview(dest);
            } else {
                Request request = new Request.Builder()
                        .url(pdfUrl)                //web地址
                        .build();
                OkHttpClient client = new OkHttpClient();
                // enqueue returns at once; both callbacks run on an OkHttp worker thread, so they
                // must not touch views directly.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        showLoadFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        BufferedSink sink = null;
                        try {
                            // A non-2xx status is thrown into the catch below, which removes the
                            // file and reports failure like any other error.
                            if (!response.isSuccessful()) {
                                throw new IOException("Unexpected code " + response.code());
                            }
                            if (!dest.exists()) {
                                dest.createNewFile();
                            }
                            // The body is streamed straight to the file; closing the sink flushes
                            // it, so the file is complete before the viewer is posted.
                            sink = Okio.buffer(Okio.sink(dest));
                            sink.writeAll(response.body().source());
                            sink.close();
                            // The handler is created once, on first success, and kept for later
                            // posts.
                            if (handler == null) {
                                handler = new Handler(Looper.getMainLooper());
                            }
                            // PDFView is a view, so loading it is posted to the main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initPdfview(dest);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Deleting the file stops a partial or failed download from counting
                            // as a cache hit on the next open.
                            dest.delete();
                            showLoadFailed();
                        } finally {
                            // The response is released on every path; closing the sink here covers
                            // the error paths that skipped the close above.
                            response.close();
                            if (sink != null) {
                                sink.close();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Callers may be on a worker thread, so onFail is always posted to the main looper.
     */
    private void showLoadFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFail();
            }
        });
    }

    private void initPdfview(File file) {
        // Loading is closed here because this is the one point both the cached and the downloaded
        // paths reach.
        closeLoading();
        pdfView.fromFile(file)
                .defaultPage(pageNum)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        pageNum = page;
                        // Pages from the listener start at 0, so page 0 of 12 shows " 1 / 12";
                        // storing it in pageNum makes a later load reopen that page.
                        pageTv.setText(String.format(" %s / %s", page + 1, pageCount));
                        LogUtils.e(pageNum + "===");
                    }
                })
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // The metadata returned here is not used.
                        pdfView.getDocumentMeta();
                        List<PdfDocument.Bookmark> bookmarks = pdfView.getTableOfContents();
                        // Logs the document's outline; a document without bookmarks logs nothing.
                        printBookmarksTree(bookmarks, "-");
                    }
                })
                .scrollHandle(null)
                .spacing(0) // in dp
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        LogUtils.e( "Cannot load page " + page);
                    }
                })
                .pageFling(true)
                .load();
    }

    /**
     * Each level of nesting adds one dash to the prefix, so top-level entries log with "-", their
     * children with "--", and so on.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            LogUtils.e(String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }

    }
    @Override
    protected void initTitle() {
        // The same title setup as the details screen: the intent title, then this app's colours
        // and white back icon.
        DefaultNavigationBar bar = initTitle(titleName);
        bar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        bar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        bar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}

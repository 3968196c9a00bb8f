/*
 * Shows a PDF from a URL in a horizontally swiping viewer and records the reader's page on the
 * server. If the app cache directory already holds a file with the URL's last path segment as its
 * name, that copy is used; otherwise the file is downloaded with OkHttp first. The download
 * callbacks run on OkHttp worker threads, so the success path and onDownloadFailed both post back
 * to the main thread through the shared main-looper handler before touching views. After loading,
 * each page change updates the page label and, when state is 1 or 2, posts pageNum to the matching
 * save endpoint.
 */
package com.caltavo.questionbank.pro.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.shockwave.pdfium.PdfDocument;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.entity.SaveBookEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class BooksPdfActivity extends BaseGActivity {


    /**
     * Both view fields are assigned by BooksPdfActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.pageTv)
    TextView pageTv;

    @IntentData
    String pdfUrl;
    @IntentData
    String titleName;
    /**
     * Zero-based page index: it opens the viewer through defaultPage and is overwritten on every
     * page change, so it always holds the page that the save requests send.
     */
    @IntentData
    int pageNum;

    /**
     * Sent under the key "subjectLevelFiveId" when state is 1 and under "bookSubjectId" when state
     * is 2.
     */
    @IntentData
    int subjectLevelFiveId;

    // 1: save via saveOrUpdateUserBook, 2: save via saveOrUpdateUserBookSubject
    @IntentData
    int state;

    /**
     * Created lazily on first use, bound to the main looper so that posted runnables run on the UI
     * thread even when posted from an OkHttp callback.
     */
    private Handler handler;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_books_pdf;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The loading indicator shown here is closed either in initPdfview or in onDownloadFailed.
        downloadPdf();
    }

    // Uses the cached copy if present, otherwise downloads the PDF into the cache dir first
    private void downloadPdf() {
        showLoading();
        String dir = getCacheDir().getAbsolutePath();
        // The cache key is the text after the last slash, so a URL ending in /books/a.pdf maps to
        // a.pdf; with no slash, lastIndexOf gives -1 and the whole URL becomes the name, and URLs
        // ending in the same name share one cached file.
        String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
        File dest = new File(dir, fileName);
        // A cache hit skips the network entirely and opens the viewer synchronously.
        if (dest.exists()) {
            initPdfview(dest);
        } else {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(pdfUrl).build();
            Call call = client.newCall(request);
            // enqueue returns at once; both callbacks run later on an OkHttp worker thread, not
            // the UI thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    onDownloadFailed();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    BufferedSink sink = null;
                    try {
                        // A non-2xx status closes the response and reports failure before any file
                        // is created.
                        if (!response.isSuccessful()) {
                            response.close();
                            onDownloadFailed();
                            return;
                        }
                        if (!dest.exists()) dest.createNewFile();
                        sink = Okio.buffer(Okio.sink(dest));
                        // Streams the whole body into the file, replacing whatever it held.
                        sink.writeAll(response.body().source());
                        // Closed before the viewer is posted so all buffered bytes are on disk
                        // before the PDF is opened.
                        sink.close();
                        if (handler == null)
                            handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initPdfview(dest);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Removes a partly written file; otherwise the dest.exists() check in
                        // downloadPdf would treat the truncated file as a valid cached copy next
                        // time.
                        dest.delete();
                        onDownloadFailed();
                    } finally {
                        if (sink != null) sink.close();
                    }
                }
            });
        }
    }

    // Called from OkHttp worker threads; closes the loading indicator and reports on the main thread
    private void onDownloadFailed() {
        // Reached from worker threads, so the UI work is posted instead of run directly.
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                onFail();
            }
        });
    }

    private void initPdfview(File file) {
        // Closing the loader here covers both the cached path and the downloaded path, since both
        // end in this method.
        closeLoading();
        // Opens on pageNum with horizontal swiping, page fling, no double-tap zoom, no scroll
        // handle and no spacing between pages.
        pdfView.fromFile(file)
                .defaultPage(pageNum)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Stored before the save call because both save methods read pageNum from
                        // the field rather than taking it as an argument.
                        pageNum = page;
                        // The label is one-based: page 0 of a 120-page document shows " 1 / 120".
                        pageTv.setText(String.format(" %s / %s", page + 1, pageCount));
                        LogUtils.e(pageNum + "===");
                        // Any state other than 1 or 2 updates the label but sends nothing to the
                        // server.
                        if (state == 1) {
                            saveOrUpdateUserBook();
                        } else if (state == 2) {
                            saveOrUpdateUserBookSubject();
                        }
                    }
                })
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        PdfDocument.Meta meta = pdfView.getDocumentMeta();
                        // Logs the document's table of contents, starting with a single dash as
                        // the depth marker.
                        printBookmarksTree(pdfView.getTableOfContents(), "-");

                    }
                })
                .scrollHandle(null)
                .spacing(0)
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        LogUtils.e("Cannot load page " + page);
                    }
                })
                .pageFling(true)
                .load();
    }

    /**
     * Walks the bookmark tree depth-first, adding one dash to the prefix per level, so a top-level
     * entry logs with "-", its child with "--", and an empty list logs nothing.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tocs, String sep) {
        for (PdfDocument.Bookmark tree : tocs) {
            LogUtils.e(String.format("%s %s, p %d", sep, tree.getTitle(), tree.getPageIdx()));
            if (tree.hasChildren()) {
                printBookmarksTree(tree.getChildren(), sep + "-");
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        // The title text comes from the titleName intent extra.
        initTitle(titleName);
    }


    /**
     * Sends subjectLevelFiveId, pageNum and the stored user id, runs the request on the IO
     * scheduler, delivers the result on the main thread, and disposes it through AutoDispose when
     * the activity's lifecycle ends. Code 1 is success, -2 opens the token dialog, -3 opens the
     * logout dialog, and any other code shows the server's msg as a toast.
     */
    private void saveOrUpdateUserBook() {

        Map<String, Object> params = new HashMap<>();
        params.put("subjectLevelFiveId", subjectLevelFiveId);
        params.put("pageNum", pageNum);
        params.put("userId", SharedPreferencesHelper.getUserId());


        LogUtils.e(params.toString());
        MyApp.apiService(ApiService.class)
                .saveOrUpdateUserBook(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws IOException, JSONException {

                                   // string() reads and consumes the body, so it can be read only
                                   // once; the same text is then parsed twice, as JSON and by
                                   // Gson.
                                   String result = responseBody.string();

                                   LogUtils.e("===saveOrUpdateUserBook：" + result);

                                   JSONObject jsonObject = new JSONObject(result);
                                   int code = jsonObject.getInt("code");
                                   if (code == 1) {

                                       SaveBookEntity saveBookEntity = new Gson().fromJson(result, SaveBookEntity.class);
                                   } else if (code == -2) {
                                       CommonUtil.showTokenDialog(BooksPdfActivity.this);
                                   } else if (code == -3) {
                                       CommonUtil.showLogoutDialog(BooksPdfActivity.this);
                                   } else {
                                       ToastUtils.showShort(jsonObject.getString("msg"));
                                   }
                               }

                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Request failures are logged and handed to the base class's
                                // onFail.
                                LogUtils.e("联网失败：" + throwable.toString());
                                onFail();
                            }
                        });


    }

    /**
     * Same flow and response-code handling as saveOrUpdateUserBook, but calls the subject endpoint
     * and sends subjectLevelFiveId under the key "bookSubjectId".
     */
    private void saveOrUpdateUserBookSubject() {

        Map<String, Object> params = new HashMap<>();
        params.put("bookSubjectId", subjectLevelFiveId);
        params.put("pageNum", pageNum);
        params.put("userId", SharedPreferencesHelper.getUserId());


        LogUtils.e(params.toString());
        MyApp.apiService(ApiService.class)
                .saveOrUpdateUserBookSubject(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws IOException, JSONException {

                                   String result = responseBody.string();

                                   LogUtils.e("===saveOrUpdateUserBookSubject：" + result);

                                   JSONObject jsonObject = new JSONObject(result);
                                   int code = jsonObject.getInt("code");
                                   if (code == 1) {

                                       SaveBookEntity saveBookEntity = new Gson().fromJson(result, SaveBookEntity.class);
                                   } else if (code == -2) {
                                       CommonUtil.showTokenDialog(BooksPdfActivity.this);
                                   } else if (code == -3) {
                                       CommonUtil.showLogoutDialog(BooksPdfActivity.this);
                                   } else {
                                       ToastUtils.showShort(jsonObject.getString("msg"));
                                   }


                               }

                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtils.e("联网失败：" + throwable.toString());
                                // Reports the failure through the base class's onFail.
                                onFail();
                            }
                        });


    }


}

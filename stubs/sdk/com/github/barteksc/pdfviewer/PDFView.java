// Stand-in for com.github.barteksc.pdfviewer.PDFView of the PDF viewer: the real one renders through a native
// library that cannot load here. This view reads the page count from the PDF file itself (the /Count of the
// root /Pages object, else the number of /Type /Page objects; compressed object streams are inflated first),
// draws "Page n / N" centred, and moves one page per swipe (a drag of more than twice the touch slop: left or
// up = next page, right or down = previous; horizontal when swipeHorizontal(true)). After load() it calls, as
// the real view does, onLoad(pageCount) and then onPageChange(defaultPage, pageCount), both posted to the main
// looper; every later page change calls onPageChange again. A file that is missing, unreadable, not a PDF or
// without pages calls the onError listener (logged when there is none). Pages are not rendered, so no single
// page fails and the onPageError listener is not called.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages(?![A-Za-z0-9])");
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm(?![A-Za-z0-9])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int swipeThreshold;

    /** Counts load() calls, so that the answer of an earlier load is dropped. */
    private int loadGeneration;
    private boolean loaded;
    private int pageCount;
    private int currentPage;

    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private OnPageChangeListener onPageChangeListener;

    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        swipeThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        pagePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
        setBackgroundColor(Color.LTGRAY);
    }

    /** Starts a configuration that shows file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Shows page (clamped to the document), calling onPageChange when it is a different page. */
    private void jumpTo(int page) {
        if (!loaded) {
            return;
        }
        int target = clamp(page);
        if (target != currentPage) {
            showPage(target);
        }
    }

    /** The document's metadata once loaded, else null. */
    public PdfDocument.Meta getDocumentMeta() {
        return loaded ? new PdfDocument.Meta() : null;
    }

    /** The document's outline: none is read here, so always empty. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return Collections.emptyList();
    }

    private void load(Configurator configurator) {
        final int generation = ++loadGeneration;
        loaded = false;
        pageCount = 0;
        currentPage = 0;
        swipeEnabled = configurator.enableSwipe;
        swipeHorizontal = configurator.swipeHorizontal;
        onPageChangeListener = configurator.onPageChangeListener;
        invalidate();

        int count = 0;
        Throwable error = null;
        try {
            count = countPages(configurator.file);
        } catch (IOException | RuntimeException e) {
            error = e;
        }
        final int pages = count;
        final Throwable failure = error;
        mainHandler.post(() -> {
            if (generation != loadGeneration) {
                return;
            }
            if (failure != null) {
                if (configurator.onErrorListener != null) {
                    configurator.onErrorListener.onError(failure);
                } else {
                    Log.e(TAG, "load pdf error", failure);
                }
                return;
            }
            pageCount = pages;
            loaded = true;
            if (configurator.onLoadCompleteListener != null) {
                configurator.onLoadCompleteListener.loadComplete(pageCount);
            }
            showPage(clamp(configurator.defaultPage));
        });
    }

    private void showPage(int page) {
        currentPage = page;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    private int clamp(int page) {
        return Math.max(0, Math.min(page, pageCount - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loaded) {
            return;
        }
        float margin = getWidth() / 12f;
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, pagePaint);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("Page " + (currentPage + 1) + " / " + pageCount, getWidth() / 2f, y, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!loaded || !swipeEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float along = swipeHorizontal ? event.getX() - downX : event.getY() - downY;
                float across = swipeHorizontal ? event.getY() - downY : event.getX() - downX;
                if (Math.abs(along) > swipeThreshold && Math.abs(along) > Math.abs(across)) {
                    jumpTo(along < 0 ? currentPage + 1 : currentPage - 1);
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** The number of pages of the PDF file. */
    private static int countPages(File file) throws IOException {
        String text = readLatin1(file);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("not a PDF file: " + file);
        }
        StringBuilder all = new StringBuilder(text);
        Matcher objectStreams = OBJECT_STREAM.matcher(text);
        while (objectStreams.find()) {
            all.append('\n').append(inflateStream(text, objectStreams.start()));
        }
        String pdf = all.toString();

        int rootCount = -1;
        Matcher pages = PAGES.matcher(pdf);
        while (pages.find()) {
            int[] extent = enclosingDictionary(pdf, pages.start());
            String dict = pdf.substring(extent[0], extent[1]);
            Matcher count = COUNT.matcher(dict);
            if (!dict.contains("/Parent") && count.find()) {
                rootCount = Integer.parseInt(count.group(1));
            }
        }
        int count = rootCount;
        if (count <= 0) {
            count = 0;
            Matcher page = PAGE.matcher(pdf);
            while (page.find()) {
                count++;
            }
        }
        if (count <= 0) {
            throw new IOException("no pages found in " + file);
        }
        return count;
    }

    private static String readLatin1(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    /** The start and end (exclusive) of the dictionary "<< ... >>" around index. */
    private static int[] enclosingDictionary(String pdf, int index) {
        int start = index;
        int depth = 0;
        while (start > 0) {
            start--;
            if (pdf.startsWith(">>", start)) {
                depth++;
                start--;
            } else if (pdf.startsWith("<<", start)) {
                if (depth == 0) {
                    break;
                }
                depth--;
            }
        }
        int end = index;
        depth = 0;
        while (end < pdf.length()) {
            if (pdf.startsWith("<<", end)) {
                depth++;
                end += 2;
            } else if (pdf.startsWith(">>", end)) {
                end += 2;
                if (depth == 0) {
                    break;
                }
                depth--;
            } else {
                end++;
            }
        }
        return new int[]{start, Math.min(end, pdf.length())};
    }

    /** The inflated data of the Flate stream whose dictionary holds index; "" when it is not one. */
    private static String inflateStream(String pdf, int index) {
        int[] extent = enclosingDictionary(pdf, index);
        String dict = pdf.substring(extent[0], extent[1]);
        int keyword = pdf.indexOf("stream", extent[1]);
        if (!dict.contains("/FlateDecode") || keyword < 0) {
            return "";
        }
        int data = keyword + "stream".length();
        if (pdf.startsWith("\r\n", data)) {
            data += 2;
        } else if (pdf.startsWith("\n", data) || pdf.startsWith("\r", data)) {
            data += 1;
        }
        int dataEnd = pdf.indexOf("endstream", data);
        if (dataEnd < 0) {
            return "";
        }
        byte[] input = pdf.substring(data, dataEnd).getBytes(StandardCharsets.ISO_8859_1);
        Inflater inflater = new Inflater();
        inflater.setInput(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return "";
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** The settings of one document; load() opens it. */
    public class Configurator {

        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** The zero-based page shown first. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** true: swipe left and right to change page; false: up and down. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Ignored: pages are not zoomed here. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /** Ignored: pages are not rendered here. */
        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        /** Ignored: no scroll handle is drawn here. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** Ignored: one page is shown at a time here. */
        public Configurator spacing(int spacing) {
            return this;
        }

        /** Ignored: pages are not rendered here, so none fails on its own. */
        public Configurator onPageError(OnPageErrorListener listener) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /** Ignored: a swipe always moves exactly one page here. */
        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        /** Opens the document and shows it. */
        public void load() {
            PDFView.this.load(this);
        }
    }
}

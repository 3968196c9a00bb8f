// Stand-in for org.devio.takephoto.app.TakePhotoImpl of the TakePhoto library (not served here):
// starts the system camera (MediaStore.ACTION_IMAGE_CAPTURE, writing to the given Uri; a file Uri is shared
// through the FileProvider "<package>.fileprovider") or gallery (ACTION_PICK, else ACTION_GET_CONTENT),
// reads the photo in onActivityResult, compresses it on a worker thread when compression is enabled, and
// reports takeSuccess / takeFail / takeCancel to the listener on the main thread.
package org.devio.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.PhotoCompressor;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    /** Request code of the camera intent. */
    private static final int RC_PICK_FROM_CAPTURE = 1101;
    /** Request code of the gallery intent. */
    private static final int RC_PICK_FROM_GALLERY = 1102;

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    /** The Uri the camera writes to, and the file behind it when a file Uri was given. */
    private Uri outPutUri;
    private File outPutFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        Uri target = outPutUri;
        File file = null;
        if ("file".equals(outPutUri.getScheme())) {
            file = new File(outPutUri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                listener.takeFail(TResult.of(null), "无法共享照片文件: " + e.getMessage());
                return;
            }
        }
        this.outPutUri = target;
        this.outPutFile = file;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, RC_PICK_FROM_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有找到相机");
        }
    }

    @Override
    public void onPickFromGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(pick, RC_PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                activity.startActivityForResult(content, RC_PICK_FROM_GALLERY);
            } catch (ActivityNotFoundException e2) {
                listener.takeFail(TResult.of(null), "没有找到相册");
            }
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    /**
     * Empty in this stub, so a pending camera capture's output Uri and the compression settings
     * are not kept across a restart; the library's TakePhotoImpl writes its output Uri, crop
     * options and compression settings into outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_CAPTURE && requestCode != RC_PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(TResult.of(null), "没有获取到照片");
            return;
        }
        Uri source;
        File original = null;
        if (requestCode == RC_PICK_FROM_CAPTURE) {
            source = outPutUri;
            original = outPutFile;
        } else {
            source = data == null ? null : data.getData();
            if (source != null && "file".equals(source.getScheme())) {
                original = new File(source.getPath());
            }
        }
        if (source == null) {
            listener.takeFail(TResult.of(null), "没有获取到照片");
            return;
        }
        ProgressDialog dialog = null;
        if (compressConfig != null && showCompressDialog) {
            dialog = ProgressDialog.show(activity, null, "正在压缩照片...", true, false);
        }
        final Uri from = source;
        final File file = original;
        final ProgressDialog progress = dialog;
        new Thread(() -> process(from, file, progress), "takephoto").start();
    }

    /** Runs on the worker thread: copies a content Uri into a file, compresses, and reports on the main thread. */
    private void process(Uri source, File original, ProgressDialog progress) {
        TImage image = null;
        String failure = null;
        try {
            if (original == null) {
                original = copyToCache(source);
            }
            if (!original.isFile() || original.length() == 0) {
                failure = "没有获取到照片";
            } else {
                image = new TImage(original.getPath());
                if (compressConfig != null) {
                    File dest = new File(cacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                    boolean correct = takePhotoOptions != null && takePhotoOptions.isCorrectImage();
                    try {
                        image.setCompressPath(PhotoCompressor.compress(original, dest, compressConfig, correct));
                    } catch (IOException | RuntimeException e) {
                        if (compressConfig.isEnableReserveRaw()) {
                            image.setCompressPath(original.getPath());
                        } else {
                            failure = "压缩失败: " + e.getMessage();
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            failure = "没有获取到照片: " + e.getMessage();
        }
        final TResult result = TResult.of(image);
        final String message = failure;
        mainHandler.post(() -> {
            if (progress != null) {
                progress.dismiss();
            }
            if (message == null) {
                listener.takeSuccess(result);
            } else {
                listener.takeFail(result, message);
            }
        });
    }

    private File copyToCache(Uri source) throws IOException {
        File dest = new File(cacheDir(), "original_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                throw new IOException("cannot open " + source);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return dest;
    }

    private File cacheDir() {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

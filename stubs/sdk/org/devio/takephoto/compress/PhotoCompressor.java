// Part of the stand-in for the TakePhoto library (not served here): compresses a photo file to the limits
// of a CompressConfig.
package org.devio.takephoto.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PhotoCompressor {

    private PhotoCompressor() {
    }

    /**
     * Writes src as a JPEG to dest, its longest side at most config's maxPixel, lowering the quality (and then
     * the size) until the file is at most config's maxSize bytes. Returns the path of the result: src's own
     * path when src is already within both limits and needs no turning.
     *
     * @param correctImage turn the photo upright from its EXIF orientation
     */
    public static String compress(File src, File dest, CompressConfig config, boolean correctImage) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(src, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + src);
        }
        int rotation = correctImage ? rotationOf(src) : 0;
        int maxPixel = config.getMaxPixel();
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (rotation == 0 && src.length() <= config.getMaxSize() && longest <= maxPixel) {
            return src.getPath();
        }

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longest / (decode.inSampleSize * 2) >= maxPixel) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(src, decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        float scale = Math.min(1f, maxPixel / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f || rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= config.getMaxSize()) {
                break;
            }
            if (quality > 10) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 || bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 3 / 4),
                        Math.max(1, bitmap.getHeight() * 3 / 4), true);
            } else {
                break;
            }
        }

        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream file = new FileOutputStream(dest)) {
            out.writeTo(file);
        }
        return dest.getPath();
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static int rotationOf(File file) {
        try (InputStream in = new FileInputStream(file)) {
            int orientation = new ExifInterface(in)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

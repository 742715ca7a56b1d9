package com.valmetor.partner.util;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Photo upload helpers in the names the posting screens use: decode, rotate, shrink and turn a
 * bitmap into Base64 text (and that text into a URL parameter). The work is BitmapUtil's.
 */
public class Base64Utils {

    public static Bitmap decodeFile(String path) {
        return BitmapUtil.decodeFileScaled(path);
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapUtil.decodeFileScaled(path);
    }

    public static int readPictureDegree(String path) {
        return BitmapUtil.readExifRotation(path);
    }

    public static int getRotationDegree(String path) {
        return BitmapUtil.readExifRotation(path);
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        return BitmapUtil.rotateBitmap(bitmap, degrees);
    }

    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        return BitmapUtil.rotateBitmap(bitmap, degrees);
    }

    /** Scales the bitmap to fit in width x height, keeping its aspect ratio. */
    public static Bitmap compressBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Shrinks the bitmap and gives its Base64 JPEG text. */
    public static String compressBitmap(Bitmap bitmap) {
        return BitmapUtil.bitmapToBase64(BitmapUtil.compressAndSample(bitmap));
    }

    public static String compressToBase64(Bitmap bitmap) {
        return compressBitmap(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return BitmapUtil.bitmapToBase64(bitmap);
    }

    public static String toBase64(Bitmap bitmap) {
        return BitmapUtil.bitmapToBase64(bitmap);
    }

    public static String encode(Bitmap bitmap) {
        return BitmapUtil.bitmapToBase64(bitmap);
    }

    /** URL-encodes (UTF-8) Base64 text so its '+', '/' and '=' survive as a parameter. */
    public static String encodeString(String text) {
        try {
            return text == null ? null : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeParam(String text) {
        return encodeString(text);
    }
}

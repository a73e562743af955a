/*
 * startScan calls the listener at once on the caller's thread and ignores the light flag;
 * getInstance ignores its context and returns one shared object.
 */
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.youyi.yychosesdk.SDK.YYChoseSDK;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the QR scanner: the camera's frame is the newest image in DCIM/Camera, and the
 * decoding is zxing's. The answer is null when no code is found.
 */
public class ZxingSdk {
    private static final ZxingSdk ourInstance = new ZxingSdk();

    public interface OnZxingResultListener {
        void result(String result);
    }

    public static ZxingSdk getInstance(Context context) {
        return ourInstance;
    }

    public void startScan(boolean light, OnZxingResultListener listener) {
        List<File> frames = YYChoseSDK.newestImages(YYChoseSDK.cameraDir(), 1);
        listener.result(frames.isEmpty() ? null : resloveBtimap(BitmapFactory.decodeFile(frames.get(0).getAbsolutePath())));
    }

    public static String resloveBtimap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}

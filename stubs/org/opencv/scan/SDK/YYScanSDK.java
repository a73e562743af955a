package org.opencv.scan.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.youyi.yychosesdk.SDK.YYChoseSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the document scanner: the page the camera sees is the newest image in
 * DCIM/Camera; the filter really turns the picture grey and raises its contrast.
 */
public class YYScanSDK {
    private static final YYScanSDK ourInstance = new YYScanSDK();

    public interface OnBitmapListResultListener {
        void result(boolean isSuccess, List<Bitmap> bitmapList);
    }

    public static YYScanSDK getInstance() {
        return ourInstance;
    }

    public void cameraScan(Context context, OnBitmapListResultListener listener) {
        List<File> frames = YYChoseSDK.newestImages(YYChoseSDK.cameraDir(), 1);
        deliver(frames.isEmpty() ? null : BitmapFactory.decodeFile(frames.get(0).getAbsolutePath()), listener);
    }

    public void filterImage(Context context, String path, OnBitmapListResultListener listener) {
        Bitmap source = BitmapFactory.decodeFile(path);
        Bitmap filtered = null;
        if (source != null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            float contrast = 1.5f;
            float shift = 128 * (1 - contrast);
            matrix.postConcat(new ColorMatrix(new float[]{
                    contrast, 0, 0, 0, shift,
                    0, contrast, 0, 0, shift,
                    0, 0, contrast, 0, shift,
                    0, 0, 0, 1, 0}));
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(filtered).drawBitmap(source, 0, 0, paint);
        }
        deliver(filtered, listener);
    }

    private void deliver(Bitmap bitmap, OnBitmapListResultListener listener) {
        List<Bitmap> list = new ArrayList<>();
        if (bitmap != null) {
            list.add(bitmap);
        }
        listener.result(bitmap != null, list);
    }
}

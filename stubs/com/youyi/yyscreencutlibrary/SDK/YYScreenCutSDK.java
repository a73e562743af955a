package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import com.youyi.yychosesdk.SDK.YYChoseSDK;

import java.io.File;
import java.util.List;

/**
 * Stand-in for screen capture: what the screen shows is the newest image in
 * Pictures/Screenshots. cutRect crops it to the rect given (the whole image when null);
 * getRectData, with no user to draw a frame, hands back the rect it was given.
 */
public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap screenBitmap);
    }

    public interface OnRectListener {
        void result(boolean isSave, Rect newRect);
    }

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    public static File screenDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        List<File> files = YYChoseSDK.newestImages(screenDir(), 1);
        Bitmap screen = files.isEmpty() ? null : BitmapFactory.decodeFile(files.get(0).getAbsolutePath());
        if (screen == null) {
            listener.result(false, null);
        } else if (rect == null) {
            listener.result(true, screen);
        } else {
            Rect part = new Rect(rect);
            part.intersect(0, 0, screen.getWidth(), screen.getHeight());
            listener.result(true, Bitmap.createBitmap(screen, part.left, part.top, part.width(), part.height()));
        }
    }

    public void getRectData(Context context, Rect rect, OnRectListener listener) {
        listener.result(rect != null, rect);
    }
}

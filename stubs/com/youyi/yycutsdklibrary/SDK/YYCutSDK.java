package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the crop screen: with no user to drag the frame, the crop is the whole picture.
 */
public class YYCutSDK {
    private static final YYCutSDK ourInstance = new YYCutSDK();

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean isSuccess, String imgPath, Bitmap bitmap);
    }

    public static YYCutSDK getInstance(Context context) {
        return ourInstance;
    }

    public void cut(String path, boolean free, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        listener.result(bitmap != null, path, bitmap);
    }
}

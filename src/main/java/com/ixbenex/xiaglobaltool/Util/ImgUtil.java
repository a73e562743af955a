/*
 * Writes a bitmap into the app's private files directory as a JPEG.
 */
package com.ixbenex.xiaglobaltool.Util;

import android.graphics.Bitmap;

import com.ixbenex.xiaglobaltool.BaseAD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {
    /**
     * Saves the picture as name.jpg in the app's files; the path, or null when there is none to
     * save or the write fails.
     */
    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        // The same name always maps to the same file, so saving again overwrites it.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 out of 100; try-with-resources closes the stream on both paths.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

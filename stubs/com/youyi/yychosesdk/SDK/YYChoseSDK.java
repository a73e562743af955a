package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the camera and album picker, reading files instead of a device. The camera's
 * frame is the newest image in DCIM/Camera; the album is Pictures, newest first.
 */
public class YYChoseSDK {
    private static final YYChoseSDK ourInstance = new YYChoseSDK();

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> resultList, boolean original);

        void onCancel();
    }

    public static YYChoseSDK getInstance(Context context) {
        return ourInstance;
    }

    public static File cameraDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    public static File albumDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * The newest n files of the folder whose names end with one of the extensions.
     */
    public static List<File> newest(File dir, int n, String... extensions) {
        List<File> files = new ArrayList<>();
        File[] all = dir.listFiles();
        for (File file : all == null ? new File[0] : all) {
            String name = file.getName().toLowerCase();
            for (String extension : extensions) {
                if (file.isFile() && name.endsWith("." + extension)) {
                    files.add(file);
                    break;
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files.subList(0, Math.min(n, files.size()));
    }

    public static List<File> newestImages(File dir, int n) {
        return newest(dir, n, "jpg", "jpeg", "png", "webp", "bmp");
    }

    public void camera(OnSelectListener listener) {
        deliver(newestImages(cameraDir(), 1), listener);
    }

    public void chosePic(boolean original, int num, OnSelectListener listener) {
        deliver(newestImages(albumDir(), num), listener);
    }

    private void deliver(List<File> files, OnSelectListener listener) {
        if (files.isEmpty()) {
            listener.onCancel();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        for (File file : files) {
            photos.add(new Photo(file.getAbsolutePath()));
        }
        listener.onResult(photos, false);
    }
}

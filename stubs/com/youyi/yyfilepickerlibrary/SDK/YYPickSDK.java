package com.youyi.yyfilepickerlibrary.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.SDK.YYChoseSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the file and folder picker: the folder is always Documents, and the files are
 * the newest ones there with the extension asked for.
 */
public class YYPickSDK {
    private static final YYPickSDK ourInstance = new YYPickSDK();

    public interface OnFolderListener {
        void result(boolean isSuccess, String msg, String path);
    }

    public interface OnPickListener {
        void result(boolean isSuccess, String msg, List<String> path);
    }

    public static YYPickSDK getInstance(Context context) {
        return ourInstance;
    }

    public static File documentsDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    public void choseFolder(OnFolderListener listener) {
        listener.result(true, "", documentsDir().getAbsolutePath());
    }

    public void choseFile(String extension, int num, boolean single, OnPickListener listener) {
        List<String> paths = new ArrayList<>();
        for (File file : YYChoseSDK.newest(documentsDir(), num, extension)) {
            paths.add(file.getAbsolutePath());
        }
        if (paths.isEmpty()) {
            listener.result(false, "没有找到." + extension + "文件", null);
        } else {
            listener.result(true, "", paths);
        }
    }
}

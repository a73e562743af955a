/*
 * Switches the device torch on and off and keeps the last requested state in one flag. On Android
 * 6.0 and later it asks the camera service to set torch mode on camera id "0". On older versions
 * it opens the legacy Camera, sets torch flash mode and starts a preview, and turning off stops
 * and releases that camera. open and close each return at once when the flag already matches, and
 * converse picks between them from the flag.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * 闪光灯开关工具类
 */
public class FlashUtils {
    /**
     * Only set on Lollipop and later, while the torch calls that use it run only on Marshmallow
     * and later, so it is non-null wherever it is used.
     */
    private CameraManager manager;
    /**
     * Held open between open and close on the older path; close releases it and resets it to null,
     * so the next open obtains a fresh camera.
     */
    private Camera mCamera = null;
    /**
     * Reflects the last open or close call: each sets it after its own work, and getState reports
     * it.
     */
    private boolean status = false;
    private Context context;

    public FlashUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取CameraManager
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    /**
     * 开启闪光灯
     */

    public void open() {
        if (status) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 判断是否有闪光灯硬件
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            // The torch setup runs only for an entry whose name is the camera flash feature.
            for (FeatureInfo f : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                    if (mCamera == null) {
                        mCamera = Camera.open();
                    }
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH); // 设置为常亮模式
                    mCamera.setParameters(parameters);
                    mCamera.startPreview(); // 开始预览
                }
            }
        }
        status = true;
    }

    /**
     * 关闭闪光灯
     */

    public void close() {
        if (!status) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release(); // 释放相机
                mCamera = null;
            }
        }
        status = false;
    }

    public void converse() {
        if (status) {
            close();
        } else {
            open();
        }
    }

    public boolean getState() {
        return status;
    }
}

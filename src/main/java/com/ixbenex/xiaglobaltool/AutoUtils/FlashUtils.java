/*
 * Switches the device torch on and off and tracks the last requested state in status. From Android
 * 6.0 (M) it calls CameraManager.setTorchMode on camera id "0". Below that, it opens the legacy
 * Camera, sets the torch flash mode and starts a preview, and holds that Camera until close
 * releases it. converse picks open or close from the tracked status.
 */
package com.ixbenex.xiaglobaltool.AutoUtils;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * 开关闪光灯
 */
public class FlashUtils {

    private Camera mCamera = null;
    private CameraManager manager;     //安卓6.0以上需要CameraManager
    private boolean status = false; //记录当前闪光灯状态
    private Context context;

    public FlashUtils(Context context) {
        // The manager is fetched from API 21 up, but open and close use it only from API 23.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }


    public void open() {
        // status makes repeated calls return early. It is set after the attempt even when
        // setTorchMode fails or no flash feature is found, so getState reports the last request
        // rather than the hardware.
        if (status) return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", true);   //Android 6.0开闪关灯
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();

            for (FeatureInfo f : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                    if (mCamera == null)
                        mCamera = Camera.open();
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    mCamera.startPreview();
                }
            }
        }
        status = true;
    }


    public void close() {
        if (!status) return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", false);  //关闪光灯
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            if (mCamera != null) {
                mCamera.stopPreview();
                // Releasing and clearing the Camera lets the next open obtain it again.
                mCamera.release();
                mCamera = null;
            }
        }
        status = false;
    }

    public void converse() {
        if (status) close();
        else open();
    }

    public boolean getState() {
        return status;
    }

}

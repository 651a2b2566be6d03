/*
 * Turns the torch of the first listed camera on or off through CameraManager and keeps track of
 * the state last set.
 */
package com.norvato.lightpulseflash.liter;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Steady torch of the first camera, and the on/off state last set through it.
 */
public class Flash {

    private final CameraManager cameraManager;
    /**
     * Reflects only calls made through this object, not torch changes made elsewhere.
     */
    private boolean flash_status = false;

    public Flash(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void flashOn() {
        setTorch(true);
    }

    public void flashOff() {
        setTorch(false);
    }

    public boolean isFlash_status() {
        return flash_status;
    }

    private void setTorch(boolean on) {
        try {
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
            // Updated only after setTorchMode returns, so a CameraAccessException leaves the old
            // state in place.
            flash_status = on;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}

package com.norvato.lightpulseflash.liter;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * Blinks the torch for as long as the thread runs. The on and off phases each last just over 300
 * ms, measured from the end of the previous switch.
 */
public class Miganie2 implements Runnable{
    // Runs forever, switching the torch
    // of the first camera on and off
    // every 300 ms.


    private Context context;

    public Miganie2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        String cameraId = null;

        boolean turnOnNext= true;

        long time = 0;

        while(true)
        {
            // time starts at 0, so the first pass switches the torch on at once. turnOnNext set to
            // true means the next switch turns the torch on.
            if (System.currentTimeMillis()-time > 300 && turnOnNext) {

                try {
                    // Always uses the first listed camera; an empty id list throws
                    // ArrayIndexOutOfBoundsException here.
                    cameraId = camManager.getCameraIdList()[0];
                    camManager.setTorchMode(cameraId, true);

                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                time = System.currentTimeMillis();
                turnOnNext = false;

                Log.d("TAG",
                        "On");
            }

            // time was just reset when the torch went on, so this branch waits another 300 ms in a
            // later pass.
            if (System.currentTimeMillis()-time > 300 && !turnOnNext){

                try {
                    camManager.setTorchMode(camManager.getCameraIdList()[0], false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                time = System.currentTimeMillis();

                Log.d("TAG",
                        "Off");
                turnOnNext =true;
            }
        }
    }

}

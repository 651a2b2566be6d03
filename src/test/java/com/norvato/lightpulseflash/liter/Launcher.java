/*
 * Launches the app as the manifest's launcher activity would, then returns a controller for the
 * MainActivity it opened so tests can drive its lifecycle.
 */
package com.norvato.lightpulseflash.liter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android would: the manifest's MAIN/LAUNCHER activity, then the activity it
 * opens. The device has one camera, and the remote config is fetched from this machine only.
 */
final class Launcher {

    /** Nothing listens on the discard port, so the config download fails at once. */
    static final String NO_CONFIG = "http://127.0.0.1:9/config.json";

    static ActivityController<MainActivity> start(String configUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        // Added only when missing, since one test may call start twice, and Flash uses the first
        // camera id.
        if (cameraManager.getCameraIdList().length == 0) {
            shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        }
        // Stored before launch, so the config fetch that MainActivity starts on creation uses this
        // URL.
        new SharedPrefranceChecker(app).setConfigURL(configUrl);
        // AsyncTask work then runs inline on the calling thread, so the config download has
        // finished when start returns and tests can assert on its result at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        // The launcher must both finish and start another activity; the intent it started is what
        // MainActivity receives.
        if (!first.isFinishing() || next == null) {
            throw new AssertionError(launcher.getSimpleName() + " did not hand on to another activity");
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Waits up to two seconds for a text that a background thread posts to the main thread. */
    static String awaitText(TextView view, String expected) throws InterruptedException {
        for (int i = 0; i < 40 && !expected.contentEquals(view.getText()); i++) {
            Thread.sleep(50);
            // Runs tasks posted to the main looper, since a text update from a background thread
            // only lands there.
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }
}

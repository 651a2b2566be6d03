/*
 * Exercises the main screen through a real launch: torch, pulse and strobe, the timing bars and
 * buttons, brightness, drawer links, the back dialog, install logging and shutdown on destroy. The
 * torch is watched two ways: its current mode through the camera shadow, and a count of every
 * switch from a torch callback, which blinks and steady read over time. Tests read and set
 * MainActivity's fields directly.
 */
package com.norvato.lightpulseflash.liter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.camera2.CameraManager;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.norvato.lightpulseflash.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the main screen does, through MainActivity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowCameraManager camera;
    /**
     * Incremented from the torch callback, which may run off the test thread, so it is atomic.
     */
    private final AtomicInteger switches = new AtomicInteger();

    @Before
    public void start() throws Exception {
        controller = Launcher.start(Launcher.NO_CONFIG);
        activity = controller.get();
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        // Starts every test with the torch off, before the callback begins counting switches.
        cameraManager.setTorchMode("0", false);
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                switches.incrementAndGet();
            }
        }, null);
        camera = shadowOf(cameraManager);
    }

    @After
    public void stopThreads() {
        activity.on_off = false;
        // Clears the flags that keep MainActivity's background loops running, so threads started
        // by one test stop.
        activity.repeating = false;
    }

    private boolean torch() {
        return camera.getTorchMode("0");
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SeekBar bar(int id) {
        return activity.findViewById(id);
    }

    /** Starts pulsing at 20 ms on, 20 ms off, so a blink that does not stop shows at once. */
    private void pulseFast() {
        bar(R.id.puls).setProgress(20);
        bar(R.id.paus).setProgress(20);
        tap(R.id.button_puls);
    }

    /** True once the torch has been switched three times within a second. */
    private boolean blinks() throws InterruptedException {
        int start = switches.get();
        // Polls every 10 ms, at most 100 times, until three switches are seen past the starting
        // count.
        for (int i = 0; i < 100 && switches.get() - start < 3; i++) {
            Thread.sleep(10);
        }
        return switches.get() - start >= 3;
    }

    /** True when the torch is not switched for 200 ms, 100 ms after the call. */
    private boolean steady() throws InterruptedException {
        // The first pause lets a stop already in progress finish before counting starts.
        Thread.sleep(100);
        int settled = switches.get();
        Thread.sleep(200);
        return switches.get() == settled;
    }

    /** Live threads running one of MainActivity's own Runnables. */
    private static long activityThreads() {
        // The $ prefix matches the nested and anonymous classes of MainActivity.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(MainActivity.class.getName() + "$"))).count();
    }

    @Test
    public void lightTurnsTheTorchOnThenOff() {
        tap(R.id.b1);
        assertTrue(torch());
        assertEquals(activity.getColor(R.color.white), ((TextView) activity.findViewById(R.id.textLIGHT)).getCurrentTextColor());
        tap(R.id.b1);
        assertFalse(torch());
    }

    @Test
    public void lightWhilePulsingLeavesASteadyLight() throws Exception {
        pulseFast();
        tap(R.id.b1);
        // Tapping light during a pulse ends the pulse and leaves the torch on without blinking.
        assertFalse(activity.on_off);
        assertTrue(steady());
        assertTrue(torch());
    }

    @Test
    public void pulseBlinksAndRunsTheServiceUntilTappedAgain() throws Exception {
        pulseFast();
        assertTrue(blinks());
        // Pulsing also starts MyService with the start-foreground action.
        assertEquals("com.fonaric.liter.action.startforeground", shadowOf(app).getNextStartedService().getAction());
        Thread blinking = activity.mig;
        controller.pause().resume();
        tap(R.id.b2);
        // Getting the same thread object back after pause, resume and a strobe tap shows that none
        // of them starts a second blink thread.
        assertSame(blinking, activity.mig);

        tap(R.id.button_puls);
        assertTrue(steady());
        // A second pulse tap stops the blinking and stops the service with the stop-foreground
        // action.
        assertEquals("com.fonaric.liter.action.stopforeground", shadowOf(app).getNextStoppedService().getAction());
    }

    @Test
    public void strobeSetsTenHertzPlaysItsAnimationAndBlinks() throws Exception {
        tap(R.id.b2);
        // Strobe sets 99 ms on and 1 ms off, 100 ms a cycle, which the frequency label shows as
        // 1000 / 100 = 10.000.
        assertEquals("99", text(R.id.tablo));
        assertEquals("1", text(R.id.tablo_paus));
        AnimationDrawable animation = (AnimationDrawable) activity.findViewById(R.id.b2).getBackground();
        assertTrue(animation.isOneShot());
        assertTrue(animation.isRunning());
        // The frequency label is written from a background thread, so the test waits for it.
        assertEquals("10.000", Launcher.awaitText(activity.findViewById(R.id.chastota), "10.000"));
        assertTrue(blinks());
    }

    @Test
    public void timingControlsSetPulseAndPause() throws Exception {
        bar(R.id.puls).setProgress(300);
        bar(R.id.paus).setProgress(450);
        assertEquals(300, activity.pulse);
        assertEquals(450, activity.pause);
        assertEquals("300", text(R.id.tablo));
        assertEquals("450", text(R.id.tablo_paus));

        tap(R.id.button_minusik_2);
        // The minus and plus buttons numbered 2 step the pulse by 1, and those numbered 1 step the
        // pause.
        assertEquals(299, activity.pulse);
        tap(R.id.button_plusik_2);
        assertEquals(300, activity.pulse);
        tap(R.id.button_minusik_1);
        assertEquals(449, activity.pause);
        tap(R.id.button_plusik_1);
        assertEquals(450, activity.pause);

        // A long press keeps stepping the pause until a tap ends it. A value above 452 after
        // release means more steps than the press and the tap alone would give, and no change 300
        // ms later means the repeat stopped.
        activity.findViewById(R.id.button_plusik_1).performLongClick();
        Thread.sleep(500);
        tap(R.id.button_plusik_1);
        Thread.sleep(200);
        int released = bar(R.id.paus).getProgress();
        assertTrue("long press reached " + released, released > 452);
        Thread.sleep(300);
        assertEquals(released, bar(R.id.paus).getProgress());

        // The range button cycles the pulse bar's maximum through 3000, 5000, 10000 and back to
        // 1000, and shows it as its own label.
        for (int max : new int[] {3000, 5000, 10000, 1000}) {
            tap(R.id.button_diapazon_1);
            assertEquals("max " + max, text(R.id.button_diapazon_1));
            assertEquals(max, bar(R.id.puls).getMax());
        }
        // The pause range is cycled separately, so its first tap gives 3000.
        tap(R.id.button_diapazon_2);
        assertEquals("max 3000", text(R.id.button_diapazon_2));
        assertEquals(3000, bar(R.id.paus).getMax());
    }

    @Test
    public void frequencyFollowsPulseAndPause() throws Exception {
        bar(R.id.puls).setProgress(400);
        bar(R.id.paus).setProgress(600);
        // 400 + 600 = 1000 ms a cycle, so the label reads 1.000.
        assertEquals("1.000", Launcher.awaitText(activity.findViewById(R.id.chastota), "1.000"));
    }

    @Test
    public void brightnessBarSetsTheWindowBrightness() {
        bar(R.id.display_light1).setProgress(30);
        // Progress 30 becomes screenBrightness 0.3, the progress divided by 100.
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndCloseTheDrawer() {
        AdvanceDrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        String listing = "details?id=" + app.getPackageName();
        int[] items = {R.id.linearshare, R.id.linearrateus, R.id.linearprivacy, R.id.linearmoreapp};
        for (int item : items) {
            tap(R.id.menuimage);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            tap(item);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
        // The newest started activity comes first.
        assertEquals(activity.getString(R.string.moreapp), shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(activity.getString(R.string.policy), shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("market://" + listing, shadowOf(app).getNextStartedActivity().getDataString());
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share wraps a send intent in a chooser, and its text ends with the web address of the
        // same listing.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + listing));

        // From here Robolectric refuses intents that no activity can handle, so rate us takes its
        // failure path and shows a toast.
        shadowOf(app).checkActivities(true);
        tap(R.id.linearrateus);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok).performClick();
        // OK only dismisses the dialog; cancel is the button that finishes the activity.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installIsLoggedOnTheFirstLaunchOnly() {
        // A second launch in the same test must not log user_install again; the first came from
        // start.
        Robolectric.buildActivity(MainActivity.class).setup();
        long logged = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.startsWith("user_install")).count();
        assertEquals(1, logged);
    }

    @Test
    public void leavingTurnsTheLightOffAndStopsPulseAndService() throws Exception {
        // Counted before any taps, so the baseline includes threads started at launch.
        long running = activityThreads();
        tap(R.id.b1);
        pulseFast();
        controller.pause().stop().destroy();
        assertFalse(activity.on_off);
        assertTrue(steady());
        assertFalse(torch());
        assertEquals("com.fonaric.liter.action.stopforeground", shadowOf(app).getNextStoppedService().getAction());
        for (int i = 0; i < 40 && activityThreads() >= running; i++) {
            Thread.sleep(50);
        }
        // Falling below the pre-tap count means the threads running since launch have ended too,
        // not just the blink thread.
        assertTrue("the blink and frequency threads end", activityThreads() < running);
    }
}

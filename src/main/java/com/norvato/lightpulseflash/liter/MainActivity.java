/*
 * Drives the camera torch as a steady light, a timed pulse and a fast strobe preset, and also sets
 * screen brightness and runs a side drawer with share, rate, policy, more-apps and remove-ads
 * links. Two seek bars set pulse and pause in milliseconds. Their listeners write those fields,
 * which the blink thread started by miganie reads while the volatile on_off flag is true, and
 * which the gerc thread turns into a frequency shown every 300 ms. The +/- buttons step the bars
 * by one per tap, and when held they step through background repeat loops that the tap handlers
 * end by clearing repeating. onCreate must run init before it attaches the seek bar listeners, and
 * initNew before click, because those methods fill the view fields the later steps dereference.
 */
package com.norvato.lightpulseflash.liter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.norvato.lightpulseflash.R;
import com.norvato.lightpulseflash.remoteconfig.FetchAndParseJSONTask;

public class MainActivity extends AppCompatActivity {
    AdManager adManager;
    AdView bannerAdView;
    CameraManager cameraManager;
    IAP iap;
    LinearLayout LinearRate, LinearShare, LinearMoreapp, Linearpolicy, linearRemoveAds;
    /**
     * The pulse and pause durations in milliseconds. 800 each gives a 0.625 Hz blink.
     */
    long pulse = 800, pause = 800;
    String cameraId;
    private SeekBar display_light,seekBar_paus, seekBar_puls;
    private TextView chastota, tablo_paus, tablo, button_diapazon_1, button_diapazon_2;
    private ImageView button_minusik_1, button_minusik_2, button_plusik_1, button_plusik_2;
    /**
     * mig holds the thread from miganie and stob_mig the one from miganie_1. miganie checks
     * mig.isAlive() so that it never runs two pulse loops at once.
     */
    Thread mig, stob_mig;
    private RelativeLayout bFlash, button_puls, strob;
    AdvanceDrawerLayout drawer;
    NavigationView navigationView;
    ImageView MenuImage;
    SharedPrefranceChecker sharedPrefranceChecker;
    /**
     * repeating is shared by all four hold loops, so clearing it from any tap handler stops
     * whichever loop is running.
     */
    boolean boolean_stob = false, c = false, d = false, repeating = false;
    boolean test_status = false;
    double frequency = 1;
    private Button test;
    private long backPressedTime;
    private Toast backToast;
    private int light;
    private FirebaseAnalytics mFirebaseAnalytics;
    TextView textFlash,textPulse,textStrobe;
    private AnimationDrawable animation_m;
    /**
     * System.nanoTime() of the last torch transition in miganie. Each phase waits until more than
     * pulse or pause milliseconds have passed since this value.
     */
    private long timer = 0L;
    /**
     * Time in milliseconds of the last hold step. All four hold loops share it, so a new hold
     * measures its first interval from the previous hold's last step.
     */
    private long timer1 = 0L;

    /**
     * Finds the drawer and label views and creates the preferences checker. It must run before
     * click(), whose listeners dereference these fields, and before onCreate reads the config URL
     * from sharedPrefranceChecker.
     */
    public void initNew(){
        linearRemoveAds = findViewById(R.id.linearRemoveAds);
        LinearRate = findViewById(R.id.linearrateus);
        LinearShare = findViewById(R.id.linearshare);
        navigationView = findViewById(R.id.nav_view);
        MenuImage = findViewById(R.id.menuimage);
        drawer = findViewById(R.id.drawer_layout);
        Linearpolicy = findViewById(R.id.linearprivacy);
        LinearMoreapp = findViewById(R.id.linearmoreapp);
        sharedPrefranceChecker = new SharedPrefranceChecker(this);
        textStrobe=findViewById(R.id.textStrob);
        textFlash=findViewById(R.id.textLIGHT);
        textPulse=findViewById(R.id.textPULSE);
    }

    /**
     * blinkPhase starts at 1, so the first transition of a new blink thread turns the torch on.
     * i_diapazon and i_diapazon_2 index the four range choices, and 0 matches max 1000.
     */
    int blinkPhase = 1, i_diapazon = 0, i_diapazon_2 = 0;

    private Flash flash;

    /**
     * on_off is written on the UI thread and read in the loop condition of the blink thread. Being
     * volatile, the loop sees a cleared flag and exits.
     */
    volatile boolean on_off = false;

    /**
     * Each drawer entry runs its action and then closes the drawer. The remove-ads lambda reads
     * iap only when tapped, so it works even though onCreate assigns iap after click() has run.
     */
    public void click() {
        MenuImage.setOnClickListener(v -> drawer.openDrawer(Gravity.LEFT));
        LinearShare.setOnClickListener(v -> {
            shareApp();
            CloseDrawer();
        });
        LinearRate.setOnClickListener(v -> {
            launchMarket();
            CloseDrawer();
        });
        Linearpolicy.setOnClickListener(v -> {
            privacypolicy();
            CloseDrawer();
        });
        LinearMoreapp.setOnClickListener(v -> {
            moreapp();
            CloseDrawer();
        });
        linearRemoveAds.setOnClickListener(v -> {
            iap.purchaseListCLick();
            CloseDrawer();
        });
    }

    /**
     * Closes the drawer only when it is open at the start edge. Otherwise it makes no call.
     */
    public void CloseDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers();
        }
    }

    /**
     * Opens the URL from a string resource in whatever activity handles ACTION_VIEW. If none
     * exists, ActivityNotFoundException is caught and a toast is shown instead of a crash.
     */
    private void privacypolicy() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy)));
            startActivity(browserIntent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find", Toast.LENGTH_LONG).show();
        }
    }

    private void moreapp() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreapp)));
            startActivity(browserIntent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a store link from the package name and lets the user pick a target through the
     * chooser. Unlike the other drawer actions, there is no catch here.
     */
    private void shareApp() {
        String AppName = getString(R.string.app_name);
        String app = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, AppName);
        String shareMessage = "Check out the App at: " + app;
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * The market: scheme is handled only by a store app. Without one, the start throws
     * ActivityNotFoundException, which is turned into a toast.
     */
    private void launchMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back never finishes the activity directly: it only opens the exit dialog and does not call
     * super.
     */
    public void onBackPressed() {
        DialogExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_container);

        bannerAdView = findViewById(R.id.creativeBanner);
        adManager = new AdManager(this, bannerAdView);

        // init fills seekBar_puls, seekBar_paus and the +/- buttons, which the listener setup
        // below dereferences, so it must stay before them.
        init();
        gerc();
         initNew();
         click();

        // Fetches and parses remote config from the URL stored in preferences. This needs
        // sharedPrefranceChecker, which initNew creates.
        new FetchAndParseJSONTask(this).
                execute(sharedPrefranceChecker.loadConfigURL());

        iap = new IAP();
        iap.getIAPContext(this);
        iap.setupbillingClient();

        // This local shadows the display_light field. It finds the same view, and setup_brigh
        // later assigns the field.
        SeekBar display_light = findViewById(R.id.display_light1);
        display_light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams layout = getWindow().getAttributes();
                // Progress 0..100 maps to window brightness 0.0..1.0, so 50 gives 0.5. Only this
                // window's attributes change, not the system setting.
                layout.screenBrightness = progress / (float) 100;
                getWindow().setAttributes(layout);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBar_puls.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tablo.setText(String.valueOf(seekBar.getProgress()));
                // The pulse bar drives pulse and the pause bar drives pause. Both values are
                // milliseconds, since the blink loop compares them against nanoseconds divided by
                // 1000000.
                pulse = seekBar.getProgress();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBar_paus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tablo_paus.setText(String.valueOf(seekBar.getProgress()));
                pause = seekBar.getProgress();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Runs after the brightness listener is attached, so a progress change it makes is applied
        // to the window.
        setup_brigh();

        // Holding a +/- button repeats the step, getting faster down to a 5 ms interval
        button_minusik_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Resetting speed to 100 makes each new hold start with a 100 ms step interval.
                repeating = true;
                speed = 100;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (repeating) {
                            // The loop spins without sleeping and checks the clock on each pass. A
                            // step fires once more than speed ms have passed since timer1.
                            if (System.currentTimeMillis() - timer1 > speed) {
                                // The _1 buttons step the pause bar, which sets pause. The _2
                                // buttons step the pulse bar, which sets pulse.
                                int progress = seekBar_paus.getProgress();
                                progress -= 1;
                                // speed runs 100, 98, 96 and so on. After 48 steps it would reach
                                // 4, so it is clamped and each later step comes every 5 ms.
                                speed -= 2;
                                if (speed < 5) {
                                    speed = 5;
                                }
                                seekBar_paus.setProgress(progress);
                                timer1 = System.currentTimeMillis();
                                Log.d("TAG", "On");
                            }
                        }

                    }
                }).start();
                // Returning false leaves the long click unconsumed, so the normal click still
                // fires on release. The onClick_* methods set repeating back to false, and that is
                // what ends this repeat loop. The release therefore also applies one extra step.
                return false;
            }
        });
        // Same as the minus hold on the pause bar, but adds 1 per step.
        button_plusik_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                repeating = true;
                speed = 100;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (repeating) {
                            if (System.currentTimeMillis() - timer1 > speed) {
                                int progress = seekBar_paus.getProgress();
                                progress += 1;
                                speed -= 2;
                                if (speed < 5) {
                                    speed = 5;
                                }
                                seekBar_paus.setProgress(progress);
                                timer1 = System.currentTimeMillis();
                                Log.d("TAG", "On");
                            }
                        }

                    }
                }).start();
                return false;
            }
        });


        // Same hold loop, but it steps the pulse bar down by 1, which the pulse listener turns
        // into a new pulse value.
        button_minusik_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                repeating = true;
                speed = 100;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (repeating) {
                            if (System.currentTimeMillis() - timer1 > speed) {
                                int progress = seekBar_puls.getProgress();
                                progress -= 1;
                                speed -= 2;
                                if (speed < 5) {
                                    speed = 5;
                                }
                                seekBar_puls.setProgress(progress);
                                timer1 = System.currentTimeMillis();
                                Log.d("TAG", "On");
                            }
                        }

                    }
                }).start();
                return false;
            }
        });

        // Same hold loop on the pulse bar, adding 1 per step.
        button_plusik_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                repeating = true;
                speed = 100;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (repeating) {
                            if (System.currentTimeMillis() - timer1 > speed) {
                                int progress = seekBar_puls.getProgress();
                                progress += 1;
                                speed -= 2;
                                if (speed < 5) {
                                    speed = 5;
                                }
                                seekBar_puls.setProgress(progress);
                                timer1 = System.currentTimeMillis();
                                Log.d("TAG", "On");
                            }
                        }

                    }
                }).start();
                return false;
            }
        });


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The install event is logged only while the stored flag is false, and the flag is then
        // set, so it fires once per stored preferences.
        if (!sharedPrefranceChecker.loadFirstInstall()) {
            logEventFirebase(FirebaseAnalytics.Param.ITEM_ID, "user_install", "user_install");
            sharedPrefranceChecker.setFirstInstall(true);
        }
    }

    // Recomputes the pulse frequency in Hz from the on/off durations every 300 ms
    public void gerc() {
        // Runs on its own thread until the activity reports destroyed, reading pulse and pause,
        // which the UI thread writes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                chastota = findViewById(R.id.chastota);
                while (!isDestroyed()) {

                    Log.d("TAG", String.valueOf(pulse));
                    Log.d("TAG", String.valueOf(pause));
                    // pulse and pause are milliseconds, so their sum divided by 1000 is the period
                    // in seconds. With the defaults 800 + 800 = 1.6 s, giving 0.625 Hz. If both are
                    // 0, the floating-point division yields Infinity instead of throwing.
                    frequency = 1 / ((double) (pulse + pause) / 1000);
                    Log.d("TAG",String.valueOf(frequency));
                    // The TextView is updated on the UI thread. The posted task reads frequency
                    // when it runs, which may already hold the next value.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Three decimals in the default locale, so 0.625 shows as "0.625" and
                            // 10 as "10.000". The decimal separator depends on the locale.
                            chastota.setText(String.format("%.3f", frequency));
                        }
                    });

                    try {
                        // An interrupt is only logged and the loop keeps going, so this thread
                        // runs until the activity is destroyed.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    /**
     * Finds the control views, creates the Flash helper and sets the arrow images. Views are
     * looked up by id from main_container, so it must run after setContentView.
     */
    private void init() {
        bFlash = findViewById(R.id.b1);
        flash = new Flash(MainActivity.this);
        button_puls = findViewById(R.id.button_puls);
        strob = findViewById(R.id.b2);
        seekBar_paus = findViewById(R.id.paus);
        seekBar_puls = findViewById(R.id.puls);
        button_minusik_1 = findViewById(R.id.button_minusik_1);
        button_minusik_1.setImageResource(R.drawable.glass_tri_yellow_reverse);
        button_minusik_2 = findViewById(R.id.button_minusik_2);
        button_minusik_2.setImageResource(R.drawable.glass_tri_yellow_reverse);
        button_plusik_1 = findViewById(R.id.button_plusik_1);
        button_plusik_1.setImageResource(R.drawable.animation_plusik);
        button_plusik_2 = findViewById(R.id.button_plusik_2);
        button_plusik_2.setImageResource(R.drawable.animation_plusik);
        tablo_paus = findViewById(R.id.tablo_paus);
        tablo = findViewById(R.id.tablo);
        button_diapazon_1 = findViewById(R.id.button_diapazon_1);
        button_diapazon_2 = findViewById(R.id.button_diapazon_2);
        chastota = findViewById(R.id.chastota);
    }

    /**
     * Reads system brightness on its 0..255 scale and maps it to the bar's 0..100. For example,
     * 128 * 100 / 255 = 50 in integer division.
     */
    private void setup_brigh() {

        display_light = findViewById(R.id.display_light1);
        try {
            light = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        display_light.setProgress(light * 100 / 255);
    }

    /**
     * Strobe preset: the pause bar is set to 1 and the pulse bar to 99, and their listeners copy
     * these into pause and pulse. Traced through miganie, the torch waits 99 ms off, then turns on
     * and goes off after about 1 ms. gerc then shows 1 / (100 / 1000) = 10 Hz.
     */
    public void onClickStrob(View view) {
        adManager.interstitialClick();
        seekBar_paus.setProgress(1);
        seekBar_puls.setProgress(99);
        strob.setBackgroundResource(R.drawable.animation_diapazon);
        animation_m = (AnimationDrawable) strob.getBackground();
        // A one-shot animation must be stopped before start() to play again from its first frame
        // on every tap.
        animation_m.setOneShot(true);
        animation_m.stop();
        animation_m.start();

        // on_off must be true before miganie(), which starts a thread only while the flag is set.
        // blinkPhase is reset after the start, so a thread that is already running also resumes at
        // the on phase.
        on_off = true;
        button_puls.setBackgroundResource(R.drawable.yellow_button_pressed);
        textPulse.setTextColor(getResources().getColor(R.color.white));
        miganie();
        blinkPhase=1;
        chastota.setTextColor(getResources().getColor(R.color.orange));

        bFlash.setBackgroundResource(R.drawable.orange_button);
        textFlash.setTextColor(getResources().getColor(R.color.orange_text));
    }

    /**
     * Each tap steps the bar by one and clears repeating. A tap after a long press therefore both
     * adds this step and ends the hold loop.
     */
    public void onClick_minusik_1(View view) {
        seekBar_paus.setProgress(seekBar_paus.getProgress() - 1);
        repeating = false;

    }

    public void onClick_plusik_1(View view) {
        seekBar_paus.setProgress(seekBar_paus.getProgress() + 1);
        repeating = false;

    }

    public void onClick_minusik_2(View view) {
        seekBar_puls.setProgress(seekBar_puls.getProgress() - 1);
        repeating = false;

    }

    public void onClick_plusik_2(View view) {
        seekBar_puls.setProgress(seekBar_puls.getProgress() + 1);
        repeating = false;

    }

    /**
     * Three cases. If the light is on while pulsing, it stops pulsing and turns the light on. If
     * the light is on without pulsing, it turns the light off. Otherwise it stops any pulsing and
     * turns the light on.
     */
    public void onClickFlash(View view) {
        adManager.interstitialClick();
        if (flash.isFlash_status() && on_off) {
            on_off = false;
            button_puls.setBackgroundResource(R.drawable.yellow_button);
            textPulse.setTextColor(getResources().getColor(R.color.yellow_text));
            // With on_off already false, miganie() starts nothing. The running blink thread leaves
            // its loop at its next flag check.
            miganie();
            flash.flashOn();
            textFlash.setText("LIGHT");
            bFlash.setBackgroundResource(R.drawable.orange_button_pressed);
            textFlash.setTextColor(getResources().getColor(R.color.white));
        } else if (flash.isFlash_status()) {
            flash.flashOff();
            textFlash.setText("LIGHT");
            bFlash.setBackgroundResource(R.drawable.orange_button);
            textFlash.setTextColor(getResources().getColor(R.color.orange_text));
        } else {
            // Light off: pulsing is stopped the same way as in the first case, then the light is
            // turned on.
            on_off=false;
            button_puls.setBackgroundResource(R.drawable.yellow_button);
            textPulse.setTextColor(getResources().getColor(R.color.yellow_text));
            miganie();
            flash.flashOn();
            textFlash.setText("LIGHT");
            bFlash.setBackgroundResource(R.drawable.orange_button_pressed);
            textFlash.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Toggles pulsing. Turning it off clears the flag, switches the light off and stops MyService.
     * Turning it on sets the flag, starts the blink thread and starts MyService.
     */
    public void onClick_Puls(View view) {
        adManager.interstitialClick();
        if (on_off) {
            Log.d("onClick_Puls", "if: " +on_off);
            on_off = false;
            flash.flashOff();
            button_puls.setBackgroundResource(R.drawable.yellow_button);
            textPulse.setTextColor(getResources().getColor(R.color.yellow_text));
            miganie();
            blinkPhase = 1;
            // Both SDK branches call stopService with the stop action.
            Intent  stopIntent = new Intent(this, MyService.class);
            stopIntent.setAction("com.fonaric.liter.action.stopforeground");
           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               Log.d("kkkkk","2");
               stopService(stopIntent);
           }else{
               Log.d("kkkkk","*");
               stopService(stopIntent);
           }
        } else {
            Log.d("onClick_Puls", ": " +on_off);
            // Pulsing and steady light share the torch, so turning pulsing on resets the LIGHT
            // button to its unpressed style.
            on_off = true;
            button_puls.setBackgroundResource(R.drawable.yellow_button_pressed);
            textPulse.setTextColor(getResources().getColor(R.color.white));
            miganie();
            blinkPhase=1;
            textFlash.setText("LIGHT");
            bFlash.setBackgroundResource(R.drawable.orange_button);
            textFlash.setTextColor(getResources().getColor(R.color.orange_text));


            Intent  startIntent = new Intent(this, MyService.class);
            startIntent.setAction("com.fonaric.liter.action.startforeground");
            // On API 26 and later the service is started with startForegroundService, and older
            // versions use startService.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("kkkkk","1");
                startForegroundService(startIntent);
            }else{
                Log.d("kkkkk","*");
                startService(startIntent);
            }
            Log.d("kkkkk","3");

        }
    }

    /**
     * Each tap advances the index and wraps it after 3, so from the start taps give max 3000,
     * 5000, 10000, then 1000 again.
     */
    public void onClick_diapazon_1(View view) {
        i_diapazon++;
        if (i_diapazon > 3) {
            i_diapazon = 0;
        }

        if (i_diapazon == 0) {
            button_diapazon_1.setText("max 1000");
            seekBar_puls.setMax(1000);
        } else if (i_diapazon == 1) {
            button_diapazon_1.setText("max 3000");
            seekBar_puls.setMax(3000);
        } else if (i_diapazon == 2) {
            button_diapazon_1.setText("max 5000");
            seekBar_puls.setMax(5000);
        } else if (i_diapazon == 3) {
            button_diapazon_1.setText("max 10000");
            seekBar_puls.setMax(10000);
        }
    }

    /**
     * This works like onClick_diapazon_1 but sets the range of the pause bar, which drives pause.
     */
    public void onClick_diapazon_2(View view) {
        i_diapazon_2++;
        if (i_diapazon_2 > 3) {
            i_diapazon_2 = 0;
        }

        if (i_diapazon_2 == 0) {
            button_diapazon_2.setText("max 1000");
            seekBar_paus.setMax(1000);
        } else if (i_diapazon_2 == 1) {
            button_diapazon_2.setText("max 3000");
            seekBar_paus.setMax(3000);
        } else if (i_diapazon_2 == 2) {
            button_diapazon_2.setText("max 5000");
            seekBar_paus.setMax(5000);
        } else if (i_diapazon_2 == 3) {
            button_diapazon_2.setText("max 10000");
            seekBar_paus.setMax(10000);
        }
    }

    // Busy-loop torch blinking: on after pulse ms, off after pause ms, while on_off is set. A blink
    // thread that is still running is kept, so no second one starts.
    public void miganie() {
        // A thread starts only while on_off is true and no blink thread is alive. A call with
        // on_off false is a no-op, and so is a call while the thread is still running.
        if (on_off && (mig == null || !mig.isAlive())) {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
             mig = new Thread(new Runnable() {
                public void run() {
                    // The loop busy-waits without sleeping. Once on_off is cleared it exits, and
                    // the torch stays in whatever state it was last set to.
                    while (on_off) {
                        // pulse and pause are milliseconds, so multiplying by 1000000 turns them
                        // into nanoseconds to compare with System.nanoTime(). With pulse = 800 that
                        // is 800,000,000 ns. pulse is a long, so the product does not overflow int.
                        if (System.nanoTime() - timer > 1000000 * pulse && blinkPhase==1) {
                            try {
                                // Uses the first id the camera manager lists. A
                                // CameraAccessException is only logged, and the phase still
                                // advances.
                                cameraId = cameraManager.getCameraIdList()[0];
                                cameraManager.setTorchMode(cameraId, true);
                                 } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                            timer = System.nanoTime();
                            // blinkPhase is the phase flag. 1 means the next transition turns the
                            // torch on after pulse ms. 0 means the next transition turns it off
                            // after pause ms.
                            blinkPhase = 0;
                        }
                        if (System.nanoTime() - timer > 1000000 * pause && blinkPhase==0) {

                            try {
                                cameraId = cameraManager.getCameraIdList()[0];
                                cameraManager.setTorchMode(cameraId, false);
                             } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                            timer = System.nanoTime();
                            blinkPhase = 1;
                        }
                    }
                }
            });
            // Maximum priority, to keep the busy loop's timing close to the set durations.
            mig.setPriority(Thread.MAX_PRIORITY);
            mig.start();

        }

    }

    /**
     * Unlike miganie, this method starts a new thread on every call while on_off is true, and it
     * times each phase with sleep rather than by polling the clock.
     */
    public void miganie_1() {
        if (on_off) {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            stob_mig  = new Thread(new Runnable() {
                public void run() {

                    // The camera id is resolved once before the loop. The torch is held on for
                    // pause ms, then off for pulse ms.
                    try {
                        cameraId = cameraManager.getCameraIdList()[0];
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }

                    while (on_off) {

                            try {
                                cameraManager.setTorchMode(cameraId, true);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        try {
                            // sleep is static and pauses the calling thread. An interrupt is only
                            // logged, and the loop goes on.
                            stob_mig.sleep(pause);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        try {
                            cameraManager.setTorchMode(cameraId, false);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                        try {
                            stob_mig.sleep(pulse);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            stob_mig.setPriority(Thread.MAX_PRIORITY);
            stob_mig.start();

        }
    }

    /**
     * A byte holds the step interval. Its range of 5..100 fits within the byte maximum of 127.
     */
    byte speed = 100;

    public void onResume() {
        super.onResume();

        // Blinking is restarted on return if it was active and its thread has ended.
        if (on_off)
            miganie();

    }


    /**
     * miganie() only starts a thread when on_off is true and none is alive, so this call does not
     * stop blinking.
     */
    public void onPause() {
        super.onPause();
        if (on_off)
            miganie();
    }


    /**
     * Turns the light off if it is on, clears on_off so the blink loop ends at its next check, and
     * sends the stop action to MyService.
     */
    public void onDestroy() {
        super.onDestroy();
        if(flash.isFlash_status()){
            flash.flashOff();
        }
        if (on_off) {
            on_off = false;
            // With on_off now false this call starts nothing. It is the cleared flag that ends the
            // running loop.
            miganie();
        }
        // On API 26 and later the stop action goes to stopService. On older versions the same
        // intent is delivered with startService.
        Intent  stopIntent = new Intent(this, MyService.class);
            stopIntent.setAction("com.fonaric.liter.action.stopforeground");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("kkkkk","1");
                stopService(stopIntent);
            }else{
                Log.d("kkkkk","*");
                startService(stopIntent);
            }
    }

    /**
     * Builds a borderless, untitled dialog from dialog_exit. The ok button only dismisses it,
     * while cancel dismisses it and finishes the activity. Being cancelable, back or an outside
     * touch also dismisses it.
     */
    public void DialogExit() {

        final Dialog dialogexit = new Dialog(MainActivity.this,R.style.WideDialog);

        dialogexit.setCancelable(true);
        dialogexit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogexit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogexit.setContentView(R.layout.dialog_exit);
        Button ok = dialogexit.findViewById(R.id.dialog_ok);
        Button cancel = dialogexit.findViewById(R.id.dialog_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexit.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexit.dismiss();
                finish();
            }
        });
        dialogexit.show();
    }

    /**
     * Logs event_name with a bundle holding a single entry, param_ID mapped to ItemID. It needs
     * mFirebaseAnalytics, which onCreate sets before its first call.
     */
    public void logEventFirebase(String param_ID, String ItemID, String event_name) {
        Bundle bundle = new Bundle();
        bundle.putString(param_ID, ItemID);
        mFirebaseAnalytics.logEvent(event_name, bundle);
    }


}

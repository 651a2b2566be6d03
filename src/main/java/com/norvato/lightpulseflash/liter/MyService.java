/*
 * Runs a started service driven by the action string of each start intent: one action puts it in
 * the foreground with a notification that has a close button, one leaves the foreground and stops
 * it, and one stops it and ends the whole process. The close button sends that last action back to
 * this same service through a PendingIntent. onStartCommand returns START_STICKY, so the system
 * may restart the service with a null intent, which gets no work. Removing the app's task also
 * stops the service and exits the process.
 */
package com.norvato.lightpulseflash.liter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.norvato.lightpulseflash.R;

public class MyService extends Service {



    @Override
    public void onCreate() {

        super.onCreate();

    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart after the system killed the service brings a null intent and no action.
        if (intent == null) {
            return START_STICKY;
        }
        if (intent.getAction().equals("com.fonaric.liter.action.startforeground")) {


            // Built for the close button: tapping it delivers the main action to onStartCommand,
            // which reaches the System.exit branch below.
            Intent stopIntent = new Intent(this, MyService.class);
            stopIntent.setAction("com.fonaric.liter.action.main");

            // This is  Pending Intent which we call when close btn tapped

            PendingIntent pendingCloseIntent;
            // Android 12 and later require a mutability flag; older versions use
            // FLAG_CANCEL_CURRENT, which replaces any earlier pending intent with request code 0
            // for this service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingCloseIntent = PendingIntent.getService(MyService.this, 0,
                        stopIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingCloseIntent = PendingIntent.getService(MyService.this, 0,
                        stopIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            NotificationCompat.Action closeService = new NotificationCompat.Action.Builder(0, getString(R.string.close),
                    pendingCloseIntent).build();


            Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // On Android 8 and later a notification needs an existing channel, so the channel
                // is created on each start; calling createNotificationChannel again with the same
                // id does not add a second channel.
                String CHANNEL_ID = "my_channel_01";

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        Constants.BACKGROUND_SERVICE.name,
                        NotificationManager.IMPORTANCE_HIGH);

                Intent notificationIntent = new Intent(this, MainActivity.class);
                PendingIntent pendingIntent;

                // Same rule as the close intent: FLAG_IMMUTABLE from Android 12, and no flags
                // before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, 0,
                            notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0,
                            notificationIntent,0);
                }


                NotificationManager manager = getSystemService(NotificationManager.class);
                manager.createNotificationChannel(channel);

                notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(getText(R.string.app_name))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(getText(R.string.appActive))
                        .setPriority(4)
                        .setContentIntent(pendingIntent)
                        .setTicker(getText(R.string.app_name))
                        .addAction(closeService)
                        .build();
            } else {

                // Below Android 8 there are no channels, so the id given to the builder has no
                // effect, and no content intent is set on this path.
                notification = new NotificationCompat.Builder(this, "my_channel_01")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getText(R.string.app_name))
                        .setContentText(getText(R.string.appActive))
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setTicker(getText(R.string.app_name))
                        .addAction(closeService)
                        .build();
            }


            // Posts the notification under id 1 and makes it the foreground notification, cancels
            // id 1, then calls startForeground again with id 123, so the service stays in the
            // foreground with the same notification under id 123.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, notification);
            startForeground(1, notification);

            notificationManager.cancel(1);

            startForeground(123, notification);
        }

        else if (intent.getAction().equals("com.fonaric.liter.action.stopforeground")) {


            // Both branches leave the foreground, which removes the notification, and then stop
            // the service; only the log text differs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                stopForeground(true);

                Log.d("kkkk", "STOPFOREGROUND_ACTION" );

                stopSelf();
            }  else {
                Log.d("kkkk", "STOPFOREGROUND_ACTION no stop" );
                stopForeground(true);
                stopSelf();
            }
        }

        else if (intent.getAction().equals("com.fonaric.liter.action.main")) {


            // After stopping, System.exit ends the process right away, so everything else running
            // in it stops too.
            stopForeground(true);
            Log.d("kkkk", "STOP_ACTION" );
            stopSelf();
            System.exit(1);

        }

        return START_STICKY;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the foreground state here also clears the notification when the service is
        // destroyed by some other path.
        stopForeground(true);
        stopSelf();

    }



    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the user removes the app's task; the service stops and the process exits with
        // status 1.
        System.out.println("onTaskRemoved called");
        super.onTaskRemoved(rootIntent);
        //stop service
        this.stopSelf();


        System.exit(1);
    }


}

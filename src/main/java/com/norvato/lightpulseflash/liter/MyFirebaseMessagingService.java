package com.norvato.lightpulseflash.liter;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norvato.lightpulseflash.R;

/**
 * Receives cloud messages and turns the data payload's "body" into a notification. Refreshed
 * tokens are only logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    String TAG = "FireServiceForToken";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Show the "body" entry of the data payload as a notification.
        Object body = remoteMessage.getData().get("body");
        // Only a data payload with a "body" entry shows a notification; a message with only a
        // notification payload is just logged above.
        if(body != null){
            Log.d("remoteMessage", ": "+ body.toString());
            sendNotification(body.toString());
        }else{
            Log.d("remoteMessage", ": null");
        }
    }


    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }

    
    /**
     * Posts a notification that opens SplashScreen with the message as the "quote_daily" extra.
     */
    private void sendNotification(String messageBody) {

        Intent intent = new Intent(this, SplashScreen.class);
        intent.putExtra("quote_daily", messageBody);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_ONE_SHOT, which lets it fire only once.
        // FLAG_UPDATE_CURRENT puts this message into a pending intent left from an earlier one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.round_icon)
                        .setContentTitle(getString(R.string.fcm_message))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so this is
            // safe to repeat for every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "LightPulseFlash",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed ID means each new message replaces the previous notification instead of adding
        // another.
        notificationManager.notify(0 , notificationBuilder.build()); // 0 ID of notification

    }


}

/*
 * Turns each incoming Firebase message into a system notification: onMessageReceived passes the
 * message to sendNotification, which shows the app name as title and the payload's "title" value
 * as text. Tapping it opens the splash activity in a fresh task, carrying the payload's "custom"
 * value as the "mOrder" extra.
 */
package com.jaltenor.videomaker.humvideo.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltenor.videomaker.humvideo.HumSplash_Activity;
import com.jaltenor.videomaker.humvideo.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private MediaPlayer player;
    private int notificationId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage);
    }

    public void sendNotification(RemoteMessage remoteMessage) {

        if (remoteMessage.getData() != null) {
            // Keeps only the low 32 bits of the clock, so it may be negative; plus one gives the
            // pending intent's request code.
            notificationId = (int) System.currentTimeMillis();
            Intent intent = new Intent(this, HumSplash_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isOrderArrived", true);
            intent.putExtra("mOrder", remoteMessage.getData().get("custom"));
            // FLAG_UPDATE_CURRENT makes a reused request code carry the newest extras rather than
            // stale ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_01")
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(remoteMessage.getData().get("title"))
                    .setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26; recreating an existing channel ID keeps its
            // importance, so repeating this per message changes nothing there.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId("my_channel_01");
                NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "My New Channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Channel description");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Reads the clock again for the notification ID, so separate messages usually post
            // separately instead of replacing each other.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        }
    }
}

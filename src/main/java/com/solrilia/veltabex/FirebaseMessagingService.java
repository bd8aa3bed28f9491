/*
 * Turns each incoming push that carries a data payload into one high-priority notification whose
 * tap opens the activity named by the payload's click_action. onMessageReceived copies the routing
 * keys into instance fields and sends a local "status" broadcast. It then picks one of four
 * branches by the tipe value. Each branch builds the same notification but with different intent
 * extras and a different channel name. Every branch posts under channel id "1" and notification id
 * 1, so a newer push replaces the one already shown.
 */
package com.solrilia.veltabex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import shared.log.config.Constants;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * These routing values stay "-" until a message supplies the key. They are instance fields
     * that are overwritten only when the key is present, so a message without a key keeps the
     * value set by an earlier message handled by the same service instance.
     */
    public String tipe = "-" , link = "-", kategorikode =
            "-", videokode = "-";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages with at least one data entry are handled. A message with an empty data map
        // produces no broadcast and no notification.
        if (remoteMessage.getData().size() > 0) {
            Log.d(Constants.TAG, "ZZZZZZZZZZZZZZZZZZZZZZZZZZ :" + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            // title, body and click_action are null when the sender omits them. They are passed on
            // as they are to the builder and the Intent.
            String title = data.get("title");
            String message = data.get("body");
            String clickAction = data.get("click_action");
            try {
                // Each key is copied only if present. For example, the payload {tipe=video,
                // videokode=v1} changes tipe and videokode and leaves link and kategorikode as
                // they were.
                if (data.get("tipe") != null) {
                    tipe = data.get("tipe") ;
                }
                if (data.get("link") != null) {
                    link = data.get("link") ;
                }
                if (data.get("kategorikode") != null) {
                    kategorikode = data.get("kategorikode") ;
                }
                if (data.get("videokode") != null) {
                    videokode = data.get("videokode") ;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Android reads this array as alternating off/on durations: wait 500 ms, vibrate 1000
            // ms, pause 2000 ms, vibrate 500 ms.
            long[] vibrationPattern = {500, 1000, 2000, 500};
            try {
                // The broadcast goes out before any branch runs, so receivers registered for the
                // "status" action hear about every handled push, whatever its type.
                Intent statusIntent = new Intent("status");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(statusIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The match is exact and case-sensitive. Any other tipe, including the "-" default,
            // falls through to the final branch.
            if (tipe.equals("kategori")) {
                // click_action becomes the intent action, so the target activity must declare an
                // intent filter for that action for the tap to open it.
                Intent intent = new Intent(clickAction);
                intent.putExtra("kategorikode", kategorikode);
                // With CLEAR_TOP, if the target is already in the task, the activities above it
                // are closed and it receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 and the same click_action in every branch make the system treat
                // later intents as the same PendingIntent. FLAG_UPDATE_CURRENT then swaps in the
                // newest extras. FLAG_IMMUTABLE is given because Android 12 and later require an
                // explicit mutability flag.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                // Notification channels exist only from Android 8.0 on. Below that, the builder's
                // own sound, vibration and priority settings take effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Every branch registers id "1" under a different name. Re-creating an
                    // existing channel updates its name and description, but the system keeps the
                    // importance, sound and vibration from the first creation.
                    NotificationChannel channel = new NotificationChannel("1", "KATEGORI", NotificationManager.IMPORTANCE_HIGH);
                    channel.setLightColor(Color.GRAY);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    channel.setDescription("KATEGORI");
                    channel.setSound(defaultSoundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                }
                // The builder's channel id must match the registered one for the notification to
                // appear on Android 8.0 and later.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "1");
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(R.mipmap.ic_launcher_round);
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setVibrate(vibrationPattern);
                // BigTextStyle lets the whole body show when the notification is expanded, instead
                // of one truncated line.
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                builder.setStyle(bigTextStyle);
                // Priority, vibration and sound set on the builder apply only below Android 8.0.
                // From 8.0 on, the channel settings govern them.
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
                builder.setSound(defaultSoundUri);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                // The fixed id 1 means each push replaces the notification currently shown instead
                // of stacking beside it.
                manager.notify(1, notification);
            } else if (tipe.equals("video")) {
                Intent intent = new Intent(clickAction);
                // The video branch passes both codes plus a start position of "0", sent as a
                // string rather than a number.
                intent.putExtra("kategorikode", kategorikode);
                intent.putExtra("videokode", videokode);
                intent.putExtra("videoseek", "0");
                // This branch and the two after it use NEW_TASK instead of CLEAR_TOP, so
                // activities already stacked above an existing instance are not cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("1", "VIDEO", NotificationManager.IMPORTANCE_HIGH);
                    channel.setLightColor(Color.GRAY);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    channel.setDescription("VIDEO");
                    channel.setSound(defaultSoundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "1");
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(R.mipmap.ic_launcher_round);
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setVibrate(vibrationPattern);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                builder.setStyle(bigTextStyle);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
                builder.setSound(defaultSoundUri);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                manager.notify(1, notification);
            } else if (tipe.equals("webview")) {
                Intent intent = new Intent(clickAction);
                // The webview branch passes only the link value to the target.
                intent.putExtra("link", link);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("1", "LINK", NotificationManager.IMPORTANCE_HIGH);
                    channel.setLightColor(Color.GRAY);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    channel.setDescription("LINK");
                    channel.setSound(defaultSoundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "1");
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(R.mipmap.ic_launcher_round);
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setVibrate(vibrationPattern);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                builder.setStyle(bigTextStyle);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
                builder.setSound(defaultSoundUri);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                manager.notify(1, notification);
            } else {
                // This branch is reached for any unrecognised tipe. It opens the click_action
                // target without kategorikode, videokode or link extras.
                Intent intent = new Intent(clickAction);
                intent.putExtra("", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("1", "HOME", NotificationManager.IMPORTANCE_HIGH);
                    channel.setLightColor(Color.GRAY);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    channel.setDescription("HOME");
                    channel.setSound(defaultSoundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "1");
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(R.mipmap.ic_launcher_round);
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setVibrate(vibrationPattern);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                builder.setStyle(bigTextStyle);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
                builder.setSound(defaultSoundUri);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                manager.notify(1, notification);
            }
        }
    }

}

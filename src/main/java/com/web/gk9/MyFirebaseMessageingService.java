/*
 * Turns incoming push messages into system notifications. A data payload carrying a "message" key
 * is parsed into a MessageInfo and preferred over a plain notification payload. A message with
 * neither part shows nothing. Both showNotification overloads build the same tapping intent, a
 * randomly numbered PendingIntent and a notification under the channel named after app_name,
 * always posted with id 0.
 */
package com.web.gk9;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

/**
 * 监听网络传送过来的消息
 */
public class MyFirebaseMessageingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // The data payload wins when both parts are present, so its title and content are what the
        // user sees.
        if (data != null && data.containsKey("message")) {
            String messageStr = data.get("message");
            Gson gson = new Gson();
            final MessageInfo messageInfo = gson.fromJson(messageStr, MessageInfo.class);
            showNotification(messageInfo);
        } else if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String messageBody = remoteMessage.getNotification().getBody();
            showNotification(title, messageBody);
        }

    }

    /**
     * 展示通知
     *
     * @param messageInfo
     */
    private void showNotification(MessageInfo messageInfo) {
        Intent notifyIntent = new Intent(this, MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // The target is replaced by the launch intent's component, so a tap opens the launcher
            // activity rather than always MainActivity.
            notifyIntent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity instead of
        // stacking a new copy, and that instance receives the extras.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The parsed object travels as an extra, so MessageInfo must be Serializable or Parcelable
        // for this putExtra overload to apply.
        notifyIntent.putExtra("message", messageInfo);
        Random random = new Random();
        // The request code is drawn from 0 to 9999. PendingIntents whose intents differ only in
        // extras are matched by request code, so without UPDATE_CURRENT two messages that both
        // draw, say, 42 would share the first one's extras.
        int requestID = random.nextInt(10000);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // this is repeated on every message without harm.
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, notificationChannel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            // Before Android O the channel id passed here is ignored, and lights and vibration are
            // not set.
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        // The fixed id 0 makes each notification replace the previous one, so only the latest
        // message stays in the tray.
        notificationManager.notify(0, builder.build());
    }


    /**
     * 展示通知
     *
     * @param title 标题
     * @param msg   通知信息
     */
    private void showNotification(String title, String msg) {
        Intent notifyIntent = new Intent(this, MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            notifyIntent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // The extra holds the raw body as received, before it is possibly replaced by parsed
        // content below.
        notifyIntent.putExtra("message", msg);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Random random = new Random();
        int requestID = random.nextInt(10000);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // A body that parses into a MessageInfo shows only its content field. For any other body,
        // or when parsing yields null, the text is shown unchanged, and the payload's own title is
        // kept in both cases.
        MessageInfo messageInfo = GsonUtils.getObjFromJSON(msg, MessageInfo.class);
        if (messageInfo != null) {
            msg = messageInfo.getContent();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, notificationChannel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        notificationManager.notify(0, builder.build());
    }
}

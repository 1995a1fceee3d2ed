/*
 * Runs the app as a manual launch would. start() builds the main screen, prints its URL and the
 * WebBase log lines, then delivers a push taken from system properties and prints every posted
 * notification. deliver is also the helper that AppTest uses: it packs the parts into a
 * MESSAGING_EVENT intent, starts MyFirebaseMessageingService with it, and returns what the shadow
 * NotificationManager holds.
 */
package com.web.gk9;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts the app, then delivers the push given by -Dmessage=JSON or -Dtitle=… -Dbody=…, if any.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Delivers a push as the push stand-in does; null parts are left out. */
    static List<Notification> deliver(String message, String title, String body) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        if (message != null) {
            intent.putExtra("message", message);
        }
        // The notification bundle is added only when body is set, so a title alone sends nothing;
        // title may still be null inside the bundle.
        if (body != null) {
            Bundle notification = new Bundle();
            notification.putString("title", title);
            notification.putString("body", body);
            intent.putExtra("notification", notification);
        }
        // create() followed by startCommand runs onStartCommand once, which passes the extras to
        // onMessageReceived and then stops the service.
        Robolectric.buildService(MyFirebaseMessageingService.class, intent).create().startCommand(0, 1);
        // This returns every notification posted so far in the test, not only the ones from this
        // delivery.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Web view loaded: " + ((WebView) activity.findViewById(R.id.web_view)).getUrl());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WebBase")) {
            System.out.println("Log: " + item.msg);
        }
        // With no -D properties set, all three arguments are null, so nothing is delivered and the
        // loop prints nothing.
        for (Notification notification : deliver(System.getProperty("message"), System.getProperty("title"), System.getProperty("body"))) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            System.out.println("Notification: " + notification.extras.get(Notification.EXTRA_TITLE) + " | "
                    + notification.extras.get(Notification.EXTRA_TEXT) + " | opens " + tap.getComponent().getClassName()
                    + " | message " + new Gson().toJson(tap.getExtras().get("message")));
        }
    }
}

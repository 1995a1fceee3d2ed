/*
 * Robolectric tests for the app. They check three things: that application start configures the X5
 * SDK; that the main screen loads the site behind a splash and logs a topic subscription result;
 * and that pushes sent through Start.deliver post the expected notifications. The push tests read
 * notifications back from the shadow NotificationManager and check the text, the flags, the
 * channel and the Intent a tap would send.
 */
package com.web.gk9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartPreparesX5() {
        // The app's Application must have put itself into the static field
        // WebApplication.application on start.
        assertSame(RuntimeEnvironment.getApplication(), WebApplication.application);
        // Both X5 init settings must be true, and the SDK must be allowed to download its core
        // without Wi-Fi.
        assertEquals(true, QbSdk.getSettings().get("use_speedy_classloader"));
        assertEquals(true, QbSdk.getSettings().get("use_dexloader_service"));
        assertTrue(QbSdk.getDownloadWithoutWifi());
    }

    @Test
    public void mainScreenShowsSiteBehindSplash() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs callbacks queued during setup, including the one whose log
        // line the last assertion reads.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(213, MainActivity.getInt(activity, "user_code"));
        assertEquals(122, MainActivity.getInt(activity, "version_code"));
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://gk9my.com/", webView.getUrl());
        ImageView logo = activity.findViewById(R.id.show_top_v1);
        assertEquals(R.mipmap.app_logo1, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // getCreatedFromResId tells which resource a drawable was inflated from, so these checks
        // pin the logo and the splash background.
        View splash = activity.findViewById(R.id.splash);
        assertEquals(R.drawable.big_bg, shadowOf(splash.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Under Robolectric the X5 view wraps a system WebView, so its client is taken from the
        // shadow of that inner view and its onPageFinished is called by hand to simulate a
        // finished page load.
        android.webkit.WebView page = (android.webkit.WebView) webView.getView();
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://gk9my.com/");
        assertEquals(View.GONE, splash.getVisibility());
        // The first WebBase log line must report the topic subscription result as Subscribed.
        assertEquals("结果：Subscribed", ShadowLog.getLogsForTag("WebBase").get(0).msg);
    }

    @Test
    public void dataPushShowsMessageInfo() {
        // A data push carries only the message JSON and no notification bundle.
        List<Notification> posted = Start.deliver("{\"title\":\"T\",\"content\":\"C\"}", null, null);
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("T", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("C", notification.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_AUTO_CANCEL makes a tap dismiss the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals("GK9", notification.getChannelId());
        // A tap must open MainActivity with the content parsed into a MessageInfo, carried as a
        // Serializable extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("C", ((MessageInfo) tap.getSerializableExtra("message")).getContent());
    }

    @Test
    public void notificationPushShowsBodyOrItsContent() {
        Notification plain = Start.deliver(null, "T", "plain text").get(0);
        assertEquals("T", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("plain text", plain.extras.getString(Notification.EXTRA_TEXT));
        String json = "{\"title\":\"x\",\"content\":\"C\"}";
        // A notification body that parses as MessageInfo JSON is shown by its content, C, rather
        // than as raw text.
        Notification parsed = Start.deliver(null, "T", json).get(0);
        assertEquals("C", parsed.extras.getString(Notification.EXTRA_TEXT));
        // In this path the extra is the raw JSON String, not a MessageInfo as in the data path.
        assertEquals(json, shadowOf(parsed.contentIntent).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void pushWithNeitherShowsNothing() {
        // With all three null the intent has no extras, so the message has neither data nor a
        // notification, and nothing is posted.
        assertTrue(Start.deliver(null, null, null).isEmpty());
    }

    @Test
    public void dataMessageWinsOverNotification() {
        // When both parts are present, the data part decides the shown text.
        Notification shown = Start.deliver("{\"title\":\"T\",\"content\":\"data\"}", "N", "notification").get(0);
        assertEquals("data", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}

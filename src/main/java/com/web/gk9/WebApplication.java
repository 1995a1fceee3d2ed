/*
 * Keeps a static reference to the application context and starts the X5 web engine when the
 * process starts.
 */
package com.web.gk9;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebApplication extends Application {
    public static Context application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // These loader settings are applied before initX5Environment runs.
        QbSdk.initTbsSettings(map);

        // 设置X5内核初始化回调，监听X5内核预加载状态
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
        // Lets the engine core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
    }
}

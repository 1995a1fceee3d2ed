/*
 * Sets this app's values (user code 213, installed version code, base address, colours, a white
 * flag of 0) before the base activity's own onCreate runs. It then swaps in this app's background
 * and logo and subscribes the device to the "demo" push topic.
 */
package com.web.gk9;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.LogUtils;
import com.web.base.MainActivity2;

public class MainActivity extends MainActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These values are written before super.onCreate, so they are already stored when the base
        // class's onCreate runs.
        userId = 213;
        saveInt(this, "user_code", userId);
        saveInt(this, "version_code", getVersion());

        com.web.base.MainActivity.saveString(this, "base_url", "https://gk9my.com/");
        com.web.base.MainActivity.saveString(this, "style_color", "#FFFFFF");
        com.web.base.MainActivity.saveString(this, "windows_color", "#FFFFFF");
        saveInt(this, "is_white", 0);
        super.onCreate(savedInstanceState);

        setBackDrawables(R.drawable.big_bg);
        setImageView(false);
        showTopV1.setImageResource(R.mipmap.app_logo1);

        // The subscription outcome is only logged; a failure is not retried and does not change
        // the screen.
        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                        }

                        LogUtils.i("结果：" + msg);
                    }
                });
    }

    /**
     * Looks up this package's own versionCode through the PackageManager, returning 0 if the
     * lookup throws NameNotFoundException.
     */
    public int getVersion() {
        PackageManager pm = getPackageManager();
        PackageInfo pkg = null;
        try {
            pkg = pm.getPackageInfo(getPackageName(), 0);
            return pkg.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return 0;
    }

}

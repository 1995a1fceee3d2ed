/*
 * Builds a web screen from the settings that MainActivity stores: the status-bar and window
 * colours, the status-bar icon style and the start URL. It then loads that URL in an X5 WebView
 * with JavaScript enabled. A splash view covers the page until the web view client reports a
 * finished load and hides it. Subclasses can restyle the splash and its image view showTopV1
 * through setBackDrawables and setImageView, but only after onCreate has looked those views up.
 */
package com.web.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the stored base_url in an X5 web view, covered by a splash until the page has loaded.
 */
public class MainActivity2 extends MainActivity {
    protected int userId;
    protected ImageView showTopV1;
    private View splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on text it cannot
        // read, so style_color and windows_color must hold such values.
        getWindow().setStatusBarColor(Color.parseColor(getString(this, "style_color")));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(this, "windows_color"))));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // is_white 1: light status-bar icons; 0: dark ones.
            getWindow().getDecorView().setSystemUiVisibility(getInt(this, "is_white") == 1
                    ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        splash = findViewById(R.id.splash);
        showTopV1 = findViewById(R.id.show_top_v1);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished load, including later navigations, so the splash
                // simply stays GONE after the first page.
                splash.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getString(this, "base_url"));
    }

    /**
     * Sets the splash's background.
     */
    public void setBackDrawables(int resId) {
        // splash is looked up in onCreate, so this must not be called before onCreate has run.
        splash.setBackgroundResource(resId);
    }

    /**
     * true: showTopV1 covers the whole splash; false: it stands centred at its own size.
     */
    public void setImageView(boolean fill) {
        // For example, true gives MATCH_PARENT on both sides with CENTER_CROP, which scales the
        // image to cover the splash and crops the overflow. false gives WRAP_CONTENT with CENTER,
        // which shows the image unscaled in the middle.
        int size = fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        showTopV1.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        showTopV1.setScaleType(fill ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER);
    }
}

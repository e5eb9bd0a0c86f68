/*
 * Displays a single web page inside this activity. Setting a plain WebViewClient before loading
 * makes the WebView open followed links itself instead of handing them to another app.
 */
package com.norralor.qrscanner.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.ads.MyBaseActivityWithAds;

/**
 * Shows the address in the QRCODE extra in a web view.
 */
public class WebViewPrivacyPolicyActivity extends MyBaseActivityWithAds {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.web_View);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("QRCODE"));
    }
}

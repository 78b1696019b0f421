/*
 * No WebViewClient is set, so links tapped in the loaded page are handed to the system instead of
 * loading in this WebView.
 */
package com.talronex.recide.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.talronex.recide.R;

/**
 * Shows the page at the "web_url" extra under the "title" extra.
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}

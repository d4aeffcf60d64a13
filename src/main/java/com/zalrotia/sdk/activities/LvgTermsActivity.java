/*
 * Shows a web page under a title the caller chooses. The static getIntent packs both into extras,
 * and onCreate reads them back, sets the title and loads the address into a WebView that fills the
 * screen.
 */
package com.zalrotia.sdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one page, such as the terms or the privacy policy, under its title.
 */
public class LvgTermsActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static Intent getIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, LvgTermsActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This getIntent() is Activity's own, the intent that started the screen, not the static
        // builder above.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}

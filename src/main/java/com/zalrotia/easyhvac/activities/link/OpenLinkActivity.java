/*
 * Shows the splash layout and processes the open link in onResume, so it runs each time the
 * activity returns to the foreground, not only on creation.
 */
package com.zalrotia.easyhvac.activities.link;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalrotia.easyhvac.R;

public class OpenLinkActivity extends BaseLinkActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        processOpenLink();
    }

}

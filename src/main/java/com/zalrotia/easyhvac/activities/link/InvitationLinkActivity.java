/*
 * Shows the splash layout and processes an invitation link once, when the activity is created;
 * BaseLinkActivity handles the resolved link.
 */
package com.zalrotia.easyhvac.activities.link;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalrotia.easyhvac.R;

public class InvitationLinkActivity extends BaseLinkActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        processInvitationLink();
    }

}

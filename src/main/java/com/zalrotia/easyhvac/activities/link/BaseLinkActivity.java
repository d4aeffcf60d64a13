/*
 * Reacts to a resolved deep link by starting the stream through LvgStream.run, whatever error,
 * link or type arrives; a configuration failure is shown as a toast and recorded in ErrorHandler.
 */
package com.zalrotia.easyhvac.activities.link;

import android.widget.Toast;

import com.zalrotia.sdk.LvgStream;
import com.zalrotia.sdk.activities.LvgDeepLinkActivity;
import com.zalrotia.sdk.error.ErrorHandler;
import com.zalrotia.sdk.exceptions.LvgConfException;

import restmodule.ENetworkError;
import restmodule.deeplink.BaseDeepLink;

public class BaseLinkActivity extends LvgDeepLinkActivity {
    @Override
    protected void onDeepLinkReady(ENetworkError error, BaseDeepLink lvgDeepLink, Type type) {
        try {
            LvgStream.run(this);
        }  catch(LvgConfException e){
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            ErrorHandler.getInstance().setError(e, e.getMessage());
        }
    }
}

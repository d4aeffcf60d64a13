/*
 * A subclass calls processInvitationLink or processOpenLink. Either one wraps the data uri of the
 * intent that opened the screen in a BaseDeepLink and passes it, with ENetworkError.NONE and the
 * matching Type, to onDeepLinkReady.
 */
package com.zalrotia.sdk.activities;

import android.app.Activity;

import restmodule.ENetworkError;
import restmodule.deeplink.BaseDeepLink;

/**
 * Reads the link that opened the screen and hands it to onDeepLinkReady.
 */
public abstract class LvgDeepLinkActivity extends Activity {

    public enum Type {
        INVITATION_LINK, OPEN_LINK
    }

    protected abstract void onDeepLinkReady(ENetworkError error, BaseDeepLink lvgDeepLink, Type type);

    protected void processInvitationLink() {
        processLink(Type.INVITATION_LINK);
    }

    protected void processOpenLink() {
        processLink(Type.OPEN_LINK);
    }

    private void processLink(Type type) {
        onDeepLinkReady(ENetworkError.NONE, new BaseDeepLink(getIntent().getData()), type);
    }
}

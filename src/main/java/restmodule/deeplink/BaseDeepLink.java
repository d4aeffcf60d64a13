package restmodule.deeplink;

import android.net.Uri;

/**
 * A link that opened the app.
 */
public class BaseDeepLink {
    public final Uri uri;

    public BaseDeepLink(Uri uri) {
        this.uri = uri;
    }
}

/*
 * Builds a share chooser for the current demonstration's link, but only when a session exists and
 * streaming is on; otherwise it shows a login alert or a run-stream alert. The chooser wraps an
 * email-style message/rfc822 intent. Apps that accept text/plain are then found through the
 * package manager. A matching email package is pinned onto that base intent, and matching gm, mms
 * and talk packages are added as extra labeled entries.
 */
package com.zalrotia.sdk.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zalrotia.sdk.R;
import com.zalrotia.sdk.activities.dialogs.DialogsHelper;
import com.zalrotia.sdk.preferences.SessionPrefs;
import com.zalrotia.sdk.singletons.CommonSingleton;
import com.zalrotia.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    private Context mCtx;

    public ShareHelper(Context ctx) {
        mCtx = ctx;
    }

    public void actionShare(boolean isStreaming) {
        // The checks nest: with no session the user gets the login alert, and with a session but
        // no stream the user gets the run-stream alert.
        if (SessionPrefs.isSession(mCtx)) {
            if (isStreaming) {
                // The shared text is the localized message prefix followed by the share URL built
                // from the current demonstration's UUID held in CommonSingleton.
                String url = mCtx.getString(R.string.message_share_link) + CommonUtils.getShareUrl(CommonSingleton.getInstance().getDemonstration().getDemonstrationUUID());

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.putExtra(Intent.EXTRA_SUBJECT, mCtx.getString(R.string.shared_email_subject));
                intent.setType("message/rfc822");
                PackageManager pm = mCtx.getPackageManager();
                Intent sendIntent;
                // sendIntent is only used to query which activities accept plain text; it is never
                // started.
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                Intent openInChooser = Intent.createChooser(intent, mCtx.getString(R.string.shared_title_share_select_method));

                List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
                List<LabeledIntent> intentList = new ArrayList<>();
                for (ResolveInfo ri : resInfo) {
                    String packageName = ri.activityInfo.packageName;
                    // An email package is not added as an extra entry; it becomes the target
                    // package of the base intent. If several packages match, the last one in the
                    // query order wins.
                    if (packageName.contains("android.email")) {
                        intent.setPackage(packageName);
                    } else if (packageName.contains("android.gm") || packageName.contains("android.mms") || packageName.contains("android.talk")) {
                        Intent targetIntent = new Intent();
                        targetIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                        targetIntent.setAction(Intent.ACTION_SEND);
                        targetIntent.setType("text/plain");

                        // mms and talk receive only the link text, while gm also gets the subject
                        // and is switched to the rfc822 type like the base intent.
                        if (packageName.contains("android.mms")) {
                            targetIntent.putExtra(Intent.EXTRA_TEXT, url);
                        } else if (packageName.contains("android.gm")) {
                            targetIntent.putExtra(Intent.EXTRA_TEXT, url);
                            targetIntent.putExtra(Intent.EXTRA_SUBJECT, mCtx.getString(R.string.shared_email_subject));
                            targetIntent.setType("message/rfc822");
                        } else if (packageName.contains("android.talk")){
                            targetIntent.putExtra(Intent.EXTRA_TEXT, url);
                        }

                        // The LabeledIntent carries the source package, the resolved app label and
                        // the icon resource, so the chooser can show each entry by its app name.
                        intentList.add(new LabeledIntent(targetIntent, packageName, ri.loadLabel(pm), ri.icon));
                    }
                }

                LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
                // EXTRA_INITIAL_INTENTS adds these entries to the chooser alongside the targets it
                // resolves for the base intent.
                openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                mCtx.startActivity(openInChooser);
            } else {
                DialogsHelper.showAlertRunStream(mCtx);
            }
        } else {
            DialogsHelper.showAlertLogIn(mCtx);
        }
    }
}

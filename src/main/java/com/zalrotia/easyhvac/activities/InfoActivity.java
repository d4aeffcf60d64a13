/*
 * Shows a full-screen disclaimer whose license text has tappable links to bundled terms and
 * privacy pages and a tappable phone number. onCreate binds the views, styles them and wires the
 * button, and updateLinkTexts marks the linked phrases through updateSpanText. A tap on a link
 * opens LvgTermsActivity, and a tap on the number goes to makePhoneCall. Pressing the button
 * records agreement in the shared app setting, starts StreamActivity unless the application
 * reports it running, then closes this screen. A call needs CALL_PHONE; if that permission is
 * missing it is requested, and the call is retried in onRequestPermissionsResult once granted.
 */
package com.zalrotia.easyhvac.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotia.easyhvac.EasyHVACApplication;
import com.zalrotia.easyhvac.R;
import com.zalrotia.sdk.activities.LvgTermsActivity;
import com.zalrotia.sdk.activities.StreamActivity;
import com.zalrotia.sdk.singletons.CommonSingleton;

public class InfoActivity extends Activity {

    private Context context;

    public static final String PRIVACY_URL = "file:///android_asset/privacy_policy.html";
    public static final String TERMS_URL = "file:///android_asset/terms_and_conditions.html";

    @Bind(R.id.tvTermText)
    TextView tvTermText;
    @Bind(R.id.tvTextLicence)
    TextView tvTextLicence;
    @Bind(R.id.btnOk)
    Button btnOk;

    public static final int MY_PERMISSIONS_REQUEST_PHONE_CALL = 100;
    //======================================================================
    // OVERRIDDEN METHODS
    //======================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flags are set before setContentView, since
        // requestWindowFeature must run before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_disclaimer);
        // ButterKnife.bind fills the @Bind fields, which are null until this line, so every use of
        // them comes after it.
        ButterKnife.bind(this);

        context = this;

        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_avenir_next_ltpro_regular));
        updateLinkTexts();
        tvTextLicence.setTypeface(font);
        btnOk.setTypeface(font);

        // A user who agreed on an earlier visit sees the OK text; otherwise the button keeps the
        // text from the layout.
        if (CommonSingleton.getInstance().getAppSetting().getAgree()) {
            btnOk.setText(R.string.ok);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSingleton.getInstance().getAppSetting().setAgree(true);
                // The application-wide running flag stops a second StreamActivity from being
                // launched; it is set right after startActivity.
                if(!((EasyHVACApplication)getApplication()).isStreamActivityRunning()){
                    Intent intent = new Intent(InfoActivity.this, StreamActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ((EasyHVACApplication)getApplication()).setStreamActivityRunning(true);
                }
                // finish runs in both branches, so the disclaimer closes whether or not a stream
                // screen was started.
                finish();
            }
        });

    }

    /**
     * Each SpannableString is built from the same string that is passed to updateSpanText as src,
     * so indexes found in the plain text line up with the spannable.
     */
    private void updateLinkTexts() {
        String inputText = getString(R.string.licenseText);
        Spannable htmlText = new SpannableString(inputText);
        updateSpanText(htmlText, inputText, getString(R.string.termsText), new TextClickListener(getString(R.string.sdk_terms_and_conditions), TERMS_URL));
        updateSpanText(htmlText, inputText, getString(R.string.policyText), new TextClickListener(getString(R.string.sdk_privacy_policy), PRIVACY_URL));
        // LinkMovementMethod is required for taps to reach the ClickableSpan onClick methods.
        tvTextLicence.setMovementMethod(LinkMovementMethod.getInstance());
        tvTextLicence.setText(htmlText);

        String inputText2 = getString(R.string.usingText);
        htmlText = new SpannableString(inputText2);
        updateSpanText(htmlText, inputText2, getString(R.string.phoneNumberText), new PhoneClickListener());
        tvTermText.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermText.setText(htmlText);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, InfoActivity.class);
    }

    /**
     * Only the first occurrence of link is marked, and nothing happens if it is absent; for src
     * "Read Terms now" and link "Terms", position is 5 and the spans cover 5 to 10.
     */
    private void updateSpanText(Spannable sb, String src, String link, ClickableSpan clickSpan) {
        int position = src.indexOf(link);
        if (position != -1) {
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.backgroundInfo)), position, position + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), position, position + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(clickSpan, position, position + link.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
    /**
     * Draws the phone number in the link color with a white shadow but no underline, so it looks
     * different from the document links.
     */
    private class PhoneClickListener extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.backgroundInfo));
            ds.setUnderlineText(false);
            ds.setShadowLayer(10, 1, 1, Color.WHITE);
        }

        @Override
        public void onClick(View widget) {
            makePhoneCall();
        }
    }

    private class TextClickListener extends ClickableSpan {

        private String title;
        private String loadUrl;

        public TextClickListener(String title, String url){
            this.title = title;
            this.loadUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // Opens the viewer with the title and asset URL given to the constructor.
            Intent intent = LvgTermsActivity.getIntent(getApplicationContext(), title, loadUrl);
            InfoActivity.this.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.backgroundInfo));
            ds.setUnderlineText(true);
            ds.setShadowLayer(10, 1, 1, Color.WHITE);
        }
    };

    private void makePhoneCall(){
        try {
            // Dashes, parentheses and spaces are stripped from the displayed number before it goes
            // into the tel: URI, so "(555) 123-4567" becomes "5551234567".
            String phoneNumber = getString(R.string.phoneNumberText).replaceAll("-", "").replace("(", "").replace(")", "").replaceAll(" ", "");
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            // Without the permission no call is placed here; the answer arrives in
            // onRequestPermissionsResult under request code 100.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(InfoActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_PHONE_CALL);
            } else {
                startActivity(callIntent);
            }
        } catch (Exception e){
            // Any failure, such as no app that places calls, is printed and told to the user.
            e.printStackTrace();
            Toast.makeText(context, R.string.phoneCallErrorText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_PHONE_CALL: {
                // Only a grant retries the call. A denial, or an empty result from a cancelled
                // request, does nothing, and index 0 matches the single permission requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makePhoneCall();
                }
                return;
            }
        }
    }
}

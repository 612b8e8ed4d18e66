package com.norvavel.kaomoji.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.AppLog;
import com.norvavel.kaomoji.util.TokenUploader;
import com.google.android.gms.iid.InstanceID;

public class RegistrationIntentService extends IntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    /**
     * Called IntentService when started.
     *
     * @param intent Intent that started the service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
        // This key holds the last token sent. Renaming it makes the stored value read as "", so
        // every install sends its token once more.
        final String SENT_TOKEN = "sent_token_20150805";
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Only one token registration runs at a time.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        "GCM", null);

                AppLog.log(TAG, "GCM Registration Token: " + token);

                // Checks whether the token has been changed since it was last sent.
                String mSentToken = sharedPref.getString(SENT_TOKEN, "");
                // The default "" never equals a real token, so the first run always sends.
                if (!token.equals(mSentToken)) {
                    AppLog.log(TAG, "Updated token.");
                    sendTokenToServer(token);
                    // The token is stored only after the send returns. If the send throws, it is
                    // tried again on the next run.
                    sharedPref.edit().putString(SENT_TOKEN, token).apply();
                } else {
                    AppLog.log(TAG, "NOT updated token.");
                }
                // The flag is set to true even when the token was unchanged and nothing was sent.
                sharedPref.edit().putBoolean(SENT_TOKEN_TO_SERVER, true).apply();
            }
        } catch (Exception e) {
            // Failed to complete token refresh
            sharedPref.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
        }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // The broadcast goes out on both success and failure. Receivers must read the
        // sentTokenToServer flag to know which happened.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Hands the new token to TokenUploader.
     *
     * @param token token.
     */
    private void sendTokenToServer(String token) {
        TokenUploader.send(getApplicationContext(), token);
    }

}

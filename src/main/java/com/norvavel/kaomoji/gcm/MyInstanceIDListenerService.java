package com.norvavel.kaomoji.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = MyInstanceIDListenerService.class.getSimpleName();

    /**
     * Called when the token is refreshed.
     */
    @Override
    public void onTokenRefresh() {
        // Start IntentService to register this application with GCM.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        // Registration is redone in the service. It resends the token only if it differs from the
        // one stored.
        startService(intent);
    }
}

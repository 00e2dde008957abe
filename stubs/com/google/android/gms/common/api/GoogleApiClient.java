package com.google.android.gms.common.api;

/**
 * Stand-in for the Google services client: connected once the stand-in sign-in helper has signed
 * the local player in.
 */
public class GoogleApiClient {

    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }
}

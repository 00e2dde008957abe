package com.google.example.games.basegameutils;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the games sign-in helper: a local player signs in when the activity starts with
 * connect-on-start set, or when the user asks; the activity is then told on the main looper.
 */
public class GameHelper {

    private final BaseGameActivity activity;
    private final GoogleApiClient apiClient = new GoogleApiClient();
    private boolean connectOnStart = true;

    GameHelper(BaseGameActivity activity) {
        this.activity = activity;
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    GoogleApiClient getApiClient() {
        return apiClient;
    }

    void onStart() {
        if (connectOnStart)
            signIn();
    }

    void signIn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            apiClient.connect();
            activity.onSignInSucceeded();
        });
    }
}

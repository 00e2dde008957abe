package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the games sample's activity base: it owns a GameHelper, starts the sign-in on
 * start and tells the subclass how the sign-in went.
 */
public abstract class BaseGameActivity extends AppCompatActivity {

    private GameHelper gameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameHelper = new GameHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart();
    }

    public GameHelper getGameHelper() {
        return gameHelper;
    }

    protected GoogleApiClient getApiClient() {
        return gameHelper.getApiClient();
    }

    protected void beginUserInitiatedSignIn() {
        gameHelper.signIn();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}

package com.google.android.gms.common.api;

/**
 * Stand-in for the Google services result callback.
 */
public interface ResultCallback<R> {

    void onResult(R result);
}

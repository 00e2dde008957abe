package com.google.android.gms.common.api;

/**
 * Stand-in for the status of a Google services call.
 */
public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Play Games listener of messages from the other players of a room.
 */
public interface RealTimeMessageReceivedListener {

    void onRealTimeMessageReceived(RealTimeMessage message);
}

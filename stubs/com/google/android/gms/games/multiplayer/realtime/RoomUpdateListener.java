package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Play Games listener told when a real-time room is made, fills up and is left.
 */
public interface RoomUpdateListener {

    void onRoomCreated(int statusCode, Room room);

    void onRoomConnected(int statusCode, Room room);

    void onLeftRoom(int statusCode, String roomId);
}

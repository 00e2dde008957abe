package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Play Games real-time room: its id, its size and the clients that joined it.
 */
public class Room {

    private final String roomId;
    final int size;
    final Map<GoogleApiClient, RoomConfig> members = new LinkedHashMap<>();

    Room(String roomId, int size) {
        this.roomId = roomId;
        this.size = size;
    }

    public String getRoomId() {
        return roomId;
    }
}

package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Games real-time match server: an in-process matchmaker. The clients that
 * ask for an auto-match fill one room in turn; when it is full every member is told it is
 * connected, and a message one member sends reaches the others. Every answer comes on the main
 * looper, as the real service answers.
 */
public class RealTimeMultiplayer {

    private final Map<String, Room> rooms = new HashMap<>();
    private Room waitingRoom;

    public void create(GoogleApiClient apiClient, RoomConfig config) {
        if (waitingRoom == null) {
            waitingRoom = new Room("room-" + (rooms.size() + 1),
                    1 + config.autoMatchCriteria.getInt("max_automatch_players"));
            rooms.put(waitingRoom.getRoomId(), waitingRoom);
        }
        final Room room = waitingRoom;
        room.members.put(apiClient, config);
        post(() -> config.roomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room));
        if (room.members.size() == room.size) {
            waitingRoom = null;
            for (final RoomConfig member : room.members.values())
                post(() -> member.roomUpdateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room));
        }
    }

    public int sendUnreliableMessageToOthers(GoogleApiClient apiClient, byte[] messageData, String roomId) {
        Room room = rooms.get(roomId);
        if (room != null) {
            for (final Map.Entry<GoogleApiClient, RoomConfig> member : room.members.entrySet())
                if (member.getKey() != apiClient)
                    post(() -> member.getValue().messageReceivedListener.onRealTimeMessageReceived(
                            new RealTimeMessage(messageData)));
        }
        return GamesStatusCodes.STATUS_OK;
    }

    public void leave(GoogleApiClient apiClient, final RoomUpdateListener listener, final String roomId) {
        Room room = rooms.get(roomId);
        if (room != null) {
            room.members.remove(apiClient);
            if (room == waitingRoom && room.members.isEmpty())
                waitingRoom = null;
        }
        post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

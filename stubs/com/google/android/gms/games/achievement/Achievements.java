package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Play Games achievements: the ids unlocked in the running process.
 */
public class Achievements {

    private final Set<String> unlocked = new HashSet<>();

    public void unlock(GoogleApiClient apiClient, String id) {
        unlocked.add(id);
    }

    public Set<String> getUnlocked() {
        return unlocked;
    }
}

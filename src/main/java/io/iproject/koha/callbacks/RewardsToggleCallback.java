package io.iproject.koha.callbacks;

/**
 * Two events with no arguments: the rewards toggle asks for the map or for the list.
 */
public interface RewardsToggleCallback {

    void onShowMap();

    void onShowList();
}

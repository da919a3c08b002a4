package io.iproject.koha.callbacks;

/**
 * Two events with no arguments, so refresh and retry can be handled differently.
 */
public interface RefreshCallback {

    void onRefresh();

    void onRetry();
}

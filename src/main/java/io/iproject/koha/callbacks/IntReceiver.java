package io.iproject.koha.callbacks;

/**
 * Single-method listener that is handed the new index as a plain int.
 */
public interface IntReceiver {
    void onReceived(int newIndex);
}

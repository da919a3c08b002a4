package io.iproject.koha.callbacks;

/**
 * Single-method listener that is handed the id of the chosen rating option, or 0 for none.
 */
public interface IntReceiver {
    void onReceived(int optionId);
}

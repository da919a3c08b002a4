/*
 * Single-method listener with no arguments, fired when triggered.
 */
package io.iproject.koha.callbacks;

public interface TriggerCallback {
    void onTriggered();
}

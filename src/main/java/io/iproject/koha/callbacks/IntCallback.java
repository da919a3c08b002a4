/*
 * Single-method listener that is handed an int value.
 */
package io.iproject.koha.callbacks;

public interface IntCallback {
    void onValue(int value);
}

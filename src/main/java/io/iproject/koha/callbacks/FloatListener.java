/*
 * Listener for scale-factor changes and for a separate clear event.
 */
package io.iproject.koha.callbacks;

public interface FloatListener {
    void onScaleChanged(float scaleFactor);

    void onCleared();
}

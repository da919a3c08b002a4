package io.iproject.koha.callbacks;

/**
 * Two events with no arguments, one for showing and one for hiding.
 */
public interface LifecycleCallback {

    void onShow();

    void onHide();
}

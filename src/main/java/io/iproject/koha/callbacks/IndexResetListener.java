package io.iproject.koha.callbacks;

/**
 * Two separate events: a new int index, or a reset that carries none.
 */
public interface IndexResetListener {
    void onIndex(int index);
    void onReset();
}

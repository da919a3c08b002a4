/*
 * Single-method listener that receives a boolean result.
 */
package io.iproject.koha.callbacks;

public interface BooleanCallback {

    void onResult(boolean result);
}

/*
 * Single-method listener that is handed an ActionRequest.
 */
package io.iproject.koha.callbacks;

import io.iproject.koha.data.model.relations.ActionRequest;

public interface ActionRequestCallback {
    void onActionRequest(ActionRequest actionRequest);
}

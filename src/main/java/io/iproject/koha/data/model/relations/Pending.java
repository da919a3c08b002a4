package io.iproject.koha.data.model.relations;

import java.io.Serializable;

/**
 * An entry of the pending connections list. None of its values is read by the app.
 */
public class Pending implements Serializable {
}

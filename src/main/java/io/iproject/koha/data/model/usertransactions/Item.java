package io.iproject.koha.data.model.usertransactions;

import java.io.Serializable;

/**
 * An entry of a transaction's "items" list. None of its values is read by the app.
 */
public class Item implements Serializable {
}

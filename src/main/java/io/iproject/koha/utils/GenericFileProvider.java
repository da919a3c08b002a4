/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package io.iproject.koha.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

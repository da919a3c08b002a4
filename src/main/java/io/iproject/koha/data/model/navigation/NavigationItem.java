/*
 * Describes one navigation entry by an icon id, a title id, a separate navigation title id, a
 * counter and a NavigationTab action. The three constructors chain down to the five-argument one.
 * When the shorter ones are used, the navigation title is filled from the title and the counter is
 * set to -1. equals and hashCode read the same five fields, so items built from equal values match
 * in hash-based collections.
 */
package io.iproject.koha.data.model.navigation;

import io.iproject.koha.keys.NavigationTab;

public class NavigationItem {
    /**
     * Every constructor assigns counter, so this initializer only mirrors the -1 the shortest
     * constructor passes.
     */
    private int counter = -1;

    private int imageResId;

    private NavigationTab navigationAction;

    private int navigationTitle;

    private int title;

    public NavigationItem(int imageResId, int title, int navigationTitle, int counter, NavigationTab navigationAction) {
        this.imageResId = imageResId;
        this.title = title;
        this.navigationTitle = navigationTitle;
        this.counter = counter;
        this.navigationAction = navigationAction;
    }

    /**
     * Reuses title as navigationTitle, so NavigationItem(icon, 5, 2, tab) gets title 5,
     * navigationTitle 5 and counter 2.
     */
    public NavigationItem(int imageResId, int title, int counter, NavigationTab navigationAction) {
        this(imageResId, title, title, counter, navigationAction);
    }

    public NavigationItem(int imageResId, int title, NavigationTab navigationAction) {
        this(imageResId, title, -1, navigationAction);
    }


    /**
     * The argument must be non-null. Fields are compared with ==, so navigationAction matches only
     * on the same reference. Every field hashCode reads is compared.
     */
    public boolean equals(NavigationItem navigationItem) {
        return imageResId == navigationItem.imageResId
                && title == navigationItem.title
                && navigationTitle == navigationItem.navigationTitle
                && counter == navigationItem.counter
                && navigationAction == navigationItem.navigationAction;
    }

    /**
     * Returns false for null and true for the same reference. Otherwise it delegates to the typed
     * overload only when other is a NavigationItem, so objects of any other type never match.
     */
    @Override
    public boolean equals(Object other) {
        return other != null && (this == other
                || other instanceof NavigationItem && equals((NavigationItem) other));
    }

    public int getCounter() {
        return counter;
    }

    public int getImageResId() {
        return imageResId;
    }

    public NavigationTab getNavigationAction() {
        return navigationAction;
    }

    public int getNavigationTitle() {
        return navigationTitle;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Folds the fields in from seed 11 with multiplier 19: for imageResId 1, title 2, counter
        // -1 and navigationTitle 2 the steps give 210, 3992, 75847 and 1441095 before the action's
        // hash is added; large values wrap in int arithmetic.
        int hashCode = 11;

        hashCode = 19 * hashCode + imageResId;
        hashCode = 19 * hashCode + title;
        hashCode = 19 * hashCode + counter;
        hashCode = 19 * hashCode + navigationTitle;
        // Throws NullPointerException when navigationAction is null, so any item placed in a
        // hash-based collection needs a non-null action.
        hashCode = 19 * hashCode + navigationAction.hashCode();

        return hashCode;
    }

    /**
     * All fields feeding hashCode are settable, so an item must not change while it is in a
     * HashSet or is a HashMap key, or lookups stop finding it.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setNavigationAction(NavigationTab navigationAction) {
        this.navigationAction = navigationAction;
    }

    public void setNavigationTitle(int navigationTitle) {
        this.navigationTitle = navigationTitle;
    }

    public void setTitle(int title) {
        this.title = title;
    }


}

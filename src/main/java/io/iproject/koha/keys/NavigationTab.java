package io.iproject.koha.keys;

/**
 * Enum class containing all tabs from navigation drawer.
 */
public enum NavigationTab {

    /**
     * Nothing selected value.
     */
    NONE,

    /**
     * Dashboard tab selected.
     */
    DASHBOARD,

    /**
     * Merchants tab selected.
     */
    MERCHANTS,

    /**
     * Transactions tab selected.
     */
    TRANSACTIONS,

    /**
     * Weekly mission tab selected.
     */
    WEEKLY_MISSION,

    /**
     * Rewards tab selected.
     */
    REWARDS,

    /**
     * Schools tab selected.
     */
    SCHOOLS,

    /**
     * Kids tab selected.
     */
    KIDS,

    /**
     * Parents tab selected.
     */
    PARENTS,

    /**
     * Refer a friend tab selected.
     */
    REFER_A_FRIEND,

    /**
     * Suggest a merchant selected.
     */
    SUGGEST_MERCHANT,

    /**
     * Merchants map tab selected. Declaration order fixes ordinal() and the order of values().
     * NONE means no tab is selected.
     */
    MERCHANTS_MAP;
}

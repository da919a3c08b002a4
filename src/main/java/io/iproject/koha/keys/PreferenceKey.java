package io.iproject.koha.keys;

/**
 * Enum class which includes key names.
 */
public enum PreferenceKey {

    /**
     * Key for receiving push notifications.
     */
    RECEIVE_PUSH_NOTIFICATIONS("receive_push_notifications"),

    /**
     * Key for the first login.
     */
    FIRST_LOGIN("first_login"),

    /**
     * Key for the swipe kid tour.
     */
    SWIPE_KID_TOUR("swipe_kid_tour"),

    /**
     * Item key.
     */
    ITEM("item"),

    /**
     * Login key.
     */
    LOGIN("login"),

    /**
     * Push token string key.
     */
    PUSH_TOKEN("push_token"),

    /**
     * Auto log in key name.
     */
    AUTO_LOGIN_KEY("auto_login_key"),

    /**
     * Auto log in value.
     */
    AUTO_LOGIN_VALUE("auto_login_value"),

    /**
     * Default key value.
     */
    NONE("");

    /**
     * Key string value.
     */
    private String key;

    /**
     * Private constructor for {@link PreferenceKey}.
     *
     * @param key key string value
     */
    PreferenceKey(String key) {
        // These strings are the lookup names. Changing one stops it matching entries saved under
        // the old string. NONE holds the empty string.
        this.key = key;
    }

    /**
     * Getter for current key.
     *
     * @return current key
     */
    public String getKey() {
        // Not null for any declared constant.
        return key;
    }
}

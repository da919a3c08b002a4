package io.iproject.koha.keys;

/**
 * Enum class containing all possible operations per permission.
 */
public enum PermissionType {

    /**
     * Location access permission.
     */
    LOCATION_ACCESS(1),

    /**
     * Push notifications permission.
     */
    PUSH_NOTIFICATIONS(2),

    /**
     * None perm action.
     */
    NONE(0);

    /**
     * Action integer.
     */
    private int action;

    /**
     * Enum class constructor.
     *
     * @param action action requested
     */
    PermissionType(int action) {
        this.action = action;
    }

    /**
     * Create permission depending the provided action.
     *
     * @param action action used to create the permission type
     * @return permission from action
     */
    public static PermissionType fromAction(int action) {
        // Linear scan in declaration order. Action codes must stay unique, or the first matching
        // constant wins.
        for (PermissionType permissionType : PermissionType.values()) {
            if (permissionType.getAction() == action) {
                return permissionType;
            }
        }
        // Unknown codes fall back to NONE, never null. Code 0 also gives NONE.
        return NONE;
    }

    /**
     * Getter for permission action;.
     *
     * @return action number
     */
    public int getAction() {
        return action;
    }
}

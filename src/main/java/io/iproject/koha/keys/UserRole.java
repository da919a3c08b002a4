package io.iproject.koha.keys;

/**
 * Enum class containing all user roles.
 */
public enum UserRole {

    /**
     * None role.
     */
    NONE(""),

    /**
     * Kid role.
     */
    KID("kid"),

    /**
     * Parent role.
     */
    PARENT("parent");

    /**
     * Role value.
     */
    private String role;

    /**
     * User role constructor.
     *
     * @param role role value
     */
    UserRole(String role) {
        // NONE maps to the empty string. NavigationAdapter compares the role with the literal
        // "kid", so KID's value must stay in step with it.
        this.role = role;
    }

    /**
     * Getter for the current role.
     *
     * @return role value
     */
    public String getRole() {
        return role;
    }
}

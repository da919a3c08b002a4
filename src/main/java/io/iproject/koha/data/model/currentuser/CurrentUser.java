/*
 * Keeps the logged-in user's login response in a static field that any screen reaches through a
 * lazily built singleton. getInstance loads the response from AppPreferences on first use,
 * initInstance replaces it after a login, and clearInstance empties it. Each CurrentUser
 * constructed overwrites the one shared response.
 */
package io.iproject.koha.data.model.currentuser;

import android.content.Context;

import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.utils.AppPreferences;

public class CurrentUser {
    public static CurrentUser instance;
    /**
     * Static, so every CurrentUser instance reads and writes this same response.
     */
    public static UserLoginResponse userLoginResponse;

    public CurrentUser(UserLoginResponse userLoginResponse) {
        CurrentUser.userLoginResponse = userLoginResponse;
    }

    public static void clearInstance() {
        // Leaves instance non-null, so a later getInstance returns this empty holder instead of
        // reloading from preferences.
        instance = new CurrentUser(null);
    }

    public static CurrentUser getInstance(Context context) {
        if (instance == null) {
            instance = new CurrentUser(AppPreferences.getInstance(context).getUser());
        }
        return instance;
    }

    public static void initInstance(UserLoginResponse loginResponse) {
        instance = new CurrentUser(loginResponse);
    }

    public User getUser() {
        // Delegates to the shared response, so it needs a non-null response, for example one set
        // by initInstance or loaded by getInstance.
        return userLoginResponse.getUser();
    }

    public UserLoginResponse getUserLoginResponse() {
        return userLoginResponse;
    }

    public void setUser(User user) {
        userLoginResponse.setUser(user);
    }

    public void setUserLoginResponse(UserLoginResponse userLoginResponse) {
        CurrentUser.userLoginResponse = userLoginResponse;
    }
}

/*
 * Keeps app settings in one private SharedPreferences file, named by the app_name string resource,
 * behind a single shared instance. Typed values are read and written through PreferenceKey keys.
 * The logged-in user response is stored as Gson JSON under the fixed key "user", and the category
 * list under "categories". Every write uses apply(), so a change shows in memory at once and is
 * written to disk later.
 */
package io.iproject.koha.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.iproject.koha.R;

import com.google.gson.Gson;

import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.keys.PreferenceKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPreferences {

    /**
     * Created lazily by getInstance. The Context passed on that first call decides which
     * preferences file is opened.
     */
    private static AppPreferences instance = null;

    private SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.preferences  = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling this at the same moment cannot build two instances.
     * Once the instance exists, the context argument of later calls is ignored.
     */
    public static synchronized AppPreferences getInstance(Context context){
        if(instance == null){
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public String getString(PreferenceKey key, String default_value) {
        return preferences.getString(key.getKey(), default_value);
    }

    /**
     * Removes every key, including "user" and "categories", so getUser and getCategories return
     * null afterwards.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void saveUser(UserLoginResponse response) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson jsonConverter = new Gson();
        String response_json = jsonConverter.toJson(response);
        editor.putString("user", response_json);
        editor.apply();
    }

    public void saveCategories(List<Category> categories) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson jsonConverter = new Gson();
        String categories_json = jsonConverter.toJson(categories);
        editor.putString("categories", categories_json);
        editor.apply();
    }

    public boolean getBoolean(PreferenceKey key, boolean default_value) {
        return preferences.getBoolean(key.getKey(), default_value);
    }

    /**
     * Returns null, not an empty list, when no categories were saved. A saved empty list comes
     * back as an empty ArrayList. Wrapping Arrays.asList in a new ArrayList gives a list that can
     * grow and shrink.
     */
    public ArrayList<Category> getCategories() {
        ArrayList<Category> list = null;

        if(preferences.contains("categories")) {
            String categories_json = preferences.getString("categories", null);
            Gson jsonConverter = new Gson();
            Category[] categories = jsonConverter.fromJson(categories_json, Category[].class);
            list = new ArrayList<>(Arrays.asList(categories));
        }
        return list;
    }

    public void putString(PreferenceKey key, String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key.getKey(), value);
        editor.apply();
    }

    public void putBoolean(PreferenceKey key, boolean value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key.getKey(), value);
        editor.apply();
    }

    /**
     * Returns null when no user was saved. Otherwise the stored JSON is decoded, and only the
     * action, badges, user and promoter_level fields are copied into a fresh UserLoginResponse.
     * Any other field the JSON held is left out of the result.
     */
    public UserLoginResponse getUser() {
        UserLoginResponse response = null;

        if(preferences.contains("user")) {
            String response_json = preferences.getString("user", null);
            Gson jsonConverter = new Gson();
            response = jsonConverter.fromJson(response_json, UserLoginResponse.class);
            UserLoginResponse userResponse = new UserLoginResponse();
            userResponse.setAction(response.getAction());
            userResponse.setBadges(response.getBadges());
            userResponse.setUser(response.getUser());
            userResponse.setPromoter_level(response.getPromoter_level());
            return userResponse;
        }
        return response;
    }
}

/*
 * Decides at launch whether a stored session can be reused. onCreate reads the LOGIN flag from
 * AppPreferences and passes it to SplashPresenter, which calls back either onLoginSuccess or
 * navigateToLogin. Both paths call finish, so Back never returns to the splash screen.
 */
package io.iproject.koha.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.securepreferences.SecurePreferences;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.network.ApiClient;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.ui.login.LoginActivity;
import io.iproject.koha.ui.main.MainDashboardActivity;
import io.iproject.koha.utils.AppPreferences;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    @Override
    public void onLoginSuccess(UserLoginResponse user) {
        // The user is saved and the flag set before the dashboard starts, so the next launch sees
        // LOGIN true and tries auto-login again.
        AppPreferences.getInstance(this).saveUser(user);
        AppPreferences.getInstance(this).putBoolean(PreferenceKey.LOGIN, true);
        CurrentUser.initInstance(user);
        startActivity(new Intent(this, MainDashboardActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to false when the key was never written, so a fresh install goes
        // straight to login.
        getPresenter().startAutoLogin(AppPreferences.getInstance(this).getBoolean(PreferenceKey.LOGIN, false));
    }

    @Override
    public void navigateToLogin() {
        // The flag is cleared at once, before the delay, so it stays false even if the activity
        // closes during the 500 ms wait.
        AppPreferences.getInstance(this).putBoolean(PreferenceKey.LOGIN, false);
        new Handler().postDelayed(() -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }, 500);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        // The presenter gets its own SecurePreferences instance for the stored credentials. The
        // LOGIN flag is read through AppPreferences instead.
        setPresenter(new SplashPresenter(ApiClient.createApi(this), new SecurePreferences(this)));
    }
}

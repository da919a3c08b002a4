/*
 * Checks on a Robolectric start that the app's Application is a BaseApplication, that vector
 * drawables from resources and the Facebook SDK are already set up, and that the manifest's
 * launcher activity is SplashActivity.
 */
package io.iproject.koha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.iproject.koha.base.BaseApplication;
import io.iproject.koha.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationSetsUpTheSdksAndTheLauncherIsTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertTrue(AppCompatDelegate.isCompatVectorFromResourcesEnabled());
        assertTrue(FacebookSdk.isInitialized());
        // Null if the manifest declares no launcher activity, which then fails the test with a
        // NullPointerException on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }
}

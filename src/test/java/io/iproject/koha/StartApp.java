/*
 * Boots the app under Robolectric the way a launcher would and records the screen where it
 * settles. The server replacement is started first, and its two URLs are published as system
 * properties. The manifest's launch intent then drives a loop that builds each activity, lets the
 * main looper and background work run, and follows any activity the app started next. The last
 * activity built is the one whose view tree is printed by the recursive print helper and rendered
 * into a PNG.
 */
package io.iproject.koha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.KohaServer;

/**
 * Starts the app as a launcher would, with its servers: the server replacement on 127.0.0.1, the
 * app's URL settings pointed at it, the Application and the manifest's launcher activity. Each
 * activity the app starts is launched in turn until the app rests; then the screen is printed as
 * text and drawn to target/screen.png. Not a *Test, so `mvn test` skips it:
 *   mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        KohaServer server = KohaServer.start(0);
        // The properties are set before any activity is built, so code that reads them on start-up
        // sees this run's server.
        System.setProperty("koha.api.url", server.apiUrl());
        System.setProperty("koha.receipt.url", server.receiptUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Each followed intent must name a component class; that name is loaded and narrowed
            // to an Activity type for buildActivity.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== started " + type.getName());
            intent = null;
            // Up to 40 rounds per activity: each advances the main looper by 100 ms of simulated
            // time, sleeps 50 ms of real time so background work can post back, then takes the
            // next activity the app started. At most 4 s simulated and 2 s real pass before the
            // current activity counts as at rest.
            for (int i = 0; i < 40 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap matches the decor view's laid-out size, which follows the w360dp-h640dp
        // qualifier, and native graphics mode makes the draw call actually paint pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
        server.stop();
    }

    /**
     * Prints one line per visible view, depth first, adding two spaces of indent per level; a view
     * that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text appears only when it is non-empty, while a hint appears whenever one is set,
            // even beside text.
            if (t.getText().length() > 0) line.append(" text=\"").append(t.getText()).append('"');
            if (t.getHint() != null) line.append(" hint=\"").append(t.getHint()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}

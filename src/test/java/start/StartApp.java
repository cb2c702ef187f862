package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import java.util.List;

import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * The host's part of the start (README, "Start the app"): it starts the server stand-in (its demo
 * data, at the address the app's settings name), Robolectric creates the manifest's Application;
 * this installs the keystore a device would have and binds the app's account authenticator into
 * the account manager, opens the manifest's launcher activity as a launcher would, and prints what
 * the screen shows, on opening and after the splash has had time to give way. Where native graphics run, the screen is saved to
 * target/start/screen.png. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAuthenticatingAccountManager.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (StandInServer server = StandInServer.start(Seed.demo())) {
            System.out.println("Server stand-in: http://127.0.0.1:18089/ (port " + server.port() + ")");
            open();
        }
    }

    private void open() throws Exception {
        AndroidKeyStoreProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAuthenticatingAccountManager.bind(app);
        System.out.println("Application: " + app.getClass().getName());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        String launcher = launchers.get(0).activityInfo.name;
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Launcher activity " + launcher + " is not in the build yet.");
            return;
        }
        launch.setClassName(app, launcher).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        System.out.println("Launcher activity: " + activity.getClass().getName());
        show("On opening", activity);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show("After the splash", activity);
        save(activity.getWindow().getDecorView());
    }

    private static void show(String moment, Activity activity) {
        System.out.println("-- " + moment + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("  [" + (field.getText().length() > 0 ? field.getText() : field.getHint()) + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /** The form fades in with view animations, which run only with frames a device draws: show their end. */
    private static void endViewAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endViewAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View root) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            endViewAnimations(root);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start/screen.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + file.getPath());
        } catch (Throwable e) {
            System.out.println("No screen image here (" + e + ")");
        }
    }
}

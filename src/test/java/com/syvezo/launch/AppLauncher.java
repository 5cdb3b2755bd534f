package com.syvezo.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.syvezo.server.BackendServer;

/**
 * Starts the app under Robolectric outside the test suite, with the server replacement behind the
 * proxy settings, following each activity that the current one starts:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.seconds=5] [-Dapp.screenshot=target/screen.png]
 * main() hands this class to JUnitCore, because RobolectricTestRunner is what builds the Android
 * sandbox (instrumenting class loader, SDK 35, binary resources, manifest). Not a *Test class, so
 * Surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        BackendServer.start();
        System.out.println("Launching " + cls.getName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

        // Let the app run: real time for background threads, fake clock for the main looper. Each
        // activity that the current one starts is started in turn and given the same time.
        long millis = (long) (Double.parseDouble(System.getProperty("app.seconds", "5")) * 1000);
        for (int hops = 0; hops < 10; hops++) {
            for (long t = 0; t < millis; t += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("Started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getTitle());
        dump(root, "");

        String png = System.getProperty("app.screenshot");
        if (png != null && !png.isEmpty()) {
            View content = activity.findViewById(android.R.id.content);
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()),
                    Bitmap.Config.ARGB_8888);
            content.draw(new Canvas(bmp));
            try (OutputStream out = new FileOutputStream(png)) {
                boolean ok = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("Screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " compress=" + ok
                        + " -> " + png + " (pixel at 10,10 = #" + Integer.toHexString(bmp.getPixel(
                        Math.min(10, bmp.getWidth() - 1), Math.min(10, bmp.getHeight() - 1))) + ")");
            }
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id without a resource name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            line.append(" items=").append(((AdapterView<?>) v).getAdapter().getCount());
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}

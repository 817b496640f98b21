/*
 * Starts one activity under Robolectric on a 360 by 640 dp xhdpi screen and lets pending
 * main-thread work run. It then prints the visible text of any showing dialog and of the activity
 * window, and renders the window into a PNG file. System properties choose the activity and the
 * storage access setting, so the same test can show any screen.
 */
package com.haspdev.whatsappfilemanager;

import android.app.Activity;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (the launcher, or the activity named by -Dactivity=...), prints
 * the texts on screen and writes target/screenshot.png. Run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The granted property defaults to true; any text other than true parses as false.
        TestStorage.allFilesAccess(Boolean.parseBoolean(System.getProperty("granted", "true")));
        // The activity property takes a fully qualified class name; asSubclass throws
        // ClassCastException if it names something that is not an Activity.
        Class<? extends Activity> screen = Class.forName(System.getProperty("activity", HomeActivity.class.getName()))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Twenty rounds of idling the main looper with 50 ms sleeps, about one second in all, give
        // work running on other threads time to post back before the screen is read.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("[dialog]");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        System.out.println("[" + screen.getSimpleName() + "]");
        print(root);
        // 720 by 1280 pixels is the 360 by 640 dp configuration at xhdpi's factor of two; the
        // explicit measure and layout give the tree sizes before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE, together with its
     * whole subtree. Each non-empty TextView text is printed on its own indented line.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

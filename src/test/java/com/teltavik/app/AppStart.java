/*
 * Runs as a JUnit test under NovelTestRunner with native graphics, so the app's onCreate has run
 * before the method starts and views draw real pixels. It starts the launcher screen and follows
 * every activity that screen starts in turn, giving each about four seconds of looper time and
 * wall time. It then prints the visible text of the last screen and writes that screen as a PNG.
 * Nothing is asserted; the output is only printed and saved.
 */
package com.teltavik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test suite): starts the app under Robolectric,
 * launches the manifest's launcher activity, lets it settle, prints the visible text and saves a
 * screenshot to target/start-screen.png.
 */
@RunWith(NovelTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        NovelApp app = (NovelApp) RuntimeEnvironment.getApplication();
        System.out.println("[start] NovelApp.onCreate ran; integrity blocked: "
                + integrity.LoginNavigator.integrityBlocked);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A package with no launcher activity gets a null intent; the method then stops without a
        // screenshot.
        if (launch == null) {
            System.out.println("[start] the manifest has no launcher activity yet");
            return;
        }
        Activity shown = null;
        // Follow the screens the app opens itself (splash -> main) until one stays.
        for (Intent next = launch; next != null; next = Shadows.shadowOf(app).getNextStartedActivity()) {
            // The intent's component names the class to build; a class that is not an Activity
            // makes asSubclass throw ClassCastException.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the screen through create, start, resume and visible, so it has a window
            // and a view tree to draw.
            shown = Robolectric.buildActivity(screen, next).setup().get();
            // 40 rounds of a 100 ms idle plus a 100 ms sleep give each screen about 4 s of looper
            // time and 4 s of real time.
            for (int i = 0; i < 40; i++) {
                // the main looper's clock moves with the wall clock, so delayed posts and
                // network replies both arrive
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
        }
        // shown is non-null here, because launch was non-null and so the loop body ran at least
        // once.
        View root = shown.getWindow().getDecorView();
        System.out.println("[start] screen: " + shown.getClass().getName());
        printText(root);
        // A view that was never laid out reports 0 by 0, and createBitmap refuses a zero size, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // no target directory exists there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: target/start-screen.png");
    }

    private static void printText(View view) {
        // isShown also checks every ancestor, so a hidden view and its whole subtree are skipped.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit boxes are TextViews too, so their labels and contents print; empty
        // texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited in order, depth first, so the text prints roughly top to
                // bottom as the layout nests it.
                printText(group.getChildAt(i));
            }
        }
    }
}

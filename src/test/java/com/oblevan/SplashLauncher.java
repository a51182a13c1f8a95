/*
 * Launches the activity that the manifest marks as launcher inside Robolectric and lets simulated
 * time run. It then prints the window's view tree depth first, one line per view. Each line adds
 * the view's text, checked state, progress or drawable size where the view has one.
 */
package com.oblevan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher would, with Robolectric as the host, and prints what the screen
 * shows. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLauncher {

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws a NullPointerException.
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> activity = Class.forName(launch.getComponent().getClassName());
        View root = Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), launch)
                .setup().get().getWindow().getDecorView();
        // Five simulated seconds let work posted to the main looper, such as the 2000 progress
        // animation, finish before the tree is printed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        print(root, "");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // CompoundButton is tested before TextView because it is a TextView subclass; swapping the
        // branches would drop the checked state.
        if (view instanceof CompoundButton) {
            line += " \"" + ((TextView) view).getText() + "\" checked=" + ((CompoundButton) view).isChecked();
        } else if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ProgressBar) {
            line += " progress=" + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " drawable=" + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight();
        }
        System.out.println(line);
        // Children are printed below their parent, indented two more spaces per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

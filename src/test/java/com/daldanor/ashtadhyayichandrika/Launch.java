/*
 * Drives the app under Robolectric the way a person would. Every activity is built from its intent
 * and then the main looper is run, so queued work finishes before a test reads views. A launch
 * goes through the manifest's launcher intent to the splash, waits until the splash's button
 * shows, and taps it to reach MainActivity; tests that only need the loaded data stop after the
 * wait. On the main screen, lists are found through the fragment manager, and waitFor polls a
 * condition while advancing the looper, as rows and loading arrive later.
 */
package com.daldanor.ashtadhyayichandrika;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app as a person does: the manifest's launcher, its loading, then its button. */
class Launch {
    /** Sets MainActivity's statics, which outlive a test, back to their values at first use. */
    static void firstUse() {
        MainActivity.initialTab = 0;
        MainActivity.alphabeticalPosition = 1;
        MainActivity.numericalPosition = 1;
        MainActivity.ganapathaPosition = 1;
        MainActivity.adsRemoved = false;
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup runs the lifecycle to resumed; idling the main looper then runs what was posted
        // during it, so the views are filled when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity that from started last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is opened once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static SplashActivity splash() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return (SplashActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits until the splash's loading has ended and its button shows. */
    static SplashActivity loaded(SplashActivity splash) throws InterruptedException {
        View button = splash.findViewById(R.id.button);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        return splash;
    }

    static SplashActivity loadedSplash() throws Exception {
        return loaded(splash());
    }

    static MainActivity main() throws Exception {
        SplashActivity splash = loadedSplash();
        // The button starts MainActivity only after loading has ended, which is why the wait for
        // it comes first.
        splash.findViewById(R.id.button).performClick();
        return (MainActivity) next(splash);
    }

    static ListView list(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns null while no fragment of the type exists, as for a pager page not yet
            // built; show's wait relies on that null.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.list);
        }
        return null;
    }

    /** Selects the list's tab and returns the list once it shows rows. */
    static ListView show(MainActivity main, int tab, Class<? extends Fragment> type)
            throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        // A newly selected page's fragment and rows appear only after the looper runs, so both the
        // fragment and its first row are waited for.
        waitFor(() -> list(main, type) != null && list(main, type).getChildCount() > 0);
        return list(main, type);
    }

    /** Runs the main looper until the condition holds, for up to 20 seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Sleeping real time as well as advancing the looper clock lets work off the main thread,
        // such as the splash's loading, progress between checks.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more after the loop so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }
}

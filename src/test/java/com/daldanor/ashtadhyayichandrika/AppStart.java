/*
 * Launches the app through its splash screen and prints what the main screen shows: each tab's
 * text, the alphabetical list's rows as laid out, and the first and last side-index letters. It
 * asserts nothing, so it passes whenever Launch.main reaches the main screen and the views exist.
 */
package com.daldanor.ashtadhyayichandrika;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the app in Robolectric, lets the loading finish, taps the button
 * and prints what the main screen shows. Not a test: its name is left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity main = Launch.main();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        ListView list = Launch.list(main, MainActivity.AlphabeticalFragment.class);
        // getChildCount counts only the rows laid out on screen, not all 3972 entries, so this
        // prints just the visible ones.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row: " + ((TextView) list.getChildAt(i)).getText());
        }
        // findViewById returns the first side_index in the view tree, which is the alphabetical
        // list's, as MainScreenTest also relies on.
        ViewGroup index = main.findViewById(R.id.side_index);
        System.out.println("side index: " + ((TextView) index.getChildAt(0)).getText() + " ... "
                + ((TextView) index.getChildAt(index.getChildCount() - 1)).getText());
    }
}

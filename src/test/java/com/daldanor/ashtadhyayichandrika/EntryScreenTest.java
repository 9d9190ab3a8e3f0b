/*
 * Checks the three entry screens a list row opens: ResultsActivity for the alphabetical list,
 * ResultsActivity1 for the numerical list and ResultsActivity2 for the ganapatha. Each test starts
 * from Launch's first-use statics and opens screens either by tapping a row on the main screen or
 * directly with a "position" extra, then reads the text and visibility of their views. Tests that
 * open a screen directly first run the splash through its loading, so SplashActivity's database
 * and arrays are filled as after a real launch. The expected strings come from the shipped
 * database and change with it.
 */
package com.daldanor.ashtadhyayichandrika;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    /**
     * Without this, the tab or positions left by an earlier test would change which tab opens and
     * where the lists scroll here.
     */
    @Before
    public void firstUse() {
        Launch.firstUse();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Opens the entry screen directly with the index in the "position" extra; the screen shows
     * that index plus one, so position 1 shows "2".
     */
    private static Activity entry(Class<? extends Activity> screen, int position) throws Exception {
        return Launch.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("position", position));
    }

    /** Taps the list's second row and opens the screen it starts. */
    private static Activity tapRow(MainActivity main, int tab, Class<? extends Fragment> type) throws Exception {
        // getChildAt(1) is the second row laid out, which at the list's top is entry 1; the click
        // also stores the list's tab in MainActivity.initialTab.
        Launch.show(main, tab, type).getChildAt(1).performClick();
        assertEquals(tab, MainActivity.initialTab);
        // The row's click only starts an intent; Launch.next builds the started activity so the
        // test can read its views.
        return Launch.next(main);
    }

    @Test
    public void tappingARowOpensItsEntryOnTheScreenOfItsList() throws Exception {
        // One main screen serves all three taps: each tapRow selects the next tab and opens that
        // list's second row, entry 1.
        MainActivity main = Launch.main();
        Activity alphabetical = tapRow(main, 0, MainActivity.AlphabeticalFragment.class);
        assertEquals(ResultsActivity.class, alphabetical.getClass());
        // Entry 1 shows its index one-based as "2", and in the shipped data the second row in
        // alphabetical order is sutra 1.1.46.
        assertEquals("2", text(alphabetical, R.id.index));
        assertEquals("1.1.46", text(alphabetical, R.id.title));
        assertEquals("1.1.46", ((AppCompatActivity) alphabetical).getSupportActionBar().getTitle());

        Activity numerical = tapRow(main, 1, MainActivity.NumericalFragment.class);
        assertEquals(ResultsActivity1.class, numerical.getClass());
        assertEquals("2", text(numerical, R.id.index));
        // The body carries the row's subtitle, the same text the numerical list shows in
        // parentheses for 1.1.2.
        assertEquals("चसूत्रम् 1.1.2", text(numerical, R.id.body));

        Activity ganapatha = tapRow(main, 2, MainActivity.GanapathaFragment.class);
        assertEquals(ResultsActivity2.class, ganapatha.getClass());
        assertEquals("2", text(ganapatha, R.id.index));
        assertEquals("गणः 2", text(ganapatha, R.id.title));
        assertEquals("गणपाठः 2", text(ganapatha, R.id.body));
        assertEquals("शब्दाः 2", text(ganapatha, R.id.extra));
        // A ganapatha entry hides the examples and notes cards and shows only the extra card, the
        // reverse of the sutra screens in the next test.
        assertEquals(View.GONE, visibility(ganapatha, R.id.examples_card));
        assertEquals(View.GONE, visibility(ganapatha, R.id.notes_card));
        assertEquals(View.VISIBLE, visibility(ganapatha, R.id.extra_card));
    }

    @Test
    public void theCardsShowOnlyTheExamplesAndNotesThatAnEntryHas() throws Exception {
        // In the shipped data sutra 3 has examples and notes; 0 has neither (null notes), and
        // the notes of 1 and 2 are empty and a lone newline.
        Launch.loadedSplash();
        for (int sutra : new int[] {0, 1, 2, 3}) {
            Activity numerical = entry(ResultsActivity1.class, sutra);
            // The alphabetical screen is keyed by its own index, read from column 4 of the
            // numerical entry's row, so both screens show the same sutra.
            int alpha = SplashActivity.databaseHelper.getNumericalEntry(sutra).getInt(4);
            Activity alphabetical = entry(ResultsActivity.class, alpha);
            for (Activity screen : new Activity[] {numerical, alphabetical}) {
                // Examples show for every sutra but 0, while notes show only for 3, so an empty
                // note or one holding only a newline counts as no notes.
                assertEquals(sutra == 0 ? View.GONE : View.VISIBLE, visibility(screen, R.id.examples_card));
                assertEquals(sutra == 3 ? View.VISIBLE : View.GONE, visibility(screen, R.id.notes_card));
                assertEquals(View.GONE, visibility(screen, R.id.extra_card));
            }
            if (sutra == 3) {
                // Checked on the alphabetical screen, this also confirms that the index from
                // column 4 reached sutra 3's row, 1.1.4.
                assertEquals("उदाहरणम् 1.1.4", text(alphabetical, R.id.example));
                assertEquals("टिप्पणी 1.1.4", text(alphabetical, R.id.notes));
            }
        }
    }

    @Test
    public void theButtonsStepToTheNeighbouringEntryWrappingAtBothEnds() throws Exception {
        Launch.loadedSplash();
        // Each screen opens on its last index: 3971 for the two sutra lists of 3972 entries, 229
        // for the 230 gana entries.
        for (Class<? extends Activity> type : new Class[] {ResultsActivity.class, ResultsActivity1.class, ResultsActivity2.class}) {
            int last = type == ResultsActivity2.class ? 229 : 3971;
            Activity screen = entry(type, last);
            assertEquals(String.valueOf(last + 1), text(screen, R.id.index));
            // Trace for a sutra screen: index 3971 shows "3972"; forward wraps to index 0, shown
            // "1"; back wraps to 3971 again; one more back gives 3970, shown "3971".
            screen.findViewById(R.id.stepforward_button).performClick();
            assertEquals("1", text(screen, R.id.index));
            screen.findViewById(R.id.steback_button).performClick();
            assertEquals(String.valueOf(last + 1), text(screen, R.id.index));
            screen.findViewById(R.id.steback_button).performClick();
            assertEquals(String.valueOf(last), text(screen, R.id.index));
        }
        // Each screen stores the index it showed last in its MainActivity static, so after the
        // final step back they hold last minus one: 3970, 3970 and 228.
        assertEquals(3970, MainActivity.alphabeticalPosition);
        assertEquals(3970, MainActivity.numericalPosition);
        assertEquals(228, MainActivity.ganapathaPosition);
    }

    @Test
    public void theListScrollsBackToTheEntryThatWasShownLast() throws Exception {
        Launch.loadedSplash();
        // Stepping back from 100 shows index 99 and records it in MainActivity.numericalPosition,
        // which the new main screen reads.
        Activity screen = entry(ResultsActivity1.class, 100);
        screen.findViewById(R.id.steback_button).performClick();
        // Set by hand because no row was tapped; it makes the new main screen open on the
        // numerical tab.
        MainActivity.initialTab = 1;
        MainActivity main = (MainActivity) Launch.open(new Intent(screen, MainActivity.class));
        ListView numerical = Launch.list(main, MainActivity.NumericalFragment.class);
        // The list lays out its rows only after the looper runs, so the scroll position is read
        // once rows exist.
        Launch.waitFor(() -> numerical.getChildCount() > 0);
        // Back shows entry 99; the list stands one row above it.
        assertEquals(98, numerical.getFirstVisiblePosition());
    }

    @Test
    public void everyListAndEntryScreenRequestsAnAdUnlessAdsAreRemoved() throws Exception {
        // The ads flag is read by screens built after it is set, so each pass launches a fresh
        // main screen and fresh entry screens.
        for (boolean removed : new boolean[] {false, true}) {
            MainActivity.adsRemoved = removed;
            MainActivity main = Launch.main();
            // Selecting the ganapatha tab makes its page and banner exist before the fragments are
            // walked.
            Launch.show(main, 2, MainActivity.GanapathaFragment.class);
            for (Fragment list : main.getSupportFragmentManager().getFragments()) {
                assertBanner(removed, list.getView().findViewById(R.id.adView));
            }
            for (Class<? extends Activity> type : new Class[] {ResultsActivity.class, ResultsActivity1.class, ResultsActivity2.class}) {
                assertBanner(removed, entry(type, 5).findViewById(R.id.adView));
            }
        }
    }

    /**
     * The AdView here shows "Ad" only once loadAd runs, so its text tells whether a screen
     * requested an ad, and GONE with empty text means it requested none.
     */
    private static void assertBanner(boolean removed, TextView adView) {
        assertEquals(removed ? View.GONE : View.VISIBLE, adView.getVisibility());
        assertEquals(removed ? "" : "Ad", adView.getText().toString());
    }
}

/*
 * Tests the main screen reached from the splash: its three tabs and pager, each list's rows, the
 * side index and fast-scroll section indexer that jump within the sutra lists, and the search box
 * that filters every list. Each test resets MainActivity's statics, since initialTab chooses the
 * opening tab and carries over between launches. Counts and texts come from the shipped data, with
 * rows shown as title(subtitle).
 */
package com.daldanor.ashtadhyayichandrika;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void firstUse() {
        Launch.firstUse();
    }

    private static String row(ListView list, int i) {
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    private static SearchView searchView(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The search box is the action view of the toolbar menu's search item, so it exists only
        // once the options menu is built.
        return (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void theTabsCarryTheTitlesMoveThePagerAndOpenOnTheLastUsedList() throws Exception {
        MainActivity main = Launch.main();
        // The options menu sits on the toolbar, which is the action bar.
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search));
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.container);
        assertEquals(3, tabs.getTabCount());
        assertEquals("अकरादिक्रमेण", tabs.getTabAt(0).getText());
        assertEquals("संख्याक्रमेण", tabs.getTabAt(1).getText());
        assertEquals("अथ गणपाठ:", tabs.getTabAt(2).getText());
        assertEquals(0, pager.getCurrentItem());
        // The tabs are bound to the pager, so selecting a tab moves the pager to the same page.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());

        // initialTab set before the next launch picks the page the new main screen opens on.
        MainActivity.initialTab = 1;
        MainActivity again = Launch.main();
        assertEquals(1, ((ViewPager) again.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void eachListShowsItsRowsAndTheSideIndexJumpsToTheFirstEntry() throws Exception {
        MainActivity main = Launch.main();
        ListView alphabetical = Launch.list(main, MainActivity.AlphabeticalFragment.class);
        ListView numerical = Launch.list(main, MainActivity.NumericalFragment.class);
        // getCount counts every entry in the adapter, 3972 sutras, while getChildAt reaches only
        // the rows laid out on screen.
        assertEquals(3972, alphabetical.getCount());
        assertEquals("1.1.1(असूत्रम् 1.1.1)", row(alphabetical, 0));
        assertEquals(3972, numerical.getCount());
        assertEquals("1.1.2(चसूत्रम् 1.1.2)", row(numerical, 1));

        // side_index found from the activity is the alphabetical list's, the first page's; the
        // numerical one is looked up under its own list's parent below.
        ViewGroup alphabeticalIndex = (ViewGroup) main.findViewById(R.id.side_index);
        assertEquals(45, alphabeticalIndex.getChildCount());
        assertEquals("क", ((TextView) alphabeticalIndex.getChildAt(12)).getText());
        // Child 12 of 45 is the letter क; tapping it scrolls so the first visible row is that
        // letter's first entry, taken from alphabetPositions.
        alphabeticalIndex.getChildAt(12).performClick();
        Launch.waitFor(() -> alphabetical.getFirstVisiblePosition() == SplashActivity.alphabetPositions[12]);
        // getChildAt counts from the first visible row, so row 0 is now the top row after the
        // jump, not entry 0.
        assertTrue(row(alphabetical, 0).contains("(कसूत्रम् "));

        ViewGroup numericalIndex = (ViewGroup) ((ViewGroup) numerical.getParent()).findViewById(R.id.side_index);
        assertEquals(32, numericalIndex.getChildCount());
        // The numerical index holds the 32 parts, and child 9 is part 3.2, whose first row is
        // sutra 3.2.1.
        assertEquals("3.2", ((TextView) numericalIndex.getChildAt(9)).getText());
        numericalIndex.getChildAt(9).performClick();
        Launch.waitFor(() -> numerical.getFirstVisiblePosition() == SplashActivity.secondAlphabetPositions[9]);
        assertTrue(row(numerical, 0).startsWith("3.2.1("));

        // show selects the tab and waits for rows, since the ganapatha page may not be built while
        // tab 0 shows.
        ListView ganapatha = Launch.show(main, 2, MainActivity.GanapathaFragment.class);
        assertEquals(230, ganapatha.getCount());
        assertEquals("गणः 1(गणपाठः 1)", row(ganapatha, 0));
    }

    @Test
    public void theSectionIndexerMapsSectionsAndPositionsBothWays() throws Exception {
        MainActivity main = Launch.main();
        ListView alphabetical = Launch.list(main, MainActivity.AlphabeticalFragment.class);
        // Fast scroll takes its section labels from the adapter as a SectionIndexer, so they are
        // the same names as the side index.
        assertTrue(alphabetical.isFastScrollEnabled());
        SectionIndexer letters = (SectionIndexer) alphabetical.getAdapter();
        int[] first = SplashActivity.alphabetPositions;
        assertArrayEquals(SplashActivity.alphabetNames, letters.getSections());
        assertEquals(first[5], letters.getPositionForSection(5));
        // Sections out of range clamp: -1 gives row 0 and 45, past the last of 45, gives the last
        // letter's first row; a row inside a section maps back to it, so first[5] + 1 is still
        // section 5 and row 3971 falls in section 44.
        assertEquals(0, letters.getPositionForSection(-1));
        assertEquals(first[44], letters.getPositionForSection(45));
        assertEquals(5, letters.getSectionForPosition(first[5]));
        assertEquals(5, letters.getSectionForPosition(first[5] + 1));
        assertEquals(44, letters.getSectionForPosition(3971));

        SectionIndexer parts = (SectionIndexer) Launch.list(main, MainActivity.NumericalFragment.class).getAdapter();
        assertArrayEquals(SplashActivity.secondAlphabetNames, parts.getSections());
        // Part 1 starts at row 125, so row 200 falls in it; 40, past the 32 parts, clamps to the
        // last part's first row, 3848.
        assertEquals(125, parts.getPositionForSection(1));
        assertEquals(3848, parts.getPositionForSection(40));
        assertEquals(1, parts.getSectionForPosition(200));
    }

    @Test
    public void aQueryFiltersEveryAttachedListAndAListCreatedLaterStartsFiltered() throws Exception {
        // Starting on tab 2 leaves the alphabetical page unbuilt until its tab is selected, which
        // the test's later check on a newly built list needs.
        MainActivity.initialTab = 2;
        MainActivity main = Launch.main();
        ListView numerical = Launch.list(main, MainActivity.NumericalFragment.class);
        ListView ganapatha = Launch.list(main, MainActivity.GanapathaFragment.class);
        SearchView search = searchView(main);

        // The filter matches the start of each Word's toString, title and subtitle joined, so "गणः
        // 23" keeps only entries 23 and 230; filtering runs asynchronously, hence the waits.
        search.setQuery("गणः 23", false);
        Launch.waitFor(() -> ganapatha.getCount() == 2);
        assertEquals("गणः 23 गणपाठः 23", ganapatha.getItemAtPosition(0).toString());
        // No gana text starts with 8.4.12, so the ganapatha list empties while the numerical one
        // narrows.
        search.setQuery("8.4.12", false);
        // 8.4.12 and 8.4.120 to 8.4.124.
        Launch.waitFor(() -> numerical.getCount() == 6 && ganapatha.getCount() == 0);
        // The text is the title and a space, so its first seven characters are "8.4.12 ", showing
        // the exact sutra 8.4.12 comes first.
        assertEquals("8.4.12 ", numerical.getItemAtPosition(0).toString().substring(0, 7));

        ListView alphabetical = Launch.show(main, 0, MainActivity.AlphabeticalFragment.class);
        // The alphabetical list, built after the query was set, starts with the same six rows.
        Launch.waitFor(() -> alphabetical.getCount() == 6);

        // An empty query restores all 3972 rows in both sutra lists.
        search.setQuery("", false);
        Launch.waitFor(() -> alphabetical.getCount() == 3972 && numerical.getCount() == 3972);

        MainActivity.initialTab = 0;
        // A second main screen gets its own search box, and a ganapatha list built there after the
        // query still shows only its two matches.
        MainActivity other = Launch.main();
        searchView(other).setQuery("गणः 23", false);
        ListView laterGanapatha = Launch.show(other, 2, MainActivity.GanapathaFragment.class);
        Launch.waitFor(() -> laterGanapatha.getCount() == 2);
    }
}

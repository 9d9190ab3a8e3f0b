/*
 * Tests the first launch: the splash copies the shipped database, loads its tables into
 * SplashActivity's static arrays, and only then lets its button open the main screen. It also
 * tests how DatabaseHelper treats a copy already on the device, decided by the copy's version.
 * Expected counts come from the shipped data: 3972 sutras, 230 gana entries, 45 letters and 32
 * parts.
 */
package com.daldanor.ashtadhyayichandrika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchCopiesTheDatabaseAndFillsAllFiveTables() throws Exception {
        // These arrays are statics that keep data from an earlier launch in the same run, so they
        // are emptied first; otherwise stale data would pass the checks.
        Arrays.fill(SplashActivity.wordsByAlpha, null);
        Arrays.fill(SplashActivity.wordsBySutra, null);
        Arrays.fill(SplashActivity.ganpathEntries, null);
        Arrays.fill(SplashActivity.alphabetNames, null);
        Arrays.fill(SplashActivity.secondAlphabetNames, null);
        Launch.loadedSplash();

        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("chandrika.db").exists());
        // Index i of both sutra arrays holds the entry whose position is i, for 0 to 3971.
        for (int i = 0; i < 3972; i++) {
            assertEquals(i, SplashActivity.wordsByAlpha[i].position);
            assertEquals(i, SplashActivity.wordsBySutra[i].position);
        }
        assertEquals("1.1.1", SplashActivity.wordsBySutra[0].title);
        assertEquals("8.4.124", SplashActivity.wordsBySutra[3971].title);
        assertEquals(229, SplashActivity.ganpathEntries[229].position);
        assertEquals("गणः 230", SplashActivity.ganpathEntries[229].title);
        // Each side-index entry names the first row of its letter or part.
        for (int i = 0; i < 45; i++) {
            int first = SplashActivity.alphabetPositions[i];
            assertTrue(SplashActivity.wordsByAlpha[first].subtitle.startsWith(SplashActivity.alphabetNames[i]));
            // The row before must not start with the same letter, so the stored position is the
            // first row of its letter, not just one inside it.
            assertTrue(first == 0 || !SplashActivity.wordsByAlpha[first - 1].subtitle.startsWith(SplashActivity.alphabetNames[i]));
        }
        assertEquals("ह", SplashActivity.alphabetNames[44]);
        for (int i = 0; i < 32; i++) {
            int first = SplashActivity.secondAlphabetPositions[i];
            // Sutra titles are chapter.part.number, so a part's first row starts with its name and
            // a dot and ends in .1; part 3.2, for example, begins at 3.2.1.
            assertTrue(SplashActivity.wordsBySutra[first].title.startsWith(SplashActivity.secondAlphabetNames[i] + "."));
            assertTrue(SplashActivity.wordsBySutra[first].title.endsWith(".1"));
        }
        assertEquals("8.4", SplashActivity.secondAlphabetNames[31]);
    }

    /**
     * Plants a database file of the given version holding only a marker table, lets a
     * DatabaseHelper open and close over it, then reopens it read-only to see what the helper
     * left.
     */
    private static SQLiteDatabase existingCopy(int version) {
        Context app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("chandrika.db");
        file.delete();
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE marker (x INTEGER)");
        db.setVersion(version);
        db.close();
        // The test relies on constructing the helper alone, with no query, to act on the old file.
        new DatabaseHelper(app).close();
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private static boolean hasTable(SQLiteDatabase db, String name) {
        // sqlite_master lists every table, so moveToFirst is true only when a table of that name
        // exists.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] {name})) {
            return c.moveToFirst();
        }
    }

    @Test
    public void aCopyBelowVersionFourIsReplacedAndOneAtFourIsKept() {
        // A version-3 copy comes back as version 4 with the shipped words table and without the
        // marker, so it was overwritten.
        SQLiteDatabase old = existingCopy(3);
        assertEquals(4, old.getVersion());
        assertTrue(hasTable(old, "words"));
        assertFalse(hasTable(old, "marker"));
        old.close();

        // A version-4 copy keeps the marker and gains no words table, so it was left as it was.
        SQLiteDatabase current = existingCopy(4);
        assertTrue(hasTable(current, "marker"));
        assertFalse(hasTable(current, "words"));
        current.close();
    }

    @Test
    public void theButtonDoesNothingBeforeLoadingEndsAndOpensTheMainScreenAfter() throws Exception {
        SplashActivity splash;
        // The loader opens the side-index files through the AssetManager, whose open() takes its
        // lock: holding that lock keeps the loading from ending.
        synchronized (RuntimeEnvironment.getApplication().getAssets()) {
            splash = Launch.splash();
            splash.findViewById(R.id.button).performClick();
            // Inside the lock the loading cannot end, so this shows the button starts nothing
            // before then.
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
        }
        // Leaving the block releases the lock so loading can end; loaded waits for the button to
        // show before the second click.
        Launch.loaded(splash).findViewById(R.id.button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it starts the main screen, so Back does not return to
        // it.
        assertTrue(splash.isFinishing());
    }
}

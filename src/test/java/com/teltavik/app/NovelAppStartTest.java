/*
 * Runs NovelApp.onCreate over preferences in the old layout and checks the migration: reading
 * positions move to their own store, other keys stay, and the float balance becomes a long in
 * hundredths.
 */
package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(NovelTestRunner.class)
public class NovelAppStartTest {

    @Test
    public void onCreateMovesReadingKeysToReadingPrefsAndConvertsTheOldBalance() {
        NovelApp app = (NovelApp) RuntimeEnvironment.getApplication();
        // Only the old float balance is present, so the stored cents can come only from converting
        // it.
        AppPreferences.getPrefs().edit()
                .putInt("reading_chapter_7", 3)
                .putString("user_nickname", "reader")
                .remove("user_balance_cents")
                .putFloat("user_balance", 12.5f)
                .commit();

        app.onCreate();

        assertEquals(3, AppPreferences.getReadingPrefs().getInt("reading_chapter_7", 0));
        assertFalse(AppPreferences.getPrefs().contains("reading_chapter_7"));
        assertTrue(AppPreferences.getPrefs().contains("user_nickname"));
        // 12.5 converts to 1250.
        assertEquals(1250L, AppPreferences.getPrefs().getLong("user_balance_cents", 0L));
        assertFalse(AppPreferences.getPrefs().contains("user_balance"));
    }
}

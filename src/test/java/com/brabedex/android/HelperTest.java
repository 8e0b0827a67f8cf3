/*
 * Robolectric tests of Helper's text and storage calls. They cover filling numbered placeholders
 * with regex matches, whole-text regex matching, the translations loaded from the language file at
 * start, and the logged fall-back for text with no rule. They also check which preference file
 * each of the two app classes writes and reads. Marker strings and file names are built from
 * decrypt_string arrays rather than written out.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.common.decrypt_string;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void getLanguageTextPutsEachMatchIntoItsPlaceholder() {
        String open = decrypt_string.decrypt(new int[]{57966, 21});
        String close = decrypt_string.decrypt(new int[]{25240, 229});
        // Builds a template whose first placeholder holds index 1 and whose second holds index 0.
        String localized = open + 1 + close + " / " + open + 0 + close;

        // The matches of \d+ in the first text are 12 (index 0) and 34 (index 1), so the template
        // becomes 34 / 12.
        assertEquals("34 / 12", Helper.getLanguageText("apple 12 pear 34", "", localized, "\\d+"));
    }

    @Test
    public void isMatchNeedsTheWholeText() {
        assertTrue(Helper.isMatch("level12", "[a-z]+\\d+"));
        // A match on only part of the text is not enough.
        assertFalse(Helper.isMatch("level12 done", "[a-z]+\\d+"));
    }

    @Test
    public void languageFileLoadedAtStartGivesFullPartialAndRegexRules() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        // The language file may finish loading after the test begins, so the test polls for up to
        // 5 s until the full-text rule answers.
        while (Helper.getText("Start Game").equals("Start Game") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals("Jouer", Helper.getText("Start Game"));
        // Under the partial rule only the matched word is replaced, and the number stays.
        assertEquals("10 pieces", Helper.getText("10 Coins"));
        assertEquals("Niveau 12", Helper.getText("Level 12"));
    }

    @Test
    public void getTextWithoutRuleReturnsInputAndLogsIt() {
        assertEquals("Play again", Helper.getText("Play again"));
        // Takes the first log entry under Logger, so any earlier log under that tag in this test
        // would break the check.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Logger").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertTrue(item.msg.contains("Play again"));
    }

    @Test
    public void saveUserInfoWritesTheAppPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        BrabeDexApp.saveUserInfo(app, "coins", 7);
        Helper.saveUserInfo(app, "sound", Boolean.TRUE);

        // The two arrays here differ, so the file names differ: BrabeDexApp and Helper each write
        // their own file.
        assertEquals(7, app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{26787, 141, 213, 145, 141, 211, 207, 194, 218, 198, 209, 211, 209,
                198, 197, 208}), 0).getInt("coins", 0));
        assertTrue(app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{26701, 99, 59, 127, 99, 61, 33, 44, 52, 40, 63, 61, 63, 40, 43, 62}), 0)
                .getBoolean("sound", false));
    }

    @Test
    public void getUserInfoReadsAStoredLongAndZeroForANewKey() {
        Application app = RuntimeEnvironment.getApplication();
        // Each file gets a different value under the same key, so each read shows which file that
        // class uses; the first value is beyond int range.
        app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{8711, 41, 113,
                53, 41, 119, 107, 102, 126, 98, 117, 119, 117, 98, 97, 116}), 0).edit().putLong("time", 1234567890123L).commit();
        app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{45593, 55, 111,
                43, 55, 105, 117, 120, 96, 124, 107, 105, 107, 124, 127, 106}), 0).edit().putLong("time", 42L).commit();

        assertEquals(1234567890123L, BrabeDexApp.getUserInfo(app, "time"));
        assertEquals(42L, Helper.getUserInfo(app, "time"));
        // A key never written reads as 0.
        assertEquals(0L, BrabeDexApp.getUserInfo(app, "never"));
    }
}

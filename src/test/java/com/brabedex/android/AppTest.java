/*
 * Robolectric tests of app start-up and the game screen. They check the manifest's application
 * class and its first-run flag, the orientation-dependent splash on the player view, the splash's
 * removal after 3 s of main-looper time, and background music that has no asset to play. The
 * helpers launch UnityGameActivity, take the player view from the content frame, and read which
 * drawable resource the first ImageView on it was made from.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.decrypt_string;
import com.unity3d.player.UnityPlayer;
import com.yd.xxyzdmx.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsFromManifestAndSavesFirstRunFlag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BrabeDexApp);

        // The preferences file name is the package name plus a suffix built from this array.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{13828, 42, 114, 54, 42, 116, 104, 101, 125, 97, 118, 116, 118, 97,
                98, 119}), 0);
        String firstRunKey = decrypt_string.decrypt(new int[]{40008, 32, 41, 59, 38, 60, 24, 58, 33, 62, 41, 43, 49, 10, 61,
                60, 60, 39, 38, 9, 43, 43, 45, 56, 60, 45, 44});
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 s, so the test passes whenever the flag reaches 1 within
        // that time and otherwise fails on the last value read.
        while (prefs.getInt(firstRunKey, 0) != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(1, prefs.getInt(firstRunKey, 0));
    }

    @Test
    public void gameScreenShowsPortraitSplashAndRemovesItAfter3s() {
        UnityPlayer player = launchPlayer();
        assertEquals(R.drawable.mimo_shake_top, splashResId(player));

        // Runs 3 s of queued main-thread work on Robolectric's clock, not in real time; that is
        // when the splash is taken off.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, splashResId(player));
    }

    @Test
    @Config(qualifiers = "land")
    public void gameScreenShowsLandscapeSplashInLandscape() {
        assertEquals(R.drawable.mimo_shake_bottom, splashResId(launchPlayer()));
    }

    @Test
    public void musicWithoutItsAssetKeepsRunningAndIsReleasedOnPause() throws Exception {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity activity = controller.get();

        UnityGameActivity.startMusic(activity);
        activity.prepareMusic();
        controller.pause();
        // Read by reflection, with a null target because the field is static; renaming the field
        // breaks this test.
        Field player = UnityGameActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        assertNull(player.get(null));

        // A second start and stop on an activity without the music asset leaves nothing held and
        // does not finish the activity.
        UnityGameActivity.startMusic(activity);
        UnityGameActivity.stopMusic(activity);
        assertNull(player.get(null));
        assertFalse(activity.isFinishing());
    }

    private static UnityPlayer launchPlayer() {
        UnityGameActivity activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the player view is the first child of the content frame.
        return (UnityPlayer) content.getChildAt(0);
    }

    private static int splashResId(UnityPlayer player) {
        // Only the first ImageView child counts; 0 means none is attached, as after the splash is
        // removed.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof ImageView) {
                return shadowOf(((ImageView) player.getChildAt(i)).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }
}

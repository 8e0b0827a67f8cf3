/*
 * Robolectric tests of AdManager and the Docking entry points as the game sees them. Each test
 * asks for an ad by scene, plays the ad network's answers through the listener the SDK last
 * received, and counts the messages sent to the game, which reach the log under the tag Unity.
 * Together they fix when success or failure is reported, the 800 ms delay before a failure, the
 * count dialog for blacklisted users, the scene each entry point requests, and how
 * SafeCount3Dialog behaves on back.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brabedex.android.UnityGameActivity;
import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.plugin.YDUniAdSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    // Game callback method names, from the same arrays as JavaUnity.
    private static final String SUCCESS = decrypt_string.decrypt(new int[]{29976, 77, 104, 124, 121, 108, 125, 85, 109, 108, 125});
    private static final String FAIL = decrypt_string.decrypt(new int[]{39542, 35, 6, 18, 23, 2, 19, 59, 3, 2, 19});
    // The rewarded scene, from the array of each branch of AdManager that checks it. The stand-in
    // never makes two different arrays equal, so Docking.ShowRewardVideo's own name is not one.
    private static final String BLACKLIST_DIALOG_SCENE = decrypt_string.decrypt(new int[]{6022, 197, 202, 199, 207, 203, 217, 212, 195, 209, 199, 212, 194});
    private static final String SHOW_SCENE = decrypt_string.decrypt(new int[]{42344, 43, 36, 41, 33, 37, 55, 58, 45, 63, 41, 58, 44});
    private static final String CLOSE_SCENE = decrypt_string.decrypt(new int[]{6321, 242, 253, 240, 248, 252, 238, 227, 244, 230, 240, 227, 245});
    private static final String FAIL_SCENE = decrypt_string.decrypt(new int[]{43812, 103, 104, 101, 109, 105, 123, 118, 97, 115, 101, 118, 96});

    /**
     * The shared SDK object; its last scene, delay and listener are public fields that the tests
     * read and reset.
     */
    private final YDUniAdSDK sdk = YDUniAdSDK.getInstance();

    @Before
    public void setUp() throws Exception {
        // Clears the AdManager singleton by reflection so that no state from an earlier test
        // carries over; the field name is fixed here.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Cleared so that a test cannot answer a listener left over from an earlier one.
        sdk.lastListener = null;
        // Each test starts with the game screen running.
        Robolectric.buildActivity(UnityGameActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The blacklist switch is a JVM-wide system property, so it must be cleared here or it
        // would reach later tests.
        System.clearProperty("tenddata.blacklisted");
    }

    @Test
    public void rewardThenCloseReachesTheGame() {
        AdManager.getInstance().showAdByScene(CLOSE_SCENE);
        sdk.lastListener.onReward("coin", 1);
        sdk.lastListener.onClosed();

        // Reward first and close after gives one success and no failure.
        assertEquals(1, unityCalls(SUCCESS));
        assertEquals(0, unityCalls(FAIL));
    }

    @Test
    public void adStyleRewardCountsOnlyForTheRewardedScene() {
        // Restart asks for a scene other than CLOSE_SCENE. Read together with
        // closeWithoutRewardReportsFailure, these asserts show that its close sends neither call,
        // and that the one failure comes from the CLOSE_SCENE close.
        Docking.Restart();
        sdk.lastListener.onAdStyleReward();
        sdk.lastListener.onClosed();
        AdManager.getInstance().showAdByScene(CLOSE_SCENE);
        sdk.lastListener.onClosed();
        assertEquals(0, unityCalls(SUCCESS));
        assertEquals(1, unityCalls(FAIL));

        // The same kind of reward, now in CLOSE_SCENE, counts as a success.
        AdManager.getInstance().showAdByScene(CLOSE_SCENE);
        sdk.lastListener.onAdStyleReward();
        sdk.lastListener.onClosed();
        assertEquals(1, unityCalls(SUCCESS));
    }

    @Test
    public void closeWithoutRewardReportsFailure() {
        AdManager.getInstance().showAdByScene(CLOSE_SCENE);
        sdk.lastListener.onClosed();

        assertEquals(1, unityCalls(FAIL));
        assertEquals(0, unityCalls(SUCCESS));
    }

    @Test
    public void failureIsReportedOnce800msLaterWithAToast() {
        AdManager.getInstance().showAdByScene(FAIL_SCENE);
        sdk.lastListener.onFailed(1, "no fill");

        // In main-looper time nothing has happened at 799 ms; the failure and one toast come at
        // 800 ms.
        ShadowLooper.idleMainLooper(799, TimeUnit.MILLISECONDS);
        assertEquals(0, unityCalls(FAIL));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, unityCalls(FAIL));
        assertEquals(1, ShadowToast.shownToastCount());

        // Two more seconds add no call, so the failure is sent only once.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, unityCalls(FAIL));
    }

    @Test
    public void secondFailureRestartsTheWait() {
        AdManager.getInstance().showAdByScene(FAIL_SCENE);
        sdk.lastListener.onFailed(1, "no fill");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The second failure, at 500 ms, moves the report from 800 ms to 1300 ms: 500 plus 799
        // still shows nothing, and one more ms shows one call.
        sdk.lastListener.onFailed(1, "no fill");

        ShadowLooper.idleMainLooper(799, TimeUnit.MILLISECONDS);
        assertEquals(0, unityCalls(FAIL));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, unityCalls(FAIL));
    }

    @Test
    public void showWithin800msCancelsTheFailure() {
        AdManager.getInstance().showAdByScene(FAIL_SCENE);
        sdk.lastListener.onFailed(1, "no fill");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // A show at 400 ms, before the pending report at 800 ms, removes that report, so neither
        // the call nor the toast ever comes.
        AdManager.getInstance().showAdByScene(SHOW_SCENE);
        sdk.lastListener.onShow();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, unityCalls(FAIL));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void blacklistedUserGetsACountDialogThatClosesItself() {
        System.setProperty("tenddata.blacklisted", "true");
        AdManager.getInstance().showAdByScene(FAIL_SCENE);
        sdk.lastListener.onFailed(1, "no fill");
        // At 800 ms the blacklisted user gets the count dialog in place of the toast, while the
        // game still gets its failure.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SafeCount3Dialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(1, unityCalls(FAIL));

        // Three seconds of ticks bring the count to 0, and the dialog dismisses itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blacklistedUserGetsADialogBeforeTheRewardedAd() {
        System.setProperty("tenddata.blacklisted", "true");
        AdManager.getInstance().showAdByScene(BLACKLIST_DIALOG_SCENE);

        // The dialog is shown right away, and the stored listener shows that the ad is still asked
        // for.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SafeCount3Dialog);
        assertNotNull(sdk.lastListener);
    }

    @Test
    public void eachSceneEntryAsksForItsOwnScene() {
        Runnable[] entries = {Docking::ShowRewardVideo, Docking::Restart, Docking::BackHome, Docking::SettingPopup, Docking::ShowEndGame,
                Docking::WinSound, Docking::LoseSound, Docking::RestartButton};
        Set<String> scenes = new HashSet<>();
        for (Runnable entry : entries) {
            // Cleared before each entry, so a non-null scene proves that this entry asked for an
            // ad.
            sdk.lastScene = null;
            entry.run();
            assertNotNull(sdk.lastScene);
            scenes.add(sdk.lastScene);
        }
        // A set as big as the list means no two entries ask for the same scene.
        assertEquals(entries.length, scenes.size());

        // The delayed call passes its scene and delay on unchanged.
        Docking.delayShowAdByScene(CLOSE_SCENE, 1500);
        assertEquals(CLOSE_SCENE, sdk.lastScene);
        assertEquals(1500, sdk.lastDelay);
    }

    @Test
    public void countDialogMadeWithFalseIgnoresTheBackKey() {
        SafeCount3Dialog dialog = new SafeCount3Dialog(sdk.getContext(), "wait", false);
        dialog.show();
        // onBackPressed cancels only when the dialog is cancelable, so this one stays.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void countDialogWithoutMessageShowsOnlyTheCount() {
        SafeCount3Dialog dialog = new SafeCount3Dialog(sdk.getContext());
        dialog.show();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // With no message the layout holds only the count view, and the default cancelable true
        // lets back close the dialog.
        assertEquals(1, ((LinearLayout) content.getChildAt(0)).getChildCount());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    private static int unityCalls(String method) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Matches the text UnityPlayer logs, object.method(argument), so a call to any game
            // object counts.
            if (item.msg.contains("." + method + "(")) count++;
        }
        return count;
    }
}

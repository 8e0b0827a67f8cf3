/*
 * Robolectric tests of the floating overlay that Docking puts on the game screen. The overlay is
 * an ArcTextImageView that docks half off a side edge and shows part of the user id on its arc. It
 * moves to the other edge when dragged there and toasts the end of the id when tapped. One test
 * draws an ArcTextImageView on its own and checks which side the text lands on. The helpers launch
 * the game, send touches to the window and read the private arcText field.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brabedex.android.UnityGameActivity;
import com.dornelia.common.ArcTextImageView;
import com.tendcloud.tenddata.y1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShieldOverlayTest {
    private Activity activity;

    @Before
    public void setUp() {
        // The overlay is made once a process; each test starts as a new one.
        Docking.shieldState = -1000;
        Docking.pandaFloatHelper = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("tenddata.blacklisted");
    }

    @Test
    public void overlayDocksHalfOffScreenAtTheRightWithTheUserId() throws Exception {
        ArcTextImageView panda = launch();
        // The overlay's side is 60 dp: at density 1 that is 60 px, so docked at the right its X is
        // the width minus 30.
        float size = 60 * activity.getResources().getDisplayMetrics().density;

        assertEquals(screenWidth() - size / 2, panda.getX(), 0.5f);
        assertEquals(-50f, panda.getRotation(), 0.01f);
        assertEquals(0.5f, panda.getAlpha(), 0.01f);
        // A UUID string is 36 characters, so this takes characters 24 to 31: eight characters
        // ending four before the end.
        String id = y1.u();
        assertTrue(arcText(panda).startsWith(id.substring(id.length() - 12, id.length() - 4)));
    }

    @Test
    public void dragToTheLeftDocksAtTheLeftEdge() {
        ArcTextImageView panda = launch();
        float size = 60 * activity.getResources().getDisplayMetrics().density;
        String side = Docking.pandaFloatHelper.getCurrentSide();
        int[] at = grabPoint(panda);

        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        // Drags to x = 50, near the left edge; after release, 300 ms of main-looper time lets the
        // overlay settle at the left, half off screen.
        touch(MotionEvent.ACTION_MOVE, 50, at[1]);
        touch(MotionEvent.ACTION_UP, 50, at[1]);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals(-size / 2, panda.getX(), 0.5f);
        assertNotEquals(side, Docking.pandaFloatHelper.getCurrentSide());
    }

    @Test
    public void tapShowsTheEndOfTheUserId() {
        int[] at = grabPoint(launch());

        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        // A down and an up at one point, with no move between, count as a tap.
        touch(MotionEvent.ACTION_UP, at[0], at[1]);

        String id = y1.u();
        // The last 12 characters of the id.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(id.substring(id.length() - 12)));
    }

    @Test
    public void blacklistedUserGetsNoIdOnTheArc() throws Exception {
        System.setProperty("tenddata.blacklisted", "true");
        String id = y1.u();
        // The same eight characters that the docking test finds must be absent here.
        assertFalse(arcText(launch()).contains(id.substring(id.length() - 12, id.length() - 4)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void arcTextIsDrawnOnTheArcSide() {
        activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        ArcTextImageView view = new ArcTextImageView(activity);
        view.setArcText("WWWWWW");
        view.setTextSizePx(24);
        view.setTextColorInt(Color.RED);
        // A 200 by 200 view with ratio 0.7 gives radius 70 about (100, 100). Range 270, -170 with
        // headToCenter false is redrawn as start 100, sweep 170: clockwise from just past 6
        // o'clock to 12, all left of x = 100, with the tops outwards.
        view.setRadiusRatio(0.7f);
        view.setArcRange(270f, -170f);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int left = 0, right = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                int c = bitmap.getPixel(x, y);
                // Counts only opaque, strongly red pixels, so anti-aliased edges and the
                // transparent background are left out.
                if (Color.red(c) > 200 && Color.green(c) < 80 && Color.alpha(c) > 200) {
                    if (x < 100) left++; else right++;
                }
            }
        }
        assertTrue(left > 0);
        assertEquals(0, right);
    }

    private ArcTextImageView launch() {
        activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        // Three seconds let the splash go and the overlay appear before the overlay is looked up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the overlay's container is the last child of the content frame and the overlay
        // is its first child.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return (ArcTextImageView) container.getChildAt(0);
    }

    private int screenWidth() {
        return activity.getWindow().getDecorView().getWidth();
    }

    private static int[] grabPoint(View panda) {
        int[] at = new int[2];
        panda.getLocationOnScreen(at);
        // Ten pixels inside the overlay's top-left corner, so the touch lands on it.
        at[0] += 10;
        at[1] += 10;
        return at;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Sent to the decor view, so the event goes through normal dispatch down to the overlay.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static String arcText(ArcTextImageView view) throws Exception {
        // Read by reflection because the class has no getter; the field name is fixed here.
        Field text = ArcTextImageView.class.getDeclaredField("arcText");
        text.setAccessible(true);
        return (String) text.get(view);
    }
}

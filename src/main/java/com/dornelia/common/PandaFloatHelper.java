/*
 * Floats a draggable image over the activity's content view. show() builds a full-screen
 * transparent FrameLayout that holds an ArcTextImageView, and the container's touch listener
 * decides for each gesture whether a press hits the image, drags it within clamped bounds, or
 * counts as a tap that runs the click callback. After every release, attachToSide() animates the
 * image to the nearer horizontal edge, half off-screen, shrunk, tilted and faded, and picks the
 * arc range and image for that side. Arc settings are kept in pending fields so that calls made
 * before show() take effect once the view exists. Sizes come from the content view once it is
 * measured, and from the display's real size before that. destroy() ends the instance for good.
 */
package com.dornelia.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PandaFloatHelper {
    private final Activity activity;
    /**
     * Display size including system bars, filled by updateRealScreenSize(); it stays 0 when the
     * lookup fails.
     */
    private int realScreenWidth = 0;
    private int realScreenHeight = 0;

    private final int viewSizeDp = 60;
    /**
     * Computed from viewSizeDp in show(); 0 until then.
     */
    private int viewSizePx;

    private ArcTextImageView ivPanda;
    private ViewGroup rootView;
    private FrameLayout touchContainer;

    /**
     * lastRaw* is the previous applied move point, used for per-event deltas; downRaw* is the
     * press point, used for the drag threshold and the tap distance.
     */
    private float lastRawX, lastRawY;
    private float downRawX, downRawY;
    private boolean isDrag;

    /**
     * On-screen square of the image as cached by updatePandaLocationCache(); the ACTION_DOWN hit
     * test reads only these values.
     */
    private float pandaLeft, pandaTop, pandaRight, pandaBottom;
    private boolean isTouchingPanda = false;

    private Runnable clickListener;

    /**
     * True while the image sits at an edge; it is set by the initial layout pass and by a
     * completed docking animation, and cleared only by expand().
     */
    private boolean isAttachedToSide = false;
    /**
     * Label of the docked edge, written by attachToSide() and the initial layout; setArcSweepDeg()
     * and switchImage() compare it to choose the arc range and the image.
     */
    private String currentSide = com.common.decrypt_string.decrypt(new int[]{60596,198,221,211,220,192});

    private boolean hasLocationCache = false;

    /**
     * A resource id of 0 means unset; show() replaces zero side ids with the normal id.
     */
    private int normalResId = 0;
    private int leftSideResId = 0;
    private int rightSideResId = 0;
    /**
     * Once true, show, switchImage, expand, the touch listener and the docking paths all return
     * early.
     */
    private boolean isDestroyed = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * -1 means no type is shown yet; switchImage() skips a type equal to this.
     */
    private int currentImageType = -1;

    private static final float NORMAL_ALPHA = 1.0f;
    private static final float SIDE_ALPHA = 0.5f;
    private static final float SIDE_ROTATION_ANGLE = 50f;
    /**
     * Pixel threshold used twice: per axis to start a drag, and as the straight-line distance that
     * still counts as a tap.
     */
    private static final float CLICK_MAX_OFFSET = 15f;

    private static final String CONTAINER_TAG = "panda_float_container";

    private String pendingArcText = null;
    /**
     * -1 marks that setArcTextStyle() was never called, so show() applies the style only when this
     * is above 0.
     */
    private float pendingTextSizePx = -1f;
    private int pendingTextColor = 0;
    private float pendingRadiusRatio = -1f;
    private boolean pendingHeadToCenter = false;

    private boolean pendingKeepUpright = false;

    /**
     * Total arc sweep. The right-side range uses it with its sign, the left-side range uses its
     * absolute value.
     */
    private float arcSweepDeg = -180f;

    public PandaFloatHelper(Activity activity) {
        this.activity = activity;
        // Read at construction so that the clamping getters have a size before the content view is
        // measured.
        updateRealScreenSize();
    }

    public void setOnPandaClickListener(Runnable listener) {
        this.clickListener = listener;
    }

    /**
     * Each arc setter stores its value for a later show() and forwards it at once if the view
     * already exists.
     */
    public void setArcText(String text) {
        this.pendingArcText = text;
        if (ivPanda != null) {
            ivPanda.setArcText(text);
        }
    }

    public void setArcTextStyle(float textSizePx, int textColor, float radiusRatio) {
        this.pendingTextSizePx = textSizePx;
        this.pendingTextColor = textColor;
        this.pendingRadiusRatio = radiusRatio;
        if (ivPanda != null) {
            ivPanda.setTextSizePx(textSizePx);
            ivPanda.setTextColorInt(textColor);
            ivPanda.setRadiusRatio(radiusRatio);
        }
    }

    public void setArcTextHeadToCenter(boolean headToCenter) {
        this.pendingHeadToCenter = headToCenter;
        if (ivPanda != null) {
            ivPanda.setHeadToCenter(headToCenter);
        }
    }

    public void setArcTextKeepUpright(boolean keepUpright) {
        this.pendingKeepUpright = keepUpright;
        if (ivPanda != null) {
            ivPanda.setKeepUpright(keepUpright);
        }
    }

    /**
     * The flag is only forwarded and not stored, so it takes effect only on a view that already
     * exists.
     */
    public void setArcTextShadowEnabled(boolean enabled) {
        if (ivPanda != null) {
            ivPanda.setArcTextShadowEnabled(enabled);
        }
    }

    /**
     * Stores the sweep and applies it to the range for the current side. With -180, the side label
     * matched here gives start -90 and sweep 180; any other label gives start 270 and sweep -180.
     */
    public void setArcSweepDeg(float totalSweepDeg) {
        this.arcSweepDeg = totalSweepDeg;
        if (ivPanda == null) return;

        if (com.common.decrypt_string.decrypt(new int[]{6516,24,17,18,0}).equals(this.currentSide)) {
            ivPanda.setArcRange(-90f, Math.abs(totalSweepDeg));
        } else {
            ivPanda.setArcRange(270f, totalSweepDeg);
        }
    }

    /**
     * Only stores the ids; the image changes on the next show, dock or expand.
     */
    public void setPandaImages(int normalResId, int leftResId, int rightResId) {
        this.normalResId = normalResId;
        this.leftSideResId = leftResId;
        this.rightSideResId = rightResId;
    }

    /**
     * A second call while the views exist only swaps the image set via switchImage().
     */
    public void show(int type) {
        if (isDestroyed) return;

        if (touchContainer != null && ivPanda != null) {
            switchImage(type);
            return;
        }

        // Re-read here so that a display size change since construction is used for clamping and
        // docking until the content view has a size.
        updateRealScreenSize();

        // Resolves the image ids for type 0 or 1; any other type keeps the ids set earlier.
        if(type == 0)
            setPandaImages(getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{37168,98,30,84,66,81,71,81,82,92,85,30,89,83,83,111,64,81,94,84,81}))
                    ,getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{37168,98,30,84,66,81,71,81,82,92,85,30,89,83,83,111,64,81,94,84,81}))
                    ,getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{37168,98,30,84,66,81,71,81,82,92,85,30,89,83,83,111,64,81,94,84,81})));
        else if(type == 1)
            setPandaImages(getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{49415,85,41,99,117,102,112,102,101,107,98,41,110,100,100,88,100,102,115}))
                    ,getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{49415,85,41,99,117,102,112,102,101,107,98,41,110,100,100,88,100,102,115}))
                    ,getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{49415,85,41,99,117,102,112,102,101,107,98,41,110,100,100,88,100,102,115})));

        // Recorded before the views are built, so a later switchImage() with the same type does
        // nothing.
        this.currentImageType = type;

        rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Rounded pixel size, e.g. density 2.75 gives 60 × 2.75 + 0.5 = 165.5, stored as 165.
        viewSizePx = dp2px(viewSizeDp);

        String containerTag = com.common.decrypt_string.decrypt(new int[]{8052,4,21,26,16,21,43,18,24,27,21,0,43,23,27,26,0,21,29,26,17,6});

        if (rootView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rootView;
            // Removes any container left by an earlier show() that carries the same tag. The loop
            // runs backward so removeViewAt() never shifts an index that is still to be visited.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child instanceof FrameLayout &&
                        containerTag.equals(child.getTag())) {
                    parent.removeViewAt(i);
                }
            }
        }

        // The container covers the whole content view. Its listener returns false for a press
        // outside the image, so that gesture is offered to the views beneath it.
        touchContainer = new FrameLayout(activity);
        touchContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        touchContainer.setBackgroundColor(Color.TRANSPARENT);
        // Clipping is off so that an image pushed half past an edge, or rotated, is still drawn in
        // full.
        touchContainer.setClipChildren(false);
        touchContainer.setClipToPadding(false);

        touchContainer.setTag(containerTag);

        ivPanda = new ArcTextImageView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(viewSizePx, viewSizePx);
        ivPanda.setLayoutParams(lp);
        ivPanda.setElevation(20f);
        ivPanda.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivPanda.setClipToOutline(false);

        // Centre pivot, so that the docked scale and rotation turn the image about its middle.
        ivPanda.setPivotX(viewSizePx / 2f);
        ivPanda.setPivotY(viewSizePx / 2f);

        // Fallback when no type resolved an id; both side images then reuse the normal image.
        if (normalResId == 0) {
            normalResId = getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{37168,98,30,84,66,81,71,81,82,92,85,30,89,83,83,111,64,81,94,84,81}));
        }
        if (leftSideResId == 0) {
            leftSideResId = normalResId;
        }
        if (rightSideResId == 0) {
            rightSideResId = normalResId;
        }

        ivPanda.setImageResource(normalResId);
        ivPanda.setAlpha(NORMAL_ALPHA);

        // Applies arc settings that were given before the view existed.
        if (pendingArcText != null) ivPanda.setArcText(pendingArcText);
        if (pendingTextSizePx > 0) {
            ivPanda.setTextSizePx(pendingTextSizePx);
            ivPanda.setTextColorInt(pendingTextColor);
            ivPanda.setRadiusRatio(pendingRadiusRatio);
        }
        ivPanda.setHeadToCenter(pendingHeadToCenter);
        ivPanda.setKeepUpright(pendingKeepUpright);
        // Starts with the range of the initial right-edge dock made by the layout listener.
        ivPanda.setArcRange(270f, this.arcSweepDeg);

        touchContainer.addView(ivPanda);
        rootView.addView(touchContainer);

        if (rootView instanceof ViewGroup) {
            rootView.setClipChildren(false);
            rootView.setClipToPadding(false);
        }

        touchContainer.setOnTouchListener((v, event) -> {
            if (ivPanda == null || rootView == null || isDestroyed) return false;

            float screenX = event.getRawX();
            float screenY = event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The cache is refreshed on every press because docking and dragging move the
                    // image between gestures.
                    updatePandaLocationCache();

                    if (!hasLocationCache) return false;

                    // Hit test against the cached square, with 3 px of slack on each side.
                    boolean touchInPandaArea = screenX >= (pandaLeft - 3)
                            && screenX <= (pandaRight + 3)
                            && screenY >= (pandaTop - 3)
                            && screenY <= (pandaBottom + 3);

                    if (touchInPandaArea) {
                        isTouchingPanda = true;
                        lastRawX = screenX;
                        lastRawY = screenY;
                        downRawX = screenX;
                        downRawY = screenY;
                        isDrag = false;

                        // Stops any docking animation so that the drag starts from where the image
                        // is now.
                        cancelAnimation();

                        if (isAttachedToSide) {
                            ivPanda.setImageResource(normalResId);
                            ivPanda.setScaleX(1f);
                            ivPanda.setScaleY(1f);
                            ivPanda.setRotation(0f);
                            ivPanda.setAlpha(NORMAL_ALPHA);
                        }

                        // Keeps ancestors from intercepting the rest of this gesture.
                        rootView.requestDisallowInterceptTouchEvent(true);
                        return true;
                    } else {
                        isTouchingPanda = false;
                        return false;
                    }

                case MotionEvent.ACTION_MOVE:
                    if (!isTouchingPanda || rootView == null) break;

                    // lastRaw* is updated only while dragging, so the first drag step carries all
                    // the movement since the press and the image catches up with the finger.
                    float deltaX = screenX - lastRawX;
                    float deltaY = screenY - lastRawY;

                    float totalDx = Math.abs(screenX - downRawX);
                    float totalDy = Math.abs(screenY - downRawY);

                    // Once either axis passes 15 px from the press point, the gesture stays a drag
                    // until release.
                    if (totalDx > CLICK_MAX_OFFSET || totalDy > CLICK_MAX_OFFSET) {
                        isDrag = true;
                    }

                    if (isDrag) {
                        float newX = ivPanda.getX() + deltaX;
                        float newY = ivPanda.getY() + deltaY;

                        int maxX = getEffectiveWidth() - viewSizePx;
                        int maxY = getEffectiveHeight() - viewSizePx;

                        // X may sit half past either edge while Y stays fully inside. With width
                        // 1080 and size 165, X ranges over [-82.5, 997.5].
                        newX = Math.max(-viewSizePx / 2f, Math.min(newX, maxX + viewSizePx / 2f));
                        newY = Math.max(0, Math.min(newY, maxY));

                        ivPanda.setX(newX);
                        ivPanda.setY(newY);

                        lastRawX = screenX;
                        lastRawY = screenY;
                    }

                    // The move is consumed even below the threshold, so a press on the image never
                    // reaches the views beneath.
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!isTouchingPanda) break;

                    float pressDeltaX = screenX - downRawX;
                    float pressDeltaY = screenY - downRawY;
                    // Tap means the release point is within 15 px of the press point, whatever
                    // happened in between. An offset of (9, 12) gives exactly 15, which is not a
                    // tap.
                    boolean isPressTap = (float) Math.sqrt(Math.pow(pressDeltaX, 2.0) + Math.pow(pressDeltaY, 2.0)) < CLICK_MAX_OFFSET;

                    // Tapping runs the callback first; both branches then release interception and
                    // dock the image again.
                    if (isPressTap && clickListener != null) {
                        clickListener.run();
                        isTouchingPanda = false;
                        if (rootView != null) rootView.requestDisallowInterceptTouchEvent(false);
                        if (!isDestroyed) attachToSide();
                        return true;
                    }

                    isTouchingPanda = false;
                    if (rootView != null) rootView.requestDisallowInterceptTouchEvent(false);
                    if (!isDestroyed) attachToSide();
                    return true;
            }
            return false;
        });

        // Waits for the first layout in which the content view has a size, then docks the image
        // once at the right edge, centred vertically. The listener is removed before the image is
        // placed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isDestroyed || rootView == null) {
                            removeGlobalLayoutListener(this);
                            return;
                        }

                        if (rootView.getWidth() > 0 && rootView.getHeight() > 0) {
                            removeGlobalLayoutListener(this);
                            if (ivPanda != null) {
                                int screenWidth = getEffectiveWidth();
                                int screenHeight = getEffectiveHeight();
                                // Half of the image hangs past the right edge, e.g. 1080 - 82.5 =
                                // 997.5.
                                ivPanda.setX(screenWidth - viewSizePx / 2f);
                                ivPanda.setY((screenHeight - viewSizePx) / 2f);
                                isAttachedToSide = true;
                                // Records the side label for this initial dock, which the arc
                                // range and switchImage() depend on.
                                currentSide = com.common.decrypt_string.decrypt(new int[]{21092,22,13,3,12,16});
                                if (rightSideResId != 0) ivPanda.setImageResource(rightSideResId);
                                ivPanda.setScaleX(0.8f);
                                ivPanda.setScaleY(0.8f);
                                ivPanda.setRotation(-SIDE_ROTATION_ANGLE);
                                ivPanda.setAlpha(SIDE_ALPHA);
                                ivPanda.setArcRange(270f, arcSweepDeg);
                                updatePandaLocationCache();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Swaps the whole image set for type 0 or 1, ignoring other types. All three ids get the same
     * resource, and a docked image shows its side id at once.
     */
    public void switchImage(int type) {
        if (isDestroyed || ivPanda == null) return;
        if (this.currentImageType == type) return;

        int newNormal, newLeft, newRight;

        if (type == 0) {
            newNormal = getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{21512,90,38,108,122,105,127,105,106,100,109,38,97,107,107,87,120,105,102,108,105}));
            newLeft = newNormal;
            newRight = newNormal;
        } else if (type == 1) {
            newNormal = getIdentifier(activity, com.common.decrypt_string.decrypt(new int[]{25425,3,127,53,35,48,38,48,51,61,52,127,56,50,50,14,50,48,37}));
            newLeft = newNormal;
            newRight = newNormal;
        } else {
            return;
        }

        this.normalResId = newNormal;
        this.leftSideResId = newLeft;
        this.rightSideResId = newRight;
        this.currentImageType = type;

        if (isAttachedToSide) {
            if (com.common.decrypt_string.decrypt(new int[]{9039,35,42,41,59}).equals(currentSide)) {
                ivPanda.setImageResource(leftSideResId);
            } else {
                ivPanda.setImageResource(rightSideResId);
            }
        } else {
            ivPanda.setImageResource(newNormal);
        }
    }

    private void removeGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (rootView == null || rootView.getViewTreeObserver() == null) return;
        // Releases older than Jelly Bean only offer the older method name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Caches the on-screen top-left plus the unscaled view size; without a view, the cache is
     * marked invalid so that ACTION_DOWN declines the press.
     */
    private void updatePandaLocationCache() {
        if (ivPanda == null) {
            hasLocationCache = false;
            return;
        }
        int[] location = new int[2];
        ivPanda.getLocationOnScreen(location);
        pandaLeft = location[0];
        pandaTop = location[1];
        pandaRight = pandaLeft + viewSizePx;
        pandaBottom = pandaTop + viewSizePx;
        hasLocationCache = true;
    }

    private Animator animator;

    /**
     * Cancels the property animation, and with it any end action that has not run yet, then clears
     * the in-progress marker.
     */
    private void cancelAnimation() {
        if (ivPanda != null) {
            ivPanda.animate().cancel();
            ivPanda.clearAnimation();
        }
        animator = null;
    }

    /**
     * Picks the edge by comparing the image centre with half the width. With width 1080, size 165
     * and x 400, the centre is 482.5, which is below 540, so the image goes left to x -82.5 with
     * rotation +50.
     */
    private void attachToSide() {
        if (rootView == null || ivPanda == null || isDestroyed) return;

        int screenWidth = getEffectiveWidth();
        int screenHeight = getEffectiveHeight();

        // A zero size means neither a measured view nor a real display size is known, so there is
        // no edge to dock to.
        if (screenWidth == 0 || screenHeight == 0) return;

        float currentCenterX = ivPanda.getX() + viewSizePx / 2f;
        float targetX;
        int targetImage;
        float targetRotation;

        if (currentCenterX < screenWidth / 2f) {
            targetX = -viewSizePx / 2f;
            targetImage = leftSideResId;
            currentSide = com.common.decrypt_string.decrypt(new int[]{26670,66,75,72,90});
            targetRotation = SIDE_ROTATION_ANGLE;

            if (ivPanda != null) ivPanda.setArcRange(-90f, Math.abs(arcSweepDeg));
        } else {
            targetX = screenWidth - viewSizePx / 2f;
            targetImage = rightSideResId;
            currentSide = com.common.decrypt_string.decrypt(new int[]{44119,37,62,48,63,35});
            targetRotation = -SIDE_ROTATION_ANGLE;

            if (ivPanda != null) ivPanda.setArcRange(270f, arcSweepDeg);
        }

        int maxY = screenHeight - viewSizePx;
        // Only Y is clamped to stay on screen; X goes straight to the half-hidden edge position.
        float clampedY = Math.max(0, Math.min(ivPanda.getY(), maxY));

        cancelAnimation();

        // Non-null marks a docking animation in progress; it is cleared on completion or cancel.
        animator = new Animator();

        final int finalTargetImage = targetImage;
        final float finalRotation = targetRotation;

        // A 250 ms move to the edge that also shrinks the image to 0.8, tilts it and fades it to
        // half alpha.
        ivPanda.animate()
                .x(targetX)
                .y(clampedY)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .rotation(targetRotation)
                .alpha(SIDE_ALPHA)
                .setDuration(250)
                .withEndAction(() -> {
                    // Runs only when the animation completes, so a press that cancels it leaves
                    // the docked flag as it was. A zero target id also skips marking the image as
                    // docked.
                    if (!isDestroyed && ivPanda != null && finalTargetImage != 0) {
                        ivPanda.setImageResource(finalTargetImage);
                        isAttachedToSide = true;
                        ivPanda.setRotation(finalRotation);
                        ivPanda.setAlpha(SIDE_ALPHA);
                        updatePandaLocationCache();
                    }
                    animator = null;
                })
                .start();
    }

    /**
     * Real size includes system bars, so the getters use it only while the root view has no size
     * yet. On failure both stay 0.
     */
    private void updateRealScreenSize() {
        try {
            android.view.WindowManager wm = (android.view.WindowManager)
                    activity.getSystemService(com.common.decrypt_string.decrypt(new int[]{64789,98,124,123,113,122,98}));
            if (wm != null) {
                android.view.Display display = wm.getDefaultDisplay();

                android.graphics.Point realSize = new android.graphics.Point();
                // getRealSize() includes areas covered by system decorations, which is why the
                // getters use it only as a fallback.
                display.getRealSize(realSize);

                realScreenWidth = realSize.x;
                realScreenHeight = realSize.y;
            }
        } catch (Exception e) {
            realScreenWidth = 0;
            realScreenHeight = 0;
        }
    }

    private int getEffectiveWidth() {
        // Falls back to the real display size until the content view has been measured.
        if (rootView != null && rootView.getWidth() > 0) return rootView.getWidth();
        return realScreenWidth;
    }

    private int getEffectiveHeight() {
        if (rootView != null && rootView.getHeight() > 0) return rootView.getHeight();
        return realScreenHeight;
    }

    public String getCurrentSide() {
        return currentSide;
    }

    /**
     * Restores the full-size, upright, opaque normal image in place without moving it. An image
     * left half past an edge stays there until the next release docks it again.
     */
    public void expand() {
        if (ivPanda != null && !isDestroyed) {
            cancelAnimation();

            ivPanda.setScaleX(1f);
            ivPanda.setScaleY(1f);
            ivPanda.setRotation(0f);
            ivPanda.setAlpha(NORMAL_ALPHA);

            if (normalResId != 0) ivPanda.setImageResource(normalResId);

            isAttachedToSide = false;
            updatePandaLocationCache();
        }
    }

    public void destroy() {
        // Idempotent: a second call returns at once.
        if (isDestroyed) return;
        isDestroyed = true;
        if (touchContainer != null) {
            touchContainer.setOnTouchListener(null);
        }

        if (ivPanda != null) {
            ivPanda.animate().cancel();
            ivPanda.clearAnimation();
            ivPanda = null;
        }
        animator = null;

        if (rootView != null) {
            // Removes the layout listener in case the first sized layout never happened.
            removeGlobalLayoutListener(layoutListener);
            if (touchContainer != null) {
                try {
                    rootView.removeView(touchContainer);
                } catch (Exception ignore) {}
            }
            if (rootView instanceof ViewGroup) {
                // Restores the clipping that show() turned off on the content view.
                rootView.setClipChildren(true);
                rootView.setClipToPadding(true);
            }
            rootView.setOnTouchListener(null);
            rootView = null;
        }

        touchContainer = null;
        clickListener = null;
        hasLocationCache = false;
    }

    private int dp2px(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel instead of truncating.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Splits the encoded name into at most three parts. Part 1 is the resource type and part 2 the
     * resource name, looked up in the app's own package; a null name or any other part count
     * returns 0.
     */
    int getIdentifier(Context context,String name) {
        if (name != null) {
            String[] parts = name.split(com.common.decrypt_string.decrypt(new int[]{61254,26,104}), 3);
            if (parts.length==3) {
                return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
            }
        }
        return 0;
    }

    private static class Animator {}
}

/*
 * Draws its image, then a single line of text bent along part of a circle centred on the view.
 * Each setter stores one setting and calls invalidate, so onDraw rebuilds the circle, the path and
 * the offsets from the current size and settings on every draw. The view's own rotation can be
 * undone for the text alone, so the text keeps its screen angle while the image turns.
 */
package com.dornelia.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * An ImageView that draws one line of text along an arc around its centre, after the image.
 * Angles are Canvas angles: 0 at 3 o'clock, positive clockwise.
 */
public class ArcTextImageView extends ImageView {
    private static final int SHADOW_COLOR = 0xCC000000;

    /**
     * The paint, path and oval are reused on every draw, so onDraw allocates none of them; arcPath
     * is reset before each use.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arcPath = new Path();
    private final RectF arcOval = new RectF();

    private String arcText;
    private float radiusRatio = 1f;
    /**
     * By default the arc runs from 12 o'clock back through 9 to 6, which is the left half of the
     * circle.
     */
    private float startDeg = 270f;
    private float sweepDeg = -180f;
    private boolean headToCenter = false;
    private boolean keepUpright = false;

    public ArcTextImageView(Context context) {
        super(context);
    }

    public void setArcText(String text) {
        this.arcText = text;
        invalidate();
    }

    public void setTextSizePx(float textSizePx) {
        textPaint.setTextSize(textSizePx);
        invalidate();
    }

    public void setTextColorInt(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setRadiusRatio(float radiusRatio) {
        this.radiusRatio = radiusRatio;
        invalidate();
    }

    public void setArcRange(float startDeg, float sweepDeg) {
        this.startDeg = startDeg;
        this.sweepDeg = sweepDeg;
        invalidate();
    }

    public void setHeadToCenter(boolean headToCenter) {
        this.headToCenter = headToCenter;
        invalidate();
    }

    public void setKeepUpright(boolean keepUpright) {
        this.keepUpright = keepUpright;
        invalidate();
    }

    public void setArcTextShadowEnabled(boolean enabled) {
        if (enabled) {
            textPaint.setShadowLayer(3f, 1f, 1f, SHADOW_COLOR);
        } else {
            textPaint.clearShadowLayer();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty text draws the image only.
        if (TextUtils.isEmpty(arcText)) return;

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the smaller side, scaled: a 200 by 200 view with ratio 0.7 gives radius 70, and a
        // ratio above 1 reaches past the shorter edges.
        float radius = Math.min(cx, cy) * radiusRatio;
        arcOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Text on a path has its tops on the left of the way the path runs: outwards on a
        // clockwise arc, towards the centre on an anticlockwise one. The same stretch of arc is
        // run the other way when the wanted side of the tops needs it.
        float start = startDeg;
        float sweep = sweepDeg;
        // Default trace: start 270, sweep -180, headToCenter false. Here sweep > 0 is false, so
        // both sides match and the arc becomes start 90, sweep 180. That is the same left half,
        // run clockwise from 6 o'clock, with the tops outwards.
        if (headToCenter == (sweep > 0)) {
            start = startDeg + sweepDeg;
            sweep = -sweepDeg;
        }
        arcPath.reset();
        arcPath.addArc(arcOval, start, sweep);

        // Degrees to radians, times the radius: 180 degrees at radius 70 gives about 219.9 px.
        float arcLength = (float) (Math.abs(sweep) * Math.PI / 180 * radius);
        // Centres the text along the arc by putting half the spare length before it; text wider
        // than the arc makes this negative.
        float hOffset = (arcLength - textPaint.measureText(arcText)) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Puts the middle of the letters on the arc.
        float vOffset = -(fm.ascent + fm.descent) / 2f;

        canvas.save();
        // Turns the canvas back by the view's rotation about the centre, so only the text is drawn
        // at its unrotated angle; save and restore keep this turn from outlasting the text.
        if (keepUpright) {
            canvas.rotate(-getRotation(), cx, cy);
        }
        canvas.drawTextOnPath(arcText, arcPath, hOffset, vOffset, textPaint);
        canvas.restore();
    }
}

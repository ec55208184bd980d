/*
 * Keeps two rectangles in view coordinates: picture, where the bitmap is drawn scaled to fit, and
 * frame, the crop area inside it. layoutFrame rebuilds both when a bitmap is set or the size
 * changes; touch handling then moves or resizes only frame, clamped to picture, and getCropRect
 * maps frame back to bitmap pixels. The drag state (corner, moving and the last point) lasts from
 * a down until the next action that is neither down nor move.
 */
package com.privavo.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture with a crop frame over it. Dragging inside the frame moves it; with free style,
 * dragging near a corner resizes it. The frame stays on the picture.
 */
public class CropView extends View {

    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private final RectF picture = new RectF();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private boolean freeStyle;
    /**
     * The corner being dragged, 0 to 3 as in cornerAt, or -1; when one is set it takes priority
     * over moving.
     */
    private int corner = -1;
    private boolean moving;
    /**
     * The last touch point, updated on every event, so each move applies the step since the
     * previous event, not since the down.
     */
    private float lastX;
    private float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.parseColor("#99000000"));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        // Converts 2 dp to pixels, for example 6 px at density 3.
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Call this before getCropRect; layoutFrame does nothing while the view has no width, and
     * onSizeChanged repeats it once the view is laid out.
     */
    public void setBitmap(Bitmap bitmap, boolean freeStyle) {
        this.bitmap = bitmap;
        this.freeStyle = freeStyle;
        layoutFrame();
        invalidate();
    }

    /** The frame's region in the picture's own pixels. */
    public Rect getCropRect() {
        // One scale serves both axes because layoutFrame keeps the aspect ratio: a 2000 px wide
        // bitmap shown 500 px wide gives 4, so a frame edge 50 px right of picture.left maps to x
        // 200.
        float scale = bitmap.getWidth() / picture.width();
        Rect rect = new Rect(Math.round((frame.left - picture.left) * scale), Math.round((frame.top - picture.top) * scale),
                Math.round((frame.right - picture.left) * scale), Math.round((frame.bottom - picture.top) * scale));
        // Rounding can push an edge one pixel past the bitmap; intersect trims it back, so the
        // region stays inside the bitmap.
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutFrame();
    }

    /** Fits the picture in the view, and the frame over the middle 80% of the picture. */
    private void layoutFrame() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // The smaller ratio makes the whole bitmap fit: a 1000x500 bitmap in a 400x400 view gives
        // 0.4, drawn at 400x200 and centred with its top at 100.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        picture.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        // A 10% inset on each side keeps the picture's aspect ratio; in the example above the
        // frame runs from 40,120 to 360,280.
        frame.set(picture.left + w * 0.1f, picture.top + h * 0.1f, picture.right - w * 0.1f, picture.bottom - h * 0.1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, picture, null);
        // The top and bottom bands span the full width, while the side bands cover only the
        // frame's height, so no area is shaded twice.
        canvas.drawRect(picture.left, picture.top, picture.right, frame.top, shade);
        canvas.drawRect(picture.left, frame.bottom, picture.right, picture.bottom, shade);
        canvas.drawRect(picture.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, picture.right, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without free style no corner is ever picked, so a down inside the frame always
                // moves it, and a down outside it starts nothing.
                corner = freeStyle ? cornerAt(x, y) : -1;
                moving = corner < 0 && frame.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    resize(x, y);
                } else if (moving) {
                    // The step is clamped so the frame stops at the picture's edges: with 10 px
                    // between frame.right and picture.right, a 25 px drag to the right moves it
                    // only 10.
                    float dx = Math.max(picture.left - frame.left, Math.min(picture.right - frame.right, x - lastX));
                    float dy = Math.max(picture.top - frame.top, Math.min(picture.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                }
                invalidate();
                break;
            // Up, cancel and any other action end the drag.
            default:
                corner = -1;
                moving = false;
                break;
        }
        // Stored on down as well, so the first move measures from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** 0 top left, 1 top right, 2 bottom right, 3 bottom left, or -1 when none is within reach. */
    private int cornerAt(float x, float y) {
        // Reach is 24 dp on each axis, a square test; corners are checked in order, so when a
        // small frame puts two in reach, the lower index wins.
        float reach = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) < reach && Math.abs(y - corners[i][1]) < reach) {
                return i;
            }
        }
        return -1;
    }

    private void resize(float x, float y) {
        // Keeps each side at least 32 dp, and the touch is first clamped into the picture so
        // resizing never leaves it.
        float min = 32 * getResources().getDisplayMetrics().density;
        x = Math.max(picture.left, Math.min(picture.right, x));
        y = Math.max(picture.top, Math.min(picture.bottom, y));
        // Corners 0 and 3 move the left edge and 1 and 2 the right; 0 and 1 move the top and 2 and
        // 3 the bottom, so free resizing can change the aspect ratio.
        if (corner == 0 || corner == 3) {
            frame.left = Math.min(x, frame.right - min);
        } else {
            frame.right = Math.max(x, frame.left + min);
        }
        if (corner == 0 || corner == 1) {
            frame.top = Math.min(y, frame.bottom - min);
        } else {
            frame.bottom = Math.max(y, frame.top + min);
        }
    }
}

package com.sytatec.recording.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame laid over the player. The finger moves the frame from inside it and resizes it from
 * a corner; the area outside the frame is dimmed. setAspect holds the frame to a width/height
 * ratio (-1 for free). getCutArr gives left, top, right, bottom in this view's pixels, and
 * getRectWidth/getRectHeight the extent those are measured against (the whole view).
 */
public class CutView extends View {

    private final RectF rect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float aspect = -1;

    /**
     * What the finger holds: -1 nothing, 0 to 3 the corners (left-top, right-top, right-bottom,
     * left-bottom), 4 the whole frame.
     */
    private int touched = -1;
    private float lastX, lastY;

    public CutView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4 * density);
    }

    /**
     * Ratio of width to height, or -1 for a free frame. The frame becomes the largest one of that
     * ratio centred in the view (the whole view when free).
     */
    public void setAspect(float aspect) {
        this.aspect = aspect;
        resetRect();
        invalidate();
    }

    public float[] getCutArr() {
        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    public int getRectWidth() {
        return getWidth();
    }

    public int getRectHeight() {
        return getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetRect();
    }

    private void resetRect() {
        float w = getWidth();
        float h = getHeight();
        if (aspect > 0) {
            if (w / h > aspect) {
                w = h * aspect;
            } else {
                h = w / aspect;
            }
        }
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        rect.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, rect.top, dimPaint);
        canvas.drawRect(0, rect.bottom, w, h, dimPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, dimPaint);
        canvas.drawRect(rect.right, rect.top, w, rect.bottom, dimPaint);
        float inset = linePaint.getStrokeWidth() / 2;
        canvas.drawRect(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset, linePaint);
        // corner marks, thicker than the border
        float len = 16 * density;
        for (int i = 0; i < 4; i++) {
            float cx = i == 0 || i == 3 ? rect.left : rect.right;
            float cy = i < 2 ? rect.top : rect.bottom;
            canvas.drawLine(cx, cy, cx + (i == 0 || i == 3 ? len : -len), cy, cornerPaint);
            canvas.drawLine(cx, cy, cx, cy + (i < 2 ? len : -len), cornerPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = findTouched(x, y);
                lastX = x;
                lastY = y;
                return touched >= 0;
            case MotionEvent.ACTION_MOVE:
                if (touched == 4) {
                    float dx = Math.max(-rect.left, Math.min(x - lastX, getWidth() - rect.right));
                    float dy = Math.max(-rect.top, Math.min(y - lastY, getHeight() - rect.bottom));
                    rect.offset(dx, dy);
                } else if (touched >= 0) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                touched = -1;
                return true;
        }
    }

    private int findTouched(float x, float y) {
        float slop = 24 * density;
        float[] xs = {rect.left, rect.right, rect.right, rect.left};
        float[] ys = {rect.top, rect.top, rect.bottom, rect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - xs[i]) < slop && Math.abs(y - ys[i]) < slop) {
                return i;
            }
        }
        return rect.contains(x, y) ? 4 : -1;
    }

    /**
     * Moves the held corner to the finger while the opposite corner stays put; the frame keeps
     * inside the view, at least 40dp a side, and at the set ratio.
     */
    private void resize(float x, float y) {
        boolean left = touched == 0 || touched == 3;
        boolean top = touched < 2;
        float anchorX = left ? rect.right : rect.left;
        float anchorY = top ? rect.bottom : rect.top;
        float maxW = left ? anchorX : getWidth() - anchorX;
        float maxH = top ? anchorY : getHeight() - anchorY;
        float min = 40 * density;
        float w = Math.min(Math.max(left ? anchorX - x : x - anchorX, min), maxW);
        float h = Math.min(Math.max(top ? anchorY - y : y - anchorY, min), maxH);
        if (aspect > 0) {
            if (w / h > aspect) {
                h = w / aspect;
            } else {
                w = h * aspect;
            }
            if (h > maxH) {
                h = maxH;
                w = h * aspect;
            }
            if (w > maxW) {
                w = maxW;
                h = w / aspect;
            }
        }
        rect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}

package com.sytatec.recording.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Timeline of a video's duration with a start and an end thumb that select a range, and a cursor
 * at the play position. The kept part is drawn in colour and the rest in grey: the selected range
 * in keep mode, what lies outside it in middle (remove) mode. Dragging a thumb reports
 * onScrollThumb, dragging elsewhere moves the cursor and reports onScrollCursor; all times are in
 * milliseconds.
 */
public class AudioEditView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int duration;
    private int startTime, endTime, indexTime;
    private boolean middle;
    private OnScrollListener onScrollListener;

    /**
     * What the finger holds: 0 nothing, 1 the start thumb, 2 the end thumb, 3 the cursor.
     */
    private int touched;

    public AudioEditView(Context context) {
        this(context, null);
    }

    public AudioEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the length and selects the whole of it, with the cursor at the start.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        startTime = 0;
        endTime = duration;
        indexTime = 0;
        invalidate();
    }

    /**
     * false: the selected range is kept; true: the selected range is removed.
     */
    public void setMiddle(boolean middle) {
        this.middle = middle;
        invalidate();
    }

    /**
     * Moves the cursor to the play position, unless the finger is dragging it.
     */
    public void updateCursor(long position) {
        if (touched != 3) {
            indexTime = (int) Math.max(0, Math.min(position, duration));
            invalidate();
        }
    }

    /**
     * Also reports the current selection at once, so the listener starts from it.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScrollThumb(new ScrollInfo(startTime, endTime, indexTime));
        }
    }

    private float pad() {
        return 8 * density;
    }

    private float toX(int time) {
        return duration <= 0 ? pad() : pad() + (getWidth() - 2 * pad()) * time / duration;
    }

    private int toTime(float x) {
        float width = getWidth() - 2 * pad();
        if (width <= 0) {
            return 0;
        }
        float time = (x - pad()) / width * duration;
        return (int) Math.max(0, Math.min(time, duration));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float top = h * 0.2f;
        float bottom = h * 0.8f;
        float xStart = toX(startTime);
        float xEnd = toX(endTime);

        int kept = 0xFF1E88E5;
        int dropped = 0xFF9E9E9E;
        paint.setColor(middle ? kept : dropped);
        canvas.drawRect(pad(), top, xStart, bottom, paint);
        canvas.drawRect(xEnd, top, getWidth() - pad(), bottom, paint);
        paint.setColor(middle ? dropped : kept);
        canvas.drawRect(xStart, top, xEnd, bottom, paint);

        // thumbs
        float half = 4 * density;
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(xStart - half, 0, xStart + half, h, paint);
        canvas.drawRect(xEnd - half, 0, xEnd + half, h, paint);
        paint.setColor(0xFF424242);
        canvas.drawRect(xStart - 1, h * 0.35f, xStart + 1, h * 0.65f, paint);
        canvas.drawRect(xEnd - 1, h * 0.35f, xEnd + 1, h * 0.65f, paint);

        // cursor
        float xIndex = toX(indexTime);
        paint.setColor(0xFFE53935);
        canvas.drawRect(xIndex - density, 0, xIndex + density, h, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (duration <= 0) {
                    return false;
                }
                float toStart = Math.abs(x - toX(startTime));
                float toEnd = Math.abs(x - toX(endTime));
                float slop = 20 * density;
                if (Math.min(toStart, toEnd) < slop) {
                    // at equal distance the thumb on the finger's side of the range is taken
                    touched = toStart < toEnd || (toStart == toEnd && x < toX(startTime)) ? 1 : 2;
                } else {
                    touched = 3;
                    moveTo(x);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            default:
                touched = 0;
                return true;
        }
    }

    /**
     * Moves what the finger holds to x. The thumbs keep at least one second apart (or the whole
     * duration when shorter).
     */
    private void moveTo(float x) {
        int time = toTime(x);
        int gap = Math.min(1000, duration);
        if (touched == 1) {
            startTime = Math.max(0, Math.min(time, endTime - gap));
        } else if (touched == 2) {
            endTime = Math.min(duration, Math.max(time, startTime + gap));
        } else if (touched == 3) {
            indexTime = time;
        } else {
            return;
        }
        invalidate();
        if (onScrollListener != null) {
            ScrollInfo scrollInfo = new ScrollInfo(startTime, endTime, indexTime);
            if (touched == 3) {
                onScrollListener.onScrollCursor(scrollInfo);
            } else {
                onScrollListener.onScrollThumb(scrollInfo);
            }
        }
    }

    public interface OnScrollListener {
        void onScrollThumb(ScrollInfo scrollInfo);

        void onScrollCursor(ScrollInfo scrollInfo);
    }

    /**
     * The selected range and the cursor, in milliseconds.
     */
    public static class ScrollInfo {
        private int startTime, endTime, indexTime;

        public ScrollInfo(int startTime, int endTime, int indexTime) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.indexTime = indexTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getIndexTime() {
            return indexTime;
        }
    }
}

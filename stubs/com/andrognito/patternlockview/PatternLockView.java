// Stand-in for com.andrognito.patternlockview.PatternLockView (library not served): a small 3x3
// pattern view written from the app's calls (PatternLockSettingActivity, UnLockActivity, unlock tasks).
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public static final int SIZE = 3;

    /** View modes: 0 = correct, 1 = auto draw, 2 = wrong (drawn in red). */
    private static final int CORRECT = 0, WRONG = 2;

    /** One of the nine dots. */
    public static final class Dot {
        private final int row, column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    private final Dot[] dots = new Dot[SIZE * SIZE];
    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = CORRECT;
    private boolean drawing;
    private float touchX, touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Dot(i / SIZE, i % SIZE);
        }
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    /** Empties the pattern, back to the correct mode, and tells the listeners. */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = CORRECT;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onCleared();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int s = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(resolveSize(s, widthMeasureSpec), resolveSize(s, heightMeasureSpec));
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    private float centerX(Dot d) {
        return (getWidth() - cell() * SIZE) / 2 + cell() * (d.column + 0.5f);
    }

    private float centerY(Dot d) {
        return (getHeight() - cell() * SIZE) / 2 + cell() * (d.row + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = viewMode == WRONG ? Color.rgb(229, 57, 53) : Color.rgb(63, 140, 255);
        pathPaint.setColor(color);
        pathPaint.setStrokeWidth(cell() / 12);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), pathPaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, pathPaint);
        }
        for (Dot d : dots) {
            boolean on = pattern.contains(d);
            dotPaint.setColor(on ? color : Color.GRAY);
            canvas.drawCircle(centerX(d), centerY(d), cell() / (on ? 7 : 10), dotPaint);
        }
    }

    private void hit(float x, float y) {
        for (Dot d : dots) {
            if (!pattern.contains(d) && Math.hypot(x - centerX(d), y - centerY(d)) < cell() / 3) {
                pattern.add(d);
                for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                    l.onProgress(new ArrayList<>(pattern));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = CORRECT;
                drawing = true;
                for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                    l.onStarted();
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                hit(touchX, touchY);
                drawing = false;
                if (!pattern.isEmpty()) {
                    for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                        l.onComplete(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }
}

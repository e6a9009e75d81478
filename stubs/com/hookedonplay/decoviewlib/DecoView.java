/*
 * Stand-in for the DecoView gauge library (a renderer no registry serves): a view that keeps its
 * series, draws each as a plain arc, and runs each event on the main thread after its delay, moving
 * the series to the event's value over the event's duration.
 */
package com.hookedonplay.decoviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private final List<SeriesItem> series = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public boolean isEmpty() {
        return series.isEmpty();
    }

    public SeriesItem getSeries(int index) {
        return series.get(index);
    }

    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public void deleteAll() {
        series.clear();
        invalidate();
    }

    public void executeReset() {
        handler.removeCallbacksAndMessages(null);
        for (SeriesItem item : series) {
            item.reset();
        }
        invalidate();
    }

    public void addEvent(final DecoEvent event) {
        // Every event runs as a move of its series to the end position in the event's color; the
        // library also has event types that show, hide or apply an effect to a series, which are
        // not told apart here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final SeriesItem item = series.get(event.getIndex());
                final DecoEvent.ExecuteEventListener listener = event.getListener();
                if (listener != null) {
                    listener.onEventStart(event);
                }
                item.setColor(event.getColor());
                ValueAnimator animator = ValueAnimator.ofFloat(item.getPosition(), event.getEndPosition());
                animator.setDuration(event.getDuration());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        item.moveTo((Float) animation.getAnimatedValue(), animation.getAnimatedFraction());
                        invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onEventEnd(event);
                        }
                    }
                });
                animator.start();
            }
        }, event.getDelay());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SeriesItem item : series) {
            if (!item.isVisible()) {
                continue;
            }
            // Each visible series is one plain arc, clockwise from the top, over the whole view
            // less half its line width; the library's configurable start angle and total sweep are
            // not offered here.
            float inset = item.getLineWidth() / 2f;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            paint.setStrokeCap(item.isCapRounded() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            float sweep = 360f * (item.getPosition() - item.getMinValue()) / (item.getMaxValue() - item.getMinValue());
            canvas.drawArc(bounds, -90f, sweep, false, paint);
        }
    }
}

/*
 * Stand-in for the DecoView gauge library (a renderer no registry serves): one arc of a gauge, with
 * its range, colour and current position, telling its listeners each position it moves to.
 */
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * The Builder writes into the one SeriesItem it creates, and build returns that same object, so
 * later Builder calls still change it. moveTo stores the position, turns visibility on and calls
 * onSeriesItemAnimationProgress on every listener in the order added; reset puts position back to
 * setRange's initial value.
 */
public class SeriesItem {

    public interface SeriesItemListener {
        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private final List<SeriesItemListener> listeners = new ArrayList<>();
    private final List<EdgeDetail> edgeDetails = new ArrayList<>();
    private int color;
    private float minValue, maxValue, initialValue, position, lineWidth;
    private boolean visible = true, capRounded, showPointWhenEmpty;

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getPosition() {
        return position;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isCapRounded() {
        return capRounded;
    }

    public void reset() {
        position = initialValue;
    }

    public void moveTo(float position, float percentComplete) {
        this.position = position;
        visible = true;
        for (SeriesItemListener listener : listeners) {
            listener.onSeriesItemAnimationProgress(percentComplete, position);
        }
    }

    public static class Builder {
        private final SeriesItem item = new SeriesItem();

        public Builder(int color) {
            item.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            item.minValue = minValue;
            item.maxValue = maxValue;
            item.initialValue = initialValue;
            item.position = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            item.lineWidth = lineWidth;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            item.visible = visible;
            return this;
        }

        public Builder setCapRounded(boolean capRounded) {
            item.capRounded = capRounded;
            return this;
        }

        public Builder addEdgeDetail(EdgeDetail edgeDetail) {
            item.edgeDetails.add(edgeDetail);
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean showPointWhenEmpty) {
            item.showPointWhenEmpty = showPointWhenEmpty;
            return this;
        }

        public SeriesItem build() {
            return item;
        }
    }
}

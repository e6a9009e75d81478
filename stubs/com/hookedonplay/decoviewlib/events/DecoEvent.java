/*
 * Stand-in for the DecoView gauge library (a renderer no registry serves): a request to move one
 * series to a value, after a delay and over a duration, in a colour.
 */
package com.hookedonplay.decoviewlib.events;

/**
 * Fields the Builder leaves unset stay zero or null, and build returns the Builder's own event, so
 * the two share state after build.
 */
public class DecoEvent {

    public interface ExecuteEventListener {
        void onEventStart(DecoEvent decoEvent);

        void onEventEnd(DecoEvent decoEvent);
    }

    private float endPosition;
    private int index, color;
    private long delay, duration;
    private ExecuteEventListener listener;

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public int getColor() {
        return color;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    public ExecuteEventListener getListener() {
        return listener;
    }

    public static class Builder {
        private final DecoEvent event = new DecoEvent();

        public Builder(float endPosition) {
            event.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            event.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            event.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            event.duration = duration;
            return this;
        }

        public Builder setListener(ExecuteEventListener listener) {
            event.listener = listener;
            return this;
        }

        public Builder setColor(int color) {
            event.color = color;
            return this;
        }

        public DecoEvent build() {
            return event;
        }
    }
}

/*
 * Stand-in for MPAndroidChart (a chart renderer no registry serves): keeps the data and settings
 * it is given; nothing is drawn.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected Float axisMinimum, axisMaximum;
    protected float granularity;
    protected boolean centerAxisLabels, drawGridLines = true, forceLabels;
    protected int labelCount = 6;
    protected IndexAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void resetAxisMinimum() {
        axisMinimum = null;
    }

    public void resetAxisMaximum() {
        axisMaximum = null;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setLabelCount(int labelCount, boolean force) {
        this.labelCount = labelCount;
        forceLabels = force;
    }

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** No limit lines can be added to this stand-in, so there are none to remove. */
    public void removeAllLimitLines() {
    }
}

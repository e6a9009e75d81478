/*
 * Stand-in for MPAndroidChart (a chart renderer no registry serves): keeps the data and settings
 * it is given; nothing is drawn.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}

/*
 * Stand-in for the DecoView gauge library (a renderer no registry serves): the edge decoration of a
 * series, kept but not drawn.
 */
package com.hookedonplay.decoviewlib.charts;

public class EdgeDetail {

    public enum EdgeType {
        EDGE_INNER
    }

    private final EdgeType type;
    private final int color;
    private final float ratio;

    public EdgeDetail(EdgeType type, int color, float ratio) {
        this.type = type;
        this.color = color;
        this.ratio = ratio;
    }
}

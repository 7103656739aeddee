package com.pelvavik.engine;

/**
 * Lays its children out in design units: the first size while its box is taller than wide, the
 * second otherwise, scaled uniformly so that the design fits. Children anchored to all edges fill
 * the whole box.
 */
public class FixedDesignPanel extends Panel {
    final int[][] designSizes;

    public FixedDesignPanel(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
        designSizes = new int[][] {{portraitWidth, portraitHeight}, {landscapeWidth, landscapeHeight}};
    }

    @Override
    void place(float boxW, float boxH) {
        // A square box counts as landscape.
        designIndex = boxH > boxW ? 0 : 1;
        int[] design = designSizes[designIndex];
        // The smaller ratio keeps the whole design visible; an 800x600 box with a 400x400 design
        // gives scale 1.5.
        scale = Math.min(boxW / design[0], boxH / design[1]);
        // Own size is the box in design units, so it can be larger than the design along one axis.
        w = boxW / scale;
        h = boxH / scale;
    }
}

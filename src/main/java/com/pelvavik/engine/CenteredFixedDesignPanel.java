package com.pelvavik.engine;

/**
 * A FixedDesignPanel whose area is just the design box, centred in the space it gets.
 */
public class CenteredFixedDesignPanel extends FixedDesignPanel {
    public CenteredFixedDesignPanel(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
        super(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);
    }

    @Override
    void place(float boxW, float boxH) {
        super.place(boxW, boxH);
        int[] design = designSizes[designIndex];
        // The leftover space is split on both sides; a 300-wide design at scale 2 in a 700 box
        // shifts x by 50.
        x += (boxW - design[0] * scale) / 2;
        y += (boxH - design[1] * scale) / 2;
        // Size drops to the design box, so children anchored to all edges fill only that box.
        w = design[0];
        h = design[1];
    }
}

/*
 * Each tile is drawn at full size, stepping from 0,0 by tileWidth and tileHeight, so the last row
 * and column can overhang the box unless a clip cuts them.
 */
package com.pelvavik.engine;

/**
 * A bitmap repeated over its box in tiles of tileWidth x tileHeight.
 */
public class TiledImage extends Component {
    private final Bitmap bitmap;
    private final int tileWidth, tileHeight;

    public TiledImage(Images image, int tileWidth, int tileHeight) {
        bitmap = AppResources.getImage(image);
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    @Override
    public void Draw(iCanvas canvas, boolean useScale) {
        for (int tx = 0; tx < w; tx += tileWidth)
            for (int ty = 0; ty < h; ty += tileHeight)
                canvas.drawBitmap(bitmap, tx, ty, tileWidth, tileHeight);
    }
}

package com.pelvavik.engine;

/**
 * A bitmap stretched over its box; the portrait one is used while the box is taller than wide.
 */
public class Image extends Component {
    private final Bitmap bitmap;
    private final Bitmap portraitBitmap;

    public Image(Images image) {
        this(image, image);
    }

    /**
     * The first image is used for boxes at least as wide as they are tall.
     */
    public Image(Images image, Images portraitImage) {
        bitmap = AppResources.getImage(image);
        portraitBitmap = AppResources.getImage(portraitImage);
    }

    @Override
    public void Draw(iCanvas canvas, boolean useScale) {
        // Rounded up so that fractional sizes leave no gap at the right or bottom edge.
        canvas.drawBitmap(h > w ? portraitBitmap : bitmap, 0, 0, (int) Math.ceil(w), (int) Math.ceil(h));
    }
}

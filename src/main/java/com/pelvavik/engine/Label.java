package com.pelvavik.engine;

/**
 * One line of text centred in its box.
 */
public class Label extends TextComponent {
    public Label(String text) {
        this.text = text;
    }

    @Override
    public void Draw(iCanvas canvas, boolean useScale) {
        // Draws one line at the centre of the box in both directions.
        canvas.drawText(text, (int) (w / 2), (int) (h / 2), font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
    }
}

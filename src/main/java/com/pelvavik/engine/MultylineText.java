package com.pelvavik.engine;

import java.util.ArrayList;

/**
 * Text wrapped to its width; without a set height its height follows the text.
 */
public class MultylineText extends TextComponent {
    protected TextAlignment textAlign = TextAlignment.LEFT;

    public MultylineText(String text) {
        this.text = text;
    }

    /** The lines of the text, broken between words, each no wider than width where a word allows. */
    ArrayList<String> wrap(float width) {
        ArrayList<String> lines = new ArrayList<>();
        // Limit -1 keeps trailing empty parts, so a final newline adds a blank line.
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            // Consecutive spaces give empty words, which keep the extra spaces in the line.
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                // A word wider than the width still gets its own line and is never split.
                if (!line.isEmpty() && font.measureText(longer) > width) {
                    lines.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(line);
        }
        return lines;
    }

    float lineHeight() {
        return font.getSize() * 1.25f;
    }

    @Override
    Integer heightFor(float width) {
        Integer height = super.heightFor(width);
        // Height comes from the wrapped lines; 3 lines at size 20 give ceil(3 * 25) = 75.
        return height != null ? height : (int) Math.ceil(wrap(width).size() * lineHeight());
    }

    @Override
    public void Draw(iCanvas canvas, boolean useScale) {
        ArrayList<String> lines = wrap(w);
        int x = textAlign == TextAlignment.CENTER ? (int) (w / 2) : 0;
        // Lines step down by lineHeight from the top; TOP puts each line's top at its y.
        for (int i = 0; i < lines.size(); i++)
            canvas.drawText(lines.get(i), x, (int) (i * lineHeight()), font, textAlign, TextVerticalAlignment.TOP, true);
    }
}

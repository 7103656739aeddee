package com.pelvavik.engine;

/**
 * Base of the controls that show text with their own font, size and colour.
 */
public abstract class TextComponent extends Component {
    protected String text;
    protected Font font = AppResources.getFont(Fonts.tahoma);
    /**
     * Starts at the default font's own size until setFontSize changes it.
     */
    protected float fontSize = font.getSize();
    private int textColor = Color.BLACK;

    /**
     * The new font takes this component's colour and size, so switching fonts keeps both.
     */
    public void setFont(Font font) {
        this.font = font;
        font.setColor(textColor);
        font.setSize(fontSize);
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        font.setSize(fontSize);
    }

    public void setTextColor(int color) {
        textColor = color;
        font.setColor(color);
    }
}

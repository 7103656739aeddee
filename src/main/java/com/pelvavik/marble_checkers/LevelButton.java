/*
 * A button for picking a level that draws a text label above a picture. The picture is looked up
 * once, when the button is built. The button's only press feedback is a thicker border.
 */
package com.pelvavik.marble_checkers;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.TextVerticalAlignment;
import com.pelvavik.engine.iCanvas;

public class LevelButton extends Button {

	private Bitmap img;
	private String label;
	
	public LevelButton(Images image, String label) {
		// The base text is left empty because the overridden Draw paints the label field instead.
		super("");
		this.img = AppResources.getImage(image);
		this.label = label;

		this.font.setSize(25);
	}

	@Override
	public void Draw(iCanvas canvas, boolean useScale) {
		int width = getComputedWidth(useScale);
		int height = getComputedHeight(useScale);
		
		// The label is centred horizontally in the top strip, at y 15. The picture and its rounded
		// frame start lower, at x 2 and y 35.
		canvas.drawText(label, width/2, 15, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
		
		canvas.drawBitmap(img, 2, 35, width - 4, height - 35);

		// The border width is 5 while the button is pressed and 2 otherwise.
		canvas.drawRoundRect(2, 35, width - 4, height - 35, 20, 20, Color.BLACK, isPressed ? 5 : 2);
		
	}
}

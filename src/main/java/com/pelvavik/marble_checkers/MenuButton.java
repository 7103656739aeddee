/*
 * A rounded menu button with a white tahoma label at size 26, a translucent black fill that
 * darkens when pressed, and a 2-pixel black border. On its first Draw it lowers the font size one
 * step at a time until the measured text fits the button width. It keeps that size for every later
 * draw.
 */
package com.pelvavik.marble_checkers;

import CS.System.ActionVoid;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.Fonts;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.TextVerticalAlignment;
import com.pelvavik.engine.iCanvas;

public class MenuButton extends Button {
	/**
	 * -1 means the font has not been fitted yet. After the first Draw this holds the fitted size
	 * and is never recomputed, even if the width or the text changes later.
	 */
	private float computedFontSize = -1;
	
	public MenuButton(String _text) {
		super(_text);
		
		Init();
	}

	public MenuButton(String _text, int left, int top, int width, int height, ActionVoid _clickCallBack) {
		super(_text, left, top, width, height, _clickCallBack);
		
		Init();
	}
	
	public MenuButton(String _text, int[][] _constraints, ActionVoid _clickCallBack) {
		super(_text, _constraints, _clickCallBack);
		
		Init();
	}
	
	/**
	 * Every constructor calls this after the base constructor, so these values replace the Button
	 * defaults.
	 */
	public void Init() {
		this.font = AppResources.getFont(Fonts.tahoma);
		super.setFontSize(26);
		// Alpha 76 of 255 gives roughly 30% black at rest. The pressed colour's 0x99 (153) gives
		// roughly 60%.
		this.bkgColor = Color.argb(76, 0, 0, 0);
		this.pressedBkgColor = Color.argb(0x99, 0, 0, 0);
		this.borderColor = Color.BLACK;
		super.setTextColor(Color.WHITE);
		this.borderWidth = 2;
	}
	
	@Override
	public void Draw(iCanvas canvas, boolean useScale) {
		int width = getComputedWidth(useScale);
		int height = getComputedHeight(useScale);
		
		// shrink the font until the text fits into the button width
		if(computedFontSize < 0) {
			computedFontSize = fontSize;
			
			font.setSize(computedFontSize);
			
			// For example, if the text measures 270 at size 26 in a 250-wide button, the size
			// drops to 25, then 24, and so on. It stops at the first size whose measured width is
			// 250 or less.
			while(canvas.measureText(this.text, font) > width) {
				computedFontSize -= 1;
				
				font.setSize(computedFontSize);
			}
		}
		
		canvas.drawRoundFilledRect(0, 0, width, height, 15, 15, this.isPressed ? this.pressedBkgColor: this.bkgColor);
		canvas.drawRoundRect(0, 0, width, height, 15, 15, this.borderColor, this.borderWidth);
		
		// The text is centred on the button's midpoint, shifted down by marginTop.
		canvas.drawText(this.text, width / 2, this.marginTop + height / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
	}	
}

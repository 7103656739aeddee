/*
 * Builds a title bar panel from three children: a tiled background pinned to all four edges, a
 * caption label 55 tall with 40-size text, and a 50 by 50 back image near the top-left corner,
 * whose click action is set through onBackPressed.
 */
package com.pelvavik.marble_checkers;

import CS.System.ActionVoid;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.Fonts;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.Panel;
import com.pelvavik.engine.TiledImage;

public class Header extends Panel {
    private String caption;
    private Image backButton;

    public Header(String caption, Images backgroundImage, int w, int h, Images backImage, int textColor, Fonts fontName){

        this.caption = caption;

        setBackgroundColor(Color.TRANSPARENT);

        TiledImage img = new TiledImage(backgroundImage, w, h);
        img.setLeft(0);
        img.setTop(0);
        img.setBottom(0);
        img.setRight(0);
        AddChild(img);

        Label label = new Label(caption);
        label.setFont(AppResources.getFont(fontName));
        // The 60-unit side margins keep the caption clear of the back image, which spans 5 to 55
        // from the left.
        label.setLeft(60);
        label.setTop(0);
        label.setHeight(55);
        label.setRight(60);
        label.setTextColor(textColor);
        label.setFontSize(40);
        AddChild(label);

        backButton = new Image(backImage);
        backButton.setLeft(5);
        backButton.setTop(2);
        backButton.setWidth(50);
        backButton.setHeight(50);
        AddChild(backButton);
    }

    /**
     * Attaches the given action to the back image's click handler, so it runs when the back image
     * is tapped.
     */
    public void onBackPressed(ActionVoid onBackPressed){
        backButton.setOnClick(onBackPressed);
    }



}

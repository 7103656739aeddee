/*
 * Shows the rules text in a vertically scrolling area placed under a 60-pixel header. The header's
 * back arrow and the device back button both lead to the main menu.
 */
package com.pelvavik.marble_checkers;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Fonts;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.MultylineText;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

public class Rules extends Screen {
	public Rules(iScreenView _view, final iHost _host) {
		super(_view, _host);
		
		_host.setBannerSplitterBackgroundColor(Color.BLACK);
		
		_host.setNonClientBackgroundColor(Color.rgb(237, 164, 76));

		FixedDesignPanel fixedDesignPanel = new FixedDesignPanel(480, 700, 700, 480);
		fixedDesignPanel.setLeft(0);
		fixedDesignPanel.setTop(0);
		fixedDesignPanel.setRight(0);
		fixedDesignPanel.setBottom(0);
		this.AddChild(fixedDesignPanel);
		
		//background
		Image bkgd = new Image(Images.bkg, Images.bkg_port);	
		bkgd.setLeft(0);
		bkgd.setTop(0);
		bkgd.setBottom(0);
		bkgd.setRight(0);
		fixedDesignPanel.AddChild(bkgd);
		
		// The header's back callback calls this screen's onBackPressed, so both back paths behave
		// the same way.
		Header header = new Header(AppResources.getString(Strings.text_rules), Images.top_bar, 480, 60, Images.back, Color.BLACK, Fonts.tahoma);
		header.setLeft(0);
		header.setTop(0);
		header.setRight(0);
		header.setHeight(60);
		header.onBackPressed(() -> {			
			onBackPressed();
		});
		fixedDesignPanel.AddChild(header);
		
		VerticalScrollLayout vsl = new VerticalScrollLayout();
		vsl.setLeft(0);
		vsl.setRight(0);
		vsl.setBottom(0);
		// The scroll area begins at 60 so it sits directly under the header, which is 60 high.
		vsl.setTop(60);
		fixedDesignPanel.AddChild(vsl);
		
		// The full rules are one localized multi-line string at font size 28, inset 10 on each
		// side.
		MultylineText rules = new MultylineText(AppResources.getString(Strings.rules_full_text));
		rules.setMarginTop(30);
		rules.setFontSize(28);
		rules.setLeft(10);
		rules.setRight(10);
		vsl.AddChild(rules);
		
		// This empty text adds its 30-pixel top margin after the rules, leaving space at the end
		// of the scroll.
		MultylineText spacer = new MultylineText("");
		spacer.setMarginTop(30);
		spacer.setFontSize(28);
		spacer.setLeft(10);
		spacer.setRight(10);
		vsl.AddChild(spacer);
		
		_host.KeepScreenOn(false);
		
		// Records this screen's name under "_lastScreen".
		_host.localStorage_setStringItem("_lastScreen", "Rules");
	}

	@Override
	public void onBackPressed() {
		// Returning to the main menu replaces this screen.
		host.OpenActivity(MainMenu.class, true);
	}
}

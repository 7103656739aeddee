/*
 * Shows the text stored under "gameResult" in large fitted type. Below it are three buttons: play
 * again, change level and main menu. The panel sizes and button constraints each carry two
 * layouts. In the first, the buttons stack vertically at tops 510, 570 and 630. In the second,
 * they sit in one row at top 410 with lefts 10, 240 and 470. Back goes to the main menu.
 */
package com.pelvavik.marble_checkers;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Fonts;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.MultylineTextFitted;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

public class ResultScreen extends Screen {
	
	public ResultScreen(iScreenView _view, final iHost _host) {
		super(_view, _host);
		
		_host.setBannerSplitterBackgroundColor(Color.BLACK);
		
		_host.setNonClientBackgroundColor(Color.rgb(237, 164, 76));
		
		// The result string is read once, at construction, so a later change in storage does not
		// update this screen.
		final String gameResult = _host.localStorage_getStringItem("gameResult");	
		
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
		
		CenteredFixedDesignPanel centeredPanel = new CenteredFixedDesignPanel(480, 700, 700, 480);
		centeredPanel.setLeft(0);
		centeredPanel.setTop(0);
		centeredPanel.setRight(0);
		centeredPanel.setBottom(0);
		fixedDesignPanel.AddChild(centeredPanel);
		
		MultylineTextFitted messageText = new MultylineTextFitted(gameResult);
		messageText.setLeft(10);
		messageText.setTop(10);
		messageText.setRight(10);
		// The two heights, 490 and 390, match the two button layouts. Each keeps the text above
		// that layout's first button top, which is 510 or 410.
		messageText.setHeight(490, 390);
		messageText.setTextColor(Color.BLACK);
		messageText.setFont(AppResources.getFont(Fonts.segoe));
		// The text area starts from a large size of 150.
		messageText.setFontSize(150);
		messageText.setTextAlign(TextAlignment.CENTER);
		
		centeredPanel.AddChild(messageText);
		
		
		MenuButton playAgainButton = new MenuButton(AppResources.getString(Strings.play_again_button), new int[][] { { 115, 510, 250, 50 }, { 10, 410, 220, 50 } }, () -> {	
			// The "SavedGame" entry is removed before Game opens, the same as when a level is
			// picked in SelectLevel.
			_host.localStorage_removeItem("SavedGame");
			
			_host.OpenActivity(Game.class, true);
		});
		centeredPanel.AddChild(playAgainButton);
		
		MenuButton changeLevelButton = new MenuButton(AppResources.getString(Strings.change_level_button), new int[][] { { 115, 570, 250, 50 }, { 240, 410, 220, 50 } }, () -> {			
			_host.OpenActivity(SelectLevel.class, true);
		});
		centeredPanel.AddChild(changeLevelButton);
		
		MenuButton mainMenuButton = new MenuButton(AppResources.getString(Strings.main_menu_button), new int[][] { { 115, 630, 250, 50 }, { 470, 410, 220, 50 } }, () -> {			
			_host.OpenActivity(MainMenu.class, true);
		});
		centeredPanel.AddChild(mainMenuButton);
		
		_host.KeepScreenOn(false);
		
		_host.localStorage_setStringItem("_lastScreen", "ResultScreen");	
	}
	
	@Override
	public void onBackPressed() 
	{	
		// Back goes to the main menu instead of the previous screen.
		host.OpenActivity(MainMenu.class, true);
	}
}

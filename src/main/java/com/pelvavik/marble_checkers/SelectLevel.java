/*
 * Lets the player start a game on one of five boards, from 5 x 5 to 9 x 9. Each level button
 * writes its index under "level", removes "SavedGame" and then opens Game. The buttons sit in two
 * rows inside a centred panel beneath a 60-pixel header. Both the header's back arrow and the
 * device back button return to the main menu.
 */
package com.pelvavik.marble_checkers;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Fonts;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

public class SelectLevel extends Screen {
	public SelectLevel(iScreenView _view, final iHost _host) {
		super(_view, _host);
		
		_host.setBannerSplitterBackgroundColor(Color.BLACK);
		
		_host.setNonClientBackgroundColor(Color.rgb(237, 164, 76));

		FixedDesignPanel fixedDesignPanel = new FixedDesignPanel(555, 450, 555, 450);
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
		
		// The panel starts at 60 so the level grid begins below the header.
		CenteredFixedDesignPanel centeredPanel = new CenteredFixedDesignPanel(555, 460, 555, 460);
		centeredPanel.setLeft(0);
		centeredPanel.setTop(60);
		centeredPanel.setRight(0);
		centeredPanel.setBottom(0);
		fixedDesignPanel.AddChild(centeredPanel);
		
		// The stored index is the board size minus 5, so "5 x 5" stores 0 and "9 x 9" stores 4.
		LevelButton l1 = new LevelButton(Images.level1, "5 x 5");
		l1.setLeft(10);
		l1.setTop(5);
		l1.setWidth(156);
		l1.setHeight(185);
		l1.setOnClick(() -> { 
			// The level index is written and the saved game removed before OpenActivity, so
			// storage already holds both changes when Game opens.
			_host.localStorage_setIntItem("level", 0);
			
			_host.localStorage_removeItem("SavedGame");
			
			_host.OpenActivity(Game.class, true);
		});
		centeredPanel.AddChild(l1);
		
		LevelButton l2 = new LevelButton(Images.level2, "6 x 6");
		// The horizontal step is 156 width plus a 34 gap, or 190. The top row lefts are therefore
		// 10, 200 and 390.
		l2.setLeft(10 + 156 + 34);
		l2.setTop(5);
		l2.setWidth(156);
		l2.setHeight(185);
		l2.setOnClick(() -> { 
			_host.localStorage_setIntItem("level", 1);
			
			_host.localStorage_removeItem("SavedGame");
			
			_host.OpenActivity(Game.class, true);
		});
		centeredPanel.AddChild(l2);
		
		LevelButton l3 = new LevelButton(Images.level3, "7 x 7");
		l3.setLeft(10 + (156 + 34) * 2);
		l3.setTop(5);
		l3.setWidth(156);
		l3.setHeight(185);
		l3.setOnClick(() -> { 
			_host.localStorage_setIntItem("level", 2);
			
			_host.localStorage_removeItem("SavedGame");
			
			_host.OpenActivity(Game.class, true);
		});
		centeredPanel.AddChild(l3);
		
		LevelButton l4 = new LevelButton(Images.level4, "8 x 8");
		// The second row is shifted right by 100 so its two buttons, at lefts 110 and 300, sit
		// between the three above. Top 205 leaves 15 pixels below the first row, which ends at 5 +
		// 185 = 190.
		l4.setLeft(10 + 100);
		l4.setTop(5 + 200);
		l4.setWidth(156);
		l4.setHeight(185);
		l4.setOnClick(() -> { 
			_host.localStorage_setIntItem("level", 3);
			
			_host.localStorage_removeItem("SavedGame");
			
			_host.OpenActivity(Game.class, true);
		});
		centeredPanel.AddChild(l4);
		
		LevelButton l5 = new LevelButton(Images.level5, "9 x 9");
		l5.setLeft(10 + 100 + (156 + 34));
		l5.setTop(5 + 200);
		l5.setWidth(156);
		l5.setHeight(185);
		l5.setOnClick(() -> { 
			_host.localStorage_setIntItem("level", 4);
			
			_host.localStorage_removeItem("SavedGame");
			
			_host.OpenActivity(Game.class, true);
		});
		centeredPanel.AddChild(l5);
		
		Header header = new Header(AppResources.getString(Strings.select_level_title), Images.top_bar, 480, 60, Images.back, Color.BLACK, Fonts.tahoma);
		header.setLeft(0);
		header.setTop(0);
		header.setRight(0);
		header.setHeight(60);
		// The header's back arrow goes through onBackPressed, which opens the main menu.
		header.onBackPressed(() -> {			
			onBackPressed();
		});
		fixedDesignPanel.AddChild(header);
		
		_host.KeepScreenOn(false);
		
		_host.localStorage_setStringItem("_lastScreen", "SelectLevel");
	}

	@Override
	public void onBackPressed() {
		host.OpenActivity(MainMenu.class, true);
	}
}

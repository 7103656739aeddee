/*
 * Builds the start screen with a background, a logo, three menu buttons and a version label. The
 * consent button starts hidden. A 1000 ms interval timer shows it once the host reports that
 * consent is required. The timer does nothing while isPaused is set by onPause, and it starts
 * working again after onResume. onDestroy stops the timer. Back exits the app. Like the other
 * screens here, it writes its name under "_lastScreen".
 */
package com.pelvavik.marble_checkers;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.IntervalTimer;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.MessageFormat;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

public class MainMenu extends Screen {
	
	/**
	 * Kept as a field so the timer callback can reveal this button after construction.
	 */
	private MenuButton consentButton;
	private IntervalTimer consentButtonTimer = new IntervalTimer();
	
	/**
	 * Written only by onPause and onResume, and read by the timer callback to skip work while the
	 * app is in the background.
	 */
	private boolean isPaused = false;
	
	public MainMenu(iScreenView _view, final iHost _host) {
		super(_view, _host);
		
		_host.setBannerSplitterBackgroundColor(Color.BLACK);
		
		_host.setNonClientBackgroundColor(Color.rgb(237, 164, 76));

		// The root panel is anchored at zero on all four sides so it stretches over the whole
		// screen.
		FixedDesignPanel fixedDesignPanel = new FixedDesignPanel(555, 520, 555, 470);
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
		
		CenteredFixedDesignPanel centeredPanel = new CenteredFixedDesignPanel(555, 520, 555, 470);
		centeredPanel.setLeft(0);
		centeredPanel.setTop(0);
		centeredPanel.setRight(0);
		centeredPanel.setBottom(0);
		fixedDesignPanel.AddChild(centeredPanel);
		
		Image logo = new Image(Images.logo);	
		logo.setLeft(0);
		logo.setTop(10);
		logo.setWidth(555);
		logo.setHeight(232);
		centeredPanel.AddChild(logo);

		// The buttons are stacked at x 160 with tops 260, 330 and 400. Each is 50 high, which
		// leaves a gap of 20 between them.
		MenuButton newGameButton = new MenuButton(AppResources.getString(Strings.new_game_button), 160, 260, 250, 50, () -> {			
			_host.OpenActivity(SelectLevel.class, true);
		});
		centeredPanel.AddChild(newGameButton);
		
		MenuButton rulesButton = new MenuButton(AppResources.getString(Strings.rules_button), 160, 330, 250, 50, () -> {		
			_host.OpenActivity(Rules.class, true);
		});
		centeredPanel.AddChild(rulesButton);
		
		consentButton = new MenuButton(AppResources.getString(Strings.gdpr_settings_button), 160, 400, 250, 50, () -> {	
			_host.showConsent();
		});
		// The button stays hidden until a timer tick finds that the host requires consent.
		consentButton.setVisibility(false);
		centeredPanel.AddChild(consentButton);
		
		// The localized version pattern is filled in with the host's app version name.
		Label versionLabel = new Label(MessageFormat.Format(AppResources.getString(Strings.version_text), _host.getAppVersionName()));
		versionLabel.setBottom(0);
		versionLabel.setRight(0);
		versionLabel.setTextColor(Color.WHITE);
		versionLabel.setWidth(100);
		versionLabel.setHeight(20);
		versionLabel.setFontSize(15);
		
		fixedDesignPanel.AddChild(versionLabel);
		
		
		// Each tick returns early while paused. Otherwise it shows the consent button once the
		// host requires consent. Nothing here hides the button again, so after the first reveal
		// the later ticks change nothing.
		consentButtonTimer.Start(1000, () -> {		    	
	    	if(isPaused)
	    		return;
	    	
		    if(consentButton != null && !consentButton.isVisible() && _host.isRequireConsent()) {
		    	consentButton.setVisibility(true);
		    }
	    });
		
		_host.KeepScreenOn(false);
		
		_host.localStorage_setStringItem("_lastScreen", "MainMenu");	
	}

	@Override
	public void onBackPressed() {
		// Back on the main menu leaves the app rather than opening another screen.
		host.Exit();
	}
	
	/**
	 * Called when the application is paused (put in background, screen turned off or user goes to another app).
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		isPaused = true;
	}
	
	/**
	 * Called when the application is resumed from paused state.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		isPaused = false;
	}
	
	/**
	 * Called when the screen is being destroyed.
	 */
	@Override
	public void onDestroy() {	
		// Stopping the timer keeps its callback from touching this screen after it is destroyed.
		if(consentButtonTimer != null) {
			consentButtonTimer.Stop();
		}
	}
}

/*
 * Walks the screens around the game by tapping fixed pixel points of the menu buttons, level tiles
 * and result buttons, checking which screen is current after each step. Screenshots, or parts cut
 * from them, show what is drawn: the version label, a pressed tile, a scrolled rules page. One
 * test sets its own landscape size through Config to check the other layout of the result buttons.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.pelvavik.marble_checkers.Game;
import com.pelvavik.marble_checkers.MainMenu;
import com.pelvavik.marble_checkers.ResultScreen;
import com.pelvavik.marble_checkers.Rules;
import com.pelvavik.marble_checkers.SelectLevel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screens outside the game, at 480 x 748 pixels for the screens (the ad banner takes the rest).
 */
public class MenuTest extends AppDriver {
    @Test
    public void mainMenuOpensLevelsAndRulesAndBackExits() {
        start();
        // The version label sits in the bottom-right 90 x 20 pixels, and more than 20 pure white
        // pixels there show its text was drawn.
        Bitmap versionLabel = Bitmap.createBitmap(screenshot(), 390, 728, 90, 20);
        int white = 0;
        for (int x = 0; x < 90; x++)
            for (int y = 0; y < 20; y++)
                white += versionLabel.getPixel(x, y) == 0xFFFFFFFF ? 1 : 0;
        assertTrue(white > 20);
        // The menu buttons sit at y 395 for the levels, 456 for the rules and 517 for consent.
        tap(246, 395);
        assertEquals(SelectLevel.class, currentScreen().getClass());
        back();
        tap(246, 456);
        assertEquals(Rules.class, currentScreen().getClass());
        back();
        assertEquals(MainMenu.class, currentScreen().getClass());
        // Back from the main menu finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentButtonAppearsWhileResumedAndOpensTheForm() {
        start();
        // A tap where the consent button goes opens no dialog right after launch or right after a
        // resume. Only after another second does the same tap open the form.
        tap(246, 517);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        controller.pause();
        waitMs(2000);
        controller.resume();
        tap(246, 517);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        waitMs(1000);
        tap(246, 517);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Allow clears the ad block, the form can be opened again, and Block sets the block once
        // more.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.host.adsBlockedByConsent());
        tap(246, 517);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.host.adsBlockedByConsent());
    }

    @Test
    public void rulesScrollWithADragAndGoBack() {
        start();
        tap(246, 456);
        Bitmap before = screenshot();
        // Dragging up by 400 pixels must change the picture, and the top-left button at (30, 27)
        // leads back to the menu.
        drag(240, 600, 240, 200);
        assertFalse(before.sameAs(screenshot()));
        tap(30, 27);
        assertEquals(MainMenu.class, currentScreen().getClass());
    }

    @Test
    public void levelTileStoresItsLevelAndStartsANewGame() {
        start();
        tap(246, 395);
        // A 140-pixel square cut around the first tile changes while a finger is down and returns
        // to its first look on cancel, with no change of screen.
        Bitmap tile = Bitmap.createBitmap(screenshot(), 0, 230, 140, 140);
        touch(MotionEvent.ACTION_DOWN, 76, 285);
        assertFalse(tile.sameAs(Bitmap.createBitmap(screenshot(), 0, 230, 140, 140)));
        touch(MotionEvent.ACTION_CANCEL, 76, 285);
        assertTrue(tile.sameAs(Bitmap.createBitmap(screenshot(), 0, 230, 140, 140)));
        assertEquals(SelectLevel.class, currentScreen().getClass());
        // Tapping the third tile stores level 2, drops any saved game and opens Game. Back from
        // Game returns to the levels, whose top-left button leads to the menu.
        activity.host.localStorage_setStringItem("SavedGame", "1100110000000000000022022");
        tap(405, 285);
        assertEquals(Game.class, currentScreen().getClass());
        assertEquals(2, activity.host.localStorage_getIntItem("level"));
        assertNull(activity.host.localStorage_getStringItem("SavedGame"));
        back();
        tap(26, 23);
        assertEquals(MainMenu.class, currentScreen().getClass());
    }

    /**
     * Opens the result screen for level 1 with a won result and the history cleared.
     */
    private void openResult() {
        start();
        activity.host.localStorage_setIntItem("level", 1);
        activity.host.localStorage_setStringItem("gameResult", "You won!");
        activity.host.OpenActivity(ResultScreen.class, true);
        idle();
    }

    @Test
    public void resultButtonsStackInPortrait() {
        openResult();
        activity.host.localStorage_setStringItem("SavedGame", "x");
        // In portrait the buttons stack at y 559, 619 and 679. They open Game on the same level
        // with the saved game removed, then the levels, then the menu, and back also leads to the
        // menu.
        tap(240, 559);
        assertEquals(Game.class, currentScreen().getClass());
        assertNull(activity.host.localStorage_getStringItem("SavedGame"));
        assertEquals(1, activity.host.localStorage_getIntItem("level"));
        activity.host.OpenActivity(ResultScreen.class, true);
        tap(240, 619);
        assertEquals(SelectLevel.class, currentScreen().getClass());
        activity.host.OpenActivity(ResultScreen.class, true);
        tap(240, 679);
        assertEquals(MainMenu.class, currentScreen().getClass());
        activity.host.OpenActivity(ResultScreen.class, true);
        back();
        assertEquals(MainMenu.class, currentScreen().getClass());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void resultButtonsStandInARowInLandscape() {
        openResult();
        // In landscape the levels and menu buttons stand side by side at y 388.
        tap(400, 388);
        assertEquals(SelectLevel.class, currentScreen().getClass());
        activity.host.OpenActivity(ResultScreen.class, true);
        tap(605, 388);
        assertEquals(MainMenu.class, currentScreen().getClass());
    }
}

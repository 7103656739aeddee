/*
 * Checks that launching the app's activity shows the main menu as its first screen.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;

import com.pelvavik.marble_checkers.MainMenu;

import org.junit.Test;

public class StartTest extends AppDriver {
    @Test
    public void launchOpensMainMenu() {
        start();
        assertEquals(MainMenu.class, currentScreen().getClass());
    }
}

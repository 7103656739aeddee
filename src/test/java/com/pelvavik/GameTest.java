/*
 * Drives the Game screen with taps on cell centres and reads the board back from screenshot
 * pixels, checking both what is drawn and what local storage holds. openGame seeds storage before
 * the screen opens, each player move is a tap on the marble and then a tap on its target, and
 * waitMs(3000) lets the computer's reply run on the main looper before anything is read. The
 * string saved under SavedGame uses the same cell order as board(), so the two can be compared
 * directly.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.pelvavik.marble_checkers.Game;
import com.pelvavik.marble_checkers.ResultScreen;
import com.pelvavik.marble_checkers.SelectLevel;

import java.time.Duration;

import org.junit.Test;

/**
 * The game on a 480 x 748 pixel screen. Boards are written as the game saves them: one digit a
 * cell, row by row, 0 a hole, 1 black, 2 white; read off the screen, Y is a yellow target dot.
 */
public class GameTest extends AppDriver {
    /** Screen pixel of the centre of cell (i, j) on an n x n board. */
    private static int[] cell(int n, int i, int j) {
        // Board maths runs in a space 768 units wide, scaled by 0.625 to the 480-pixel screen,
        // with 60 units above the board. For n = 5: cellSize is 128, offsetX is 64 and offsetY is
        // (1196.8 - 60 - 640) / 2 = 248.4, so cell (0, 0) lands at pixel (80, 232).
        float cellSize = 768f / (n + 1);
        float offsetX = (768 - cellSize * n) / 2, offsetY = (748 / 0.625f - 60 - cellSize * n) / 2;
        return new int[] {(int) ((offsetX + cellSize * (i + 0.5f)) * 0.625f), (int) ((60 + offsetY + cellSize * (j + 0.5f)) * 0.625f)};
    }

    private String board(int n) {
        Bitmap shot = screenshot();
        StringBuilder board = new StringBuilder();
        // Rows form the outer loop and columns the inner one, so index j * n + i matches the order
        // of the saved string.
        for (int j = 0; j < n; j++)
            for (int i = 0; i < n; i++) {
                int[] p = cell(n, i, j);
                int pixel = shot.getPixel(p[0], p[1]);
                // Only the centre pixel of each cell is sampled: near-black gives 1, near-white 2,
                // strong red and green with little blue Y, and any other colour counts as a hole.
                int r = (pixel >> 16) & 255, g = (pixel >> 8) & 255, b = pixel & 255;
                board.append(r < 64 && g < 64 && b < 64 ? '1' : r > 200 && g > 200 && b > 200 ? '2' : r > 200 && g > 200 && b < 80 ? 'Y' : '0');
            }
        return board.toString();
    }

    private void tapCell(int n, int i, int j) {
        int[] p = cell(n, i, j);
        tap(p[0], p[1]);
    }

    /** Opens level 5 x 5 on the given saved board, as the app does when it reopens a game. */
    private void openGame(String savedGame) {
        // Storage is written after start and before the Game screen opens with its history
        // cleared, so the screen reads level 0 and this board; idle then draws it.
        start();
        activity.host.localStorage_setIntItem("level", 0);
        activity.host.localStorage_setStringItem("SavedGame", savedGame);
        activity.host.OpenActivity(Game.class, true);
        idle();
    }

    @Test
    public void eachLevelDrawsItsStartingBoard() {
        // Marbles per side for levels 0 to 4, whose boards run from 5 x 5 up to 9 x 9.
        int[] balls = {4, 6, 10, 15, 21};
        start();
        for (int level = 0; level < 5; level++) {
            int n = level + 5;
            activity.host.localStorage_setIntItem("level", level);
            activity.host.OpenActivity(Game.class, true);
            idle();
            String board = board(n);
            assertEquals(balls[level], board.chars().filter(c -> c == '1').count());
            assertEquals(balls[level], board.chars().filter(c -> c == '2').count());
            // Apart from the two sides' marbles every cell must be a hole, black must hold the
            // top-left corner (index 0) and white the bottom-right corner (index n * n - 1).
            assertEquals(n * n - 2 * balls[level], board.chars().filter(c -> c == '0').count());
            assertEquals('1', board.charAt(0));
            assertEquals('2', board.charAt(n * n - 1));
        }
    }

    @Test
    public void chainedJumpsAreOfferedAndPlayedThenTheComputerRepliesAndTheGameIsSaved() {
        openGame("00000" + "00001" + "00010" + "00001" + "00022");
        tapCell(5, 4, 4);
        // Selecting the white marble at (4, 4) marks its targets: (2, 4) over a white neighbour,
        // (4, 2) over black, and from (4, 2) the further jumps to (2, 2) and (4, 0).
        assertEquals("0000Y" + "00001" + "00Y1Y" + "00001" + "00Y22", board(5));

        // Tapping (2, 2) plays the chain. After the reply, index 12 holds the white marble, index
        // 24 is empty, all three black marbles remain, and black's layout differs from the start,
        // so the computer did move.
        tapCell(5, 2, 2);
        waitMs(3000);
        String saved = activity.host.localStorage_getStringItem("SavedGame");
        assertEquals(saved, board(5));
        assertEquals('2', saved.charAt(12));
        assertEquals('0', saved.charAt(24));
        assertEquals(3, saved.chars().filter(c -> c == '1').count());
        assertNotEquals("0000000001000100000100000", saved.replace('2', '0'));
    }

    @Test
    public void tapsDuringTheComputersMoveStartNothing() {
        openGame("11000" + "11000" + "00000" + "00022" + "00022");
        // White moves from (3, 3) to (2, 3). A second move from (3, 4) to (3, 3), tried 700 ms
        // later while the computer replies, must leave no trace: rows 3 and 4 show only the first
        // move.
        tapCell(5, 3, 3);
        tapCell(5, 2, 3);
        waitMs(700);
        tapCell(5, 3, 4);
        tapCell(5, 3, 3);
        waitMs(3000);
        String board = board(5);
        assertEquals(4, board.chars().filter(c -> c == '1').count());
        assertEquals("00202" + "00022", board.substring(15));
    }

    @Test
    public void aComputerWithNoMovePassesTheTurnBack() {
        // Black's only marble at (0, 0) has white marbles to its right and below and in the cells
        // beyond them. After white moves from (4, 4) to (4, 3), the saved board shows black
        // unmoved.
        openGame("12200" + "20000" + "20000" + "00000" + "00002");
        tapCell(5, 4, 4);
        tapCell(5, 4, 3);
        waitMs(3000);
        assertEquals("12200" + "20000" + "20000" + "00002" + "00000", activity.host.localStorage_getStringItem("SavedGame"));

        // That a second white move is played shows the turn came back to the player.
        tapCell(5, 4, 3);
        tapCell(5, 4, 2);
        waitMs(3000);
        assertEquals("12200" + "20000" + "20002" + "00000" + "00000", board(5));
    }

    @Test
    public void restartResumesTheSavedBoardWithThePlayerToMove() {
        openGame("11000" + "11000" + "00000" + "00022" + "00022");
        // After a restart the Game screen must match pixel for pixel. It must then accept the move
        // from (3, 3) to (3, 2), which the computer answers by changing its first two rows.
        Bitmap before = screenshot();
        restart();
        assertEquals(Game.class, currentScreen().getClass());
        assertTrue(before.sameAs(screenshot()));

        tapCell(5, 3, 3);
        tapCell(5, 3, 2);
        waitMs(3000);
        String saved = activity.host.localStorage_getStringItem("SavedGame");
        assertEquals('2', saved.charAt(13));
        assertNotEquals("1100011000", saved.substring(0, 10));
    }

    @Test
    public void savedBoardOfAnotherLengthIsIgnored() {
        // The 24-digit board cannot fill a 5 x 5 grid, so level 0's starting board is drawn
        // instead.
        openGame("11000" + "11000" + "00000" + "00022" + "0002");
        assertEquals("11000" + "11000" + "00000" + "00022" + "00022", board(5));
    }

    /**
     * Plays one move from a seeded board, expects the result screen once the reply is done, and
     * returns the stored result text.
     */
    private String play(String savedGame, int fromX, int fromY, int toX, int toY) {
        openGame(savedGame);
        tapCell(5, fromX, fromY);
        tapCell(5, toX, toY);
        waitMs(3000);
        assertEquals(ResultScreen.class, currentScreen().getClass());
        return activity.host.localStorage_getStringItem("gameResult");
    }

    @Test
    public void theGameEndsWhenASideFillsItsGoalAfterTheComputersReply() {
        // Each goal is the other side's starting block: the top-left four cells for white and the
        // bottom-right four for black. The result is judged after the computer's reply. In case 1
        // white fills its goal and black cannot. In case 2 white leaves (1, 1) open and black can
        // fill its goal. In case 3 white fills (1, 1) and black fills its goal in the same round.
        assertEquals("You won!", play("22000" + "20200" + "00000" + "10011" + "00001", 2, 1, 1, 1));
        assertEquals("You lose!", play("22000" + "20000" + "00201" + "00011" + "00010", 2, 2, 2, 1));
        assertEquals("Draw!", play("22000" + "20200" + "00001" + "00011" + "00010", 2, 1, 1, 1));
    }

    @Test
    public void backLeavesForTheLevelsAndStopsTheTimer() {
        // Leaving by back, or by the top-left button at (30, 20), must land on SelectLevel and
        // leave no task queued on the main looper, which getNextScheduledTaskTime reports as zero.
        openGame("11000" + "11000" + "00000" + "00022" + "00022");
        back();
        assertEquals(SelectLevel.class, currentScreen().getClass());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        activity.host.OpenActivity(Game.class, true);
        idle();
        tap(30, 20);
        assertEquals(SelectLevel.class, currentScreen().getClass());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}

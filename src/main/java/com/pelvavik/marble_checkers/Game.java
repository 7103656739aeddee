/*
 * Builds the play screen for one level of a grid board game. It picks a board layout from a fixed
 * table, using a level index kept in host local storage. It then lays out a background, a header
 * with a back button and a GameField inside a fixed-size design panel. The GameField runs the
 * match, and this screen only answers its three outcome callbacks: each saves a result text under
 * "gameResult" and opens ResultScreen. The back button returns to SelectLevel, and destroying the
 * screen passes the teardown on to the GameField.
 */
package com.pelvavik.marble_checkers;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Fonts;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.Point;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

public class Game extends Screen {
    /**
     * Five fixed layouts, indexed by the stored level number, from 5x5 up to 9x9. Each Level gets
     * two sizes, two point arrays and two integer tables of that size. The first point array
     * clusters around (0,0) and the second around the opposite corner, filled diagonal by
     * diagonal. The two arrays hold 4, 6, 10, 15 and 21 points per level. In the first table the
     * cells holding 10 or more number exactly as many as the second array's points. The second
     * table mirrors this for the first array, with its high cells at the (0,0) corner.
     */
    private static Level[] levels = new Level[] {
            new Level(5, 5,
                    new Point[] {new Point(0, 0), new Point(0, 1), new Point(1, 0), new Point(1, 1)},
                    new Point[] {new Point(3, 3), new Point(3, 4), new Point(4, 3), new Point(4, 4)},
                    new int[][] {
                            {-7, -6, -5, -4, -4},
                            {-6, -5, -4, -3, -3},
                            {-5, -4, -3, -2, -2},
                            {-4, -3, -2, 10, 10},
                            {-4, -3, -2, 10, 10}
                    },
                    new int[][] {
                            {10, 10, -2, -3, -4},
                            {10, 10, -2, -3, -4},
                            {-2, -2, -3, -4, -5},
                            {-3, -3, -4, -5, -6},
                            {-4, -4, -5, -6, -7}
                    }
            ),
            new Level(6, 6,
                    new Point[] {new Point(0, 0), new Point(0, 1), new Point(1, 0), new Point(1, 1), new Point(0, 2), new Point(2, 0)},
                    new Point[] {new Point(5, 5), new Point(5, 4), new Point(5, 3), new Point(4, 5), new Point(4, 4), new Point(3, 5)},
                    new int[][] {
                            {-9, -8, -7, -6, -5, -4},
                            {-8, -7, -6, -5, -4, -3},
                            {-7, -6, -5, -4, -3, -2},
                            {-6, -5, -4, -3, -2, 10},
                            {-5, -4, -3, -2, 10, 10},
                            {-4, -3, -2, 10, 10, 10}
                    },
                    new int[][] {
                            {10, 10, 10, -2, -3, -4},
                            {10, 10, -2, -3, -4, -5},
                            {10, -2, -3, -4, -5, -6},
                            {-2, -3, -4, -5, -6, -7},
                            {-3, -4, -5, -6, -7, -8},
                            {-4, -5, -6, -7, -8, -9}
                    }
            ),
            new Level(7, 7,
                    new Point[] {new Point(0, 0), new Point(0, 1), new Point(1, 0), new Point(1, 1), new Point(0, 2), new Point(2, 0), new Point(0, 3), new Point(1, 2), new Point(2, 1), new Point(3, 0)},
                    new Point[] {new Point(6, 6), new Point(6, 5), new Point(6, 4), new Point(6, 3), new Point(5, 6), new Point(5, 5), new Point(5, 4), new Point(4, 6), new Point(4, 5), new Point(3, 6)},
                    new int[][] {
                            {-10, -9, -8, -7, -6, -5, -4},
                            {-9, -8, -7, -6, -5, -4, -3},
                            {-8, -7, -6, -5, -4, -3, -2},
                            {-7, -6, -5, -4, -3, -2, 10},
                            {-6, -5, -4, -3, -2, 10, 10},
                            {-5, -4, -3, -2, 10, 10, 10},
                            {-4, -3, -2, 10, 10, 10, 10}
                    },
                    new int[][] {
                            {10, 10, 10, 10, -2, -3, -4},
                            {10, 10, 10, -2, -3, -4, -5},
                            {10, 10, -2, -3, -4, -5, -6},
                            {10, -2, -3, -4, -5, -6, -7},
                            {-2, -3, -4, -5, -6, -7, -8},
                            {-3, -4, -5, -6, -7, -8, -9},
                            {-4, -5, -6, -7, -8, -9, -10}
                    }
            ),
            new Level(8, 8,
                    new Point[] {new Point(0, 0), new Point(0, 1), new Point(1, 0), new Point(1, 1), new Point(0, 2), new Point(2, 0), new Point(0, 3), new Point(1, 2), new Point(2, 1), new Point(3, 0),new Point(0, 4), new Point(1, 3), new Point(2, 2), new Point(3, 1), new Point(4, 0)},
                    new Point[] {new Point(7, 6), new Point(7, 5), new Point(7, 4), new Point(7, 3), new Point(6, 6), new Point(6, 5), new Point(6, 4), new Point(5, 6), new Point(5, 5), new Point(4, 6), new Point(3, 7), new Point(4, 7), new Point(5, 7), new Point(6, 7), new Point(7, 7)},
                    new int[][] {
                            {-11, -10, -9, -8, -7, -6, -5, -4},
                            {-10, -9, -8, -7, -6, -5, -4, -3},
                            {-9, -8, -7, -6, -5, -4, -3, -2},
                            {-8, -7, -6, -5, -4, -3, -2, 10},
                            {-7, -6, -5, -4, -3, -2, 10, 10},
                            {-6, -5, -4, -3, -2, 10, 10, 10},
                            {-5, -4, -3, -2, 10, 10, 10, 10},
                            {-4, -3, -2, 10, 10, 10, 10, 10}
                    },
                    new int[][] {
                            {10, 10, 10, 10, 10, -2, -3, -4},
                            {10, 10, 10, 10, -2, -3, -4, -5},
                            {10, 10, 10, -2, -3, -4, -5, -6},
                            {10, 10, -2, -3, -4, -5, -6, -7},
                            {10, -2, -3, -4, -5, -6, -7, -8},
                            {-2, -3, -4, -5, -6, -7, -8, -9},
                            {-3, -4, -5, -6, -7, -8, -9, -10},
                            {-4, -5, -6, -7, -8, -9, -10, -11}
                    }
            ),
            new Level(9, 9,
                    new Point[] {new Point(0, 0), new Point(0, 1), new Point(1, 0), new Point(1, 1), new Point(0, 2), new Point(2, 0), new Point(0, 3), new Point(1, 2), new Point(2, 1), new Point(3, 0),new Point(0, 4), new Point(1, 3), new Point(2, 2), new Point(3, 1), new Point(4, 0),new Point(0, 5), new Point(1, 4), new Point(2, 3), new Point(3, 2), new Point(4, 1), new Point(5, 0)},
                    new Point[] {new Point(7, 6), new Point(7, 5), new Point(7, 4), new Point(6, 6), new Point(6, 5), new Point(5, 6), new Point(4, 7), new Point(5, 7), new Point(6, 7), new Point(7, 7), new Point(3, 8), new Point(4, 8), new Point(5, 8), new Point(6, 8), new Point(7, 8), new Point(8, 8), new Point(8, 7), new Point(8, 6), new Point(8, 5), new Point(8, 4), new Point(8, 3)},
                    new int[][] {
                            {-12, -11, -10, -9, -8, -7, -6, -5, -4},
                            {-11, -10, -9, -8, -7, -6, -5, -4, -3},
                            {-10, -9, -8, -7, -6, -5, -4, -3, -2},
                            {-9, -8, -7, -6, -5, -4, -3, -2, 10},
                            {-8, -7, -6, -5, -4, -3, -2, 10, 11},
                            {-7, -6, -5, -4, -3, -2, 10, 11, 12},
                            {-6, -5, -4, -3, -2, 10, 11, 12, 13},
                            {-5, -4, -3, -2, 10, 11, 12, 13, 14},
                            {-4, -3, -2, 10, 11, 12, 13, 14, 15}
                    },
                    new int[][] {
                            {15, 14, 13, 12, 11, 10, -2, -3, -4},
                            {14, 13, 12, 11, 10, -2, -3, -4, -5},
                            {13, 12, 11, 10, -2, -3, -4, -5, -6},
                            {12, 11, 10, -2, -3, -4, -5, -6, -7},
                            {11, 10, -2, -3, -4, -5, -6, -7, -8},
                            {10, -2, -3, -4, -5, -6, -7, -8, -9},
                            {-2, -3, -4, -5, -6, -7, -8, -9, -10},
                            {-3, -4, -5, -6, -7, -8, -9, -10, -11},
                            {-4, -5, -6, -7, -8, -9, -10, -11, -12}
                    }
            )
    };

    /**
     * Index into levels, read once in the constructor. Any value outside 0..4 makes the lookup at
     * the GameField creation throw ArrayIndexOutOfBoundsException.
     */
    private int currentLevel;

    /**
     * Held as a field so onDestroy reaches the same GameField the constructor built.
     */
    private GameField gameField;

    public Game(iScreenView screenView, iHost host) {
        super(screenView, host);
        host.setBannerSplitterBackgroundColor(Color.BLACK);
        host.setNonClientBackgroundColor(Color.rgb(237, 164, 76));

        // Read only here, so a later change to the stored "level" does not affect a screen that
        // already exists.
        currentLevel = host.localStorage_getIntItem("level");

        // All four design sizes are 768, and the panel is anchored at 0 on every side so it spans
        // the whole screen area.
        FixedDesignPanel panel = new FixedDesignPanel(768, 768, 768, 768);
        panel.setLeft(0);
        panel.setTop(0);
        panel.setRight(0);
        panel.setBottom(0);
        AddChild(panel);

        // Takes two sources, Images.bkg and Images.bkg_port, and is anchored at 0 on all sides so
        // it covers the whole panel.
        Image bkg = new Image(Images.bkg, Images.bkg_port);
        bkg.setLeft(0);
        bkg.setTop(0);
        bkg.setBottom(0);
        bkg.setRight(0);
        panel.AddChild(bkg);

        // Built with an empty title. Its height of 60 must stay equal to the GameField's top
        // offset below, or the field would overlap the header or leave a gap.
        Header header = new Header("", Images.top_bar, 480, 60, Images.back, Color.BLACK, Fonts.tahoma);
        header.setLeft(0);
        header.setTop(0);
        header.setRight(0);
        header.setHeight(60);
        // Sends the header's back button to the same onBackPressed the host calls, so both paths
        // behave the same.
        header.onBackPressed(this::onBackPressed);
        panel.AddChild(header);

        // Passes the static Level entry itself, so every Game opened on the same level index gets
        // the same Level instance.
        gameField = new GameField(levels[currentLevel], host);
        gameField.setLeft(0);
        // Starts the field right under the 60-pixel header and stretches it to the other three
        // edges.
        gameField.setTop(60);
        gameField.setRight(0);
        gameField.setBottom(0);
        panel.AddChild(gameField);

        // Each outcome handler first writes its localized message to "gameResult" and then opens
        // ResultScreen, so the text is already stored when the new screen starts. The three
        // handlers differ only in the string resource: text_you_won, text_you_lose or text_draw.
        gameField.setOnWon(() -> {
            host.localStorage_setStringItem("gameResult", AppResources.getString(Strings.text_you_won));
            host.OpenActivity(ResultScreen.class, true);
        });
        // Same storage key and target screen as the win handler, with the loss message.
        gameField.setOnLose(() -> {
            host.localStorage_setStringItem("gameResult", AppResources.getString(Strings.text_you_lose));
            host.OpenActivity(ResultScreen.class, true);
        });
        // Same pattern for a draw, using text_draw.
        gameField.setOnDraw(() -> {
            host.localStorage_setStringItem("gameResult", AppResources.getString(Strings.text_draw));
            host.OpenActivity(ResultScreen.class, true);
        });

        // Records "Game" under "_lastScreen" as the constructor's final step, after the field and
        // all three callbacks are wired.
        host.localStorage_setStringItem("_lastScreen", "Game");
    }

    /**
     * Only the GameField gets teardown here, because the constructor stores no other object that
     * it cleans up.
     */
    @Override
    public void onDestroy() {
        // gameField is set in the constructor before any callback is wired, so it is non-null here
        // whenever construction finished.
        gameField.onDestroy();
    }

    /**
     * Host back events and the header's back button both arrive here.
     */
    @Override
    public void onBackPressed() {
        // Goes to level selection rather than the previous screen, passing the same true flag used
        // when opening ResultScreen.
        host.OpenActivity(SelectLevel.class, true);
    }
}

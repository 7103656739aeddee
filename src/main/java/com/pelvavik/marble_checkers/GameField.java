/*
 * Runs a marble checkers board against the computer. Draw paints the grid, onClick lets the human
 * pick a ball and an empty destination, and MakeMove hands the chosen path to a timer-driven state
 * machine in GameUpdate. The shared mode field orders every step: 0 waits for input, 1 starts the
 * next path segment or ends the turn, and 2 animates the ball along one segment. When a path ends
 * the turn passes, and the computer picks its reply by searching getPossibleMoves boards with the
 * level's score tables. When the turn comes back to the human, the board is checked for a finished
 * game, and it survives restarts as a digit string in host local storage.
 */
package com.pelvavik.marble_checkers;

import CS.System.ActionVoid;
import CS.System.Collections.Generic.List;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.IntervalTimer;
import com.pelvavik.engine.Point;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.iHost;

class GameField extends Component{
    private int mapWidth, mapHeight;
    /**
     * Row-major: cell (x, y) sits at index y*mapWidth + x throughout this class.
     */
    private int [] gameField;                   //0- hole, 1- black ball, 2- white ball
    private boolean isGameFinished = false;

    private ActionVoid onWon;
    public void setOnWon(ActionVoid onWon){
        this.onWon = onWon;
    }

    private ActionVoid onLose;
    public void setOnLose(ActionVoid onLose){
        this.onLose = onLose;
    }

    private ActionVoid onDraw;
    public void setOnDraw(ActionVoid onDraw){
        this.onDraw = onDraw;
    }

    private Bitmap hole;
    private Bitmap shadow;
    /**
     * Indexed by cell value, so balls[1] is black and balls[2] white; slot 0 is never drawn
     * because empty cells show the hole instead.
     */
    private Bitmap[] balls = {null, AppResources.getImage(Images.black), AppResources.getImage(Images.white)};

    private Point selectedItem = null;
    /**
     * Set by each Draw from the component size and read by getItemX, getItemY and onClick, so hit
     * testing follows the last painted layout.
     */
    private float mapOffsetX, mapOffsetY;
    private float mapItemWidth, mapItemHeight;

    /**
     * Non-null only while a ball is in flight; its board cell is empty meanwhile, and Draw paints
     * it between cx,cy and tx,ty.
     */
    private MovingBall movedBall = null;
    private int mode = 0;           // 0- idle, 1- moving ball, 2 - path moving, use this var for blocking update at different modes

    /**
     * Cells still to visit, consumed from the front; an empty list in mode 1 means the move is
     * over.
     */
    private List<Point> currentPath = null;
    /**
     * Start cell of the move; only the first segment reads it, and later segments start where the
     * previous one ended.
     */
    private Point currentMoveItem = null;
    /**
     * Starts equal to humanPlayer, so the human moves first, also after a saved game is loaded.
     */
    private int currentPlayer = 2;  // 1- black, 2 - white;
    private int humanPlayer = 2;    // 1 or 2

    private iHost host;
    private Level level;
    private IntervalTimer animationTimer;

    public GameField(Level level, iHost host){
        this.host = host;
        this.level = level;

        mapHeight = level.mapHeight;
        mapWidth = level.mapWidth;

        selectedItem = null;

        hole = AppResources.getImage(Images.hole);
        shadow = AppResources.getImage(Images.shadow);

        initField(host);

        animationTimer = new IntervalTimer();
        // Ticks GameUpdate every 30 timer units for the component's lifetime; onDestroy stops it.
        animationTimer.Start(30, () -> GameUpdate());
    }


    /**
     * Advances the state machine by one tick and repaints. In mode 2 progress grows by 0.05, so
     * each one-cell step or two-cell jump takes 20 ticks.
     */
    private void GameUpdate(){
        if (mode == 1){         //Start the ball animation
            if (currentPath.size() == 0) {
                currentPath = null;
                selectedItem = null;
                // Alternates players: 1 becomes 2, and 2 goes to 3, which wraps to 1.
                currentPlayer++;
                if (currentPlayer > 2) currentPlayer = 1;
                mode = 0;

                // The computer replies at once by setting a new path in mode 1, so the finish
                // check below runs only when the turn returns to the human and sees the board
                // after the computer's reply.
                if (currentPlayer != humanPlayer) {
                    ComputerTurn();
                } else {
                    boolean isBlackFinished = true;
                    boolean isWhiteFinished = true;

                    // A side is finished when none of its balls stands on a cell whose score is
                    // negative; a score of zero or above marks a goal cell.
                    for (int i = 0 ; i< mapWidth; i++){
                        for (int j = 0; j< mapHeight; j++){
                            if (gameField[mapWidth* j + i] == 1){       //BLACK
                                if (level.blackScores[i][j]<0){         // Not finished yet
                                    isBlackFinished= false;
                                }
                            } else if (gameField[mapWidth* j + i] == 2){    //WHITE
                                if (level.whiteScores[i][j]<0){             // Not finished yet
                                    isWhiteFinished = false;
                                }
                            }
                        }
                    }

                    // Both sides finishing on the same check counts as a draw, not a win for
                    // either.
                    if (isBlackFinished == true && isWhiteFinished == true){            //Draw
                        if (onDraw != null) onDraw.Invoke();
                        // Once set, onClick ignores every tap; the timer keeps ticking but mode
                        // stays 0, so nothing else happens.
                        isGameFinished = true;
                    } else if (isBlackFinished == true){                                         //Black won
                        if (humanPlayer == 1) {                                    //Human won
                            if (onWon != null) onWon.Invoke();
                            isGameFinished = true;
                        } else {                                                                        //Computer won
                            if (onLose != null) onLose.Invoke();
                            isGameFinished = true;
                        }
                    } else if (isWhiteFinished == true){                                         //White won
                        if (humanPlayer == 2) {                                    //Human won
                            if (onWon != null) onWon.Invoke();
                            isGameFinished = true;
                        } else {                                                                        //Computer won
                            if (onLose != null) onLose.Invoke();
                            isGameFinished = true;
                        }
                    }

                }
            }
            else{
                movedBall = new MovingBall();
                movedBall.tx = currentPath.get(0).x;
                movedBall.ty = currentPath.get(0).y;

                movedBall.cx = currentMoveItem.x;
                movedBall.cy = currentMoveItem.y;

                movedBall.progress = 0f;

                // The ball is lifted off the board: its cell shows a hole until the last segment
                // drops the color on the final target.
                movedBall.color = gameField[currentMoveItem.x + currentMoveItem.y*mapWidth];
                gameField[currentMoveItem.x + currentMoveItem.y*mapWidth] = 0;

                mode = 2;
            }
        }
        else if (mode == 2) {       //Moving path
            movedBall.progress += .05f;
            if (movedBall.progress >= 1f){
                // The finished segment is dropped and the next one starts from the old target, so
                // a multi-jump path animates one jump at a time.
                currentPath.RemoveAt(0);

                if (currentPath.size() != 0){
                    movedBall.cx = movedBall.tx;
                    movedBall.cy = movedBall.ty;

                    movedBall.tx = currentPath.get(0).x;
                    movedBall.ty = currentPath.get(0).y;

                    movedBall.progress = 0f;
                }
                else{
                    gameField[movedBall.tx + movedBall.ty*mapWidth] = movedBall.color;
                    movedBall = null;

                    // Back to mode 1 with an empty path, which switches the player on the next
                    // tick.
                    mode = 1;
                    if (currentPlayer != humanPlayer) {
                        // Saving only after the computer's move stores a board on which the human
                        // is to move, matching the initial currentPlayer on reload.
                        SaveGame();
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Writes one digit per cell in index order; with values 0 to 2 the string length equals
     * mapWidth*mapHeight, which initField requires on reload.
     */
    private void SaveGame(){
        CS.System.Text.StringBuilder serializedField = new CS.System.Text.StringBuilder();
        for (int x: gameField)
            serializedField.Append(x);
        host.localStorage_setStringItem("SavedGame", serializedField.ToString());
    }

    /**
     * Picks the move with the highest score, keeping the first one found on ties. maxFrom == null
     * forces the first candidate in, so even all-negative scores produce a move; if the player has
     * no move at all, maxFrom stays null and the computer passes.
     */
    private void ComputerTurn(){
        //Strategy I - best score right after one own move

        Point maxFrom = null;
        PossibleMove maxMove = null;
        int maxScore = 0;

        for (int x = 0; x < mapWidth; x++)
            for (int y = 0; y < mapHeight; y++){
                if (gameField[y*mapWidth + x] == currentPlayer){
                    List<PossibleMove> possibleMoves = getPossibleMoves(gameField, x, y);

                    for (PossibleMove move : possibleMoves){
                        int[] gameFieldAfterMove = createMapImage(gameField, x, y, move.dest.x, move.dest.y);
                        // Scores the board after this single move with the own score table.
                        int score = calculateScore(gameFieldAfterMove);

                        if (score > maxScore || maxFrom == null){
                            maxScore = score;
                            maxFrom = new Point(x, y);
                            maxMove = move;
                        }
                    }
                }
            }

        //Strategy II - look ahead over an enemy move and the next own move

        for (int x = 0; x < mapWidth; x++)
            for (int y = 0; y < mapHeight; y++){
                if (gameField[y*mapWidth + x] == currentPlayer){
                    List<PossibleMove> possibleMoves = getPossibleMoves(gameField, x, y);

                    for (PossibleMove move : possibleMoves){
                        int[] gameFieldAfterMove = createMapImage(gameField, x, y, move.dest.x, move.dest.y);
                        // Look-ahead scores compete on the same maxScore as the single-move scores
                        // above, so a move from either pass can be the one kept.
                        int score = calculateScoreEx(gameFieldAfterMove);

                        if (score > maxScore || maxFrom == null){
                            maxScore = score;
                            maxFrom = new Point(x, y);
                            maxMove = move;
                        }
                    }
                }
            }
        //Strategy II - end

        // No move at all: the board is saved and an empty path lets mode 1 hand the turn back.
        if (maxFrom == null) {
            SaveGame();
            currentPath = new List<>();
            mode = 1;
            return;
        }

        // The chosen path starts animating on the next tick, and the turn passes when it ends.
        MakeMove(maxFrom.x, maxFrom.y, maxMove.dest.x, maxMove.dest.y, maxMove.path);
    }

    /**
     * Keeps the maximum own score over every enemy reply followed by every own reply; -100000 is
     * returned when no enemy ball can move or no own reply exists.
     */
    private int calculateScoreEx(int [] gameFieldAfterMove){
        int maxResult = -100000;

        for (int x = 0; x < mapWidth; x++)
            for (int y = 0; y < mapHeight; y++){
                // Any nonzero cell that is not currentPlayer counts as an enemy ball, searched on
                // the board after the candidate move.
                if (gameFieldAfterMove[y*mapWidth + x] != 0 && gameFieldAfterMove[y*mapWidth + x] != currentPlayer){         //Enemy's item
                    List<PossibleMove> possibleMoves = getPossibleMoves(gameFieldAfterMove, x, y);

                    for (PossibleMove move : possibleMoves){
                        int[] gameFieldAfterMove1 = createMapImage(gameFieldAfterMove, x, y, move.dest.x, move.dest.y);

                        for (int x1 = 0; x1 < mapWidth; x1++)
                            for (int y1 = 0; y1 < mapHeight; y1++){
                                if (gameFieldAfterMove1[y1*mapWidth + x1] == currentPlayer){         //Own item
                                    List<PossibleMove> possibleMoves1 = getPossibleMoves(gameFieldAfterMove1, x1, y1);

                                    for (PossibleMove move1 : possibleMoves1){
                                        int[] gameFieldAfterMove2 = createMapImage(gameFieldAfterMove1, x1, y1, move1.dest.x, move1.dest.y);

                                        // Example: 3 enemy moves each followed by 4 own moves give
                                        // 12 boards, and the best of their 12 scores is returned.
                                        int score2 = calculateScore(gameFieldAfterMove2);
                                        if (score2 > maxResult){
                                            maxResult = score2;
                                        }
                                    }
                                }
                            }

                    }
                }
            }

        return maxResult;
    }

    /**
     * Returns a copied board with the ball at from moved to dest, leaving srcMap untouched so the
     * search can branch from one board many times.
     */
    private int[] createMapImage(int[] srcMap, int fromX, int fromY, int destX, int destY){
        int [] nMap = new int[srcMap.length];
        for (int i = 0 ; i < srcMap.length; i++){
            nMap[i] = srcMap[i];
        }
        // The destination takes the ball value first, and only then does the start cell become
        // empty.
        nMap[destY*mapWidth + destX] = nMap[fromY*mapWidth + fromX];
        nMap[fromY*mapWidth + fromX] = 0;
        return nMap;
    }

    /**
     * Sums the current player's score-table entry over every cell holding its ball; the tables are
     * indexed [x][y], unlike the row-major board.
     */
    int calculateScore(int [] gameFieldAfterMove){
        int score = 0;

        for (int x = 0; x < mapWidth; x++)
            for (int y = 0; y < mapHeight; y++) {
                if (gameFieldAfterMove[y * mapWidth + x] == currentPlayer)          //Own item
                {
                    if (currentPlayer == 1) {
                        score += level.blackScores[x][y];
                    }
                    else{
                        score += level.whiteScores[x][y];
                    }
                }
            }

        return score;
    }

    /**
     * Only records the start cell and path and sets mode 1; the board itself changes later, tick
     * by tick, in GameUpdate.
     */
    void MakeMove(int fromX, int fromY, int destX, int destY, List<Point> path){
        currentMoveItem = new Point(fromX, fromY);

        currentPath = path;
        mode = 1;                   //Start moving
    }

    float getItemX(int i){
        // Left edge of the ball image in column i: the 10% inset centers a ball 80% of the cell
        // wide. Example: cell 75, offset 137.5, i = 2 gives 150 + 137.5 + 7.5 = 295.
        return mapItemWidth*i + mapOffsetX + mapItemWidth*.1f;
    }

    float getItemY(int j){
        return mapItemHeight*j + mapOffsetY + mapItemHeight*.1f;
    }

    @Override
    public void Draw(iCanvas g, boolean force){
        int width = getComputedWidth(force);
        int height = getComputedHeight(force);

        // The shorter side sets the scale, so the cells fit on both axes.
        float w = CS.System.Math.Min(width, height);

        // Example: 800 by 600 with mapWidth 7 gives w = 600 and tw = 75, a grid 525 wide, and
        // mapOffsetX = (800 - 525) / 2 = 137.5.
        float tw = w/(mapWidth+1);              //Add invisible cells on edges
        mapItemWidth = tw;

        float th = w/(mapHeight+1);             //Add invisible cells on edges
        mapItemHeight = th;

        mapOffsetX = (width - tw*mapWidth)/2;
        mapOffsetY = (height - th*mapHeight)/2;

        drawField(g);

        if (selectedItem != null){
            //Show possible moves
            List<PossibleMove> possibleMoves = getPossibleMoves(gameField, selectedItem.x, selectedItem.y);
            drawPossibleMoves(g, selectedItem.x, selectedItem.y, possibleMoves);

        }

        if (movedBall != null){
            // The moving ball sits on the straight line between its start and target cells, at the
            // fraction given by progress: 0 at the start, 1 at the target.
            float nwidth = getItemX(movedBall.tx)- getItemX(movedBall.cx);
            float nheight = getItemY(movedBall.ty)- getItemY(movedBall.cy);

            nwidth = nwidth*movedBall.progress;
            nheight = nheight*movedBall.progress;

            float nx = getItemX(movedBall.cx) + nwidth;
            float ny = getItemY(movedBall.cy) + nheight;

            if (shadow != null) {
                // The shadow is drawn first, shifted up and left and 1.36 times the ball size, so
                // the ball is painted over it.
                g.drawBitmap(shadow, (int) (nx - 0.8 * tw * .27), (int) (ny - 0.8 * th * .25), (int) (0.8 * tw * 1.36), (int) (0.8 * th * 1.36));
            }

            Bitmap img = balls[movedBall.color];
            g.drawBitmap(img, (int) nx, (int) ny, (int) (tw*0.8), (int) (th*0.8));

        }
    }

    void drawPossibleMoves(iCanvas g, int cx, int cy, List<PossibleMove> possibleMoves){
        // A yellow ring marks the selected ball and a filled yellow dot each reachable
        // destination, both with radius 0.4 of the cell width.
        g.drawElipse(mapItemWidth * cx + mapOffsetX + mapItemWidth / 2, mapItemHeight * cy + mapOffsetY + mapItemHeight / 2, mapItemWidth * 0.4f, mapItemWidth * 0.4f, Color.YELLOW, (int) (mapItemWidth / 20));

        for (PossibleMove pm : possibleMoves) {
            g.drawFilledElipse(mapItemWidth * pm.dest.x + mapOffsetX + mapItemWidth / 2, mapItemHeight * pm.dest.y + mapOffsetY + mapItemHeight / 2, mapItemWidth * 0.4f, mapItemWidth * 0.4f, Color.YELLOW);
        }
    }

    void drawField(iCanvas g){
        for (int i = 0; i <mapWidth; i++)
            for (int j = 0; j < mapHeight; j++){

                int type = gameField[j*mapWidth + i];     // 0- empty, 1- black,  2 - white

                if (type == 0){
                    if (hole!=null)
                        g.drawBitmap(hole, (int)getItemX(i), (int) getItemY(j), (int)(mapItemWidth*0.8), (int)(mapItemHeight*0.8));
                }
                else{
                    if (shadow != null) {
                        g.drawBitmap(shadow, (int) (getItemX(i) - 0.8 * mapItemWidth * .27), (int) (getItemY(j) - 0.8 * mapItemHeight * .25), (int) (0.8 * mapItemWidth * 1.36), (int) (0.8 * mapItemHeight * 1.36));
                    }

                    Bitmap ball = balls[type];
                    g.drawBitmap(ball, (int)getItemX(i), (int) getItemY(j),(int)(mapItemWidth*0.8), (int)(mapItemHeight*0.8));
                }

            }
    }

    /**
     * Records dest as reachable from p. If p is already a found destination, the new path is a
     * copy of p's path plus dest, which is how jump chains build their full route; otherwise the
     * path is dest alone. Example: jumps (0,0) to (2,0) to (4,0) give paths [(2,0)] and
     * [(2,0),(4,0)].
     */
    void addPossibleMove(List<PossibleMove> possibleMoves, Point p, Point dest){
        for (PossibleMove pm : possibleMoves) {
            if (pm.dest.x == p.x && pm.dest.y == p.y) {
                PossibleMove nPm = new PossibleMove();

                nPm.dest = dest;
                nPm.path = new List<>();
                for (Point pp : pm.path){
                    nPm.path.Add(pp);
                }
                possibleMoves.Add(nPm);
                nPm.path.Add(dest);

                return;
            }
        }

        PossibleMove pm = new PossibleMove();
        pm.dest = dest;
        pm.path = new List<>();
        pm.path.Add(dest);

        possibleMoves.Add(pm);
    }

    /**
     * Lists every cell the ball at x,y can end on: one step to an empty orthogonal neighbor, or
     * any chain of jumps over a single occupied cell into an empty one. An empty start cell gives
     * an empty list.
     */
    List<PossibleMove> getPossibleMoves(int [] gameStateField, int x, int y){
        List<PossibleMove> possibleMoves = new List<>();

        if (gameStateField[y*mapWidth + x] == 0) return possibleMoves;

        //Search ways from selected item
        if (y + 1 < mapHeight){
            if (gameStateField[x + (y+1)*mapWidth] == 0){
                addPossibleMove(possibleMoves, new Point(x, y), new Point(x, y + 1));
            }
        }

        if (y - 1 >= 0){
            if (gameStateField[x + (y-1)*mapWidth] == 0){
                addPossibleMove(possibleMoves, new Point(x, y), new Point(x, y-1));
            }
        }

        if (x - 1 >= 0){
            if (gameStateField[(x-1) + y*mapWidth] == 0){
                addPossibleMove(possibleMoves, new Point(x, y), new Point(x - 1, y));
            }
        }

        if (x + 1 < mapWidth){
            if (gameStateField[(x+1) + y*mapWidth] == 0){
                addPossibleMove(possibleMoves, new Point(x, y), new Point(x + 1, y));
            }
        }

        //Search over balls
        int [] reachMap = new int[mapWidth*mapHeight];

        // reachMap holds 0 for empty, 1 for occupied and 2 for cells already reached by jumping.
        for (int px = 0; px < mapWidth; px++)
            for (int py = 0; py < mapHeight; py++){
                if (gameStateField[px + py*mapWidth] == 0){
                    reachMap[px + py*mapWidth] = 0;
                } else{
                    reachMap[px + py*mapWidth] = 1;
                }
            }

        // The start cell counts as reached rather than occupied, so no chain jumps over it or
        // lands back on it.
        reachMap[x + y*mapWidth] = 2;

        int jumps = 0;

        // Each pass jumps from every reached cell, and passes repeat until one reaches nothing
        // new. A cell becomes 2 at most once, so the loop ends and each jump destination is added
        // once.
        do{
            jumps = 0;
            for (int px = 0; px < mapWidth; px++)
                for (int py = 0; py < mapHeight; py++){
                    if (reachMap[px + py*mapWidth] == 2){

                        //Jump right
                        if (px + 2 < mapWidth)
                            if (reachMap[(px+1)+ py*mapWidth] == 1)
                                if (reachMap[(px + 2) + py*mapWidth] == 0){
                                    reachMap[(px + 2) + py*mapWidth] = 2;
                                    jumps++;
                                    // A jump moves two cells in a line and keeps the parity of x +
                                    // y, so it never lands on a one-step destination, whose parity
                                    // differs.
                                    addPossibleMove(possibleMoves, new Point(px, py), new Point(px + 2, py));
                                }

                        //Jump left
                        if (px -2 >= 0)
                            if (reachMap[(px - 1)+ py*mapWidth] == 1)
                                if (reachMap[(px - 2) + py*mapWidth] == 0){
                                    reachMap[(px - 2) + py*mapWidth] = 2;
                                    jumps++;
                                    addPossibleMove(possibleMoves, new Point(px, py), new Point(px - 2, py));
                                }

                        //Jump up
                        if (py -2 >= 0)
                            if (reachMap[px + (py - 1) * mapWidth] == 1)
                                if (reachMap[px + (py-2) * mapWidth] == 0) {
                                    reachMap[px + (py - 2) * mapWidth] = 2;
                                    jumps++;
                                    addPossibleMove(possibleMoves, new Point(px, py), new Point(px, py - 2));
                                }

                        //Jump down
                        if (py +2 < mapHeight)
                            if (reachMap[px + (py + 1) * mapWidth] == 1)
                                if (reachMap[px + (py+2) * mapWidth] == 0) {
                                    reachMap[px + (py + 2) * mapWidth] = 2;
                                    jumps++;
                                    addPossibleMove(possibleMoves, new Point(px, py), new Point(px, py + 2));
                                }


                    }
                }

        } while (jumps > 0);


        return possibleMoves;
    }

    /**
     * Restores the board from the saved digit string when its length matches the level size;
     * otherwise places the level's starting balls on an empty board.
     */
    private void initField(iHost host){
        gameField = null;

        String strField = host.localStorage_getStringItem("SavedGame");
        if (strField != null){

            if (strField.length() == mapWidth*mapHeight){
                gameField= new int [mapWidth*mapHeight];

                for (int i = 0 ; i < strField.length(); i++){
                    // Characters other than 0, 1 and 2 leave the cell at 0, the new array's
                    // default.
                    switch (strField.charAt(i)){
                        case '0': gameField[i] = 0; break;
                        case '1': gameField[i] = 1; break;
                        case '2': gameField[i] = 2; break;
                    }
                }
            }

        }

        if (gameField == null){
            gameField= new int [mapWidth*mapHeight];

            for (Point p : level.blacks){
                gameField[p.x + p.y*mapWidth] = 1;
            }

            for (Point p : level.whites){
                gameField[p.x + p.y*mapWidth] = 2;
            }
        }
    }

    public void onDestroy(){
        if (animationTimer != null)
            animationTimer.Stop();
    }

    @Override
    public void onClick(boolean down, float x, float y){
        // While a ball moves (mode 1 or 2, the player's or the computer's), a tap starts nothing:
        // a second move would replace the one in flight and the moving ball would be lost.
        if (isGameFinished || mode != 0) return;

        float nx = x- mapOffsetX;
        // Inverts getItemX: removing the offset and the 10% inset before dividing maps a tap on a
        // ball image to its column. Example: cell 75, offset 137.5, x = 300 gives floor((162.5 -
        // 7.5) / 75) = 2.
        int i = (int)CS.System.Math.Floor((nx - mapItemWidth*0.1f)/ mapItemWidth);

        float ny = y - mapOffsetY;
        int j = (int)CS.System.Math.Floor((ny - mapItemHeight*0.1f)/ mapItemHeight);

        // Taps outside the grid, including the margin cells, are ignored.
        if (i < 0 ) return;
        if (j < 0) return;
        if (i >= mapWidth) return;
        if (j >= mapHeight) return;

        // Tapping an own ball selects it, replacing any earlier selection; tapping any other ball
        // does nothing.
        if (gameField[j*mapWidth + i] != 0){
            if (gameField[j*mapWidth + i] == humanPlayer) {     //Only for our player
                selectedItem = new Point(i, j);
                invalidate();
            }
            return;
        }

        if (selectedItem != null){
            // Moves are recomputed from the current board, so only a destination that Draw shows
            // is accepted; the selection stays until the move's path finishes.
            List<PossibleMove> possibleMoves = getPossibleMoves(gameField, selectedItem.x, selectedItem.y);

            boolean isMoveFound = false;

            List<Point> path = null;
            for (PossibleMove pm : possibleMoves){
                if (pm.dest.x == i && pm.dest.y == j){
                    isMoveFound = true;
                    path = pm.path;
                }
            }

            if (isMoveFound == true){
                MakeMove(selectedItem.x, selectedItem.y, i, j, path);
            }
        }
    }




}

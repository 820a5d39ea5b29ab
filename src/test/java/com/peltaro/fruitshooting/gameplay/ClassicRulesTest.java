/*
 * Checks the classic game's board rules by starting a real game, taking the GameScene2 the
 * activity exposes, laying its rows by hand with ClassicGame.layout and driving the scene's own
 * methods. Shots go through placeBall, drops through dropDisconnected, row pushes through
 * pushNewRow and time through ClassicGame.idle. The board is read back with row(), which prints
 * each row as a nine-character string: '.' marks an empty cell and a digit gives the colour. Each
 * test relies on setUp calling reset before start, so the stored counts apply to the new game, and
 * on reading the scene only after start.
 */
package com.peltaro.fruitshooting.gameplay;

import static com.peltaro.fruitshooting.classic.ClassicGame.layout;
import static com.peltaro.fruitshooting.classic.ClassicGame.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.peltaro.fruitshooting.classic.ClassicGame;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules the classic game's jobs rest on, on a started GameScene2 with a grid laid out by hand. */
@RunWith(RobolectricTestRunner.class)
public class ClassicRulesTest {
    ClassicGame game;
    GameScene2 scene;

    @Before
    public void start() {
        // The first argument becomes the stored btLifeNumberEndless count, as the last test reads
        // back for 99 and 2.
        ClassicGame.reset(5, 0);
        // Mode 3 is the easiest of the classic modes 3 to 5 that the dashboard's classic picker
        // starts.
        game = ClassicGame.start(3);
        scene = (GameScene2) GamePlayActivity.currentScene;
    }

    /** Places a ball of the colour at cell (i, j) as a landing shot does. */
    void shoot(int color, int i, int j, boolean bomb) {
        // The x offset is 59 when the row's parity matches hexLayout and 88 otherwise. So with
        // hexLayout true, cell (3, 2) lands at x 3*58+59 = 233, y 2*58-20 = 96. With hexLayout
        // false, the even and odd rows swap their offsets.
        scene.placeBall(i * 58 + ((j % 2 == 0) == scene.hexLayout ? 59 : 88), j * 58 - 20, color, i, j, bomb);
    }

    String row(int j) {
        StringBuilder s = new StringBuilder();
        // A negative gridColors entry is an empty cell. Rows laid eight wide still print nine
        // characters, with a '.' last.
        for (int i = 0; i < 9; i++) s.append(scene.gridColors[i][j] < 0 ? "." : String.valueOf(scene.gridColors[i][j]));
        return s.toString();
    }

    @Test
    public void floodFillFollowsEachLayoutsDiagonals() {
        for (boolean hex : new boolean[] {true, false}) {
            scene.hexLayout = hex;
            layout("000000000", "01101100");
            shoot(1, 3, 2, false);
            // With hexLayout true, the shot at column 3 reaches column 2 of row 1 and pops the
            // pair at columns 1-2. In the other layout it reaches column 4 and pops columns 4-5.
            // Either way the shot itself goes, which is why row 2 is empty.
            assertEquals(hex ? "0..01100." : "0110..00.", row(1));
            assertEquals(".........", row(2));
            // A ball in row 1 matches the balls of row 0 it touches.
            layout("111000000");
            // The shot at (1, 1) joins the three 1s of row 0, so all four go. The zeros stay on
            // row 0.
            shoot(1, 1, 1, false);
            assertEquals("...000000", row(0));
            assertEquals(".........", row(1));
        }
        // The loop leaves hexLayout false, so the shot reaches only the lone 1 at column 4. That
        // is a group of two, so nothing pops and the shot stays in row 2.
        layout("000000000", "01.01....");
        shoot(1, 3, 2, false);
        assertEquals("01.01....", row(1));
        assertEquals("...1.....", row(2));
    }

    @Test
    public void markConnectedKeepsWhatHangsByTheLayoutsDiagonals() {
        for (boolean hex : new boolean[] {true, false}) {
            scene.hexLayout = hex;
            layout("000000000", "...1.....", "..1.1....");
            scene.poppingCells = new ArrayList<Point>();
            scene.dropDisconnected();
            // The hex layout keeps column 4, which hangs from (3, 1). The other layout keeps
            // column 2. In each case the one ball that hangs from nothing is dropped.
            assertEquals(hex ? "....1...." : "..1......", row(2));
            assertEquals(1, scene.poppingCells.size());
        }
    }

    @Test
    public void dropDisconnectedClimbsBackUpAndLeavesFlagsClear() {
        // The ball at (5, 1) has nothing above it. It stays only because its path runs down into
        // row 2, along to column 0 and back up to row 0. The ball in row 4 touches nothing and
        // falls.
        layout("00.......", "0....1..", "011111...", ".........", "....1....");
        Enemy floating = scene.gridBalls[4][4];
        scene.poppingCells = new ArrayList<Point>();
        scene.dropDisconnected();
        assertEquals("0....1..", row(1).substring(0, 8));
        assertEquals(".........", row(4));
        assertTrue(floating.isDone() && floating.hit);
        // Every ball's alive flag is cleared after the pass, so the second call starts from a
        // clean marking. It drops nothing more, leaving poppingCells at the one cell from the
        // first call.
        for (Enemy b : scene.balls) assertFalse(b.alive);
        scene.dropDisconnected();
        assertEquals(1, scene.poppingCells.size());
    }

    @Test
    public void bombClearsItsRowRunsAndTheCellsAroundIt() {
        // The bomb fills the gap at (4, 2). Along row 2 it takes column 3, stops at the gap at
        // column 2, and takes columns 5 to 7, leaving column 8. It also takes columns 3 and 4 of
        // rows 1 and 3, and column 4 of row 0, two rows up.
        layout("012012012", "01201201", "00.0.0000", "01201201");
        shoot(5, 4, 2, true);
        assertEquals("0120.2012", row(0));
        assertEquals("012..201", row(1).substring(0, 8));
        assertEquals("00......0", row(2));
        assertEquals("012..201", row(3).substring(0, 8));
    }

    @Test
    public void bombOnTheLastCellOfAFullOddRowStaysInTheGrid() {
        scene.hexLayout = false;
        layout("00000000", "000000000", "00000000");
        // In the non-hex layout odd rows are nine wide, so column 8 of row 3 is the row's last
        // cell. The bomb clears column 8 two rows up, leaves all eight balls of row 2, and reaches
        // past neither edge.
        shoot(5, 8, 3, true);
        assertEquals("00000000.", row(1));
        assertEquals("00000000.", row(2));
        assertEquals(".........", row(3));
        // On the last row there is no row below to take.
        layout("000000000");
        shoot(5, 4, 19, true);
        assertEquals(".........", row(19));
    }

    @Test
    public void popScoresByTheStartLevelAndTypeAndRaisesTheLevelOnce() {
        scene.levelNumber = 5;
        scene.level = 6;
        scene.score = 5990;
        layout("000000000", "011000000");
        scene.gridBalls[1][1].setType(3);
        scene.gridBalls[2][1].setType(2);
        shoot(1, 3, 2, false);
        // Start level 5 gives (5-2)*10 = 30 points per type point. The types sum to 3+2+1 over the
        // two laid balls and the shot, so the pop scores 180 and the score goes from 5990 to 6170.
        assertEquals(5990 + (5 - 2) * 10 * (3 + 2 + 1), scene.score);
        assertEquals(7, scene.level);
        assertEquals(2, scene.bonusStep);
        // From level 8 a further pop leaves both level and bonusStep as they were.
        scene.level = 8;
        layout("000000000", "011000000");
        shoot(1, 3, 2, false);
        assertEquals(8, scene.level);
        assertEquals(2, scene.bonusStep);
    }

    /** pushNewRow looks for the top row's first ball and shifts nothing until that ball has come down to 32. */
    @Test
    public void pushNewRowWaitsForTheTopRowsFirstBall() {
        layout("..0000000", "11111111");
        Enemy top = scene.gridBalls[2][0];
        scene.pushNewRow(4, false);
        assertEquals(top, scene.gridBalls[2][0]);
        // Lowering every ball by one row height lets the second pushNewRow shift the grid. The top
        // row's ball then sits in the same column one row down.
        for (Enemy b : scene.balls) b.setPosition(b.getX(), b.getY() + 58);
        scene.pushNewRow(4, false);
        assertEquals(top, scene.gridBalls[2][1]);
    }

    @Test
    public void noBirdFromLevelEight() {
        scene.level = 8;
        scene.ballFlying = true;
        // The counter starts at 715. After 700 idle it reads below 10, so it has started over, yet
        // the bird's moving flag, read through ClassicGame.get, stays false.
        scene.birdTickCount = 715;
        game.idle(700);
        assertTrue(scene.birdTickCount < 10);
        assertFalse(ClassicGame.<Boolean>get(scene.bird, "moving"));
    }

    @Test
    public void unlimitedLivesAndContinuedGamesTakeNoLife() {
        ClassicGame.reset(99, 0);
        ClassicGame.start(3);
        assertEquals(99, stored("btLifeNumberEndless"));
        // With 99 lives stored the scene has no hudPanel.
        assertNull(((GameScene2) GamePlayActivity.currentScene).hudPanel);
        ClassicGame.reset(2, 0);
        // With gameOver set, the next start carries score, level and bonusStep over from GameStats
        // and leaves the stored life count at 2.
        GameStats.gameOver = true;
        GameStats.score = 700;
        GameStats.level = 6;
        GameStats.bonusStep = 3;
        ClassicGame.start(5);
        GameScene2 continued = (GameScene2) GamePlayActivity.currentScene;
        assertEquals(2, stored("btLifeNumberEndless"));
        assertEquals(700, continued.score);
        assertEquals(6, continued.level);
        assertEquals(3, continued.bonusStep);
    }
}

/*
 * Checks the stomped game's rules under Robolectric on a 360x640dp screen. Every test starts from
 * StompedPlay.reset and a started GameScene. lay() rebuilds the board by hand, keeping the balls
 * list, grid, colorGrid and colorCounts in step. place() then lands a shot through placeBall, as a
 * real shot would. Time, touches, dialogs, preferences and private fields all go through the
 * StompedPlay helpers, so results that need animation are read after idle.
 */
package com.peltaro.fruitshooting.gameplay;

import static com.peltaro.fruitshooting.stomped.StompedPlay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import org.andengine.entity.sprite.TiledSprite;

/** The rules the stomped game's jobs rest on, on boards the tests lay out in a started game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StompedRulesTest {

    @Before
    public void setUp() throws Exception {
        // This clears whatever the previous test left before a new game is started.
        reset();
    }

    /** Empties the board, then lays one ball for each {x, line, colour}. */
    private static void lay(GameScene scene, int[]... cells) {
        // Old sprites are detached from the scene before the list that tracks them is emptied.
        // Otherwise they would stay drawn.
        for (Enemy ball : scene.balls) ball.detachSelf();
        scene.balls.clear();
        for (int x = 0; x < 9; x++) {
            // The board is nine columns. An empty cell is null in grid and -1 in colorGrid.
            Arrays.fill(scene.grid[x], null);
            Arrays.fill(scene.colorGrid[x], -1);
        }
        // Per-colour counts restart at zero so that they count only the balls laid here.
        Arrays.fill(scene.colorCounts, 0);
        for (int[] cell : cells) {
            GameAssets assets = GameAssets.getInstance();
            // Line n's balls sit at y 96+58*n and are 58 wide and 64 high. The colour picks both
            // the bubble texture and kind.
            Enemy ball = new Enemy(x(cell[0], cell[1]), 96 + 58 * cell[1], 58, 64,
                    assets.bubbles[cell[2]], assets.vertexBufferManager, cell[2], false);
            ball.kind = cell[2];
            ball.setColumn(cell[0]);
            ball.setRow(cell[1]);
            scene.attachChild(ball);
            scene.balls.add(ball);
            // The same cell is written into grid, colorGrid and colorCounts, so the board matches
            // what a landed shot leaves.
            scene.grid[cell[0]][cell[1]] = ball;
            scene.colorGrid[cell[0]][cell[1]] = cell[2];
            scene.colorCounts[cell[2]]++;
        }
    }

    private static float x(int x, int line) {
        // Odd lines start 29 further right than even lines. For example, x(3, 1) = 88+3*58 = 262
        // and x(3, 0) = 59+174 = 233.
        return (line % 2 == 0 ? 59 : 88) + 58 * x;
    }

    /** Places a shot ball of a colour in a cell, as a landing shot does. */
    private static void place(GameScene scene, int x, int line, int color, boolean bomb) {
        scene.placeBall(x(x, line), 96 + 58 * line + 6, color, x, line, bomb);
    }

    @Test
    public void matchingFollowsTheStaggeredNeighboursAndNeverPopsColourEight() {
        GameScene scene = start(0);
        // An odd line touches x and x+1 on the line above.
        lay(scene, new int[] {4, 0, 1}, new int[] {5, 0, 1});
        place(scene, 3, 1, 1, false);
        // All three cells are -1 after the pop, so their sum is -3.
        assertEquals(-3, scene.colorGrid[3][1] + scene.colorGrid[4][0] + scene.colorGrid[5][0]);
        lay(scene, new int[] {2, 0, 1}, new int[] {1, 0, 1});
        place(scene, 3, 1, 1, false);
        assertEquals(3, scene.balls.size());
        // An even line touches x-1 and x on the line above, and a group reaches on through it.
        lay(scene, new int[] {2, 1, 2}, new int[] {3, 0, 2}, new int[] {6, 0, 2});
        // The shot at (3, 2) reaches (2, 1), and (2, 1) reaches (3, 0). That makes a group of
        // three, which pops, while the lone ball at (6, 0) stays.
        place(scene, 3, 2, 2, false);
        assertEquals(1, scene.balls.size());
        assertEquals(2, scene.colorGrid[6][0]);
        lay(scene, new int[] {4, 1, 2}, new int[] {5, 1, 2});
        place(scene, 3, 2, 2, false);
        assertEquals(3, scene.balls.size());
        lay(scene, new int[] {4, 0, 8}, new int[] {5, 0, 8});
        // Three of colour 8 touch just as in the first case, yet nothing pops.
        place(scene, 3, 1, 8, false);
        assertEquals(3, scene.balls.size());
    }

    @Test
    public void aPopDropsWhatNoLongerHangsFromTheTopLineAndScoresItToo() {
        GameScene scene = start(0);
        lay(scene, new int[] {2, 0, 3}, new int[] {2, 1, 0}, new int[] {3, 1, 0},
                new int[] {2, 2, 1}, new int[] {5, 0, 3}, new int[] {5, 1, 1},
                new int[] {5, 2, 2}, new int[] {4, 2, 4});
        Enemy loose = scene.grid[2][2], sideways = scene.grid[4][2];
        // The shot joins (2, 1) and (3, 1) as three of colour 0. The ball at (2, 2) then hangs
        // from nothing and drops. The ball at (4, 2) stays because it touches (5, 2), which hangs
        // from column 5.
        place(scene, 4, 1, 0, false);
        assertTrue(loose.isDone());
        assertFalse(scene.balls.contains(loose));
        assertEquals(-1, scene.colorGrid[2][2]);
        assertTrue(scene.balls.contains(sideways));
        assertFalse(scene.grid[2][1].isDone());
        // Nine balls less the three popped and one dropped leaves five. All four balls that left
        // add to the score of 40.
        assertEquals(5, scene.balls.size());
        assertEquals(40, scene.score);
    }

    @Test
    public void aBombTakesThreeEachWayToAGapTheNeighboursAndTwoLinesUp() {
        GameScene scene = start(0);
        java.util.List<int[]> cells = new java.util.ArrayList<>();
        for (int line = 0; line < 4; line++)
            for (int x = 0; x < 9 - line % 2; x++)
                if (line != 2 || (x != 4 && x != 1))
                    cells.add(new int[] {x, line, x == 3 && line == 3 ? 8 : (x + line) % 7});
        lay(scene, cells.toArray(new int[0][]));
        Enemy eight = scene.grid[3][3], four = scene.grid[4][3];
        place(scene, 4, 2, 0, true);
        int[][] taken = {{4, 2}, {3, 2}, {2, 2}, {5, 2}, {6, 2}, {7, 2}, {4, 1}, {3, 1}, {4, 0},
                {3, 3}, {4, 3}};
        for (int[] cell : cells) {
            boolean hit = false;
            for (int[] t : taken) hit |= t[0] == cell[0] && t[1] == cell[1];
            // The cell is the failure message, so a mismatch names the cell.
            assertEquals(Arrays.toString(cell), hit, scene.colorGrid[cell[0]][cell[1]] == -1);
        }
        // The laid cells plus the bomb's own ball, less the 11 taken cells, is what remains.
        assertEquals(cells.size() + 1 - 11, scene.balls.size());
        assertTrue(eight.isDone());
        assertFalse(four.isDone());
        // On the last line there is no line below to take.
        lay(scene, new int[] {0, 0, 5}, new int[] {4, 18, 2});
        place(scene, 4, 19, 0, true);
        assertEquals(-1, scene.colorGrid[4][18]);
    }

    @Test
    public void aBoardOfColourEightOnlyShakesNothingAndStillFires() throws Exception {
        GameScene scene = start(0);
        lay(scene, new int[] {0, 0, 8}, new int[] {1, 0, 8}, new int[] {2, 0, 8}, new int[] {3, 0, 8});
        // The shot count is set so that the placed ball is the fifth.
        scene.shotCount = 4;
        within(10000, () -> place(scene, 5, 0, 8, false));
        assertEquals(5, scene.shotCount);
        // No ball is moving, so nothing on the board shakes.
        for (Enemy ball : scene.balls) assertFalse((Boolean) get(ball, "moving"));
        touch(MotionEvent.ACTION_DOWN, 337, 300);
        // Firing still works, because input goes off once the shot is away, and the next ball
        // shown is not colour 8.
        touchWithin(MotionEvent.ACTION_UP, 337, 300);
        assertFalse(scene.inputEnabled);
        assertTrue(((TiledSprite) get(scene, "nextBall")).getCurrentTileIndex() < 8);
    }

    @Test
    public void theDangerLineEndsTheGameUnlessThePlacedBallPops() {
        GameScene scene = start(0);
        lay(scene, new int[] {0, 0, 5}, new int[] {3, 13, 2}, new int[] {4, 13, 2});
        place(scene, 5, 13, 2, false);
        assertFalse(scene.isFinished);
        lay(scene, new int[] {0, 0, 5}, new int[] {4, 13, 2});
        place(scene, 5, 13, 2, false);
        assertTrue(scene.isFinished);
        assertFalse(scene.inputEnabled);
    }

    @Test
    public void aTenthShotThatLowersABallToTheLineLoses() {
        GameScene scene = start(0);
        lay(scene, new int[] {0, 0, 5}, new int[] {4, 12, 2});
        scene.shotCount = 9;
        // This is the tenth shot. The assertions show that input goes off at once and, after 1500
        // of idle time, the dialog reports a loss.
        place(scene, 8, 0, 6, false);
        assertFalse(scene.inputEnabled);
        idle(1500);
        assertEquals(activity.getString(R.string.loseGame),
                ((TextView) dialog().findViewById(R.id.tvGameStatus)).getText().toString());
    }

    @Test
    public void aLossShowsALifeLessNeverBelowNoneAndATournamentReplaysFree() {
        prefs().putInt("btLifeNumber", 2);
        // Two lives are stored before tournament(1, 2) is started.
        GameScene scene = tournament(1, 2);
        scene.score = 70;
        click(lose(scene), R.id.btnNextAction);
        // The shown count drops to x1 while the stored count stays 2. The replay is a new scene at
        // the same level index with its score at 0.
        assertEquals("x1", text(scene.lifeText));
        GameScene replay = (GameScene) GamePlayActivity.currentScene;
        assertTrue(replay != scene && replay.continuousMode);
        assertEquals(2, replay.levelIndex);
        assertEquals(0, replay.score);
        assertEquals(2, prefs().getInt("btLifeNumber", 0));
        replay.lives = 0;
        // With no lives left a loss still shows x0, never a negative count.
        lose(replay);
        assertEquals("x0", text(replay.lifeText));
    }

    @Test
    public void pushLiftsLowBallsOnlyButItsButtonIsNeverShown() {
        prefs().putInt("btPushNumber", 2);
        GameScene scene = start(0);
        // The push button is hidden and never added to the hud's touch areas, so it can only be
        // pressed from code.
        assertFalse((Boolean) get(scene.pushButton, "visible"));
        assertFalse(((java.util.List<?>) get(scene.hud, "touchAreas")).contains(scene.pushButton));
        Enemy ball = scene.balls.get(0);
        float y = ball.getY();
        scene.pushButton.onPressed(true);
        idle(3500);
        // A press lifts the ball by 232, which is four lines of 58, and uses one push from the
        // stored 2.
        assertEquals(y - 232, ball.getY(), 0.01f);
        assertEquals(1, scene.pushButton.getCount());
        // With the lowest ball as high as 300, a press moves nothing and uses no push.
        scene.lowestBallY = 300;
        scene.pushButton.onPressed(true);
        idle(3500);
        assertEquals(y - 232, ball.getY(), 0.01f);
        assertEquals(1, scene.pushButton.getCount());
    }
}

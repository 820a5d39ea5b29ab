/*
 * Plays the stomped bubble game end to end through GamePlayActivity, using helpers from
 * StompedPlay. launch and start open a mode, and get reads a field by name. prefs writes
 * PreferenceStore, load sets the colour of the next shot and shoot fires it at a point. win and
 * lose end the level and return its result dialog. Stored booster and life counts seed the HUD,
 * and purchases go through PurchaseDialog, whose outcome follows PlayStore.setPaid; the fixed
 * w360dp-h640dp screen keeps the pixel coordinates used below valid.
 */
package com.peltaro.fruitshooting.stomped;

import static com.peltaro.fruitshooting.stomped.StompedPlay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.gameplay.GameScene;
import com.peltaro.fruitshooting.gameplay.TransitionScene;
import com.peltaro.fruitshooting.levels.LevelData;
import com.peltaro.fruitshooting.levels.LevelLayouts;
import com.peltaro.fruitshooting.levels.LevelLayouts2;
import com.peltaro.fruitshooting.manager.ChapterDbHelper;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.model.Chapter;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;
import com.peltaro.fruitshooting.ui.dialogs.DoneGameDialog;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseDialog;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import org.andengine.audio.sound.Sound;

/** The stomped game's jobs, each played through GamePlayActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StompedJobsTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        PlayStore.setPaid(false);
    }

    @Test
    public void startsEachModeOnItsFirstLayoutWithHudAndLoweredRows() {
        // The ice count is never stored, so its button shows 0; the push count is stored, but
        // pushButton is not among the HUD touch areas checked below.
        prefs().putInt("btMoomNumber", 2);
        prefs().putInt("btRemoveColorNumber", 5);
        prefs().putInt("btPushNumber", 4);
        // Mode 0 plays LevelData, mode 1 LevelLayouts2 and mode 2 LevelLayouts, each starting at
        // index 0.
        int[][] layouts = {LevelData.getLevel(0), LevelLayouts2.getLayout(0), LevelLayouts.getLayout(0)};
        for (int mode = 0; mode < 3; mode++) {
            GamePlayActivity game = launch(mode);
            // The engine first shows a TransitionScene; 2.5 s of idling passes it and reaches the
            // GameScene.
            assertTrue(GameAssets.getInstance().engine.getScene() instanceof TransitionScene);
            idle(2500);
            GameScene scene = (GameScene) GameAssets.getInstance().engine.getScene();
            // GamePlayActivity.currentScene is static and must point at the scene the engine
            // shows.
            assertSame(GamePlayActivity.currentScene, scene);

            assertBoard(layouts[mode], scene);

            // The labels are the level and score resource strings plus a number; level index 0
            // shows as 1.
            assertEquals(game.getString(R.string.level) + " 1", text(get(scene, "levelText")));
            assertEquals(game.getString(R.string.score) + " 0", text(get(scene, "scoreText")));
            assertEquals("x1", text(get(scene, "lifeText")));
            List<?> touchAreas = get(get(scene, "hud"), "touchAreas");
            for (String button : new String[] {"pauseButton", "soundButton", "arrowSprite",
                    "bombButton", "iceButton", "removeColorButton"})
                assertTrue(button, touchAreas.contains(get(scene, button)));
            String[] boosters = {"bombButton", "iceButton", "removeColorButton", "pushButton"};
            // Expected counts in the order of boosters; ice is 0 because it was never stored.
            int[] stored = {2, 0, 5, 4};
            for (int k = 0; k < 4; k++) {
                BoosterButton booster = get(scene, boosters[k]);
                assertEquals(stored[k], booster.getCount());
                assertEquals(String.valueOf(stored[k]), text(get(booster, "countLabel")));
            }

            // Rows start lowered twice in mode 0 and once in modes 1 and 2.
            float spacing = get(scene, "spacing");
            Enemy[][] grid = get(scene, "grid");
            int[][] colors = get(scene, "colorGrid");
            // Finds the first non-empty cell of row 0, since -1 marks an empty cell.
            int x = 0;
            while (colors[x][0] == -1) x++;
            // With row spacing s, mode 0 expects the top row at y 96 + 2s and modes 1 and 2 expect
            // 96 + s.
            assertEquals(96 + (mode == 0 ? 2 : 1) * spacing, grid[x][0].getY(), 0.01f);
        }
    }

    @Test
    public void aimsThenShootsBouncesOffTheWallAndSnapsIntoTheGrid() {
        GameScene scene = start(0);
        // A tap 20 px below the danger line fires nothing.
        tap(320, ((Entity) get(scene, "dangerLine")).getY() + 20);
        assertEquals(null, get(scene, "projectile"));
        Entity arrow = get(scene, "aimArrow");
        touch(MotionEvent.ACTION_DOWN, 150, 500);
        float left = get(arrow, "rotation");
        touch(MotionEvent.ACTION_MOVE, 560, 650);
        float right = get(arrow, "rotation");
        // Aiming left of centre gives a negative rotation, and aiming right of it a positive one.
        assertTrue(left + " " + right, left < 0 && right > 0);

        // Records the waiting ball, which must become the loaded ball after the shot.
        int next = ((TiledSprite) get(scene, "nextBall")).getCurrentTileIndex();
        load(scene, 7);
        int[][] colors = get(scene, "colorGrid");
        int[][] before = new int[9][];
        // The rows are cloned so that the snapshot does not change with the live grid.
        for (int x = 0; x < 9; x++) before[x] = colors[x].clone();
        touch(MotionEvent.ACTION_UP, 560, 650);
        Entity shot = get(scene, "projectile");
        assertFalse((Boolean) get(scene, "inputEnabled"));
        assertEquals(next, ((TiledSprite) get(scene, "loadedBall")).getCurrentTileIndex());
        // While the shot flies input is off, so this tap starts no second projectile.
        tap(150, 500);
        assertSame(shot, get(scene, "projectile"));

        float maxX = 0;
        boolean back = false;
        // Steps at most 200 frames of 16 ms, 3.2 s in all, until the projectile reports finished.
        // back turns true once x falls more than 1 px below the furthest point right it reached,
        // which is the bounce.
        for (int i = 0; i < 200 && !(Boolean) get(shot, "finished"); i++) {
            idle(16);
            maxX = Math.max(maxX, shot.getX());
            back |= shot.getX() < maxX - 1;
        }
        // The shot must reach within 118 px of the right edge and then come back.
        assertTrue(maxX >= GameAssets.getInstance().screenWidth - 118 && back);
        assertTrue((Boolean) get(scene, "inputEnabled"));

        Enemy[][] grid = get(scene, "grid");
        float spacing = get(scene, "spacing");
        int changed = 0;
        // Exactly one cell may differ: the landed shot, colour 7, in row 0 or next to a ball that
        // was there before.
        for (int x = 0; x < 9; x++)
            for (int y = 0; y < 20; y++)
                if (colors[x][y] != before[x][y]) {
                    changed++;
                    assertEquals(7, colors[x][y]);
                    assertTrue(y == 0 || hasNeighbour(before, x, y));
                    // Even rows start at x 59 and odd rows at 88, half a 58 px cell further, and y
                    // steps by 58 from 96 + 2s; cell (2, 1), for example, lies at x 88 + 116 =
                    // 204.
                    assertEquals((y % 2 == 0 ? 59 : 88) + 58 * x, grid[x][y].getX(), 0.01f);
                    assertEquals(96 + 2 * spacing + 58 * y, grid[x][y].getY(), 0.01f);
                }
        assertEquals(1, changed);
    }

    /** The scene holds exactly the balls of the layout: 9 and 8 cells a line, -1 empty. */
    private static void assertBoard(int[] layout, GameScene scene) {
        int[][] colors = get(scene, "colorGrid");
        int count = 0;
        for (int i = 0, x = 0, y = 0; i < layout.length; i++) {
            // Math.max maps any negative layout value to -1 before comparing.
            assertEquals(Math.max(layout[i], -1), colors[x][y]);
            if (layout[i] > -1) count++;
            // Even rows hold 9 cells and odd rows 8, so index 9 is (0, 1) and index 17 is (0, 2).
            if (++x == 9 - y % 2) {
                x = 0;
                y++;
            }
        }
        // The live ball list must hold one ball for each non-empty cell.
        assertEquals(count, ((List<?>) get(scene, "balls")).size());
    }

    private static boolean hasNeighbour(int[][] colors, int x, int y) {
        // The diagonal neighbours lie at x − 1 on even rows and at x + 1 on odd rows; for (4, 1)
        // they are (5, 0) and (5, 2).
        int side = y % 2 == 0 ? x - 1 : x + 1;
        int[][] cells = {{x - 1, y}, {x + 1, y}, {x, y - 1}, {side, y - 1}, {x, y + 1}, {side, y + 1}};
        // Cells outside columns 0 to 8 or above row 0 are skipped.
        for (int[] c : cells)
            if (c[0] >= 0 && c[0] < 9 && c[1] >= 0 && colors[c[0]][c[1]] != -1) return true;
        return false;
    }

    @Test
    public void aGroupOfThreePopsScoresAndDropsWhatNoLongerHangs() {
        GameScene scene = start(1);
        Enemy[][] grid = get(scene, "grid");
        // The ball at grid[4][5] is changed to type 3 before the shot.
        Enemy popped = grid[4][5], dropped = grid[5][7];
        popped.setType(3);
        // Mode 1 scores 20 × type a ball, the shot's own included.
        int expected = 20 * (1 + 3 + grid[5][6].getType() + grid[6][6].getType() + dropped.getType());
        // Aims one 58 px cell plus half a cell right of grid[3][6]'s x and 32 px below its y; the
        // checks below show the shot lands at [4][6].
        float x = grid[3][6].getX() + 58 + 29, y = grid[3][6].getY() + 32;
        load(scene, 1);
        shoot(scene, x, y);

        int[][] colors = get(scene, "colorGrid");
        assertEquals(-1, colors[4][6]);
        // Each of the four cells must be -1: four times −1 plus 3 gives −1.
        assertEquals(-1, colors[4][5] + colors[5][6] + colors[6][6] + colors[5][7] + 3);
        assertFalse(popped.isDone());
        assertTrue(dropped.isDone());
        // The shot, [4][5], [5][6], [6][6] and [5][7] leave, so 25 balls + 1 − 5 = 21 remain.
        assertEquals(25 + 1 - 5, ((List<?>) get(scene, "balls")).size());
        assertEquals(expected, (int) (Integer) get(scene, "score"));
        assertEquals(activity.getString(R.string.score) + " " + expected,
                text(get(scene, "scoreText")));

        // Next to the one ball of colour 3 still there, a second one only shakes.
        load(scene, 3);
        shoot(scene, x, y);
        assertEquals(3, colors[4][6]);
        assertTrue(grid[4][6].spawned);
        // The second shot stays on the board, making 21 + 1 = 22 balls, and the score does not
        // move.
        assertEquals(22, ((List<?>) get(scene, "balls")).size());
        assertEquals(expected, (int) (Integer) get(scene, "score"));
    }

    @Test
    public void shotCounterShakesWarnsLowersAndTheDangerLineLoses() {
        // The stored best of 1234 must still stand after the loss.
        prefs().putInt("StompedEasy", 1234);
        GameScene scene = start(0);
        Enemy[][] grid = get(scene, "grid");
        Enemy low = grid[4][7];
        load(scene, 0);
        // This is shot 1; the loop below fires shots 2 to 10.
        shoot(scene, low.getX() + 87, low.getY() + 32);
        int score = get(scene, "score");
        List<Enemy> balls = get(scene, "balls");
        TiledSprite counter = get(scene, "moveCounter");
        Entity mascot = get(scene, "mascot");
        SparseArray<?> sounds = GameAssets.getInstance().sounds;
        Sound warning = (Sound) sounds.get(SoundEffect.WARNING.getId());
        float spacing = get(scene, "spacing");
        float[] ys = null;
        for (int shot = 2; shot <= 10; shot++) {
            // Clearing every ball's moving and spawned flags before shot 5 makes the count after
            // it show only that shot's shake: exactly one ball.
            if (shot == 5)
                for (Enemy ball : balls) ball.moving = ball.spawned = false;
            if (shot == 10) {
                // Heights are taken before shot 10. The extra slot covers the ball that shot adds,
                // which the check after the loop skips.
                ys = new float[balls.size() + 1];
                for (int i = 0; i < balls.size(); i++) ys[i] = balls.get(i).getY();
            }
            // Colour 8 never pops, so every shot stays on the board.
            load(scene, 8);
            shoot(scene, 100, 300);
            // The counter tile shows shot % 10, so shot 10 wraps it to 0.
            assertEquals(shot % 10, counter.getCurrentTileIndex());
            int moving = 0;
            for (Enemy ball : balls) if (ball.moving) moving++;
            if (shot == 5) assertEquals(1, moving);
            // Only at shot 9 do the mascot show and the warning sound loop.
            assertEquals(shot == 9, (Boolean) get(mascot, "visible"));
            assertEquals(shot == 9, warning.playing && warning.looping);
        }
        // After the tenth shot, every earlier ball sits one row spacing lower.
        for (int i = 0; i < ys.length - 1; i++) assertEquals(ys[i] + spacing, balls.get(i).getY(), 0.01f);

        Dialog result = lose(scene);
        // After the loss, input stays off and the result dialog shows the losing text, this game's
        // score and the stored best.
        assertFalse((Boolean) get(scene, "inputEnabled"));
        assertTrue(result instanceof DoneGameDialog && result.isShowing());
        assertEquals(activity.getString(R.string.loseGame), textOf(result, R.id.tvGameStatus));
        assertTrue(textOf(result, R.id.tvYourScore).endsWith(": " + score));
        assertTrue(textOf(result, R.id.tvHighScore).endsWith(": 1234"));
        assertEquals(1234, prefs().getInt("StompedEasy", 0));
    }

    private static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void clearingTheBoardWinsKeepsTheBestScoreAndNextKeepsTheScore() {
        prefs().putInt("btRemoveColorNumber", 3);
        GameScene scene = start(0);
        Dialog result = win(scene);
        int score = get(scene, "score");
        assertTrue(score > 0);
        assertTrue(result instanceof DoneGameDialog && result.isShowing());
        assertEquals(activity.getString(R.string.winGame), textOf(result, R.id.tvGameStatus));
        // Winning stores this game's score as the best, since nothing was stored before.
        assertEquals(score, prefs().getInt("StompedEasy", 0));

        // Next keeps the score, moves to level index 1 with LevelData level 1 on the board, and
        // labels it Level 2.
        click(result, R.id.btnNextAction);
        GameScene next = (GameScene) GamePlayActivity.currentScene;
        assertSame(next, GameAssets.getInstance().engine.getScene());
        assertFalse(result.isShowing());
        assertEquals(1, (int) (Integer) get(next, "levelIndex"));
        assertEquals(score, (int) (Integer) get(next, "score"));
        assertBoard(LevelData.getLevel(1), next);
        assertEquals(activity.getString(R.string.level) + " 2", text(get(next, "levelText")));
    }

    @Test
    public void afterALossNextSpendsALifeAndWithNoneLeftSellsThree() {
        GameScene scene = start(0);
        // After a loss, Next replays level 0 in a new scene and spends the one life the HUD showed
        // at start, so the store drops to 0.
        click(lose(scene), R.id.btnNextAction);
        GameScene replay = (GameScene) GamePlayActivity.currentScene;
        assertTrue(replay != scene);
        assertEquals(0, (int) (Integer) get(replay, "levelIndex"));
        assertEquals(0, prefs().getInt("btLifeNumber", -1));
        assertEquals("x0", text(get(replay, "lifeText")));

        Dialog result = lose(replay);
        // With no life left, Next offers lives in a PurchaseDialog instead of replaying.
        click(result, R.id.btnNextAction);
        Dialog buy = dialog();
        assertTrue(buy instanceof PurchaseDialog && buy.isShowing());
        click(buy, R.id.btnAccept);
        // Unpaid, accepting closes the offer but keeps the result dialog, the scene and 0 lives.
        assertFalse(buy.isShowing());
        assertTrue(result.isShowing());
        assertSame(replay, GamePlayActivity.currentScene);
        assertEquals(0, prefs().getInt("btLifeNumber", -1));

        PlayStore.setPaid(true);
        click(result, R.id.btnNextAction);
        // The same result and purchase dialogs are clicked again without a new lookup. Paid, the
        // offer stores 3 lives and replays level 0 in a new scene.
        click(buy, R.id.btnAccept);
        assertFalse(result.isShowing());
        assertEquals(3, prefs().getInt("btLifeNumber", -1));
        GameScene paid = (GameScene) GamePlayActivity.currentScene;
        assertTrue(paid != replay);
        assertEquals(0, (int) (Integer) get(paid, "levelIndex"));
        assertEquals("x3", text(get(paid, "lifeText")));
    }

    @Test
    public void aTournamentChapterPlaysItsLayoutUnlocksTheNextAndTheLastEndsTheStage() {
        ChapterDbHelper db = ChapterDbHelper.getInstance(RuntimeEnvironment.getApplication());
        // Stage 2 gets chapters 1 to 15, with only chapter 1 unlocked.
        for (int chapter = 1; chapter <= 15; chapter++) db.insertChapter(chapter, 2, chapter == 1);
        prefs().putInt("btRemoveColorNumber", 18);
        // Chapter 3 of stage 2 plays in continuous mode on LevelLayouts2 layout 2, one below its
        // chapter number.
        GameScene scene = tournament(2, 3);
        assertTrue((Boolean) get(scene, "continuousMode"));
        assertBoard(LevelLayouts2.getLayout(2), scene);
        win(scene);
        // Winning chapter 3 unlocks chapter 4 and no other; chapter 1 stays unlocked.
        for (Object row : db.getChapters(2)) {
            Chapter chapter = (Chapter) row;
            assertEquals(chapter.getChapter() == 1 || chapter.getChapter() == 4, chapter.isUnlocked());
        }

        // Chapter 15 is the last, so its win shows finishGame, and Next sets
        // AppConfig.stageCompleted and finishes the activity.
        Dialog result = win(tournament(2, 15));
        assertEquals(activity.getString(R.string.finishGame), textOf(result, R.id.tvGameStatus));
        click(result, R.id.btnNextAction);
        assertTrue(AppConfig.stageCompleted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boostersBombFreezeAndRemoveAColourEachForOneOfTheirCount() {
        prefs().putInt("btMoomNumber", 1);
        prefs().putInt("btIceNumber", 1);
        prefs().putInt("btRemoveColorNumber", 1);
        GameScene scene = start(0);
        int[][] colors = get(scene, "colorGrid");
        List<?> balls = get(scene, "balls");
        BoosterButton bomb = get(scene, "bombButton");
        tap(bomb);
        // Arming the bomb spends it at once: both the count and the store drop from 1 to 0.
        assertEquals(0, bomb.getCount());
        assertEquals(0, prefs().getInt("btMoomNumber", -1));
        load(scene, 1);
        shoot(scene, 337, 600);
        // It and three balls round it go; StompedRulesTest checks which.
        assertEquals(16 - 3, balls.size());
        // That is 16 balls + the bomb − 4 = 13, and after the shot the bomb flag is off again.
        assertFalse((Boolean) get(scene, "bombShot"));

        BoosterButton ice = get(scene, "iceButton");
        tap(ice);
        assertEquals(0, ice.getCount());
        assertEquals(0, prefs().getInt("btIceNumber", -1));
        int shots = get(scene, "shotCount");
        load(scene, 8);
        shoot(scene, 100, 300);
        // While frozen, a shot does not add to shotCount; 15 s later the freeze is over and the
        // next shot counts one.
        assertEquals(shots, (int) (Integer) get(scene, "shotCount"));
        idle(15000);
        load(scene, 8);
        shoot(scene, 100, 300);
        assertEquals(shots + 1, (int) (Integer) get(scene, "shotCount"));

        BoosterButton remove = get(scene, "removeColorButton");
        tap(remove);
        assertEquals(0, remove.getCount());
        assertEquals(0, prefs().getInt("btRemoveColorNumber", -1));
        // Removing a colour leaves no cell of colour 0 on the board.
        for (int[] line : colors)
            for (int color : line) assertTrue(color != 0);
    }

    @Test
    public void aBoosterAtZeroOffersItsPurchasePausingTheGameUntilAnswered() {
        GameScene scene = start(0);
        BoosterButton bomb = get(scene, "bombButton");
        // At count 0 a tap offers a purchase after a short delay, and the scene's ignoreUpdate
        // stays true until the offer is answered.
        tap(bomb);
        idle(100);
        Dialog buy = dialog();
        assertTrue(buy instanceof PurchaseDialog && buy.isShowing());
        assertTrue((Boolean) get(scene, "ignoreUpdate"));
        click(buy, R.id.btnAccept);
        assertFalse(buy.isShowing());
        assertFalse((Boolean) get(scene, "ignoreUpdate"));
        // Unpaid, accepting adds nothing and resumes the scene.
        assertEquals(0, bomb.getCount());
        tap(bomb);
        idle(100);
        // Cancelling also closes the offer and resumes the scene.
        click(buy, R.id.btnCancel);
        assertFalse(buy.isShowing());
        assertFalse((Boolean) get(scene, "ignoreUpdate"));

        PlayStore.setPaid(true);
        tap(bomb);
        idle(100);
        click(buy, R.id.btnAccept);
        // Paid, one accepted offer adds 3 bombs; the same dialog object is shown each time, so buy
        // is clicked without a new lookup.
        assertEquals(3, bomb.getCount());
        assertFalse((Boolean) get(scene, "ignoreUpdate"));
    }

    @Test
    public void pauseShowsItsDialogThatContinuesSellsInTheStoreAndGoesHome() {
        GameScene scene = start(0);
        tap((Entity) get(scene, "pauseButton"));
        Dialog pause = dialog();
        assertTrue(pause.isShowing());
        // The pause dialog holds the scene through ignoreUpdate until Continue is clicked.
        assertTrue((Boolean) get(scene, "ignoreUpdate"));
        click(pause, R.id.btnPGContinue);
        assertFalse(pause.isShowing());
        assertFalse((Boolean) get(scene, "ignoreUpdate"));

        tap((Entity) get(scene, "pauseButton"));
        click(pause, R.id.btnPGStore);
        Dialog store = dialog();
        assertTrue(store.isShowing());
        PlayStore.setPaid(true);
        click(store, R.id.btnBuy2Bom);
        click(dialog(), R.id.btnAccept);
        // Buying two bombs in the store while paid raises the HUD count from 0 to 2.
        assertEquals(2, ((BoosterButton) get(scene, "bombButton")).getCount());
        click(store, R.id.btnCloseStore);
        click(pause, R.id.btnPGHome);
        // Home finishes the game activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundAndArrowButtonsFlipTheirTileAndStoreTheSetting() {
        GameScene scene = start(0);
        Sound click = (Sound) GameAssets.getInstance().sounds
                .get(SoundEffect.CLICK.getId());
        TiledSprite sound = get(scene, "soundButton");
        tap(sound);
        // Tile 1 stores audioGame as true and means sound off, so a shot after stopping the click
        // plays nothing.
        assertEquals(1, sound.getCurrentTileIndex());
        assertTrue(prefs().getBoolean("audioGame", false));
        click.stop();
        shoot(scene, 100, 300);
        assertFalse(click.playing);
        tap(sound);
        // Tile 0 stores audioGame as false, and the shot plays the click again; stopping it first
        // makes playing reflect only this shot.
        assertEquals(0, sound.getCurrentTileIndex());
        assertFalse(prefs().getBoolean("audioGame", true));
        click.stop();
        shoot(scene, 100, 300);
        assertTrue(click.playing);

        TiledSprite arrow = get(scene, "arrowSprite");
        tap(arrow);
        // The arrow button flips the same way and stores its state under arrow.
        assertEquals(1, arrow.getCurrentTileIndex());
        assertTrue(prefs().getBoolean("arrow", false));
        tap(arrow);
        assertEquals(0, arrow.getCurrentTileIndex());
        assertFalse(prefs().getBoolean("arrow", true));
    }

    @Test
    public void backOnTheGameAsksToExitPausingUntilNoOrClosingOnYes() {
        GamePlayActivity game = launch(0);
        back(game);
        // Back during the opening transition shows no dialog.
        assertEquals(null, dialog());
        idle(2500);
        GameScene scene = (GameScene) GamePlayActivity.currentScene;
        back(game);
        Dialog exit = dialog();
        assertTrue(exit.isShowing());
        assertTrue((Boolean) get(scene, "ignoreUpdate"));
        // The exit dialog sets ignoreUpdate and stops the engine; No restores both, and Yes
        // finishes the activity.
        assertFalse((Boolean) get(GameAssets.getInstance().engine, "running"));
        click(exit, R.id.btnExitNo);
        assertFalse(exit.isShowing());
        assertFalse((Boolean) get(scene, "ignoreUpdate"));
        assertTrue((Boolean) get(GameAssets.getInstance().engine, "running"));
        back(game);
        click(dialog(), R.id.btnExitYes);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theResultDialogsStoreCreditsAPaidPackAfterACancelledBoosterOffer() {
        GameScene scene = start(0);
        BoosterButton bomb = get(scene, "bombButton");
        tap(bomb);
        idle(100);
        // The bomb offer is cancelled first, and the result dialog's store must still credit
        // purchases afterwards.
        click(dialog(), R.id.btnCancel);
        click(lose(scene), R.id.btnGoStoreInGame);
        Dialog store = dialog();
        click(store, R.id.btnBuy2Bom);
        Dialog buy = dialog();
        click(buy, R.id.btnAccept);
        // Unpaid, the two-bomb pack adds nothing.
        assertEquals(0, bomb.getCount());

        PlayStore.setPaid(true);
        click(store, R.id.btnBuy2Bom);
        click(buy, R.id.btnAccept);
        assertEquals(2, bomb.getCount());
        assertFalse(buy.isShowing());
        click(store, R.id.btnBuy1Life);
        click(buy, R.id.btnAccept);
        // One life bought on top of the one the game began with makes 2, and the HUD label updates
        // at once.
        assertEquals(2, prefs().getInt("btLifeNumber", -1));
        assertEquals("x2", text(get(scene, "lifeText")));
    }

    @Test
    public void theResultDialogOpensTheStorePlaysAgainAndClosesOnBack() {
        Dialog result = lose(start(0));
        click(result, R.id.btnGoStoreInGame);
        Dialog store = dialog();
        // The store opens as a dialog of its own over the result.
        assertTrue(store.isShowing() && store != result);
        click(store, R.id.btnCloseStore);
        click(result, R.id.btnPlayAgain);
        // Play again finishes the game activity.
        assertTrue(activity.isFinishing());

        result = lose(start(0));
        // A full back press, down and then up, on the result dialog closes it, and after 300 ms
        // the activity is finishing.
        result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(300);
        assertFalse(result.isShowing());
        assertTrue(activity.isFinishing());
    }
}

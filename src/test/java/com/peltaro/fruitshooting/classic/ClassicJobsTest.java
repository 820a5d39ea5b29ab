/*
 * Each test resets shared state to five lives and no boosters, then starts GamePlayActivity in a
 * mode through ClassicGame. It plays with touches and looper time, then checks the scene's private
 * fields, the stored preferences and the dialogs that open. The helpers untilTheBird, firstShot
 * and lose build on start, so several tests share a setup, and shown and text read what a label or
 * dialog view displays. PlayStore.setPaid decides whether a purchase dialog's accept succeeds, and
 * it is set back to unpaid after every test.
 */
package com.peltaro.fruitshooting.classic;

import static com.peltaro.fruitshooting.classic.ClassicGame.get;
import static com.peltaro.fruitshooting.classic.ClassicGame.layout;
import static com.peltaro.fruitshooting.classic.ClassicGame.scene;
import static com.peltaro.fruitshooting.classic.ClassicGame.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.awgame.tracker.PreferenceStore;
import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.gameplay.GameScene2;
import com.peltaro.fruitshooting.gameplay.TransitionScene;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.ui.dialogs.DoneGameDialog;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.PauseGameDialog;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseDialog;
import com.peltaro.fruitshooting.ui.dialogs.StoreDialog;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

/** The classic game's jobs, each played as a user plays it. */
@RunWith(RobolectricTestRunner.class)
public class ClassicJobsTest {
    /** Eight full rows of colour 0: a shot of colour 1 sticks to it without popping anything. */
    static final String[] BOARD = {"000000000", "00000000", "000000000", "00000000", "000000000", "00000000",
            "000000000", "00000000"};

    @Before
    public void fresh() {
        // Five lives give the start one to take (the first test sees it drop to 4); with no
        // boosters, a booster tap opens the purchase offer unless a test resets again.
        ClassicGame.reset(5, 0);
    }

    @After
    public void unpaid() {
        PlayStore.setPaid(false);
    }

    @Test
    public void startShowsLoadingThenGameWithEightRowsAndTakesALife() {
        // launch rather than start, so the loading scene can be seen before any idling.
        ClassicGame game = ClassicGame.launch(3);
        assertEquals(TransitionScene.class, scene().getClass());
        // Still loading at 1800 ms and showing the game scene by 2500 ms, which is the window
        // ClassicGame.start waits out.
        game.idle(1800);
        assertEquals(TransitionScene.class, scene().getClass());
        game.idle(700);
        Entity s = scene();
        assertEquals(GameScene2.class, s.getClass());
        List<Enemy> balls = get(s, "balls");
        // Eight rows alternating 9 and 8 balls make 68.
        assertEquals(9 + 8 + 9 + 8 + 9 + 8 + 9 + 8, balls.size());
        // Mode 3 begins with colours 0 to 2 only.
        for (Enemy b : balls) assertTrue(b.kind < 3);
        assertEquals(3, (int) get(s, "level"));
        // The label shows the level minus 2, so level 3 reads as 1.
        assertEquals(game.activity.getString(R.string.level) + 1, shown(get(s, "levelText")));
        assertEquals(get(s, "hud"), GameAssets.getInstance().camera.getHUD());
        // Starting took one of the five stored lives.
        assertEquals(4, stored("btLifeNumberEndless"));
    }

    @Test
    public void shotAimsBouncesSnapsAndNextBallMovesIn() {
        ClassicGame game = ClassicGame.start(3);
        Entity s = scene();
        // Four rows leave room under the grid, and a colour-1 shot cannot pop the colour-0 balls,
        // so the shot stays on the board to be found.
        layout("000000000", "00000000", "000000000", "00000000");
        TiledSprite shooter = get(s, "shooter"), next = get(s, "nextBall");
        shooter.setCurrentTileIndex(1);
        int nextColor = next.getCurrentTileIndex();
        // Aiming far left at (60, 500) makes the shot hit the left wall before it reaches the
        // grid.
        game.touch(MotionEvent.ACTION_DOWN, 60, 500);
        game.touch(MotionEvent.ACTION_MOVE, 60, 500);
        // Down and move only turn the arrow; nothing is fired until the finger lifts.
        assertNotEquals(0f, (float) get(get(s, "aimArrow"), "rotation"), 0);
        game.touch(MotionEvent.ACTION_UP, 60, 500);
        assertTrue(get(s, "ballFlying"));
        assertFalse(get(s, "canShoot"));
        game.idle(1500);
        List<Enemy> balls = get(s, "balls");
        // The newest entry in balls is the ball the shot became.
        Enemy placed = balls.get(balls.size() - 1);
        assertEquals(1, placed.kind);
        assertTrue("bounced off the left wall", placed.getX() > 150);
        assertTrue(get(s, "canShoot"));
        // The preview colour read before the shot has moved into the shooter.
        assertEquals(nextColor, shooter.getCurrentTileIndex());
        assertTrue(get(shooter, "visible"));
    }

    @Test
    public void groupOfThreePopsScoresAndDetachedBallsFall() {
        // Mode 5 this time, which the expected score below is written for.
        ClassicGame game = ClassicGame.start(5);
        Entity s = scene();
        // Rows 0 to 5 are colour 0, row 6 is nine 2s, and row 7 has two 1s at columns 6 and 7 that
        // hang only from row 6: 62 balls in all.
        layout("000000000", "00000000", "000000000", "00000000", "000000000", "00000000",
                "222222222", "......11");
        Enemy[][] grid = get(s, "gridBalls");
        Enemy hanging = grid[6][7];
        ((TiledSprite) get(s, "shooter")).setCurrentTileIndex(2);
        // A colour-2 shot straight up joins row 6, making a group of ten.
        game.tap(337, 300);
        game.idle(600);
        int[][] colors = get(s, "gridColors");
        // Row 6 is emptied and the 1 at (6, 7) leaves the grid, while row 5 keeps its colour.
        for (int i = 0; i < 9; i++) assertEquals(-1, colors[i][6]);
        assertEquals(-1, colors[6][7]);
        assertEquals(0, colors[4][5]);
        // The hanging ball has lost its support and reports done.
        assertTrue(hanging.isDone());
        assertEquals((5 - 2) * 10 * (10 + 2), (int) get(s, "score"));
        assertEquals(game.activity.getString(R.string.score) + 360, shown(get(s, "scoreText")));
        // 62 placed plus the shot, minus the nine of row 6, the shot and the two 1s, leaves 51.
        assertEquals(51, ((List<?>) get(s, "balls")).size());
    }

    @Test
    public void gridAdvancesPushesRowsAndLosesAtTheDangerLine() {
        ClassicGame game = ClassicGame.start(5);
        Entity s = scene();
        // BOARD's eight rows and a colour-1 shot that pops nothing mean only the grid's own
        // movement changes the board.
        layout(BOARD);
        ((TiledSprite) get(s, "shooter")).setCurrentTileIndex(1);
        Enemy[][] grid = get(s, "gridBalls");
        Enemy first = grid[0][0];
        game.idle(1000);
        // Before the first shot the grid has not moved.
        assertEquals(-26f, first.getY(), 0);
        game.tap(337, 300);
        game.idle(1000);
        // One second after the shot it has crept about 7 px down.
        assertEquals(-26f + 7, first.getY(), 1);
        int waited = 1000;
        // A new row has been pushed in once the ball first placed at (0, 0) sits in row 1; waited
        // already counts the 1000 ms idled after the shot.
        while (grid[0][1] != first && waited < 9000) {
            game.idle(70);
            waited += 70;
        }
        // The test expects that push 116 steps of 70 ms, 8120 ms, after the shot, within two
        // steps.
        assertEquals(116 * 70, waited, 140);
        // The new row 0 starts at the 88 offset and is eight wide, leaving column 8 empty, while
        // hexLayout is still false.
        assertEquals(88f, grid[0][0].getX(), 0);
        assertEquals(-1, ((int[][]) get(s, "gridColors"))[8][0]);
        assertFalse(get(s, "hexLayout"));
        // One interval later the next new row starts at 59 and is nine wide, and hexLayout has
        // flipped, so new rows alternate 8 and 9.
        game.idle(116 * 70);
        assertEquals(59f, grid[0][0].getX(), 0);
        assertTrue(((int[][]) get(s, "gridColors"))[8][0] > -1);
        assertTrue(get(s, "hexLayout"));
        // A score of 150 against a stored 100 for this mode lets the loss show that the higher
        // score replaces the saved one.
        ClassicGame.set(s, "score", 150);
        PreferenceStore.getInstance(game.activity).putInt("EndlessHard", 100);
        // 40 s more lets the grid move past the danger line, which ends the game with the result
        // dialog.
        game.idle(40000);
        Dialog result = ClassicGame.dialog();
        assertTrue(result instanceof DoneGameDialog && result.isShowing());
        assertEquals(game.activity.getString(R.string.loseGame), text(result, R.id.tvGameStatus));
        assertEquals(game.activity.getString(R.string.your_score) + 150, text(result, R.id.tvYourScore));
        assertEquals(game.activity.getString(R.string.high_score) + 150, text(result, R.id.tvHighScore));
        // Mode 5's best score is kept under EndlessHard.
        assertEquals(150, stored("EndlessHard"));
    }

    @Test
    public void scorePastTheStepRaisesTheLevelAndShowsIt() {
        ClassicGame game = ClassicGame.start(3);
        Entity s = scene();
        // Seven rows with row 6 all colour 2, so the colour-2 shot pops a group.
        layout("000000000", "00000000", "000000000", "00000000", "000000000", "00000000", "222222222");
        ((TiledSprite) get(s, "shooter")).setCurrentTileIndex(2);
        // One pop from 1990 is enough to reach level 4, as the checks below show.
        ClassicGame.set(s, "score", 1990);
        // After 3 s the level label has faded to fully transparent, so when it shows again below,
        // the level change caused it.
        game.idle(3000);
        Entity levelText = get(s, "levelText");
        assertEquals(0f, levelText.getAlpha(), 0);
        game.tap(337, 300);
        game.idle(500);
        assertEquals(4, (int) get(s, "level"));
        // The label shows again, now reading 2 for level 4.
        assertTrue(levelText.getAlpha() > 0.8f);
        assertEquals(game.activity.getString(R.string.level) + 2, shown(levelText));
    }

    /** Plays the first shot on a three-row board, then lets 720 ticks pass until the bird flies. */
    static ClassicGame untilTheBird() {
        ClassicGame game = ClassicGame.start(3);
        Entity s = scene();
        // Three rows rather than eight, so the game has not been lost by the time the bird
        // appears.
        layout("000000000", "00000000", "000000000");
        ((TiledSprite) get(s, "shooter")).setCurrentTileIndex(1);
        game.tap(337, 300);
        Entity bird = get(s, "bird");
        // The bird is still idle 500 ms before 720 × 70 ms and flying 100 ms after, which brackets
        // its start.
        game.idle(720 * 70 - 500);
        assertFalse(get(bird, "moving"));
        game.idle(600);
        assertTrue(get(bird, "moving"));
        assertTrue(get(bird, "visible"));
        // The bird's ball shows tile 3, a colour mode 3's grid does not start with.
        assertEquals(3, ((TiledSprite) get(s, "birdBall")).getCurrentTileIndex());
        return game;
    }

    @Test
    public void birdThatLeavesUnhitRaisesTheLevel() {
        ClassicGame game = untilTheBird();
        // Eight seconds lets the bird cross and leave without being shot.
        game.idle(8000);
        // Letting the bird go raises the level from 3 to 4, which the label shows as 2.
        assertEquals(4, (int) get(scene(), "level"));
        assertEquals(game.activity.getString(R.string.level) + 2, shown(get(scene(), "levelText")));
        assertFalse(get(get(scene(), "bird"), "visible"));
    }

    @Test
    public void hittingTheBirdsBallBurstsIt() {
        ClassicGame game = untilTheBird();
        Entity s = scene();
        Entity bird = get(s, "bird"), ball = get(s, "birdBall");
        // launchBird draws the speed and its sign at random: the bird starts again straight up at 240 px/s.
        bird.setPosition(256, 960);
        ((PhysicsHandler) get(bird, "physics")).setVelocity(0, -240);
        ((TiledSprite) get(s, "shooter")).setCurrentTileIndex(1);
        // Down and move hold the aim; the release below fires.
        game.touch(MotionEvent.ACTION_DOWN, 337, 400);
        game.touch(MotionEvent.ACTION_MOVE, 337, 400);
        // Waits in 16 ms steps, at most 300 of them, until the rising ball is above y 600.
        for (int i = 0; i < 300 && ball.sceneY() >= 600; i++) game.idle(16);
        // Ten rounds of fixed-point search: each round lifts the target by 240 px/s times the last
        // flight time t, then recomputes t as the distance from (305, 731) over 1200 scaled by
        // screenHeight/960, starting from t = 0.2 s.
        float dx = ball.sceneX() - 305, dy = 0, t = 0.2f;
        for (int k = 0; k < 10; k++) {
            dy = ball.sceneY() - 240 * t - 731;
            t = (float) Math.hypot(dx, dy) / (1200f * GameAssets.getInstance().screenHeight / 960f);
        }
        // The release point is (337, 763) moved by the computed offset.
        game.touch(MotionEvent.ACTION_UP, 337 + dx, 763 + dy);
        game.idle(500);
        assertFalse(get(ball, "visible"));
        // A hit marks the bird's exit as handled, and after 3 s the level is still 3, unlike with
        // the bird that leaves unhit.
        assertTrue(get(bird, "exitHandled"));
        game.idle(3000);
        assertEquals(3, (int) get(s, "level"));
    }

    /** Plays the first shot, after which the booster buttons fade in, and waits for them. */
    static ClassicGame firstShot(int mode, String... rows) {
        ClassicGame game = ClassicGame.start(mode);
        if (rows.length > 0) layout(rows);
        ((TiledSprite) get(scene(), "shooter")).setCurrentTileIndex(1);
        game.tap(337, 300);
        game.idle(2500);
        return game;
    }

    @Test
    public void bombClearsItsAreaAndLowersTheStoredCount() {
        // Two bombs stored, so the tap spends one and leaves one.
        ClassicGame.reset(5, 2);
        ClassicGame game = firstShot(3);
        Entity s = scene();
        // Six rows, so the bomb shot comes to rest in row 6 under column 4.
        layout("000000000", "00000000", "000000000", "00000000", "000000000", "00000000");
        BoosterButton bomb = get(s, "bombButton");
        assertTrue(get(bomb, "visible"));
        game.tap(bomb);
        assertEquals(1, bomb.getCount());
        assertEquals(1, stored("btMoomNumber"));
        ((TiledSprite) get(s, "shooter")).setCurrentTileIndex(1);
        game.tap(337, 300);
        game.idle(500);
        int[][] colors = get(s, "gridColors");
        // The landing cell (4, 6) and its neighbours (4, 5), (3, 5) and (4, 4) are cleared, while
        // (5, 5) keeps colour 0, so the blast covers only that area.
        assertEquals(-1, colors[4][6]);
        assertEquals(-1, colors[4][5]);
        assertEquals(-1, colors[3][5]);
        assertEquals(-1, colors[4][4]);
        assertEquals(0, colors[5][5]);
        // The bomb applies to one shot only.
        assertFalse(get(s, "nextIsBomb"));
    }

    @Test
    public void iceHoldsTheGridForFifteenSeconds() {
        ClassicGame.reset(5, 1);
        // One ice and the full BOARD, whose first ball's y shows whether the grid moves.
        ClassicGame game = firstShot(3, BOARD);
        Entity s = scene();
        game.tap((Entity) get(s, "iceButton"));
        assertEquals(0, stored("btIceNumber"));
        assertEquals(0, ((BoosterButton) get(s, "iceButton")).getCount());
        Enemy ball = ((List<Enemy>) get(s, "balls")).get(0);
        float y = ball.getY();
        // Frozen at 14 s and moving again by 16 s, which brackets the fifteen seconds.
        game.idle(14000);
        assertEquals(y, ball.getY(), 0);
        game.idle(2000);
        assertTrue(ball.getY() > y);
    }

    @Test
    public void removeColourTakesTheNewestColourOffTheBoard() {
        ClassicGame.reset(5, 1);
        // Mode 4 here: after the booster the level reads 3, and neither any cell nor the shooter
        // keeps colour 3.
        ClassicGame game = firstShot(4);
        Entity s = scene();
        game.tap((Entity) get(s, "removeColorButton"));
        assertEquals(0, stored("btRemoveColorNumber"));
        assertEquals(3, (int) get(s, "level"));
        for (int[] column : (int[][]) get(s, "gridColors"))
            for (int c : column) assertTrue(c < 3);
        assertTrue(((TiledSprite) get(s, "shooter")).getCurrentTileIndex() < 3);
    }

    @Test
    public void boardEmptiedByABoosterStillShootsAndGetsANewRowAtThePush() throws Exception {
        ClassicGame.reset(5, 1);
        ClassicGame game = firstShot(4);
        Entity s = scene();
        // Row 0, all colour 3, holds up rows 1 and 2, so removing colour 3 leaves nothing
        // supported and every colour count falls to 0.
        layout("333333333", "00000000", "000000000");
        game.tap((Entity) get(s, "removeColorButton"));
        game.idle(1000);
        for (int count : (int[]) get(s, "colorCounts")) assertEquals(0, count);
        game.touch(MotionEvent.ACTION_DOWN, 337, 300);
        game.touch(MotionEvent.ACTION_MOVE, 337, 300);
        // The release fires on an empty board and must return within 10 s.
        game.touchWithin(10000, MotionEvent.ACTION_UP, 337, 300);
        game.idle(1000);
        // The shot resolves, and shooting is allowed again.
        assertTrue(get(s, "canShoot"));
        int[][] colors = get(s, "gridColors");
        // Waits up to 9 s, in 70 ms steps, for the push to put a new eight-wide row of colours 0
        // to 2 at row 0.
        for (int waited = 0; colors[0][0] == -1 && waited < 9000; waited += 70) game.idle(70);
        for (int i = 0; i < 8; i++) assertTrue(colors[i][0] > -1 && colors[i][0] < 3);
    }

    /** GameScene2 never registers the push button as a touch area, so the touch goes to the button itself. */
    @Test
    public void pushMovesTheGridUp() {
        ClassicGame.reset(5, 1);
        // Ten rows give the grid far enough to rise.
        ClassicGame game = firstShot(3, "000000000", "00000000", "000000000", "00000000", "000000000",
                "00000000", "000000000", "00000000", "000000000", "00000000");
        BoosterButton push = get(scene(), "pushButton");
        Enemy ball = ((List<Enemy>) get(scene(), "balls")).get(0);
        float y = ball.getY();
        // A lift at (0, 0) delivered straight to the button is enough to fire it.
        push.onAreaTouched(new TouchEvent(MotionEvent.ACTION_UP, 0, 0), 0, 0);
        game.idle(3000);
        // 232 px is four times the 58 px row pitch layout uses, checked within 30 px.
        assertEquals(y - 232, ball.getY(), 30);
        assertEquals(0, push.getCount());
        assertEquals(0, stored("btPushNumber"));
    }

    @Test
    public void boosterWithNoneLeftOpensThePurchase() {
        // No boosters are stored, so the bomb tap opens the offer.
        ClassicGame game = firstShot(3);
        Entity s = scene();
        BoosterButton bomb = get(s, "bombButton");
        game.tap(bomb);
        PurchaseDialog offer = (PurchaseDialog) ClassicGame.dialog();
        assertTrue(offer.isShowing());
        assertEquals(ItemType.BOMB, offer.getItemType());
        game.click(offer, R.id.btnAccept);
        // Unpaid, the store refuses: a failure toast shows and the count stays 0.
        assertEquals(game.activity.getString(R.string.sms_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(0, bomb.getCount());
        // Tapping again reuses the same dialog object, so offer still refers to it.
        game.tap(bomb);
        PlayStore.setPaid(true);
        game.click(offer, R.id.btnAccept);
        // A paid accept credits three bombs and closes the offer.
        assertEquals(3, bomb.getCount());
        assertFalse(offer.isShowing());
        game.tap((Entity) get(s, "iceButton"));
        // The same dialog switches its item type for each booster.
        assertEquals(ItemType.ICE, offer.getItemType());
        game.click(offer, R.id.btnCancel);
        game.tap((Entity) get(s, "removeColorButton"));
        assertEquals(ItemType.REMOVE_COLOR, offer.getItemType());
    }

    @Test
    public void noLifeLeftOffersUnlimitedLives() {
        // With no lives, starting opens the unlimited-lives offer at once.
        ClassicGame.reset(0, 0);
        ClassicGame game = ClassicGame.start(3);
        PurchaseDialog offer = (PurchaseDialog) ClassicGame.dialog();
        assertTrue(offer.isShowing());
        assertEquals(ItemType.LIFE_ENDLESS, offer.getItemType());
        game.click(offer, R.id.btnAccept);
        assertEquals(game.activity.getString(R.string.sms_failure), ShadowToast.getTextOfLatestToast());
        // A failed purchase keeps the offer open and the lives at 0.
        assertTrue(offer.isShowing());
        assertEquals(0, stored("btLifeNumberEndless"));
        PlayStore.setPaid(true);
        game.click(offer, R.id.btnAccept);
        // Once paid, the stored lives become 99.
        assertEquals(99, stored("btLifeNumberEndless"));
        assertFalse(offer.isShowing());
    }

    @Test
    public void cancellingTheLifeOfferClosesTheGame() {
        ClassicGame.reset(0, 0);
        ClassicGame game = ClassicGame.start(3);
        // Declining that offer ends the activity.
        game.click(ClassicGame.dialog(), R.id.btnCancel);
        assertTrue(game.activity.isFinishing());
    }

    /** Plays a shot that pops nothing, then until the grid crosses the danger line, with the score and level given. */
    static Dialog lose(ClassicGame game, int score, int level) {
        // Lays BOARD again on the current scene, so a restarted game can be lost the same way.
        layout(BOARD);
        ((TiledSprite) get(scene(), "shooter")).setCurrentTileIndex(1);
        game.tap(337, 300);
        game.idle(1000);
        // Score and level are written after the shot, so nothing in play changes them before the
        // loss.
        ClassicGame.set(scene(), "score", score);
        ClassicGame.set(scene(), "level", level);
        // 45 s of advance takes the grid past the danger line.
        game.idle(45000);
        return ClassicGame.dialog();
    }

    @Test
    public void resultNextBuysAContinueAtTheSavedLevel() {
        ClassicGame game = ClassicGame.start(3);
        Entity lost = scene();
        Dialog result = lose(game, 150, 5);
        // Next offers a continue purchase.
        game.click(result, R.id.btnNextAction);
        PurchaseDialog offer = (PurchaseDialog) ClassicGame.dialog();
        assertEquals(ItemType.CONTINUOUSLY_LEVEL, offer.getItemType());
        game.click(offer, R.id.btnAccept);
        assertEquals(game.activity.getString(R.string.sms_failure), ShadowToast.getTextOfLatestToast());
        // Refused, so the lost scene stays.
        assertEquals(lost, scene());
        // Next is clicked again to reopen the offer before paying.
        game.click(result, R.id.btnNextAction);
        PlayStore.setPaid(true);
        game.click(offer, R.id.btnAccept);
        // Paid, so a new scene starts at the saved level 5 with the saved score 150, and the
        // result closes.
        assertNotEquals(lost, scene());
        assertEquals(5, (int) get(scene(), "level"));
        assertEquals(150, (int) get(scene(), "score"));
        assertFalse(result.isShowing());
        // A continue takes no life, leaving the 4 that remained after the start.
        assertEquals(4, stored("btLifeNumberEndless"));
        Dialog again = lose(game, 300, 5);
        // Mode 3's best is stored under EndlessEasy, and EndlessHard is left at 0.
        assertEquals(300, stored("EndlessEasy"));
        assertEquals(0, stored("EndlessHard"));
        game.click(again, R.id.btnPlayAgain);
        // Play again restarts at mode 3's first level, 3.
        assertEquals(3, (int) get(scene(), "level"));
    }

    @Test
    public void resultStoreCreditsAPaidPackAfterACancelledOfferAndNextStillContinues() {
        ClassicGame game = firstShot(3);
        // A bomb offer is declined first, so a later purchase follows one that was refused.
        BoosterButton bomb = get(scene(), "bombButton");
        game.tap(bomb);
        game.click(ClassicGame.dialog(), R.id.btnCancel);
        Entity lost = scene();
        Dialog result = lose(game, 150, 5);
        game.click(result, R.id.btnGoStoreInGame);
        Dialog store = ClassicGame.dialog();
        PlayStore.setPaid(true);
        // The two-bomb pack opens its own purchase dialog, which is accepted while paid and adds
        // two bombs to the zero held.
        game.click(store, R.id.btnBuy2Bom);
        game.click(ClassicGame.dialog(), R.id.btnAccept);
        assertEquals(2, bomb.getCount());
        game.click(store, R.id.btnCloseStore);

        // Still paid, so Next's continue offer succeeds at level 5.
        game.click(result, R.id.btnNextAction);
        game.click(ClassicGame.dialog(), R.id.btnAccept);
        assertNotEquals(lost, scene());
        assertEquals(5, (int) get(scene(), "level"));
    }

    @Test
    public void resultPlayAgainStoreAndBack() {
        ClassicGame game = ClassicGame.start(3);
        Entity lost = scene();
        Dialog result = lose(game, 150, 5);
        game.click(result, R.id.btnGoStoreInGame);
        // The store opens over the result, and dismissing it leaves the result to click.
        assertTrue(ClassicGame.dialog() instanceof StoreDialog && ClassicGame.dialog().isShowing());
        ClassicGame.dialog().dismiss();
        game.click(result, R.id.btnPlayAgain);
        assertNotEquals(lost, scene());
        assertEquals(3, (int) get(scene(), "level"));
        assertEquals(0, (int) get(scene(), "score"));
        // Play again takes a life: 5, then 4 at the start, then 3.
        assertEquals(3, stored("btLifeNumberEndless"));
        Dialog again = lose(game, 10, 3);
        // Back on the result dialog closes the activity.
        again.onBackPressed();
        game.idle(100);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void pauseContinueStoreAndHome() {
        ClassicGame game = firstShot(3, BOARD);
        Entity s = scene();
        // Index 0 of the HUD's touch areas is pause.
        Entity pause = ClassicGame.hudButton(0);
        game.tap(pause);
        Dialog menu = ClassicGame.dialog();
        assertTrue(menu instanceof PauseGameDialog && menu.isShowing());
        Enemy ball = ((List<Enemy>) get(s, "balls")).get(0);
        float y = ball.getY();
        game.idle(1000);
        // While the menu shows, the grid stays still.
        assertEquals(y, ball.getY(), 0);
        game.click(menu, R.id.btnPGContinue);
        assertFalse(menu.isShowing());
        game.idle(1000);
        // Continue closes the menu, and the grid moves again.
        assertTrue(ball.getY() > y);
        game.tap(pause);
        game.click(menu, R.id.btnPGStore);
        assertTrue(ClassicGame.dialog() instanceof StoreDialog && ClassicGame.dialog().isShowing());
        ClassicGame.dialog().dismiss();
        // After the store, Home ends the activity.
        game.click(menu, R.id.btnPGHome);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void soundAndArrowButtonsStoreTheirChoice() {
        ClassicGame game = ClassicGame.start(3);
        Entity s = scene();
        Entity sound = ClassicGame.hudButton(1), arrow = ClassicGame.hudButton(2);
        // reset stored the sound as off, so the first tap turns it on and the second turns it off.
        game.tap(sound);
        assertTrue(ClassicGame.storedFlag("audioGame"));
        game.tap(sound);
        assertFalse(ClassicGame.storedFlag("audioGame"));
        game.tap(arrow);
        assertTrue(ClassicGame.storedFlag("arrow"));
        assertTrue(get(s, "arrowEnabled"));
        // With the arrow on, a down shows the aim arrow 230 px tall, placed relative to the
        // shooter arm, and fires nothing.
        game.touch(MotionEvent.ACTION_DOWN, 337, 300);
        assertEquals(230f, ((Entity) get(s, "aimArrow")).getHeight(), 0);
        Entity gun = get(s, "shooterArm"), aim = get(s, "aimArrow");
        assertEquals(gun.getX() + gun.getWidth() / 2 - 29 + 5, aim.getX(), 0);
        assertFalse(get(s, "ballFlying"));
    }

    /** The text a label shows. */
    static String shown(Object label) {
        // Reads the label's private text field rather than going through a getter.
        return get(label, "text").toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}

/*
 * Runs one level of a hex-grid bubble shooter on an AndEngine scene. The constructors load a
 * layout into a 9-by-20 grid of Enemy balls, build the playfield sprites and HUD, and load the
 * shooter with colours still on the board. A touch released above the danger line fires a
 * FruitShot. placeBall then takes a landing cell: floodSameColor or collectMatches fills matches,
 * dropFloatingBalls adds balls that markConnected cannot reach from row 0, and popBalls scores and
 * removes them all, with grid, colorGrid, colorCounts and matches shared across those calls. The
 * tenth counted shot lowers every row toward the danger line; reaching that line schedules a loss,
 * an empty board schedules the end-of-level runnable, and the dialog callbacks retry, advance,
 * apply purchases or close the activity.
 */
package com.peltaro.fruitshooting.gameplay;

import android.app.Dialog;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.levels.LevelData;
import com.peltaro.fruitshooting.levels.LevelLayouts;
import com.peltaro.fruitshooting.levels.LevelLayouts2;
import com.peltaro.fruitshooting.common.levels.LevelStore;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.entity.FloatingText;
import com.peltaro.fruitshooting.entity.HomingSprite;
import com.peltaro.fruitshooting.entity.TimedSprite;
import com.peltaro.fruitshooting.manager.EntityFactory;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.awgame.tracker.PreferenceStore;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Extends GameSceneBase; playSound, the sizing helpers, the purchase dialogs and the profile and
 * panel fields used by the callbacks below all come from that base or its ancestors.
 */
public class GameScene extends GameSceneBase {

	/**
	 * Every ball still on the board, in load or placement order; popBalls removes entries, and
	 * checkWin ends the level when the list is empty.
	 */
	ArrayList<Enemy> balls;
	HomingSprite projectile;
	/**
	 * Ball sprites indexed [column][row]: 9 columns by 20 rows, with odd rows using only columns 0
	 * to 7. Cleared cells keep their old Enemy with hit set, so colorGrid, not null, is the test
	 * for an empty cell.
	 */
	Enemy[][] grid = new Enemy[9][20];

	/**
	 * Colour of each cell, indexed like grid, with -1 for empty. Any cell other than -1 must hold
	 * an Enemy in grid, because the searches read grid there without a null check. Colour 8 never
	 * pops through a match.
	 */
	int[][] colorGrid = new int[9][20];
	/**
	 * Ball count per colour on the board; placeBall raises it, popBalls lowers it, and the shooter
	 * only draws colours whose count is positive.
	 */
	int[] colorCounts = new int[9];
	/**
	 * Points on the current floodSameColor recursion path; each call removes its own point on
	 * return, so finished cells are not kept here.
	 */
	Vector visited = new Vector();

	/**
	 * Same-coloured cells found by the latest floodSameColor run, each held once.
	 */
	Vector cluster = new Vector();
	/**
	 * Points on the current markConnected recursion path; the alive flag on each Enemy is what
	 * actually stops revisits.
	 */
	Vector connected = new Vector();

	// sprites
	Sprite dangerLine, topBar, shooterBase, rightPanel,
			lifeIcon, mascot, leftDecor, rightDecor, ballHolder, aimArrow, bottom;
	PauseButtonSprite pauseButton;
	AudioToggleSprite soundButton;
	ArrowToggleSprite arrowSprite;
	TiledSprite loadedBall, nextBall, moveCounter, swapBall;
	/**
	 * inputEnabled gates aiming and firing and goes false after each shot and on a loss;
	 * wasInputBlocked lets the next touch outside the aiming area turn input back on.
	 */
	boolean inputEnabled = true, dangerTriggered = false, wasInputBlocked = false;
	/**
	 * Largest getY() of any ball, tested with the 64-pixel ball height against the danger line.
	 */
	float lowestBallY = 0;
	/**
	 * shotCount runs from 0 to 9 between row drops; gameMode picks the layout table and multiplies
	 * each ball's score by gameMode + 1; scoreCheckpoint keeps the score the scene started with.
	 */
	int shotCount = 0, gameMode = 0, score = 0, scoreCheckpoint = 0, chainCount = 0,
			levelId, levelIndex, lives, nextColor, removeColor;
	/**
	 * iceActive stops shot counting, so the rows do not lower; bombShot makes the next shot a
	 * bomb; aimingDisabled keeps the aim arrow at its last length.
	 */
	boolean iceActive = false, bombShot = false, aimingDisabled = false;
	/**
	 * True when the level comes from LevelStore rather than the built-in tables; it also changes
	 * the level numbering and which scene sendEvent opens.
	 */
	boolean continuousMode = false;
	/**
	 * Five control points of the spline that carries swapBall from the preview slot to the loaded
	 * slot.
	 */
	float[] trajX = new float[5], trajY = new float[5];
	CardinalSplineMoveModifierConfig trajectory;

	HUD hud;
	Text levelText, scoreText, lifeText;
	BoosterButton bombButton,
			removeColorButton, iceButton, pushButton;

	/**
	 * Vertical step of one lowerRows call, fixed once in the constructor.
	 */
	float spacing;
	/**
	 * Set on a win or a fatal landing; lowerRows and touch handling do nothing once it is true.
	 */
	boolean isFinished = false;

	/**
	 * Cells to remove in the current placement, as Points of (column, row); placeBall makes a new
	 * list before each search and popBalls clears it.
	 */
	ArrayList matches;

	int startLevel = 0;

	GameAssets resources = GameAssets.getInstance();
	EntityFactory sceneFactory = new EntityFactory();

	public GameScene(AndEngineBillingActivity activity, int gameMode, int levelIndex,
			int score) {
		super(activity);

		// levelId keeps its default 0 in this constructor, and with continuousMode false initBalls
		// reads the built-in layout tables.
		continuousMode = false;

		this.gameMode = gameMode;
		this.score = score;
		this.scoreCheckpoint = score;
		this.levelIndex = levelIndex;

		initBackground();

		// Lives are read before initHud, which prints them.
		lives = this.loadLifeCount("btLifeNumber");

		aimingDisabled = PreferenceStore.getInstance(
				resources.activity.getApplicationContext()).getBoolean(
				"arrow", false);

		// clearGrid must run before initBalls, which only writes cells covered by the layout;
		// every other cell must already read -1.
		this.clearGrid();

		// initSprites creates topBar, which initHud places its texts against, so it has to run
		// first.
		initSprites();
		initHud();
		// initBalls fills colorCounts, which the colour draws in initShooter depend on.
		initBalls();
		initShooter();
		if (!AppConfig.lite)
			initPowerUps();
		startLevel = gameMode;
		// It must come after initSprites and initBalls, which set dangerLine and lowestBallY. Each
		// lowerRows adds a fifth of the gap to every ball's getY(); for example, a gap of 700 - 450 =
		// 250 gives 50 per step.
		spacing = (dangerLine.getY() - lowestBallY) / 5;
		// Mode 0 starts two steps lower and modes 1 and 2 one step lower; each call also moves the
		// top bar and ropes down and plays the collapse sound.
		if (this.gameMode == 0) {
			this.lowerRows();
			this.lowerRows();
		} else if (this.gameMode == 1) {
			this.lowerRows();
		} else if (this.gameMode == 2) {
			this.lowerRows();
		}

	}

	/**
	 * Builds a level from the custom store when continuousMode is true, or from the built-in
	 * tables otherwise; unlike the other constructor it does no initial lowering.
	 */
	public GameScene(AndEngineBillingActivity activity, Boolean continuousMode,
			int levelId, int levelIndex, int gameMode, int lastLevelIndex,
			int score) {
		super(activity);
		this.gameMode = gameMode;
		this.score = score;
		this.scoreCheckpoint = score;
		this.levelId = levelId;
		this.continuousMode = continuousMode;
		startLevel = gameMode;
		// In store mode the level index is the one given; otherwise the level loaded and shown is
		// lastLevelIndex.
		if (continuousMode) {
			this.levelIndex = levelIndex;

		} else if (!continuousMode) {
			this.levelIndex = lastLevelIndex;
		}

		initBackground();

		lives = this.loadLifeCount("btLifeNumber");

		this.clearGrid();

		aimingDisabled = PreferenceStore.getInstance(
				resources.activity.getApplicationContext()).getBoolean(
				"arrow", false);

		initSprites();
		initHud();
		initBalls();
		initShooter();

		if (!AppConfig.lite)
			initPowerUps();

		// Same step rule as the other constructor, but no lowerRows follows, so the board starts
		// at its loaded height.
		spacing = (dangerLine.getY() - lowestBallY) / 5;

	}

	/**
	 * Builds the HUD; topBar and lives must already be set.
	 */
	private void initHud() {

		hud = new HUD();

		Sprite top = new Sprite(
				0,
				0,
				resources.screenWidth,
				this.fitToTextureRatio(resources.top,
						resources.screenWidth), resources.top,
				resources.vertexBufferManager);
		hud.attachChild(top);

		// The bottom strip is 228 pixels tall and sits flush with the screen bottom.
		bottom = new Sprite(
				0,
				resources.screenHeight - 228,
				resources.screenWidth,
				228, resources.bottom,
				resources.vertexBufferManager);
		hud.attachChild(bottom);

		// Store levels show levelIndex as it is; built-in levels are zero-based, so index 4 shows
		// as 5.
		String textValueLevel = String.valueOf(getStringResource(R.string.level)) + " "
				+ (continuousMode ? String.valueOf(levelIndex) : String.valueOf((levelIndex + 1)));
		levelText = new Text(topBar.getX(),
				topBar.getY(),
				resources.fontLight,
				textValueLevel,
				resources.vertexBufferManager);
		// Centres the text vertically on topBar, 70 pixels in from its left edge; lowerRows
		// repeats this after moving topBar.
		levelText.setPosition(topBar.getX()+ 70, topBar.getY()
						+ (topBar.getHeight() / 2) - (levelText.getHeight() / 2)
				);
		hud.attachChild(levelText);

		// score on top
		String textValue = String.valueOf(getStringResource(R.string.score)) + " " + String.valueOf(score) ;
		// The 20 is the text's character capacity, which bounds how long the score string can
		// grow.
		scoreText = new Text(
				10,
				20,
				resources.fontLight,
				textValue,
				20,
				new TextOptions(HorizontalAlign.CENTER),resources.vertexBufferManager);
		// Right-aligns the score 70 pixels in from topBar's right edge; popBalls repeats this
		// because the width changes with the digits.
		scoreText.setPosition(topBar.getX() + topBar.getWidth() - scoreText.getWidth() - 70,topBar.getY()+ (topBar.getHeight() / 2) - (scoreText.getHeight() / 2));
		hud.attachChild(scoreText);

		// life icon
		lifeIcon = new Sprite(resources.screenWidth / 2
				 - 50, topBar.getY()
				+ (topBar.getHeight() / 2) - 22,
				48,
				this.fitToTextureRatio((TextureRegion) resources.dinosaurHead,
						48), resources.dinosaurHead,
				resources.vertexBufferManager);
		hud.attachChild(lifeIcon);

		// life text

		lifeText = new Text((lifeIcon.getX()
				+ lifeIcon.getWidth()), topBar.getY()
				+ (topBar.getHeight() / 2) - 22
		,
				resources.fontLight,
				"x" + lives + "00",
				resources.vertexBufferManager);

		// The Text was built with two extra characters after the count, which fixes its capacity;
		// showing just x and the count leaves room for a count two digits longer.
		lifeText.setText("x" + lives);
		hud.attachChild(lifeText);

		// pause button
		pauseButton = new PauseButtonSprite(this,0, topBar.getHeight()+90,60,this
				.fitToTextureRatio((TextureRegion) resources.pauseButton,
						60), resources.pauseButton,
						resources.vertexBufferManager);
				hud.registerTouchArea(pauseButton);
				hud.attachChild(pauseButton);

		// sound button
		soundButton = new AudioToggleSprite(this,0, pauseButton.getY()
				+ 120,60,this.fitToTextureRatio((TextureRegion) resources.pauseButton,
						60), resources.soundButton, resources.vertexBufferManager);

		// Tile 1 when the audioGame preference is true, tile 0 otherwise.
		if (PreferenceStore.getInstance(
				resources.activity.getApplicationContext()).getBoolean("audioGame", false)) {
			soundButton.setCurrentTileIndex(1);

		} else {
			soundButton.setCurrentTileIndex(0);
		}
		hud.registerTouchArea(soundButton);
		hud.attachChild(soundButton);

		// arrow button
		arrowSprite = new ArrowToggleSprite(this,0, soundButton
				.getY() + 120,60,this.fitToTextureRatio((TextureRegion) resources.pauseButton,
						60), resources.arrowButton, resources.vertexBufferManager);
		// The arrow toggle reads the same arrow preference that set aimingDisabled.
		if (PreferenceStore.getInstance(
				resources.activity.getApplicationContext()).getBoolean("arrow", false)) {
			arrowSprite.setCurrentTileIndex(1);
		} else {
			arrowSprite.setCurrentTileIndex(0);
		}
		hud.registerTouchArea(arrowSprite);

		hud.attachChild(arrowSprite);

		// The HUD stays in screen space, so lowerRows re-places the level, score and life items by
		// hand to follow topBar.
		resources.camera.setHUD(hud);
	}

	private void initSprites() {

		topBar = new Sprite(0, 0,
				resources.screenWidth, 96, resources.layout2,
				resources.vertexBufferManager);
		attachChild(topBar);

		// The ropes start above the screen: a y of -screenHeight + gun height and a height of
		// screenHeight - gun height put their bottom edge at y 0, so they come into view as
		// lowerRows moves them down.
		leftDecor = new Sprite(130 + topBar.getX(), -resources.screenHeight
				+ resources.gun.getHeight(), this.fitHeightToTexture((TextureRegion)resources.ropeLine,
						resources.screenHeight - resources.gun.getHeight()),
				resources.screenHeight - resources.gun.getHeight(),
				resources.ropeLine, resources.vertexBufferManager);

		attachChild(leftDecor);
		rightDecor = new Sprite(resources.screenWidth - 130 - 32,
				-resources.screenHeight + resources.gun.getHeight(), this.fitHeightToTexture((TextureRegion)resources.ropeLine,
						resources.screenHeight - resources.gun.getHeight()),
				resources.screenHeight - resources.gun.getHeight(),
				resources.ropeLine, resources.vertexBufferManager);

		attachChild(rightDecor);
		// dangerLine sits at screenHeight - 259, the same y as shooterBase; on a 960-pixel screen
		// that is 701.
		dangerLine = new Sprite(0, resources.screenHeight
				- 205 - 64 + 10, resources.screenWidth,
				20, resources.rope, resources.vertexBufferManager);

		attachChild(dangerLine);

		shooterBase = new Sprite(resources.screenWidth / 2
				- 66, resources.screenHeight - 195 - 64,
				160, this.fitToTextureRatio(resources.gun, 210), resources.gun,
				resources.vertexBufferManager);

		attachChild(shooterBase);

		// walls
		attachChild(new Sprite(0, 0, 65,
				resources.screenHeight, resources.wallLeft,
				resources.vertexBufferManager));
		attachChild(new Sprite(
				resources.screenWidth - 70,
				0, 70, resources.screenHeight,
				resources.wallRight, resources.vertexBufferManager));

		// The note panel sits against the right wall, 32 pixels above dangerLine.
		rightPanel = new Sprite(resources.screenWidth - 70,
				dangerLine.getY() - 32, 80, 70, resources.note,
				resources.vertexBufferManager);
		attachChild(rightPanel);

		// The counter stands 249 pixels above the panel; placeBall sets its tile to the shot
		// count, so each tile shows one step toward the next row drop.
		moveCounter = new TiledSprite(rightPanel.getX()
				+ rightPanel.getWidth() / 2 - 30 + 0.5f, rightPanel.getY()
				- 249,60,60 * 4 + 10, resources.bar,resources.vertexBufferManager);
		attachChild(moveCounter);

		// Centred on the panel, since 64 is half of 128, with a further 4-pixel lift.
		mascot = new Sprite(rightPanel.getX() +
				rightPanel.getWidth() / 2 - 64, rightPanel.getY() +
				rightPanel.getHeight() / 2 - 64 - 4, 128, 128, resources.barEffect,
				resources.vertexBufferManager);
		attachChild(mascot);
		mascot.setAlpha(0.3f);

		// Pulses alpha between 0.3 and 1, half a second each way, without end.
		mascot.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.5f, 0.3f, 1),
				new AlphaModifier(0.5f, 1, 0.3f))));

		// mascot.setVisible and mascot.setIgnoreUpdate are flipped at shot 9 and restored at shot 10 in placeBall.
		mascot.setVisible(false);
		mascot.setIgnoreUpdate(true);

	}

	/*
	 * Load the level layout into the grid
	 */
	private void initBalls() {

		// Each layout entry fills one cell in row order, -1 meaning empty; other values must be
		// colour indexes 0 to 8, because they index colorCounts and the bubble textures.
		int[] layout;

		balls = new ArrayList();
		int row = 0;
		int col = 0;

		// load level
		if (continuousMode == false) {
			if (gameMode == 0) {
				layout = LevelData.getLevel(levelIndex);
			} else if (gameMode == 1) {
				layout = LevelLayouts2.getLayout(levelIndex);
			} else
				layout = LevelLayouts.getLayout(levelIndex);

		} else {

			// The store is pointed at levelId before the level is read by index.
			LevelStore.getInstance().select(levelId);
			layout = LevelStore.getInstance().getLevel(levelIndex);
		}
		int cellsInRow;
		int rowStartX;
		int index = 0;

		for (row = 0; row < grid[0].length; row++) {

			// Even rows hold 9 cells starting at x 59; odd rows hold 8 starting at x 88, half a
			// ball width (29) to the right, which is why the searches use different neighbour
			// columns by row parity.
			if (row % 2 == 0) {
				cellsInRow = 9;
				rowStartX = 59;

			} else {
				cellsInRow = 8;
				rowStartX = 88;
				// odd rows hold only 8 balls
				colorGrid[8][row] = -1;
			}

			for (col = 0; col < cellsInRow; col++) {

				// A layout shorter than the 170 cells leaves the remaining cells as clearGrid left
				// them: colour -1 and no sprite.
				if (index < layout.length) {

					if (layout[index] > -1) {

						colorCounts[layout[index]]++;

						// Cell (col, row) sits at x rowStartX + 58 * col and y 96 + 58 * row,
						// below the 96-pixel top bar; for example (2, 3) is at (204, 270). Balls
						// are 64 tall, so rows overlap by 6 pixels.
						grid[col][row] = new Enemy(rowStartX + col * 58, 96
								+ row * 58, 58, 64,
								resources.bubbles[layout[index]],
								resources.vertexBufferManager, layout[index], true);
						grid[col][row].kind = layout[index];
						grid[col][row].setColumn(col);
						grid[col][row].setRow(row);
						attachChild(grid[col][row]);
						balls.add(grid[col][row]);
						colorGrid[col][row] = layout[index];
						index++;
					} else {
						grid[col][row] = null;
						colorGrid[col][row] = -1;
						index++;
					}

				}
			}

		}
		// Balls were added row by row, so the last one sits in the lowest row. The layout must
		// hold at least one ball, or get(-1) throws.
		lowestBallY = balls.get(balls.size() - 1).getY();
	}

	/*
	 * Init shooter
	 */

	private void initShooter() {

		Random randomGen = new Random();

		// shooterX is the shooter's centre less half a ball width, so the 58-wide ball is centred
		// on it.
		float shooterX = shooterBase.getX()
				+ shooterBase.getWidth() / 2 - 29;
		float shooterY = shooterBase.getY()
				+ shooterBase.getHeight() / 2 - 55;

		// The arrow's bottom end sits 20 pixels below the ball's top; the rotation centre set just
		// below is that bottom end, so rotating swings the arrow about the shooter.
		aimArrow = new Sprite(shooterX + 5,
				shooterY + 20 - 256, 48, 143 * 2, resources.arrow,
				resources.vertexBufferManager);
		attachChild(aimArrow);
		aimArrow.setRotationCenter(aimArrow.getWidth() / 2,
				aimArrow.getHeight());

		// nextInt(8) draws colours 0 to 7 only, so colour 8 is never loaded, and the draw repeats
		// until the colour has a ball on the board.
		int nextBalls = randomGen.nextInt(colorCounts.length - 1);
		while (colorCounts[nextBalls] <= 0) {
			nextBalls = randomGen.nextInt(colorCounts.length - 1);

		}
		nextColor = nextBalls;

		// The first draw becomes both nextColor and the loaded ball's tile.
		loadedBall = new TiledSprite(shooterX, shooterY, 58,
				64, resources.ballTiles, resources.vertexBufferManager);
		loadedBall.setCurrentTileIndex(nextBalls);
		attachChild(loadedBall);

		nextBalls = randomGen.nextInt(colorCounts.length - 1);
		while (colorCounts[nextBalls] <= 0) {
			nextBalls = randomGen.nextInt(colorCounts.length - 1);

		}

		// This is the holder's rest position, 271 pixels left of and 12 pixels below the loaded
		// ball; onSceneTouchEvent puts it back here on each press.
		ballHolder = new Sprite(
				(loadedBall.getX() - 150) + 29 - 150,
				(loadedBall.getY() - 20) + 32,
				175,
				this.fitToTextureRatio(resources.dinosaur, 175),
				resources.dinosaur, resources.vertexBufferManager);
		attachChild(ballHolder);

		nextBall = new TiledSprite(loadedBall.getX() - 140, loadedBall.getY() - 5,
				58, 64, resources.ballTiles, resources.vertexBufferManager);
		nextBall.setCurrentTileIndex(nextBalls);
		attachChild(nextBall);

		// swapBall copies the preview colour and stays hidden until fireProjectile shows it for
		// the swap animation.
		swapBall = new TiledSprite(nextBall.getX(), nextBall.getY(), 58, 64,
				resources.ballTiles, resources.vertexBufferManager);
		swapBall.setCurrentTileIndex(nextBall.getCurrentTileIndex());
		attachChild(swapBall);
		// hide the next swap ball
		swapBall.setVisible(false);

		// swapping animation requires trajectory
		trajectory = new CardinalSplineMoveModifierConfig(trajX.length,0);
		// The path starts at the preview slot, moves right 40, 30 and 40 while rising 30 then 5
		// pixels, then ends at the loaded slot; for a preview at (100, 800) the middle points are
		// (140, 770), (170, 765) and (210, 765).
		trajX[0] = nextBall.getX();
		trajY[0] = nextBall.getY();
		trajectory.setControlPoint(0,trajX[0], trajY[0]);

		trajX[1] = trajX[0] + 40;
		trajY[1] = trajY[0] - 30;
		trajectory.setControlPoint(1,trajX[1], trajY[1]);

		trajX[2] = trajX[1] + 30;
		trajY[2] = trajY[1] - 5;
		trajectory.setControlPoint(2,trajX[2], trajY[2]);

		trajX[3] = trajX[2] + 40;
		trajY[3] = trajY[2];
		trajectory.setControlPoint(3,trajX[3], trajY[3]);

		trajX[4] = loadedBall.getX();
		trajY[4] = loadedBall.getY();
		trajectory.setControlPoint(4,trajX[4], trajY[4]);

	}

	/*
	 * Lower tile rows
	 */
	private void lowerRows() {

		// Does nothing once the level is finished.
		if (!isFinished) {

			this.playSound(SoundEffect.COLLAPSES.getId(), true,
					false);

			// Every ball moves by spacing, and lowestBallY follows the largest getY() reached.
			for (int index = balls.size() - 1; index >= 0; index--) {
				balls.get(index).setPosition(balls
						.get(index).getX(), balls
						.get(index).getY()
						+ spacing);
				if (balls.get(index).getY() > lowestBallY) {

					lowestBallY = balls.get(index).getY();

				}

			}

			// adjust scene elements y axis

			topBar.setPosition(topBar.getX(), topBar.getY()
					+ spacing);
			// These texts and the life icon live on the HUD, so they are re-placed from topBar's
			// new y rather than shifted by spacing.
			levelText.setPosition(topBar.getX()+ 70, topBar.getY()
					+ (topBar.getHeight() / 2) - (levelText.getHeight() / 2));

			scoreText.setPosition(topBar.getX() + topBar.getWidth() - scoreText.getWidth() - 70,topBar.getY()
					+ (topBar.getHeight() / 2) - (scoreText.getHeight() / 2));

			leftDecor.setPosition(leftDecor.getX(), leftDecor.getY()
					+ spacing);
			rightDecor
					.setPosition(rightDecor.getX(),
							rightDecor.getY() + spacing);
			lifeIcon.setPosition(resources.screenWidth / 2
					 - 50, topBar.getY()
					+ (topBar.getHeight() / 2) - 22);
			lifeText.setPosition(lifeIcon.getX()
					+ lifeIcon.getWidth(), topBar.getY()
					+ (topBar.getHeight() / 2) - 22 );

			// The +64 is the ball height, so the check uses the ball's far edge rather than its
			// getY().
			if (lowestBallY + 64 > dangerLine.getY() && !dangerTriggered) {

				// Blocks input and schedules the loss one second later.
				onReachDangerLine();

			}

		}
	}

	/**
	 * Turns input off at once and runs LoseGameCallback on this scene after a one-second timer.
	 */
	private void onReachDangerLine() {
		this.playSound(SoundEffect.IMPINGE_LINE.getId(), true, false);

		inputEnabled = false;
		this.registerUpdateHandler(new TimerHandler(1f, new LoseGameCallback(this)));
	}

	/**
	 * Adds each ball that markConnected cannot reach from row 0 to matches. Callers must first set
	 * colorGrid to -1 on the removed cells and empty connected, and matches must already exist.
	 */
	final void dropFloatingBalls() {

		// mark everything connected to the top row
		for (int row = 0; row < grid.length; row++) {
			// Seeds the search from each filled cell of row 0; the loop variable walks the 9
			// columns. A cell already alive was reached from an earlier seed and is skipped.
			if (colorGrid[row][0] == -1
					|| grid[row][0].alive)
				continue;
			markConnected(row, 0);
		}
		// remove all non connected
		for (int col = 0; col < grid[0].length; col++) {
			for (int row = 0; row < grid.length; row++) {

				if (grid[row][col] != null) {
					// Balls reached by the search, and ones already hit, stay; resetting alive
					// here leaves every flag false for the next search.
					if (grid[row][col].hit
							|| grid[row][col].alive) {
						grid[row][col].alive = false;

					} else {
						// A floating ball: its cell is emptied, hit keeps later passes from adding
						// it again, and markDone makes popBalls call flyAway on it rather than
						// flyIn.
						colorGrid[row][col] = -1;
						grid[row][col].hit = true;
						grid[row][col].markDone();
						matches.add(new Point(row, col));

					}
				}

			}
		}

	}

	private String formatLevel(String name, int level) {

		// Every occurrence of the literal LEVEL in name becomes the number.
		return name.replace("LEVEL", "" + level);

	}

	private void fireProjectile(float posX, float posY, boolean bomb) {

		// The shot takes the loaded ball's position and colour; posX and posY are the touch point
		// it heads for.
		projectile = new FruitShot(this, loadedBall.getX(), loadedBall.getY(),
				58, 64, resources.bubbles[loadedBall
						.getCurrentTileIndex()], resources.vertexBufferManager, posX, posY, bomb);

		// Speed scales with screen height against a 960-pixel base, so a 1280-pixel screen gives
		// about 1.33.
		projectile.setSpeedScale(resources.screenHeight / 960f);
		projectile.setTarget(posX, posY);
		if (bomb)
			projectile.addGlow();
		projectile.setType(loadedBall.getCurrentTileIndex());

		attachChild(projectile);

		// The field nextColor gets the colour that is moving into loadedBall. The local of the
		// same name below shadows it and picks the new preview colour, using the same 0..7,
		// still-on-board rule as initShooter; with none of 0..7 left on the board, the first
		// draw stands.
		nextColor = nextBall.getCurrentTileIndex();
		loadedBall.setCurrentTileIndex(nextColor);
		// The loaded slot already shows the next colour but stays hidden while the swap animation
		// runs.
		loadedBall.setVisible(false);
		Random randomGen = new Random();

		int nextColor = randomGen.nextInt(colorCounts.length - 1);
		boolean colorLeft = false;
		for (int color = 0; color < colorCounts.length - 1; color++)
			colorLeft |= colorCounts[color] > 0;
		while (colorLeft && colorCounts[nextColor] <= 0) {
			nextColor = randomGen.nextInt(colorCounts.length - 1);

		}
		nextBall.setCurrentTileIndex(nextColor);

		float yPosition = ballHolder.getY();
		// The holder drops 200 pixels in 0.2 s and comes back in 0.1 s, with the two moves run
		// through SceneEventHandler.
		ballHolder.registerEntityModifier(new SceneEventHandler(this,new MoveModifier(0.2f,
				ballHolder.getX(), ballHolder.getX(), yPosition,
				yPosition + 200), new MoveModifier(0.1f,
				ballHolder.getX(), ballHolder.getX(), yPosition + 200,
				yPosition)));

		yPosition = nextBall.getY();
		// The preview ball makes the same 200-pixel bounce alongside the holder.
		nextBall.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.2f, nextBall.getX(),
						nextBall.getX(), yPosition,
						yPosition + 200), new MoveModifier(0.1f,
						nextBall.getX(), nextBall.getX(),
						yPosition + 200, yPosition)));

		swapBall.setVisible(true);
		// swapBall follows the spline built in initShooter for 0.3 s, from the preview slot to the
		// loaded slot.
		swapBall.registerEntityModifier(new ScoreBarModifier(this,0.3f, trajectory));

	}

	// check the connected ones
	private void markConnected(int x, int y) {

		// alive is set before anything else, so the neighbour tests below, which skip alive cells,
		// never recurse back into this one.
		grid[x][y].alive = true;

		if (connected.contains(new Point(x, y))) {
			return;
		}
		Point parent = new Point(x, y);
		connected.add(parent);

		// Same-row neighbours are x - 1 and x + 1; each test reads grid only where colorGrid is
		// not -1.
		if (x - 1 >= 0
				&& colorGrid[x - 1][y] != -1
				&& !grid[x - 1][y].alive) {
			markConnected(x - 1, y);
		}

		if (x + 1 < 9
				&& colorGrid[x + 1][y] != -1
				&& !grid[x + 1][y].alive) {
			markConnected(x + 1, y);
		}

		if (y + 1 < 20) {

			// From an even row the cells below are x - 1 and x of the odd row; column 0 has only x
			// and column 8 only x - 1, since odd rows stop at column 7.
			if (y % 2 == 0) {

				if (x == 0) {

					if (colorGrid[x][y + 1] != -1
							&& !grid[x][y + 1].alive) {

						markConnected(x, y + 1);

					}
				} else if (x == 8) {

					if (colorGrid[x - 1][y + 1] != -1
							&& !grid[x - 1][y + 1].alive) {

						markConnected(x - 1, y + 1);

					}

				} else {

					if (colorGrid[x][y + 1] != -1
							&& !grid[x][y + 1].alive) {

						markConnected(x, y + 1);

					}

					if (colorGrid[x - 1][y + 1] != -1
							&& !grid[x - 1][y + 1].alive) {

						markConnected(x - 1, y + 1);

					}

				}
			} else {

				// From an odd row the cells below are x and x + 1 of the even row; x + 1 is tested
				// only when x is below 8.
				if (colorGrid[x][y + 1] != -1
						&& !grid[x][y + 1].alive) {
					markConnected(x, y + 1);
				}

				if (x < 8
						&& colorGrid[x + 1][y + 1] != -1
						&& !grid[x + 1][y + 1].alive) {
					markConnected(x + 1, y + 1);
				}

			}
		}

		// Upward steps stop at row 1, so the search never re-enters row 0; dropFloatingBalls seeds
		// each row-0 ball itself.
		if (y - 1 > 0) {

			if (y % 2 == 0) {

				if (x == 0) {

					if (colorGrid[x][y - 1] != -1
							&& !grid[x][y - 1].alive) {

						markConnected(x, y - 1);

					}
				} else if (x == 8) {

					if (colorGrid[x - 1][y - 1] != -1
							&& !grid[x - 1][y - 1].alive) {

						markConnected(x - 1, y - 1);

					}

				} else {

					if (colorGrid[x][y - 1] != -1
							&& !grid[x][y - 1].alive) {

						markConnected(x, y - 1);

					}

					if (colorGrid[x - 1][y - 1] != -1
							&& !grid[x - 1][y - 1].alive) {

						markConnected(x - 1, y - 1);

					}

				}

			} else {
				if (colorGrid[x][y - 1] != -1
						&& !grid[x][y - 1].alive) {
					markConnected(x, y - 1);
				}

				if (x < 8
						&& colorGrid[x + 1][y - 1] != -1
						&& !grid[x + 1][y - 1].alive) {
					markConnected(x + 1, y - 1);
				}
			}
		}

		// Removing the point on return leaves connected empty again after the top-level call.
		visited.remove(parent);
		connected.remove(parent);

	}

	// switch the engine to the scene of the next or replayed level
	private void sendEvent(int id, int suggestedIndex, int mode, int lastIndex,
			int score, boolean replay) {
		// Store mode opens the tournament scene at suggestedIndex on replay or suggestedIndex + 1
		// otherwise; built-in mode does the same with lastIndex. For example, lastIndex 4 replays
		// level 4 or moves on to 5.
		if (this.continuousMode) {

			resources.engine.setScene(sceneFactory.createTournamentScene(
							resources.activity, true, id,
							replay ? suggestedIndex : suggestedIndex + 1, mode,
							lastIndex + 1, score));

		} else
			resources.engine.setScene(sceneFactory.createStompedScene(
					resources.activity, mode,
					replay ? lastIndex : lastIndex + 1, score));

	}

	private int loadLifeCount(String key) {
		// Reads the btLifeNumber preference, giving 1 when it was never saved.
		return PreferenceStore.getInstance(resources.activity).getInt(
				"btLifeNumber", 1);
	}

	// collect the cluster of same-coloured balls around (x, y)
	private void floodSameColor(int x, int y, int color) {

		// outside the grid
		if (x > 8 || x < 0)
			return;

		// already analysis done
		if (visited.contains(new Point(x, y))) {
			// A point already on the current path ends this branch, which stops the recursion from
			// looping around a ring of same-coloured balls.
			return;
		}
		Point parent = new Point(x, y);

		visited.add(parent);
		// cluster keeps each cell once even when several paths reach it.
		if (!cluster.contains(parent))
			cluster.add(parent);
		// neighbours in the rows above and below depend on the row parity
		if (x + 1 < 9 && colorGrid[x + 1][y] == color) {
			// A neighbour joins only when its colorGrid equals color, so emptied cells (-1) never
			// join; the neighbour columns follow the same parity rule as markConnected.
			floodSameColor(x + 1, y, color);
		}

		if (x - 1 >= 0 && colorGrid[x - 1][y] == color) {
			floodSameColor(x - 1, y, color);
		}

		if (y + 1 < 20) {

			if (y % 2 == 0) {

				if (x == 0) {

					if (colorGrid[x][y + 1] == color) {

						floodSameColor(x, y + 1, color);

					}
				} else if (x == 8) {

					if (colorGrid[x - 1][y + 1] == color) {

						floodSameColor(x - 1, y + 1, color);

					}

				} else {

					if (colorGrid[x][y + 1] == color) {

						floodSameColor(x, y + 1, color);

					}

					if (colorGrid[x - 1][y + 1] == color) {

						floodSameColor(x - 1, y + 1, color);

					}

				}
			} else {

				if (colorGrid[x][y + 1] == color) {
					floodSameColor(x, y + 1, color);
				}

				if (x < 8 && colorGrid[x + 1][y + 1] == color) {
					floodSameColor(x + 1, y + 1, color);
				}

			}
		}

		// Unlike markConnected, this search may step up into row 0.
		if (y - 1 >= 0) {

			if (y % 2 == 0) {

				if (x == 0) {

					if (colorGrid[x][y - 1] == color) {

						floodSameColor(x, y - 1, color);

					}
				} else if (x == 8) {

					if (colorGrid[x - 1][y - 1] == color) {

						floodSameColor(x - 1, y - 1, color);

					}

				} else {

					if (colorGrid[x][y - 1] == color) {

						floodSameColor(x, y - 1, color);

					}

					if (colorGrid[x - 1][y - 1] == color) {

						floodSameColor(x - 1, y - 1, color);

					}

				}

			} else {
				if (colorGrid[x][y - 1] == color) {
					floodSameColor(x, y - 1, color);
				}

				if (x < 8 && colorGrid[x + 1][y - 1] == color) {
					floodSameColor(x + 1, y - 1, color);
				}
			}
		}

		// Removing the point on return lets another path pass through the cell again; cluster
		// already holds it.
		visited.remove(parent);

	}

	/**
	 * Scores, removes and animates each cell in matches, then shows the total. Balls not marked
	 * done get flyIn and balls marked done get flyAway.
	 */
	void popBalls(float x, float y, boolean bombShot) {

		if (!bombShot) {
			this.playSound(SoundEffect.BALL_BANG.getId(), true,
					false);
		} else {
			this.playSound(SoundEffect.BOMB_BANG.getId(), true,
					false);
		}
		int sum = 0;
		// Each ball scores 10 * (gameMode + 1) * its getType(); in mode 1, three balls whose
		// getType() is 2 give 40 each, 120 in all.
		int factor = this.gameMode + 1;

		for (int index = matches.size() - 1; index >= 0; index--) {

			// for each hit updated score
			int ballScore = 10 * factor;
			sum += ballScore
					* grid[((Point) matches.get(index)).x][((Point) matches
							.get(index)).y]
							.getType();

			// Taking the ball out of balls is what lets checkWin see an empty board.
			balls.remove(grid[((Point) matches.get(index)).x][((Point) matches
					.get(index)).y]);
			// animate death:

			if (!grid[((Point) matches.get(index)).x][((Point) matches
					.get(index)).y].isDone()) {

				grid[((Point) matches.get(index)).x][((Point) matches
						.get(index)).y].flyIn(
						resources.engine);

			} else {

				grid[((Point) matches.get(index)).x][((Point) matches
						.get(index)).y].flyAway(
						(resources.screenHeight - topBar
								.getHeight()),
						resources.engine);

			}
			// colorCounts drops for each ball, so the shooter stops drawing colours that have left
			// the board.
			colorCounts[grid[((Point) matches.get(index)).x][((Point) matches
					.get(index)).y].kind]--;

		}
		score += sum;

		String textValue = String.valueOf(getStringResource(R.string.score)) + " " + String.valueOf(score);
		scoreText.setText(textValue);
		scoreText.setPosition(topBar.getX() + topBar.getWidth() - scoreText.getWidth() - 70,topBar.getY()
				+ (topBar.getHeight() / 2) - (scoreText.getHeight() / 2));

		// The +sum label starts at the given point, scaled to twice its size, and goes on the HUD.
		FloatingText floatScore = new FloatingText(x, y,
				resources.fontLight, "+" + sum,20,new TextOptions(
				HorizontalAlign.CENTER) , resources.vertexBufferManager);
		floatScore.setScale(2f);

		floatScore
				.animateRise(resources.engine);

		hud.attachChild(floatScore);
		// Clearing matches readies it for the next placement.
		matches.clear();
	}

	/**
	 * Collects the balls hit by a bomb around the given cell, removes them
	 * and drops the balls left floating.
	 */
    private void collectMatches(int actualX, int actualY) {

        // Bomb blast around (actualX, actualY): the cell itself, up to three filled cells each way
        // along the row (stopping at the first gap), the neighbours in the rows above and below,
        // and the cell two rows straight up. A column past 8 returns before matches is touched.
        if (actualX > 8 || actualX < 0) {
            return;
        }
        // reset matches array

        matches.clear();

        // The centre cell goes in first; placeBall has already put the bomb ball there.
        matches.add(new Point(actualX, actualY));

        // try the next 3 tiles on the same row

        if (actualX - 1 >= 0) {
            if (colorGrid[actualX - 1][actualY] != -1) {
                matches.add(new Point(actualX - 1, actualY));

                if (actualX - 2 >= 0) {
                    if (colorGrid[actualX - 2][actualY] != -1) {
                        matches.add(new Point(actualX - 2, actualY));

                        if (actualX - 3 >= 0
                                && colorGrid[actualX - 3][actualY] != -1) {
                            matches.add(new Point(actualX - 3, actualY));
                        }

                    }
                }

            }
        }

        if (actualX + 1 <= 8) {

            if (colorGrid[actualX + 1][actualY] != -1) {
                matches.add(new Point(actualX + 1, actualY));
                if (actualX + 2 <= 8) {

                    if (colorGrid[actualX + 2][actualY] != -1) {
                        matches.add(new Point(actualX + 2, actualY));
                        if (actualX + 3 <= 8
                                && colorGrid[actualX + 3][actualY] != -1) {
                            matches.add(new Point(actualX + 3, actualY));
                        }
                    }

                }

            }

        }

        // ADJACENT ODD OR EVEN INDEX CHECK
        if (actualY > 0) { // boundary check
            if (actualY % 2 == 0) { // even check

                if (actualX == 0) {

                    if (colorGrid[actualX][actualY - 1] != -1) {
                        matches.add(new Point(actualX, actualY - 1));
                    }

                    // Rows two apart share the same x offsets, so the cell two rows up keeps the
                    // same column.
                    if (actualY - 2 >= 0
                            && colorGrid[actualX][actualY - 2] != -1) {
                        matches.add(new Point(actualX, actualY - 2));
                    }

                } else if (actualX == 8) {

                    if (colorGrid[actualX - 1][actualY - 1] != -1) {
                        matches.add(new Point(actualX - 1, actualY - 1));
                    }

                    if (actualY - 2 >= 0
                            && colorGrid[actualX][actualY - 2] != -1) {
                        matches.add(new Point(actualX, actualY - 2));
                    }

                } else {

                    if (colorGrid[actualX][actualY - 1] != -1) {
                        matches.add(new Point(actualX, actualY - 1));
                    }

                    if (colorGrid[actualX - 1][actualY - 1] != -1) {
                        matches.add(new Point(actualX - 1, actualY - 1));
                    }

                    if (actualY - 2 >= 0
                            && colorGrid[actualX][actualY - 2] != -1) {
                        matches.add(new Point(actualX, actualY - 2));
                    }
                }
            } else {
                if (colorGrid[actualX][actualY - 1] != -1) {
                    matches.add(new Point(actualX, actualY - 1));
                }

                if (colorGrid[actualX + 1][actualY - 1] != -1) {
                    matches.add(new Point(actualX + 1, actualY - 1));

                }

                if (actualY - 2 >= 0
                        && colorGrid[actualX][actualY - 2] != -1) {
                    matches.add(new Point(actualX, actualY - 2));

                }

            }
        }
        if (actualY + 1 < 20) { // boundary check
            if (actualY % 2 == 0) {// even check

                if (actualX == 0) {

                    if (colorGrid[actualX][actualY + 1] != -1) {
                        matches.add(new Point(actualX, actualY + 1));
                    }

                } else if (actualX == 8) {

                    if (colorGrid[actualX - 1][actualY + 1] != -1) {
                        matches.add(new Point(actualX - 1, actualY + 1));
                    }

                } else {

                    if (colorGrid[actualX - 1][actualY + 1] != -1) {
                        matches.add(new Point(actualX - 1, actualY + 1));

                    }

                    if (colorGrid[actualX][actualY + 1] != -1) {
                        matches.add(new Point(actualX, actualY + 1));

                    }
                }

            } else {

                if (colorGrid[actualX][actualY + 1] != -1) {
                    matches.add(new Point(actualX, actualY + 1));

                }

                if (colorGrid[actualX + 1][actualY + 1] != -1) {
                    matches.add(new Point(actualX + 1, actualY + 1));

                }

            }
        }

        // now drop
        for (int index = 0; index < matches.size(); index++) {


            // Every cell is flagged as hit, so dropFloatingBalls does not add it again. Colour-8
            // cells are also marked done, so popBalls drops them; the others pop.
            if (colorGrid[((Point) matches.get(index)).x][((Point) matches
                    .get(index)).y] != 8) {

                grid[((Point) matches.get(index)).x][((Point) matches
                        .get(index)).y].hit = true;

            } else {
                grid[((Point) matches.get(index)).x][((Point) matches
                        .get(index)).y].hit = true;
                grid[((Point) matches.get(index)).x][((Point) matches
                        .get(index)).y].markDone();
            }
            // Emptying colorGrid here is what makes dropFloatingBalls treat these cells as gaps.
            colorGrid[((Point) matches.get(index)).x][((Point) matches
                    .get(index)).y] = -1;

        }

        // now mark the dropping thing

        connected.clear();

        // Balls the blast left hanging are added to the same matches list.
        dropFloatingBalls();

        //create effect

		TimedSprite effect = new TimedSprite(grid[actualX][actualY].getX()+ 29
        		- 128, grid[actualX][actualY].getY()+ 32 - 100, 256,200, resources.bombEffect,
                resources.vertexBufferManager);
		// The 256-by-200 effect is centred on the bomb ball (29 and 32 are half the ball's size,
		// 128 and 100 half the effect's), then scaled by 1.25.
		effect.setScale(1.25f);
		attachChild(effect);
		//animate

		effect.registerEntityModifier(new ActionSequenceModifier(this, new IEntityModifier[] {
				new MoveModifier(1.5f, effect.getX(), effect.getX(), effect.getY(), effect.getY()- 100),
				 new AlphaModifier(1.5f, 1, 0)}, effect));

        // Scoring uses the bomb sound and places the +sum label at the bomb cell.
        popBalls(grid[actualX][actualY].getX(), grid[actualX][actualY].getY(), true);

    }

	/*
	 * End the level once no balls are left
	 */
	void checkWin(int size) {

		// Only an empty balls list ends the level; isFinished then stops touch input and row
		// lowering.
		if (size <= 0) {

			isFinished = true;

			this.playSound(SoundEffect.WIN.getId(), true, false);

			// EndLevelRunnable runs on the Android UI thread rather than the engine's update
			// thread.
			resources.activity.runOnUiThread(new EndLevelRunnable(this));

		}

	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent touchEvent) {

		// Aiming and firing react only while the event's getY() is below dangerLine.getY(), the level is
		// not finished, and input is on.
		if (touchEvent.getY() < dangerLine
				.getY()
				&& !isFinished && inputEnabled) {

			// shooterY here subtracts half a ball height (32) rather than the 55 used in
			// initShooter, and serves as the aiming origin.
			float shooterX = shooterBase.getX()
					+ shooterBase.getWidth() / 2 - 29;
			float shooterY = shooterBase.getY()
					+ shooterBase.getHeight() / 2 - 32;

			if (touchEvent.isActionDown()) {
					// Puts the holder and preview back at the rest positions from initShooter
					// before a new aim.
					ballHolder.setPosition(loadedBall.getX() - 150 + 29 - 150,
							loadedBall.getY() - 20 + 32);
					nextBall.setPosition(loadedBall.getX() - 140, loadedBall.getY() - 5);

					// tempX is measured from the arrow's centre line. atan2 in degrees gives 90
					// for a touch straight above, and subtracting 90 turns that into rotation 0,
					// the arrow pointing up; a touch as far left as it is high gives 45 and
					// rotation -45.
					double tempX = (shooterX - touchEvent.getX() + aimArrow.getWidth() / 2);
					double tempY = (shooterY - touchEvent.getY());

					// aim at a point
					float angle = (float) (Math.atan2(tempY, tempX) * (180.0 / Math.PI));

					// The arrow stretches to reach the touch; with aimingDisabled it keeps its
					// last length.
					if (!aimingDisabled)
						aimArrow.setHeight(resources.screenHeight
								- touchEvent.getY() + 30);

					// Moving the arrow up by its new height keeps its base at shooterY + 20, and
					// the rotation centre is reset to the new bottom end.
					aimArrow.setPosition(shooterX + 5, shooterY + 20
							- aimArrow.getHeight() );

					aimArrow.setRotationCenter(aimArrow.getWidth() / 2,
							aimArrow.getHeight());

					aimArrow.setRotation(angle - 90);

			} else if (touchEvent.isActionMove()) {

				// Same aiming as on a press, without resetting the holder and preview.
				double tempX = (shooterX - touchEvent.getX() + aimArrow.getWidth() / 2);
				double tempY = (shooterY - touchEvent.getY());

				float angle = (float) (Math.atan2(tempY, tempX) * (180.0 / Math.PI));

				if (!aimingDisabled)
					aimArrow.setHeight(resources.screenHeight
							- touchEvent.getY() + 30);

				aimArrow.setPosition(shooterX + 5, shooterY + 20
						- aimArrow.getHeight() );

				aimArrow.setRotationCenter(aimArrow.getWidth() / 2,
						aimArrow.getHeight());

				aimArrow.setRotation(angle - 90);

			}

			else if (touchEvent.isActionUp()) {

				// Removes any children attached to the loaded ball before it fires.
				loadedBall.detachChildren();

				fireProjectile(touchEvent.getX(),
						touchEvent.getY(), bombShot);
				// Input stays off after firing; this method turns it back on only in the branch
				// below, for a touch outside the aiming condition while wasInputBlocked is set.
				inputEnabled = false;
				if (bombButton != null)
					bombButton.setAlpha(1.0f);

				// A bomb lasts one shot, and the bomb button's alpha goes back to 1.
				bombShot = false;

			}

		}else if(wasInputBlocked) {

			inputEnabled = true;
			wasInputBlocked = false;

		}

		// Every event is still passed on to the parent handler, whichever branch ran.
		return super.onSceneTouchEvent(touchEvent);
	}

	/**
	 * Takes a landing at pixel (x, y) in cell (actualX, actualY) with colour type, then runs a
	 * colour match or a bomb blast, counts the shot and checks for a win.
	 */
	protected void placeBall(float x, float y, int type, int actualX,
			int actualY, boolean bombEffect) {

		// boundary check

		if (actualX > 8 || colorGrid[actualX][actualY] != -1)
			return;

		// Reached only for an empty cell in columns 0 to 8; an occupied cell returns above with no
		// ball, count or shot recorded. The sprite is drawn 6 pixels above y.
		grid[actualX][actualY] = new Enemy(x, y - 6, 58, 64,
				resources.bubbles[type], resources.vertexBufferManager,
				type, false);

		grid[actualX][actualY].kind = type;
		grid[actualX][actualY].setColumn(actualX);
		grid[actualX][actualY].setRow(actualY);
		attachChild(grid[actualX][actualY]);

		colorGrid[actualX][actualY] = type;

		balls.add(grid[actualX][actualY]);
		// colorCounts rises here so that popBalls can lower it again if this ball pops.
		colorCounts[grid[actualX][actualY].kind]++;

		// A fresh list for each placement; dropFloatingBalls and popBalls both need it to be
		// non-null.
		matches = new ArrayList();
		if (!bombEffect) {

			visited.clear();
			cluster.clear();

			// The placed ball is in its own cluster, so matches has at least one entry.
			floodSameColor(actualX, actualY,
					colorGrid[actualX][actualY]);

			Object[] array = cluster.toArray();
			for (final Object i : array) {
				Point tile = (Point) i;
				matches.add(new Point(tile.x, tile.y));
			}

			// Three or more of a colour below 8 pop; colour 8 never clears this way.
			if (matches.size() >= 3
					&& colorGrid[actualX][actualY] < 8) {
				// clear the matched cells
				for (int index = 0; index < matches.size(); index++) {
					grid[((Point) matches.get(index)).x][((Point) matches
							.get(index)).y].hit = true;

					colorGrid[((Point) matches.get(index)).x][((Point) matches
							.get(index)).y] = -1;

				}
				// connected must be empty before dropFloatingBalls runs.
				connected.clear();
				// check dropping
				dropFloatingBalls();
				// popBalls takes both the cluster and the floating balls from matches, and the
				// label appears at the placed ball.
				popBalls(grid[actualX][actualY].getX(),grid[actualX][actualY].getY(),false);

			} else if (matches.size() == 2) {

				// A pair does not pop; the ball plays its effect instead.
				grid[actualX][actualY]
						.spawnEffect();
				boolean raise=false;
				// raise is true only when this ball is now the lowest, so a landing higher up
				// never starts the loss, even while older balls sit past the line. The 64 is the
				// ball height, as in lowerRows.
				if (grid[actualX][actualY].getY() > lowestBallY) {

					lowestBallY = grid[actualX][actualY].getY();
					raise=true;

				}

				if (lowestBallY + 64 > dangerLine.getY()
						&& !dangerTriggered) {
					if(raise){
					// The level is marked finished and the preview frozen before the loss timer
					// starts.
					isFinished = true;
					inputEnabled = false;
					nextBall.setIgnoreUpdate(true);
					onReachDangerLine();
					}
				}

			} else {
				// A single ball, or a cluster of colour 8, gets the same lowest-ball check as a
				// pair, unless the level is already finished.
				if (!isFinished) {

					boolean raise=false;

					if (grid[actualX][actualY].getY() > lowestBallY) {

						lowestBallY = grid[actualX][actualY].getY();

						raise=true;

					}

					if (lowestBallY + 64 > dangerLine.getY()
							&& !dangerTriggered) {
						if(raise){
						isFinished = true;
						inputEnabled = false;
						nextBall.setIgnoreUpdate(true);
						onReachDangerLine();
						}
					}

				}

			}
		} else {
			// Bomb landings skip colour matching; collectMatches clears the blast area and pops
			// it.
			collectMatches(actualX, actualY);
		}

		// With ice active the shot is not counted, so the rows do not lower.
		if (!iceActive) {

			// count the shots: the fifth shakes a random ball, the tenth
			// lowers the rows
			shotCount++;
			// The fifth shot shakes one random ball, but only while more than 3 balls remain.
			if (shotCount == 5 && balls.size() > 3) {
				moveCounter.setCurrentTileIndex(shotCount);
				Random randomGen = new Random();

				int index = randomGen.nextInt(balls.size());
				// shakable is true if any ball is neither colour 8 nor done.
				boolean shakable = false;
				for (Enemy ball : balls)
					shakable |= ball.kind != 8 && !ball.isDone();

				// This keeps drawing until it finds a ball that is not colour 8 and not already
				// done; with no such ball, none shakes.
				while (shakable && (balls.get(index).kind == 8
						|| balls.get(index).isDone()))
					index = randomGen.nextInt(balls.size());

				if (shakable)
					balls.get(index).shakeAndDrop();
			} else if (shotCount == 9) {
				mascot.setVisible(true);
				mascot.setIgnoreUpdate(false);
				moveCounter.setCurrentTileIndex(shotCount);

				this.playSound(SoundEffect.WARNING.getId(),
						true, true);

			} else if (shotCount == 10) {
				this.playSound(SoundEffect.WARNING.getId(),
						false, false);

				// The tenth shot resets the counter tile and shotCount to 0, then lowers every row
				// by spacing.
				moveCounter.setCurrentTileIndex(0);
				mascot.setVisible(false);
				mascot.setIgnoreUpdate(true);
				shotCount = 0;
				lowerRows();
			} else {
				// Other shots just show the count, so tiles 1 to 9 track progress.
				moveCounter.setCurrentTileIndex(shotCount);
			}
		}
		// Runs after any popping, so a board cleared by this shot ends the level.
		checkWin(balls.size());
		this.playSound(SoundEffect.CLICK.getId(), true,
				false);

	}

	/**
	 * Shows the new count and re-places the label beside the icon; a null label is skipped.
	 */
	private void updateLifeText(int count) {

		if (lifeText != null) {
			lifeText.setText("x" + count);

			lifeText.setPosition(lifeIcon.getX()
					+ lifeIcon.getWidth(), topBar.getY()
					+ (topBar.getHeight() / 2) - 22);

		}

	}

	/**
	 * Saves lives under the same key that loadLifeCount reads.
	 */
	private void saveLifeCount(int count) {

		PreferenceStore.getInstance(resources.activity).putInt(
				"btLifeNumber", count);

	}

	// restart the current level, with or without the score reached so far
	private void startNewLevel(boolean keepScore) {

		// Replays this level: sendEvent gets replay true with levelIndex for both indexes, and
		// either the current score or 0.
		releaseResources();
		if (keepScore) {
			sendEvent(levelId, levelIndex, gameMode, levelIndex, score, true);
		} else {
			sendEvent(levelId, levelIndex, gameMode, levelIndex, 0, true);
		}

	}

	private void initPowerUps(){
		// Four buttons stacked down the right edge, 140 pixels apart, starting below the top bar.
		bombButton = new BombItemButton(this, resources.screenWidth -72, 96 + topBar.getHeight(), 72, 72,resources.itemBomb, resources.vertexBufferManager, ItemType.BOMB);

		hud.attachChild(bombButton);

		iceButton = new IceItemButton(this,bombButton.getX(), bombButton.getY()+140, 72,fitToTextureRatio(resources.itemIce, 72),resources.itemIce, resources.vertexBufferManager, ItemType.ICE);
		hud.attachChild(iceButton);

		removeColorButton = new RemoveColorItemButton(this,iceButton.getX(), iceButton.getY()+140, 72,fitToTextureRatio(resources.itemIce, 72), resources.itemRemove, resources.vertexBufferManager, ItemType.REMOVE_COLOR);
		hud.attachChild(removeColorButton);

		pushButton = new PushItemButton(this,removeColorButton.getX(),  removeColorButton.getY()+140, 72, 72, resources.itemPush, resources.vertexBufferManager, ItemType.PUSH);
 		hud.attachChild(pushButton);
		// The push button is hidden and gets no touch area below.
		pushButton.setVisible(false);

		// Only these three buttons receive touches.
		hud.registerTouchArea(bombButton);
 		hud.registerTouchArea(iceButton);
 		hud.registerTouchArea(removeColorButton);

	}

	/**
	 * The full-screen background is attached before the other sprites, so they draw over it.
	 */
	private void initBackground(){
		// set background
		attachChild(new Sprite(0, 0,
				resources.screenWidth, resources.screenHeight,
				resources.background, resources.vertexBufferManager));
	}

	private void clearGrid() {

		// Sets all 9 by 20 colour cells to -1; grid sprites are left as they are.
		for (int row = 0; row < 20; row++) {

			for (int col = 0; col < 9; col++) {
				colorGrid[col][row] = -1;
			}
		}

	}

	@Override
	public void onConfirm(Dialog dialog, ItemType type, boolean success) {

	}

	/**
	 * Handles the end-of-level dialog: nextGame replays the level, and otherwise the scene moves
	 * on or the activity closes.
	 */
	@Override
	public void onNextAction(Dialog dialog, boolean nextGame,
			boolean playLevelsOption) {

		if (!AppConfig.lite) {
			if (nextGame == true) {// next action
				// Store levels replay from a score of 0 at no life cost.
				if (continuousMode) {
					dialog.dismiss();

					this.startNewLevel(false);

				} else if (lives > 0) {
					// Built-in levels spend one saved life to replay with the score kept.
					dialog.dismiss();
					-- lives;
					saveLifeCount(lives);

					this.startNewLevel(true);
				} else {
					// With no lives left, the purchase dialog offers a life; its level number
					// follows the same +1 rule as the level text.
					GameStats.muted = false;

					// Request purchase
					showPurchaseDialog(
							resources.activity,
							this,
							formatLevel(
									getStringResource(R.string.buy_dinosaur),
									continuousMode ? levelIndex : levelIndex+1),
							15000, true, ItemType.LIFE, Messages.messages[2]);
				}

			} else { // exit

				dialog.dismiss();
				this.releaseResources();

				// Without playLevelsOption the next level opens with the current score; with it,
				// stageCompleted is set and the activity closes.
				if (!playLevelsOption) {
					this.sendEvent(levelId, levelIndex, gameMode, levelIndex,
							score, false);

				} else {
					AppConfig.stageCompleted = true;
					dialog.dismiss();
					this.releaseResources();
					resources.activity.finish();
				}

			}
		} else {
			// Lite build: replay from 0, go on to the next level, or restart from index 0 with no
			// score.
			dialog.dismiss();

			if (nextGame) {// next action
				this.startNewLevel(false);

			} else if (!playLevelsOption) {
				this.sendEvent(levelId, levelIndex, gameMode, levelIndex, score,
						false);
			} else {
				this.sendEvent(levelId, 0, gameMode, 0, 0, true);
			}
		}
	}

	/**
	 * Adds the profile's amount to the matching booster count, or to lives, which are then saved
	 * and shown.
	 */
	public void useBooster(boolean flag) {

		if (this.getProfile() != null) {

			// The timer panel's dialog is closed first when one exists.
			if (timerPanel != null)
				timerPanel.getDialog().dismiss();

			if (flag == true) {

				switch (this.getProfile().getItemType()) {

				case BOMB:

					if (bombButton != null)
						bombButton.setCount(bombButton.getCount() + getProfile().getAmount());
					break;
				case REMOVE_COLOR:

					if (removeColorButton != null)
						removeColorButton.setCount(removeColorButton.getCount()
								+ getProfile().getAmount());
					break;
				case ICE:

					if (iceButton != null)
						iceButton.setCount(iceButton.getCount() + getProfile().getAmount());
					break;

				case PUSH:

					if (pushButton != null)
						pushButton.setCount(pushButton.getCount() + getProfile().getAmount());
					break;

				case LIFE:
					lives += getProfile().getAmount();
					saveLifeCount(lives);
					this.updateLifeText(lives);

					break;

				default:
					break;
				}
			}
		}
	}

	@Override
	public void onStore(Dialog dialog) {

		refreshOnUi();

	}

	@Override
	public void onStore2(Dialog dialog) {

		// The full build mutes and refreshes the UI; the lite build closes the activity.
		if (!AppConfig.lite) {
			GameStats.muted = true;
			refreshOnUi();

		} else {
			dialog.dismiss();
			this.releaseResources();
			resources.activity.finish();
		}
	}

	/**
	 * Closes the dialog, queues the release of resources and finishes the activity.
	 */
	@Override
	public void onPlayAgain(Dialog dialog) {
		dialog.dismiss();
		this.releaseResources();
		resources.activity.finish();

	}

	@Override
	public void onDismiss(Dialog dialog) {
		dialog.dismiss();
		this.releaseResources();
		resources.activity.finish();

	}

	/**
	 * Resumes scene updates once the dialog closes.
	 */
	@Override
	public void onContinue(Dialog dialog) {

		dialog.dismiss();
		this.setIgnoreUpdate(false);

	}

	@Override
	public void onHome(Dialog dialog) {

		dialog.dismiss();
		this.releaseResources();
		resources.activity.finish();

	}

	@Override
	public void onDecline(Dialog dialog, ItemType type, boolean flag) {
		// Updates resume only when flag is false; the dialog closes in both cases.
		if (!flag)
			this.setIgnoreUpdate(false);
		dialog.dismiss();

	}

	public void releaseResources() {

		// The release runs through ReleaseResourcesRunnable on the engine's update thread.
		resources.activity.runOnUpdateThread(new ReleaseResourcesRunnable(this));

	}

	/**
	 * Unlike useBooster, this sets each booster count to the purchased amount instead of adding to
	 * it.
	 */
	public void applyPurchasedItem(boolean flag) {

		if (hudPanel != null) {

			this.setIgnoreUpdate(false);

			if (flag) {
				switch (hudPanel.getPurchaseResult().getItemType()) {

				case BOMB:

					if (bombButton != null)
						bombButton.setCount(hudPanel.getPurchaseResult().getAmount());
					break;
				case REMOVE_COLOR:

					if (removeColorButton != null)
						removeColorButton.setCount(hudPanel.getPurchaseResult().getAmount());
					break;
				case ICE:

					if (iceButton != null)
						iceButton.setCount(hudPanel.getPurchaseResult().getAmount());
					break;

				case PUSH:

					if (pushButton != null)
						pushButton.setCount(hudPanel.getPurchaseResult().getAmount());
					break;

				case LIFE:

					// A bought life closes any result dialog, sets lives to 3, saves them and
					// replays the level with the score kept.
					if (resultDialog != null)
						resultDialog.dismiss();

					lives  = 3;
					this.saveLifeCount(lives);

					this.releaseResources();
					this.startNewLevel(true);
					break;

				default:
					break;
				}
			}

			// The purchase panel closes after any result, as long as hudPanel exists.
			this.hudPanel.dismiss();

		}
	}

}

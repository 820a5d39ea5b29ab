/*
 * Runs a bubble-shooting game scene. Coloured balls hang from the top of a 9-column by 20-row
 * grid. The player aims by touching above the danger line and fires on release, and three or more
 * touching balls of one colour pop. gridColors and gridBalls are parallel [column][row] arrays
 * that placeBall, pushNewRow and the pop paths keep in step, with blockHidden marking an empty
 * cell, and colorCounts tracks the colours still in play so new shooter colours come only from
 * those. A placed ball goes through floodFill for a normal shot or findMatches for a bomb, then
 * dropDisconnected and explodeMatched. Dialog and purchase callbacks save progress in GameStats
 * for a continued game, grant power-up counts and spend endless-mode lives kept in preferences.
 */
package com.peltaro.fruitshooting.gameplay;

import android.app.Dialog;
import android.graphics.Point;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.entity.BouncingSprite;
import com.peltaro.fruitshooting.entity.ComboSprite;
import com.peltaro.fruitshooting.entity.Enemy;
import com.peltaro.fruitshooting.entity.TimedSprite;
import com.peltaro.fruitshooting.entity.FloatingText;
import com.peltaro.fruitshooting.entity.HomingSprite;
import com.peltaro.fruitshooting.entity.LaunchableSprite;
import com.peltaro.fruitshooting.manager.EntityFactory;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseListener;
import com.awgame.tracker.PreferenceStore;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;

public class GameScene2 extends GameSceneBase implements PurchaseListener
{
	/**
	 * The largest Y of a resting ball. initBalls starts it at its lowest row, and placeBall only
	 * ever raises it.
	 */
	float ceilingY = 0.0f;
	Text scoreText;
	
	/**
	 * Indexed [column][row], 9 by 20. Each entry is a colour index 0..7 or blockHidden. Emptying a
	 * cell sets only gridColors, and the old Enemy can stay in gridBalls, so the code checks
	 * gridColors before it touches gridBalls.
	 */
	int[][] gridColors;
	Enemy[][] gridBalls;
	Sprite topBar,shooterArm,aimArrow,dangerLine,cannon;
	TiledSprite shooter,nextBall,nextBallPreview,birdBall;
	/**
	 * Every Enemy on the board. placeBall appends, pushNewRow inserts at the front and
	 * explodeMatched removes. placeBall's random drop picks from this list.
	 */
	ArrayList<Enemy> balls;
	/**
	 * The cells to clear in the current placement. placeBall gives it a fresh list, floodFill
	 * (through matchCells), findMatches and dropDisconnected fill it, and explodeMatched empties
	 * it.
	 */
	ArrayList<Point> poppingCells;
	HUD hud;
	CardinalSplineMoveModifierConfig trajectory;
	
	BouncingSprite bird;
	/**
	 * Counts the balls of each of the 8 colours on the board. A count rises when a ball is built
	 * and falls in explodeMatched, and the shooter colour pickers redraw until they land on a
	 * colour whose count is positive.
	 */
	int[] colorCounts = new int[8];

	boolean animating = false;
	boolean locked = false;
	GameAssets resources;
	Text levelText;
	private Text levelLabel;
	
	int currentColor;
	
	BoosterButton bombButton,iceButton,removeColorButton,pushButton;	
	
	/**
	 * The number of colours initBalls draws from, through nextInt(level). explodeMatched raises it
	 * up to 8, and the player sees level-2, so level 3 reads as 1.
	 */
	int level;
	/**
	 * Keeps the constructor argument. explodeMatched bases the per-ball score on it, and every
	 * restart path passes it back to createClassicScene.
	 */
	int levelNumber;
	EntityFactory sceneFactory;
	boolean wasTouched = false;
	int columns = 0;
	int rowShiftCount;
	int birdTickCount;
	/**
	 * Chooses which row parity holds the 9-ball rows in floodFill and markConnected. When true,
	 * even rows hold 9 balls from x 59 and odd rows hold 8 from x 88, which is how initBalls lays
	 * them out.
	 */
	boolean hexLayout = true;
	
	boolean powerUpsShown = false;
	int score=0;
	int endlessLives;
	/**
	 * The next level-up threshold divided by 2000. explodeMatched raises the level once score
	 * passes bonusStep*2000.
	 */
	int bonusStep = 1;
	int startLevel;
	/**
	 * Control points of the spline the preview ball follows from the waiting spot into the shooter
	 * after each shot. initShooter fills them once.
	 */
	float[] pathX = new float[5];
	float[] pathY = new float[5];
	/**
	 * Counts placed balls toward the random drop that placeBall triggers on every 15th placement.
	 */
	int ballsSinceBonus=0;
	
	/**
	 * The init calls run in a fixed order. initHud creates topBar, and initPowerUps positions
	 * against it. initBars creates shooterArm, and initShooter positions against it. initBalls
	 * fills colorCounts, and initShooter's colour loops need a positive count there. The repeating
	 * GridUpdateHandler timer is registered last, once the board exists.
	 */
	public  GameScene2(AndEngineBillingActivity activity,int levelNum)
	{
		super(activity);
		
		gridColors = new int[9][20];
		gridBalls = new Enemy[9][20];
		resources = GameAssets.getInstance();
		
		sceneFactory = new EntityFactory();
		
		level = levelNum;
		levelNumber = levelNum;
		startLevel = levelNum;
		
		// resume a continued game
		if(GameStats.gameOver)
		{
			// A continued game restores the score and level saved by onNextAction. bonusStep comes
			// back from GameStats.bonusStep, where onNextAction stored it.
			score         = GameStats.score;
			level         = GameStats.level;
			
			bonusStep     = GameStats.bonusStep;
		}
		
		// remaining endless-mode lives (99 = unlimited)
		endlessLives = PreferenceStore.getInstance(resources.activity).getInt("btLifeNumberEndless",0);
		
		PreferenceStore prefs = PreferenceStore.getInstance(resources.activity.getApplicationContext());
		// When true the aim arrow keeps its built length. When false, onSceneTouchEvent stretches
		// it with the touch.
		arrowEnabled = prefs.getBoolean("arrow",false);

		initBackground();
		// Must run before initBalls, which writes only the cells it fills, so every other cell
		// needs to be blockHidden already.
		clearGrid();
		
		
		initHud();
		initBars();
		initBalls();
		initShooter();

		if(!AppConfig.demoMode)
			initPowerUps();

		// A fresh game spends a life here, but a continued game (GameStats.gameOver) and unlimited
		// lives (99) skip it. With no lives left, a non-cancellable purchase dialog opens.
		// Otherwise one life is taken and written back under the same key.
		if(!AppConfig.demoMode&&(endlessLives!=99))
		{
			if(!GameStats.gameOver)
			{
				if (endlessLives<=0)
				{
					String mode   = getStringResource(R.string.buy_mode_forever);
					int dialogWidth = 15000;
					boolean cancellable = false;
	
					String  txtContent = Messages.messages[2];
	
					showPurchaseDialog(resources.activity, this, mode, dialogWidth, cancellable, ItemType.LIFE_ENDLESS,txtContent);
				}
				else
				{
					endlessLives = endlessLives-1;
					PreferenceStore.getInstance(resources.activity).putInt("btLifeNumberEndless",endlessLives);
				}
			}
		}
		
		// Shows level-2, so level 3 shows the level string followed by 1.
		String levelText = getStringResource(R.string.level)+String.valueOf(level-2);
		showLevelText(levelText);
		
		// The TimerHandler repeats, so GridUpdateHandler runs every 0.07 s for the life of the
		// scene.
		registerUpdateHandler(new TimerHandler(0.07f, true, new GridUpdateHandler(this)));
		
	}
	
	private void initBars()
	{
		// With screenHeight 960 this is 960-205-64+10 = 701. onSceneTouchEvent(TouchEvent) compares touches against
		// this line.
		dangerLine = new Sprite(0,resources.screenHeight-205-64+10,resources.screenWidth,20,resources.rope, resources.vertexBufferManager);
		attachChild(dangerLine);
        
		// The arm is 160 wide and placed at screenWidth/2-66. initShooter and onSceneTouchEvent
		// take the ball's spawn point from the arm's centre, so moving the arm moves the firing
		// origin too.
		shooterArm = new Sprite(resources.screenWidth/2-66,
        		resources.screenHeight-195-64,160,fitToTextureRatio(resources.gun,210.0f),resources.gun, resources.vertexBufferManager);
        attachChild(shooterArm);
	}
	
	/**
	 * Builds rows 0 to 7 (gridBalls[0].length-12 = 8 rows), which makes 9+8+9+8+9+8+9+8 = 68
	 * balls. Each colour comes from 0..level-1 and is counted in colorCounts, so level must lie
	 * between 1 and 8.
	 */
	private void initBalls()
	{
		balls = new ArrayList<Enemy>();
		Random random = new Random();
		
		// fill the top rows; odd rows hold one ball less and are shifted by half a cell
		for(int j=0; j<gridBalls[0].length-12; j++)
		{
			int length;
			int start;
			if(j%2==0)
			{
				length = 9;
				start = 59;
			}
			else
			{
				gridColors[8][j] = blockHidden;
				length = 8;
				start = 88;
			}
			for(int i=0; i<length; i++)
			{
				int color = random.nextInt(level);
				colorCounts[color]++;
				// Cells are 58 px apart. An even row's ball i sits at x 59+58i and an odd row's at
				// 88+58i, half a cell (29 px) further right, and row j starts at y 58j-26.
				gridBalls[i][j] = new Enemy(i*58+start,j*58-32+6,58,64,resources.bubbles[color],resources.vertexBufferManager, color,true);
				gridBalls[i][j].kind  = color;
				attachChild(gridBalls[i][j]);
				balls.add(gridBalls[i][j]);

				gridColors[i][j] = color;
			}
		}
		
		// The last ball added is the rightmost one in row 7, built at y 7*58-26 = 380, so ceilingY
		// starts at the lowest row.
		Enemy ceilingBall = balls.get(balls.size()-1);
		ceilingY = ceilingBall.getY();
	}
	
	/**
	 * Sets the loaded ball, the waiting ball, its preview and the aim arrow relative to
	 * shooterArm, then builds the five-point spline along which the preview hops from the waiting
	 * spot into the shooter.
	 */
	private void initShooter()
	{
		Random random = new Random();
		
		// Subtracting 29, half the 58 px ball width, centres the ball on the arm.
		float shooterX = shooterArm.getX()+shooterArm.getWidth()/2-29;
		float shooterY = shooterArm.getY()+shooterArm.getHeight()/2-55;

		aimArrow = new Sprite(shooterX+5,shooterY+20-230,48,230,resources.arrow, resources.vertexBufferManager);
		attachChild(aimArrow);
		// A pivot at the bottom centre lets onSceneTouchEvent swing the arrow around its base.
		aimArrow.setRotationCenter(aimArrow.getWidth()/2,aimArrow.getHeight());
		
        // Only a colour still on the board is chosen. This depends on initBalls having counted at
        // least one ball, or the loop keeps drawing.
        int color = random.nextInt(8);
        while(colorCounts[color]<=0) color = random.nextInt(8);
        currentColor = color;
        
        shooter = new TiledSprite(shooterX,shooterY,58,64,resources.ballTiles, resources.vertexBufferManager);
        shooter.setCurrentTileIndex(color);
        attachChild(shooter);

        int nextColor = random.nextInt(8);
        while(colorCounts[nextColor]<=0) nextColor = random.nextInt(8);

        cannon = new Sprite(shooter.getX()-150+29-150,
        		shooter.getY()-20+32,
        		175,fitToTextureRatio(resources.dinosaur,175),resources.dinosaur, resources.vertexBufferManager);
        attachChild(cannon);

        nextBall = new TiledSprite(shooter.getX()-140,shooter.getY()-5,58,64,resources.ballTiles, resources.vertexBufferManager);
        nextBall.setCurrentTileIndex(nextColor);
        attachChild(nextBall);
        
        nextBallPreview = new TiledSprite(nextBall.getX(),nextBall.getY(),58,64,resources.ballTiles, resources.vertexBufferManager);
        nextBallPreview.setCurrentTileIndex(nextBall.getCurrentTileIndex());
        attachChild(nextBallPreview);
        nextBallPreview.setVisible(false);
        
        
    	// A spline with tension 0 through five points. It starts at nextBall, then steps +40/-30,
    	// +30/-5 and +40/0, so point 3 lies 110 px right of and 35 px above the start, and it ends
    	// at the shooter.
    	trajectory = new CardinalSplineMoveModifierConfig(pathX.length,0);
    	pathX[0] = nextBall.getX();
    	pathY[0] = nextBall.getY();
    	trajectory.setControlPoint(0, pathX[0], pathY[0]);
    	pathX[1] = pathX[0]+40;
    	pathY[1] = pathY[0]-30;
    	trajectory.setControlPoint(1, pathX[1], pathY[1]);
    	pathX[2] = pathX[1]+30;
    	pathY[2] = pathY[1]-5;
    	trajectory.setControlPoint(2, pathX[2], pathY[2]);
    	pathX[3] = pathX[2]+40;
    	pathY[3] = pathY[2];
    	trajectory.setControlPoint(3, pathX[3], pathY[3]);
    	pathX[4] = shooter.getX();
    	pathY[4] = shooter.getY();
    	trajectory.setControlPoint(4, pathX[4], pathY[4]);
	}
	/**
	 * Scratch collections shared by floodFill, markConnected and dropDisconnected.
	 * android.graphics.Point compares by coordinates, so contains finds a newly made Point equal
	 * to a stored one.
	 */
	Vector visitedCells = new Vector();
	Vector matchCells = new Vector();
	Vector connectedCells = new Vector();
	/**
	 * Finds balls left hanging after a pop. Callers must first set the popped cells to blockHidden
	 * and clear connectedCells, because markConnected treats blockHidden cells as gaps. The first
	 * pass marks alive every ball reachable from the occupied row-0 cells. The second pass visits
	 * every occupied cell: each ball that was neither reached nor hit is emptied, flagged hit,
	 * marked done and queued in poppingCells, and the alive flag of each other ball is cleared so
	 * the next call starts fresh.
	 */
	final void dropDisconnected()
	{ 
		// everything reachable from the top row stays attached
		for (int i = 0; i < gridBalls.length; i++) 
		{
			if (gridColors[i][0] != blockHidden&&!gridBalls[i][0].alive) 
			{
				markConnected(i, 0);
			}
		}

		for (int row = 0; row < gridBalls[0].length; row++)
		{
			for (int col = 0; col < gridBalls.length; col++) 
			{
				if(gridColors[col][row] != blockHidden) 
				{
					if(!gridBalls[col][row].hit&&!gridBalls[col][row].alive)
					{
						gridColors[col][row] = blockHidden; 
						gridBalls[col][row].hit = true;
						// Being marked done is what later makes explodeMatched send this ball
						// flying away instead of playing the matched-ball flyIn.
						gridBalls[col][row].markDone();
						poppingCells.add(new Point(col, row));
					}
					else
					{
						gridBalls[col][row].alive = false;
					}
				}
			}
		}
	}
	/**
	 * Queues LevelResetTask on the engine's update thread instead of running it on the calling
	 * thread.
	 */
	private void exitToMenu()
	{
		resources.activity.runOnUpdateThread(new LevelResetTask(this));
	}
	/**
	 * Shows a 78x84 burst, offset 10 px so it frames the 58x64 ball, and the broken sprite centred
	 * on the ball's centre (targetX+29, targetY+29). Both leave through launch.
	 */
	void showComboEffect(float targetX, float targetY, int type)
	{
		LaunchableSprite bubbleBreak;
		
		ComboSprite broken;
		
		bubbleBreak = new LaunchableSprite(targetX-10,targetY-10,78,84,resources.bubbleBreak, resources.vertexBufferManager);
		
		attachChild(bubbleBreak);
		bubbleBreak.launch(resources.screenHeight,resources.engine);

		broken = new ComboSprite(targetX+29-resources.broken.getWidth()/2.0f,
				targetY+29-resources.broken.getHeight()/2.0f,
				resources.broken.getWidth(),resources.broken.getHeight(),resources.broken, resources.vertexBufferManager,type);
		
		attachChild(broken);
		
		broken.launch(resources.screenHeight,resources.engine);
	}
	
	/**
	 * Launches a FlyingBall from the shooter toward the touch point, then moves the colours along:
	 * the shooter takes the waiting ball's colour and stays hidden while the preview travels the
	 * spline into it. The speed scale is screenHeight/960, which gives 1.0 on a 960 px screen and
	 * about 1.33 on a 1280 px one.
	 */
	private void fireBall(float targetX, float targetY, boolean bomb)
	{
		HomingSprite flyingBall = new FlyingBall(this,  
				shooter.getX(),shooter.getY(), 
				58,64, 
				resources.bubbles[shooter.getCurrentTileIndex()],resources.vertexBufferManager,targetX,targetY,bomb);
		flyingBall.setSpeedScale(resources.screenHeight/960f);
		if (bomb) flyingBall.addGlow();
		flyingBall.setTarget(targetX, targetY);
		flyingBall.setType(shooter.getCurrentTileIndex());
		attachChild(flyingBall);
		
		// The shooter takes over the waiting ball's colour, and the waiting ball gets a new colour
		// drawn from those still on the board, or from all eight once the board is empty.
		currentColor = nextBall.getCurrentTileIndex();
		shooter.setCurrentTileIndex(currentColor);
		shooter.setVisible(false);
		Random random = new Random();
		
		int nextColor = random.nextInt(8);
		boolean colorLeft = false;
		for (int count : colorCounts) colorLeft |= count > 0;
		while(colorLeft && colorCounts[nextColor]<=0) nextColor = random.nextInt(8);
		
		nextBall.setCurrentTileIndex(nextColor);
		// The cannon and the waiting ball each dip 200 px in 0.2 s and come back in 0.1 s. These
		// modifiers start from the sprites' current positions, so onSceneTouchEvent puts both back
		// at rest before calling here.
		float startY = cannon.getY();
		cannon.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.2f, cannon.getX(), cannon.getX(), startY, startY+200),
				new MoveModifier(0.1f, cannon.getX(),cannon.getX(), startY+200, startY)));
		
		startY = nextBall.getY();
		nextBall.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.2f, nextBall.getX(), nextBall.getX(), startY, startY+200),
				new MoveModifier(0.1f, nextBall.getX(),nextBall.getX(), startY+200, startY)));
		
		nextBallPreview.setVisible(true);
		  
		// The preview takes 0.3 s on the spline, as long as the dip takes.
		LevelStartCallback call = new LevelStartCallback(this,0.3f,trajectory);
		nextBallPreview.registerEntityModifier(call);
	}
	
	/**
	 * Marks an empty cell. No colour index equals -1, so colour comparisons never match an empty
	 * cell.
	 */
	static final int blockHidden = -1;
	// collects all same-coloured neighbours of (i, j) into matchCells
	private void floodFill(int i, int j, int origin)
	{
		// Works recursively. matchCells collects every cell reached, the start cell included.
		// visitedCells holds only the current recursion path, since each point is removed again at
		// the end. A cell reachable by two paths can be entered twice, and the contains check on
		// matchCells keeps it from being listed twice.
		if(i>8||i<0) return;
		if (!visitedCells.contains(new Point(i, j)))
		{
			Point point = new Point(i,j);
			visitedCells.add(point);
			if (!matchCells.contains(point))
			{
				matchCells.add(point);
			}

			// The same row's left and right neighbours. The i bounds are needed because gridColors
			// has only 9 columns.
			if(i+1<9&&gridColors[i+1][j] == origin) floodFill(i+1, j,origin);//x+1
			if(i-1>=0&&gridColors[i-1][j] == origin) floodFill(i-1, j,origin);//x-1
			
			// The row below, in the hex layout. From an odd row into an even row the neighbours
			// are columns i and i+1. From an even row into an odd row they are i-1 and i, with
			// only one at column 0 or 8. For example, even-row ball 3 at x 233 touches odd-row
			// balls 2 (x 204) and 3 (x 262).
			if(hexLayout==true)
			{
				if(j+1<20)
				{
					if(j+1<20) //valid row y?
					{
						if((j+1)%2==0) //even row?
						{
							if(gridColors[i][j+1] == origin) floodFill(i, j+1,origin);
							if(i < 9-1) 
							{
								if(gridColors[i+1][j+1] == origin) floodFill(i+1, j+1,origin);
							}
						}
						else//ODD
						{
							if(i==0)
							{
								if(gridColors[i][j+1] == origin) floodFill(i, j+1,origin);
							}
							else if(i==8)
							{
								if(gridColors[i-1][j+1] == origin) floodFill(i-1, j+1,origin);
							}
							else
							{
								if(gridColors[i][j+1] == origin) floodFill(i, j+1,origin);
								if(gridColors[i-1][j+1] == origin) floodFill(i-1, j+1,origin);
							}
						}
					}
				}
			}
			else
			{
				// The mirror pairing, with 9-ball rows at odd indices: into an even row the
				// neighbours are i-1 and i, and into an odd row they are i and i+1.
				if(j+1<20) //valid row y?
				{
					if((j+1)%2==0) //even row?
					{
						if(i==0)
						{
							if(gridColors[i][j+1] == origin) floodFill(i, j+1,origin);
						}
						else if(i==8)
						{
							if(gridColors[i-1][j+1] == origin) floodFill(i-1, j+1,origin);
						}
						else
						{
							if(gridColors[i][j+1] == origin) floodFill(i, j+1,origin);
							if(gridColors[i-1][j+1] == origin) floodFill(i-1, j+1,origin);
						}
					}
					else//ODD
					{
						if(gridColors[i][j+1] == origin) floodFill(i, j+1,origin);
						if(i < 9-1) 
						{
							if(gridColors[i+1][j+1] == origin) floodFill(i+1, j+1,origin);
						}
					}
				}
			}
			// The row above uses the same pairings as the row below, because the rule depends only
			// on the target row's parity.
			if(hexLayout==true)
			{
				if(j-1>=0)
				{
					if((j-1)%2==0)//if even
					{
						if(gridColors[i][j-1] == origin) floodFill(i, j-1,origin);
						if(i < 9-1)
						{
							if(gridColors[i+1][j-1] == origin) floodFill(i+1, j-1,origin);
						}
					}
					else//odd
					{
						if(i==0)
						{
							if(gridColors[i][j-1] == origin) floodFill(i, j-1,origin);
						}
						else if(i==8)
						{
							if(gridColors[i-1][j-1] == origin) floodFill(i-1, j-1,origin);
						}
						else
						{
							if(gridColors[i][j-1] == origin) floodFill(i, j-1,origin);
							if(gridColors[i-1][j-1] == origin) floodFill(i-1, j-1,origin);
						}
					}
				}
			}
			else
			{
				if(j-1>=0)
				{
					if((j-1)%2==0)//if even
					{
						if(i==0)
						{
							if(gridColors[i][j-1] == origin) floodFill(i, j-1,origin);
						}
						else if(i==8)
						{
							if(gridColors[i-1][j-1] == origin) floodFill(i-1, j-1,origin);
						}
						else
						{
							if(gridColors[i][j-1] == origin) floodFill(i, j-1,origin);
							if(gridColors[i-1][j-1] == origin) floodFill(i-1, j-1,origin);
						}
					}
					else//if odd
					{
						if(gridColors[i][j-1] == origin) floodFill(i, j-1,origin);
						if(i < 9-1)
						{
							if(gridColors[i+1][j-1] == origin) floodFill(i+1, j-1,origin);
						}
					}
				}
			}
			// Removing the point keeps visitedCells to the active path, while matchCells keeps the
			// result.
			visitedCells.remove(point);
		}
	}
	/**
	 * Clears every cell in poppingCells, scores it, updates the score text and may raise the
	 * level. Each ball scores (levelNumber-2)*10 times its getType(), so with levelNumber 5 and
	 * type 3 it earns 30*3 = 90. Matched balls play flyIn, and balls that dropDisconnected marked
	 * done play flyAway. (x, y) is where the floating +points text starts.
	 */
	void explodeMatched(float x, float y, boolean bomb)
	{
		if(!bomb)
		    playSound(SoundEffect.BALL_BANG.getId(),true,false);
		else
		    playSound(SoundEffect.BOMB_BANG.getId(),true,false);

		int scoreThisTime = 0;
		for (int i=poppingCells.size()-1; i>=0; i--)//traverse descending:
		{
			int colorScore = (levelNumber-2)*10;
			scoreThisTime = scoreThisTime+colorScore*gridBalls[poppingCells.get(i).x][poppingCells.get(i).y].getType();
			balls.remove(gridBalls[poppingCells.get(i).x][poppingCells.get(i).y]);
			if(!gridBalls[poppingCells.get(i).x][poppingCells.get(i).y].isDone())
			{
				gridBalls[poppingCells.get(i).x][poppingCells.get(i).y].flyIn(resources.engine);
			}
			else
			{
				gridBalls[poppingCells.get(i).x][poppingCells.get(i).y].flyAway(resources.screenHeight,resources.engine);
			}
				// Keeps colorCounts in step with the board so the shooter pickers skip colours
				// that are gone. kind is the colour index set when the ball was built.
				colorCounts[gridBalls[poppingCells.get(i).x][poppingCells.get(i).y].kind]--;
		}
		FloatingText floatingText;
		score = score+scoreThisTime;
		scoreText.setText("Điểm: "+String.valueOf(score));
        // Right-aligned 100 px from the top bar's right end. The position is recomputed because
        // the text width changes with the score.
        scoreText.setPosition(topBar.getX()+topBar.getWidth()-scoreText.getWidth()-100,
				topBar.getY()+topBar.getHeight()/2-scoreText.getHeight()/2);
		
        floatingText = new FloatingText(
				x,y,resources.fontLight,
				"+"+scoreThisTime, 20, 
				new TextOptions(HorizontalAlign.CENTER), 
				resources.vertexBufferManager);
		floatingText.setScale(2.0f);
		floatingText.animateRise(resources.engine);
		hud.attachChild(floatingText);
		
		// Raises the level at most once per call. From bonusStep 1, a score of 2050 raises level
		// by one and moves the threshold to 4000. level stops at 8, the number of colours.
		if((score>(bonusStep*2000))&&(level<8)) 
		{
		    level = level+1;
		    bonusStep = bonusStep+1;
			String levelInfo = "Cấp độ: "+String.valueOf(level-2);

			showLevelText(levelInfo);
		}

		// Emptied so the next placement starts with no leftover cells.
		poppingCells.clear();
	}
	
	// bomb: clears the hit ball and its surrounding cells
	private void findMatches(int x, int y)
	{
	     // Clears a bomb blast around (x, y), a cell placeBall has already filled. It collects the
	     // centre, up to three occupied cells in a straight run on each side (a run stops at its
	     // first empty cell), the touching cells in the rows above and below by floodFill's hex
	     // pairing, and the cell two rows straight up. It then empties them, drops what is left
	     // hanging, shows smoke and calls explodeMatched with bomb set.
	     if(x>8||x<0) return;
		//check all neighbors for a bubble:
		poppingCells.clear();
		poppingCells.add(new Point(x, y)); //center
		
		if(  x-1 >= 0) 
		{
			if(gridColors[x-1][y] !=  blockHidden)
			{
				poppingCells.add(new Point(x-1, y));
				if(  x-2 >= 0) 
				{
					if(gridColors[x-2][y] !=  blockHidden)
					{
						poppingCells.add(new Point(x-2, y));
						if(  x-3 >= 0) 
						{
							if(gridColors[x-3][y] !=  blockHidden)
							{
								poppingCells.add(new Point(x-3, y));
							}
						}
					}
				}
			}
		}
		if(  x+1 <= 8) 
		{
			if(gridColors[x+1][y] !=  blockHidden)
			{
				poppingCells.add(new Point(x+1, y));
				if(  x+2 <= 8) 
				{
					if(gridColors[x+2][y] !=  blockHidden)
					{
						poppingCells.add(new Point(x+2, y));
						if(  x+3 <= 8) 
						{
							if(gridColors[x+3][y] !=  blockHidden)
							{
								poppingCells.add(new Point(x+3, y));
							}
						}
					}
				}
			}
		}
		
		if(  y > 0) 
		{
			if(y%2==0)//even row?yes
			{
				if(x==0)
				{
					if(gridColors[x][y-1] !=  blockHidden)
					{
						poppingCells.add(new Point(x, y-1));
					}
					if(  y-2 >= 0) 
					{
						if(gridColors[x][y-2] !=  blockHidden)
						{
							poppingCells.add(new Point(x, y-2));
						}
					}
				}
				else if(x==8)
				{
					if(gridColors[x-1][y-1] !=  blockHidden)
					{
						poppingCells.add(new Point(x-1, y-1));
					}
					if(  y-2 >= 0) 
					{
						if(gridColors[x][y-2] !=  blockHidden)
						{
							poppingCells.add(new Point(x, y-2));
						}
					}
				}
				else
				{
					if(gridColors[x][y-1] !=  blockHidden)
					{
						poppingCells.add(new Point(x, y-1));
					}
					if(gridColors[x-1][y-1] !=  blockHidden)
					{
						poppingCells.add(new Point(x-1, y-1));
					}
					if(  y-2 >= 0) 
					{
						if(gridColors[x][y-2] !=  blockHidden)
						{
							poppingCells.add(new Point(x, y-2));
						}
					}
				}
			}
			else //odd row?yes
			{
				if(gridColors[x][y-1] !=  blockHidden)
				{
					poppingCells.add(new Point(x, y-1));
				}
				if(x < 9-1 && gridColors[x+1][y-1] !=  blockHidden)
				{
					poppingCells.add(new Point(x+1, y-1));
				}
				
				if(  y-2 >= 0) 
				{
					if(gridColors[x][y-2] !=  blockHidden)
					{
						poppingCells.add(new Point(x, y-2));
					}
				}
			}
		}
		if(  y+1 < 20) 
		{
			if(y%2==0)//even row?yes
			{
				if(x==0)
				{
					if(gridColors[x][y+1] !=  blockHidden)
					{
		    			poppingCells.add(new Point(x, y+1));
					}
				}
				else if(x==8)
				{
					if(gridColors[x-1][y+1] !=  blockHidden)
					{
		    			poppingCells.add(new Point(x-1, y+1));
					}
				}
				else
				{
					if(gridColors[x-1][y+1] !=  blockHidden)
					{
		    			poppingCells.add(new Point(x-1, y+1));
					}
					if(gridColors[x][y+1] !=  blockHidden)
					{
		    			poppingCells.add(new Point(x, y+1));
					}
				}
			}
			else //odd row?yes
			{
				if(gridColors[x][y+1] !=  blockHidden)
				{
					poppingCells.add(new Point(x, y+1));
				}
				if(x < 9-1 && gridColors[x+1][y+1] !=  blockHidden)
				{
					poppingCells.add(new Point(x+1, y+1));
				}
				
			}
		}
		// Flagging these cells hit and empty before dropDisconnected makes the blast a gap, so
		// balls held only through it are found hanging.
		for (int i=0; i< poppingCells.size(); i++)
		{
			gridBalls[poppingCells.get(i).x][poppingCells.get(i).y].hit = true;
			gridColors[poppingCells.get(i).x][poppingCells.get(i).y] = blockHidden;
			
		}

		connectedCells.clear();
		dropDisconnected();
		
		// The 256x200 smoke is centred on the ball's centre (x+29-128, y+32-100), scaled 1.25, and
		// rises 100 px while fading out over 1.5 s.
		TimedSprite smokeEffect = new TimedSprite(gridBalls[x][y].getX()+29-128,
				gridBalls[x][y].getY()+32-100,
				256,200,resources.bombEffect,resources.vertexBufferManager);
		smokeEffect.setScale(1.25f);
		attachChild(smokeEffect);
		
		GameEndCallback smoke = new GameEndCallback(this,
				new IEntityModifier[] {
						new MoveModifier(1.5f, smokeEffect.getX(), smokeEffect.getX(), smokeEffect.getY(), 
								smokeEffect.getY()-100),
						new AlphaModifier(1.5f, 1.0f, 0.0f)
				},
				smokeEffect);
		smokeEffect.registerEntityModifier(smoke);
		
		explodeMatched(gridBalls[x][y].getX(),gridBalls[x][y].getY(),true);
	}

	/**
	 * Shows txt large, three quarters of the way down the screen, fading out over 3 s while it
	 * rises 200 px. The top-bar label is rewritten too, so it follows level after explodeMatched
	 * raises it.
	 */
	void showLevelText(String txt)
	{
		if(levelLabel!=null)
		{
			String levelNum = getStringResource(R.string.level)+" "+String.valueOf(level-2);
			levelLabel.setText(levelNum);//reload text
		}
		levelText.setText(txt);
		// The left edge at screenWidth/2 - width/3 puts the text's centre width/6 right of the
		// screen centre.
		levelText.setPosition(resources.screenWidth/2-levelText.getWidthScaled()/3, resources.screenHeight*3/4-levelText.getHeightScaled()/2);
		levelText.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(3.0f,1.0f,0f),
				new MoveModifier(3.0f, levelText.getX(), levelText.getX(), levelText.getY(), levelText.getY()-200)));
	}
	
	// marks every ball reachable from (x, y) as attached
	private void markConnected(int x, int y)
	{
		// A depth-first walk that sets alive on each occupied ball reachable from (x, y) through
		// cells that are not blockHidden. The alive flag is what prevents repeat visits, since a
		// neighbour is entered only while it is not alive yet. connectedCells holds just the
		// current path, because each point is removed on the way out. Neighbours pair by
		// floodFill's parity rules.
		gridBalls[x][y].alive = true; //not floating!
		
		if (!connectedCells.contains(new Point(x, y)))
		{ 
			Point point = new Point(x,y);
			connectedCells.add(point);

			if( x-1 >= 0) 
			{
				if(gridColors[x-1][y] !=  blockHidden)
				{
					if(!gridBalls[x-1][y].alive) markConnected(x-1, y);
				}
			}
			if( x+1 < 9) 
			{
				if(gridColors[x+1][y] !=  blockHidden)
				{
					if(!gridBalls[x+1][y].alive) markConnected(x+1, y);
				}
			}
			
			if(hexLayout==true)
			{
				//y+1 exists:
				if(  y+1 < 20) 
				{
					//even row?
					if(y%2==0)
					{
						if(x==0)
						{
							if(gridColors[x][y+1] !=  blockHidden)
							{
								if(!gridBalls[x][y+1].alive) markConnected(x, y+1);
							}
						}
						else if(x==8)
						{
							if(gridColors[x-1][y+1] !=  blockHidden)
							{
								if(!gridBalls[x-1][y+1].alive) markConnected(x-1, y+1);
							}
						}
						else
						{
							if(gridColors[x][y+1] !=  blockHidden)
							{
								if(!gridBalls[x][y+1].alive) markConnected(x, y+1);
							}
							if(gridColors[x-1][y+1] !=  blockHidden)
							{
								if(!gridBalls[x-1][y+1].alive) markConnected(x-1, y+1);
							}
						}
					}
					else//odd row?
					{
						if(gridColors[x][y+1] !=  blockHidden)
						{
							if(!gridBalls[x][y+1].alive) markConnected(x, y+1);
						}
						if( x < 9-1) 
						{
							if(gridColors[x+1][y+1] !=  blockHidden)
							{
								if(!gridBalls[x+1][y+1].alive) markConnected(x+1, y+1);
							}
						}
					}
				}
			}
			else
			{
				//y+1 exists:
				if(  y+1 < 20) 
				{
					//even row?
					if(y%2==0) 
					{
						if(gridColors[x][y+1] !=  blockHidden)
						{
							if(!gridBalls[x][y+1].alive) markConnected(x, y+1);
						}
						if( x < 9-1) 
						{
							if(gridColors[x+1][y+1] !=  blockHidden)
							{
								if(!gridBalls[x+1][y+1].alive) markConnected(x+1, y+1);
							}
						}
					}
					else//odd row?
					{
						if(x==0)
						{
							if(gridColors[x][y+1] !=  blockHidden)
							{
								if(!gridBalls[x][y+1].alive) markConnected(x, y+1);
							}
						}
						else if(x==8)
						{
							if(gridColors[x-1][y+1] !=  blockHidden)
							{
								if(!gridBalls[x-1][y+1].alive) markConnected(x-1, y+1);
							}
						}
						else
						{
							if(gridColors[x][y+1] !=  blockHidden)
							{
								if(!gridBalls[x][y+1].alive) markConnected(x, y+1);
							}
							if(gridColors[x-1][y+1] !=  blockHidden)
							{
								if(!gridBalls[x-1][y+1].alive) markConnected(x-1, y+1);
							}
						}
					}
				}
			}

			
			// The upward step needs y-1 > 0, so this walk never climbs into row 0.
			// dropDisconnected seeds each occupied row-0 cell directly instead.
			if(hexLayout==true)
			{
				//y-1 exists:
				if(  y-1 > 0)
				{
					//even row?
					if(y%2==0) 
					{
						if(x==0)
						{
							if(gridColors[x][y-1] !=  blockHidden)
							{
					if(!gridBalls[x][y-1].alive) markConnected(x, y-1);
							}
						}
						else if(x==8)
						{
							if(gridColors[x-1][y-1] !=  blockHidden)
							{
					            if(!gridBalls[x-1][y-1].alive) markConnected(x-1, y-1);
							}
						}
						else
						{
							if(gridColors[x][y-1] !=  blockHidden)
							{
								if(!gridBalls[x][y-1].alive) markConnected(x, y-1);
							}
							if(gridColors[x-1][y-1] !=  blockHidden)
							{
								if(!gridBalls[x-1][y-1].alive) markConnected(x-1, y-1);
							}
						}
					}
					else//ODD row?
					{
						if(gridColors[x][y-1] !=  blockHidden)
						{
							if(!gridBalls[x][y-1].alive) markConnected(x, y-1);
						}
						if( x < 9-1) 
						{
							if(gridColors[x+1][y-1] !=  blockHidden)
							{
								if(!gridBalls[x+1][y-1].alive) markConnected(x+1, y-1);
							}
						}
					}
				}
			}
			else
			{
				//y-1 exists:
				if(  y-1 > 0) 
				{
					//even row 0,2,4? 
					if(y%2==0) 
					{
						if(gridColors[x][y-1] !=  blockHidden)
						{
							if(!gridBalls[x][y-1].alive) markConnected(x, y-1);
						}
						if( x < 8) 
						{
							if(gridColors[x+1][y-1] !=  blockHidden)
							{
								if(!gridBalls[x+1][y-1].alive) markConnected(x+1, y-1);
							}
						}
					}
					else//odd row 1,3,5? 
					{
						if(x==0)
						{
							if(gridColors[x][y-1] !=  blockHidden)
							{
					if(!gridBalls[x][y-1].alive) markConnected(x, y-1);
							}
						}
						else if(x==8)
						{
							if(gridColors[x-1][y-1] !=  blockHidden)
							{
					            if(!gridBalls[x-1][y-1].alive) markConnected(x-1, y-1);
							}
						}
						else
						{
							if(gridColors[x][y-1] !=  blockHidden)
							{
								if(!gridBalls[x][y-1].alive) markConnected(x, y-1);
							}
							if(gridColors[x-1][y-1] !=  blockHidden)
							{
								if(!gridBalls[x-1][y-1].alive) markConnected(x-1, y-1);
							}
						}
					}
				}
			}
			visitedCells.remove(point);
			connectedCells.remove(point);
		}
	}
	/**
	 * Cleared when a ball is fired. onSceneTouchEvent sets it again only after wasTouched is set
	 * and a touch arrives outside the shooting branch.
	 */
	boolean canShoot = true;
	boolean ballFlying = false;
	/**
	 * When set, the next shot is a bomb. Releasing a shot clears it.
	 */
	boolean nextIsBomb = false;

	/**
	 * Stacks the power-up buttons down the right edge below topBar, 140 px apart. They stay hidden
	 * until the first shot fades them in, and they need topBar from initHud. The bomb, ice and
	 * remove-colour buttons are attached to the HUD and registered as its touch areas.
	 */
	private void initPowerUps()
	{
		bombButton   = new BombButton(this,resources.screenWidth-72,32+topBar.getHeight(),
				72, fitToTextureRatio(resources.itemIce,72), resources.itemBomb, resources.vertexBufferManager,ItemType.BOMB);
		
		hud.attachChild(bombButton);
		bombButton.setVisible(false);
		
		iceButton          = new IceButton(this,   bombButton.getX(),bombButton.getY()+140, 72, fitToTextureRatio(resources.itemIce,72), resources.itemIce, 
				resources.vertexBufferManager,ItemType.ICE);
		hud.attachChild(iceButton);
		iceButton.setVisible(false);
		
		removeColorButton  = new RemoveColorButton(this, iceButton.getX(),iceButton.getY()+140, 72, fitToTextureRatio(resources.itemIce,72), resources.itemRemove, 
				resources.vertexBufferManager,ItemType.REMOVE_COLOR);
		hud.attachChild(removeColorButton);
		removeColorButton.setVisible(false);
		pushButton         = new PushButton(this,removeColorButton.getX(),removeColorButton.getY()+140, 72, 72, resources.itemPush, 
				resources.vertexBufferManager,ItemType.PUSH);
		pushButton.setVisible(false);

		hud.registerTouchArea(bombButton);
		hud.registerTouchArea(iceButton);
		hud.registerTouchArea(removeColorButton);
	}
	private void initBackground()
	{
		attachChild(new Sprite(0,0,resources.screenWidth,resources.screenHeight,resources.background, resources.vertexBufferManager));
	}
	boolean arrowEnabled = false;
	private void clearGrid()
	{
		for(int j=0; j<20; j++)
		{
			for(int i=0; i<9; i++) 
			{
				gridColors[i][j] = blockHidden;
				gridBalls[i][j] = null;
			}
		}
	}
    /**
     * Builds the fixed HUD layer. It holds the frame sprites, the pause, sound and arrow buttons
     * 120 px apart down the left edge, the hidden bird, the level label and score in the top bar,
     * and the large text that showLevelText drives. It must run before any code that reads topBar,
     * scoreText or levelText.
     */
    private void initHud()
    {
		hud = new HUD();   
		//HUD:
		topBar = new Sprite(0,0,resources.screenWidth,136,resources.layout1, resources.vertexBufferManager);
		hud.attachChild(topBar);
        
		Sprite wallLeft = new Sprite(0,0,65,resources.screenHeight,resources.wallLeft, resources.vertexBufferManager);
		hud.attachChild(wallLeft);
        
		Sprite wallRight = new Sprite(resources.screenWidth-70,0,70,resources.screenHeight,resources.wallRight, resources.vertexBufferManager);
		hud.attachChild(wallRight);
        
		Sprite ceiling = new Sprite(0,0,resources.screenWidth,136,resources.top, resources.vertexBufferManager);
		hud.attachChild(ceiling);
        
		Sprite floor = new Sprite(0,resources.screenHeight-228,resources.screenWidth,228,resources.bottom, resources.vertexBufferManager);
		hud.attachChild(floor);	
		
		Sprite pauseSprite = new TouchSprite(this,0,topBar.getHeight()+30,60,fitToTextureRatio((TextureRegion) resources.pauseButton,60),resources.pauseButton, resources.vertexBufferManager);
		hud.registerTouchArea(pauseSprite);
		hud.attachChild(pauseSprite);
		
		
		TiledSprite soundButton = new AudioToggleSprite2(this,0,pauseSprite.getY()+120,60,
				fitToTextureRatio((TextureRegion) resources.pauseButton,60),resources.soundButton, resources.vertexBufferManager);

		PreferenceStore prefs = PreferenceStore.getInstance(resources.activity.getApplicationContext());
        // Tile 1 when the saved preference is true and tile 0 otherwise, so the button starts out
        // matching the stored setting.
        if(prefs.getBoolean("audioGame",false))
        {
			soundButton.setCurrentTileIndex(1);
        }	
		else
		{
			soundButton.setCurrentTileIndex(0);
		}
		hud.registerTouchArea(soundButton);
		hud.attachChild(soundButton);

		TiledSprite arrowButton = new ArrowToggleButton(this,0,soundButton.getY()+120,60,
				fitToTextureRatio((TextureRegion) resources.pauseButton,60),resources.arrowButton, resources.vertexBufferManager);

		if(PreferenceStore.getInstance(resources.activity.getApplicationContext()).getBoolean("arrow",false))
		{
			arrowButton.setCurrentTileIndex(1);
		}
		else
		{
			arrowButton.setCurrentTileIndex(0);
		}
		hud.registerTouchArea(arrowButton);
		hud.attachChild(arrowButton);
        
        // The bird starts below the screen, hidden and not updated, until launchBird wakes it.
        // birdBall is its child, so the ball moves with it.
        bird        = new LevelAdvanceAction(this,resources.screenWidth/2-64,resources.screenHeight,128,96,resources.bird, resources.vertexBufferManager,60,resources.screenWidth-60);
        bird.animate(200L);
        
        birdBall  = new TiledSprite(bird.getWidth()/2-29,bird.getHeight()-2,58,64,resources.ballTiles, resources.vertexBufferManager);
        bird.attachChild(birdBall);
        bird.setVisible(false);
        bird.setIgnoreUpdate(true);
        
        hud.attachChild(bird);
		
        levelLabel = new Text(topBar.getX(),topBar.getY(),resources.fontLight,getStringResource(R.string.level)+" "+String.valueOf(level-2), resources.vertexBufferManager);
        levelLabel.setPosition(topBar.getX()+70,topBar.getY()+topBar.getHeight()/2-levelLabel.getHeight()/2);
        hud.attachChild(levelLabel);

        String initScore = getStringResource(R.string.score)+String.valueOf(score);
		scoreText = new Text(10,20,resources.fontLight,initScore, 20, new TextOptions(HorizontalAlign.CENTER), resources.vertexBufferManager);
        scoreText.setPosition(topBar.getX()+topBar.getWidth()-scoreText.getWidth()-100,
				topBar.getY()+topBar.getHeight()/2-scoreText.getHeight()/2);
		hud.attachChild(scoreText);
        
		levelText = new Text(0,0,resources.fontLight,getStringResource(R.string.level)+String.valueOf(level-2), 20, new TextOptions(HorizontalAlign.CENTER), resources.vertexBufferManager);
        levelText.setScale(2.0f);
		hud.attachChild(levelText);

		resources.camera.setHUD(hud);
	}

	/**
	 * A false bombEffect runs the normal colour match. A true one runs the bomb clear. Calls for
	 * column 9 or higher are ignored, and so are calls for an occupied cell.
	 */
	protected void placeBall(float x, float y, int color, 
			int xIndex, int yIndex, boolean bombEffect)
	{

		if(!(xIndex<=8)) return;
		if(gridColors[xIndex][yIndex] == blockHidden)
		{
			// Drawn 6 px above y. The ball enters gridColors, balls and colorCounts before
			// matching, so floodFill starts from its colour.
			gridBalls[xIndex][yIndex] =  new Enemy(x,y-6,58,64,resources.bubbles[color],resources.vertexBufferManager, color,false);
			gridBalls[xIndex][yIndex].kind = color;
			attachChild(gridBalls[xIndex][yIndex]);
		
			gridColors[xIndex][yIndex] = color;
			balls.add(gridBalls[xIndex][yIndex]);
		
			colorCounts[color]++;
			// A fresh list for each placement. floodFill's result, findMatches and
			// dropDisconnected all add to it.
			poppingCells = new ArrayList<Point>();
			if(!bombEffect)
			{
				visitedCells.clear();
				matchCells.clear();

	            // The placed cell is part of the result, so one touching ball of the same colour
	            // makes 2, a shake, and two make 3, a pop.
	            floodFill(xIndex, yIndex,gridColors[xIndex][yIndex]);
	            Object[] points = matchCells.toArray();
			
                for(Object p : points) 
                {
                	poppingCells.add(new Point(((Point)p).x, ((Point)p).y));
            	}
                
				if(poppingCells.size() >= 3)
				{
					for (int i=0; i< poppingCells.size(); i++)
					{
						gridBalls[poppingCells.get(i).x][poppingCells.get(i).y].hit = true;
						gridColors[poppingCells.get(i).x][poppingCells.get(i).y] = blockHidden;
						
					}
					// connectedCells is cleared so the walk starts with no leftover path.
					connectedCells.clear();
					dropDisconnected();
					//fruit pop!!!
					explodeMatched(gridBalls[xIndex][yIndex].getX(),gridBalls[xIndex][yIndex].getY(),false);
				}
				else if(poppingCells.size() == 2)
				{
					//fruit shake!!!
					gridBalls[xIndex][yIndex].spawnEffect();
					// ceilingY keeps the largest getY() among balls that have stuck without popping.
					if(gridBalls[xIndex][yIndex].getY()>ceilingY) ceilingY = gridBalls[xIndex][yIndex].getY();
				}
				else if(!animating)
				{
					if(gridBalls[xIndex][yIndex].getY()>ceilingY) ceilingY = gridBalls[xIndex][yIndex].getY();
				}
			}
			else
			{
				findMatches(xIndex,yIndex);
			}
			// every 15 placed balls a random ball starts to shake and drop
			ballsSinceBonus++;
			// nextInt(balls.size()-2) picks an index from 0 to size-3, so the last two entries of
			// balls, the newest appended balls including this one, are never chosen. With size
			// above 15 the bound is at least 14. A ball that is still moving is skipped by drawing
			// again.
			if((ballsSinceBonus==15)&&(balls.size()>15))
			{
				Random random = new Random();
				int dropIndex = random.nextInt(balls.size()-2);
				while(balls.get(dropIndex).moving)
				{
					dropIndex = random.nextInt(balls.size()-2);
				}
				balls.get(dropIndex).shakeAndDrop();
				ballsSinceBonus=0;//reset
			}
			playSound(SoundEffect.CLICK.getId(),true,false);
		}
	}

	/**
	 * Adds a new row 0 and moves every row down one index. Nothing happens while the first
	 * occupied column of row 0 is away from y 32; if columns 0 to 7 are empty, column 8 decides,
	 * and an empty row 0 lets the push go ahead. Rows copy from the bottom up so each is read
	 * before it is overwritten, and the old row 19 leaves the arrays. fullRow gives 9 balls from x
	 * 59 or 8 from x 88, built at y -26 and put at the front of balls.
	 */
	protected void pushNewRow(int colorCount, boolean fullRow)
	{
		int x = 0;
		while(gridColors[x][0] == blockHidden) 
		{
			x++;
			if (x>=8) break;
		} 
		//test actual location:
		if (gridColors[x][0] != blockHidden && gridBalls[x][0].getY() != 32) return;
		for(int j=gridColors[0].length-1; j>0; j--)
		{
			for(int i=0; i<gridColors.length; i++) 
			{	
				gridColors[i][j] = gridColors[i][j-1];
				gridBalls[i][j] = gridBalls[i][j-1];
			}
		}
		Random random = new Random();
		int length;
		int start;
		if(fullRow)
		{
			length = 9;
			start = 59;
		}
		else
		{
			// The shift leaves the old row-0 value in column 8, so a short row must empty it here.
			gridColors[8][0] = blockHidden;
			length = 8;
			start = 88;
		}
		for(int i=0; i<length; i++)
	    {
			// colorCount must be between 1 and 8. nextInt throws on 0, and the result indexes
			// colorCounts and bubbles.
			int color = random.nextInt(colorCount);
	    	colorCounts[color]++;
		    gridBalls[i][0] =  new Enemy(i*58+start,-26,58,64,resources.bubbles[color],
		    		resources.vertexBufferManager, color,true);

		    gridBalls[i][0].kind  = color;
		    attachChild(gridBalls[i][0]);
		    balls.add(0,gridBalls[i][0]);

			gridColors[i][0] = color;
	    }
	}

	/**
	 * Outside demo mode it sets GameStats.muted and refreshes the UI. In demo mode it closes the
	 * dialog, queues the level reset and finishes the activity.
	 */
	@Override
	public void onStore2(Dialog dialog) 
	{
		if(!AppConfig.demoMode)
		{
			GameStats.muted = true;
			refreshOnUi();
		}
		else
		{
			dialog.dismiss();
			exitToMenu();
			resources.activity.finish();
		}
	}
	
	@Override
	public void onConfirm(Dialog dialog,ItemType itemType, boolean selection)
	{
	}
	/**
	 * Outside demo mode it saves score, level and bonusStep and sets GameStats.gameOver, which the
	 * next GameScene2 constructor reads to resume, then offers the continue purchase. In demo mode
	 * it resets GameStats and starts a fresh classic scene at levelNumber.
	 */
	@Override
	public void onNextAction(Dialog dialog, boolean lost, boolean canContinue)
	{
		if(!AppConfig.demoMode)
		{
			GameStats.score = score;
			GameStats.level = level;
			GameStats.gameOver = true;
			GameStats.bonusStep = bonusStep;
			
			String timedSpecial = getStringResource(R.string.continuously_level1)+" "+String.valueOf(level-2)+" "+getStringResource(R.string.continuously_level2);

			GameStats.muted = false;
			showPurchaseDialog(resources.activity, this, timedSpecial, 5000, true, ItemType.CONTINUOUSLY_LEVEL,Messages.messages[0]);
		}
		else
		{
			GameStats.reset();
			dialog.dismiss();
			exitToMenu();
			resources.engine.setScene(sceneFactory.createClassicScene(resources.activity, levelNumber));
		}
	}
	/**
	 * Applies a finished purchase taken from getProfile(). Any open timerPanel dialog is closed
	 * first, even on failure, and on success the bought amount is added to the matching button's
	 * count. Other item types change nothing.
	 */
	public void useItem(boolean success)
	{		
		if(getProfile()==null) return;

		if(timerPanel!=null) timerPanel.getDialog().dismiss();
		
		if(!success) return;
		
		switch (getProfile().getItemType())
		{
			case BOMB:
    			if(bombButton!=null)
    			{
        			int bombCount = (bombButton.getCount()+getProfile().getAmount());
        			bombButton.setCount(bombCount);
    			}
				break;
			case REMOVE_COLOR:
    			if(removeColorButton!=null)
    			{
        			int removeColorCount = (removeColorButton.getCount()+getProfile().getAmount());
        			removeColorButton.setCount(removeColorCount);
    			}
				break;
			case ICE:
    			if(iceButton!=null)
    			{
        			int iceCount = (iceButton.getCount()+getProfile().getAmount());
        			iceButton.setCount(iceCount);
    			}
				break;
			case PUSH:
    			if(pushButton!=null)
    			{
        			int pushCount = (pushButton.getCount()+getProfile().getAmount());
        			pushButton.setCount(pushCount);
    			}
				break;
			default:
				break;
			
		}
	}

	/**
	 * Touches above the danger line aim and shoot while not animating and while canShoot is set:
	 * down and move turn the arrow, and up fires at the touch point. The rotation is
	 * atan2(shooterY - touchY, deltaX) in degrees, minus 90. A touch with deltaX 0 gives 90-90 =
	 * 0, pointing up, and a touch further left gives a positive deltaX, an angle below 90 and a
	 * counter-clockwise tilt.
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) 
	{
		if (pSceneTouchEvent.getY()<dangerLine.getY()&&!animating&&canShoot)
		{
			float shootingSpot = shooterArm.getX()+shooterArm.getWidth()/2-29;
			float shooterY = shooterArm.getY()+shooterArm.getHeight()/2-32;
	
			if( pSceneTouchEvent.isActionDown() ) 
			{	
				double deltaX = shootingSpot-pSceneTouchEvent.getX()
				+aimArrow.getWidth()/2;

				float angle = (float)(Math.atan2(shooterY-pSceneTouchEvent.getY(), deltaX)*(180.0/Math.PI));

				if(!arrowEnabled)
				{
					// The arrow grows as the finger moves up: with screenHeight 960 and a touch at
					// y 300 its height is 960-300+30 = 690.
					aimArrow.setHeight(resources.screenHeight-pSceneTouchEvent.getY()+30);
				}
		
				// Setting the position again after the height change keeps the arrow's base at
				// shooterY+20, with the pivot at its bottom centre.
				aimArrow.setPosition(shootingSpot+5,shooterY+20-aimArrow.getHeight());
				aimArrow.setRotationCenter(aimArrow.getWidth()/2,aimArrow.getHeight());
				aimArrow.setRotation(angle-90);
			}
			else if( pSceneTouchEvent.isActionMove() ) 
			{	
				double deltaX = shootingSpot-pSceneTouchEvent.getX()
				+aimArrow.getWidth()/2;

				float angle = (float)(Math.atan2(shooterY-pSceneTouchEvent.getY(), deltaX)*(180.0/Math.PI));

				if(!arrowEnabled)
				{
					aimArrow.setHeight(resources.screenHeight-pSceneTouchEvent.getY()+30);
				}
	
				aimArrow.setPosition(shootingSpot+5,shooterY+20-aimArrow.getHeight());
				aimArrow.setRotationCenter(aimArrow.getWidth()/2,aimArrow.getHeight());
				aimArrow.setRotation(angle-90);
			}
			else if( pSceneTouchEvent.isActionUp() ) 
			{			
				// Puts the cannon and the waiting ball back at their rest spots in case the last
				// shot's 0.3 s dip is still running, since fireBall builds the next dip from their
				// current positions.
				cannon.setPosition(shooter.getX()-150+29-150,
		        		shooter.getY()-20+32);
				nextBall.setPosition(shooter.getX()-140,shooter.getY()-5);
				shooter.detachChildren();

				fireBall(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),nextIsBomb);
				// Shooting stays locked until wasTouched is set and another touch falls outside
				// the shooting branch.
				canShoot = false;
				ballFlying = true;
				nextIsBomb = false;
				if (bombButton!=null) bombButton.setAlpha(1.0f);
				
				// the power-up buttons fade in after the first shot
				if (!powerUpsShown)
				{
					powerUpsShown = true;
					if(bombButton!=null)
					{
						bombButton.setVisible(true);
						bombButton.setAlpha(0.0f);
					}
					if(iceButton!=null)
					{
						iceButton.setVisible(true);
						iceButton.setAlpha(0.0f);
					}
					if(removeColorButton!=null)
					{
						removeColorButton.setVisible(true);
						removeColorButton.setAlpha(0.0f);
					}
					if(bombButton!=null) bombButton.registerEntityModifier(new AlphaModifier(2.0f, 0.0f, 1.0f));
					if(iceButton!=null) iceButton.registerEntityModifier(new AlphaModifier(2.0f, 0.0f, 1.0f));
					if(removeColorButton!=null) removeColorButton.registerEntityModifier(new AlphaModifier(2.0f, 0.0f, 1.0f));
				}
			}
		}
		else if(wasTouched)
		{
			canShoot = true;
			wasTouched = false;
		}
		// The event goes to the base class in every case, whichever branch ran.
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	/**
	 * Clearing GameStats stops the new scene's constructor from treating it as a continued game.
	 */
	@Override
	public void onPlayAgain(Dialog dialog)
	{
		GameStats.reset();
		dialog.dismiss();
		exitToMenu();
		resources.engine.setScene(sceneFactory.createClassicScene(resources.activity, levelNumber));
	}
	/**
	 * Declining the LIFE_ENDLESS offer, which the constructor shows when no lives remain, finishes
	 * the activity. When success is false, scene updates resume.
	 */
	@Override
	public void onDecline(Dialog dialog, ItemType itemType, boolean success)
	{
		if(itemType == ItemType.LIFE_ENDLESS) resources.activity.finish();
		if(!success) setIgnoreUpdate(false);
		dialog.dismiss();
	}
	/**
	 * Handles a purchase result from hudPanel and resumes updates whenever hudPanel is present. On
	 * success, power-up counts are set to the result amount, where useItem adds to them.
	 * LIFE_ENDLESS stores 99, the unlimited value the constructor checks, and CONTINUOUSLY_LEVEL
	 * starts a new scene that resumes from GameStats. On failure the LIFE_ENDLESS panel stays
	 * open, any other panel closes, and a failure toast is shown.
	 */
	public void useItemAfterAd(boolean success)
	{		
		if(hudPanel==null) return;

		setIgnoreUpdate(false); //unpause after ad
		if(success)
		{
			//handle powers:
			switch (hudPanel.getPurchaseResult().getItemType())
			{
				case BOMB:
	    			if(bombButton!=null)
	    			{
	        			int bombCount = (hudPanel.getPurchaseResult().getAmount());
	        			bombButton.setCount(bombCount);
	    			}
					break;
				case REMOVE_COLOR:
	    			if(removeColorButton!=null)
	    			{
	        			int removeColorCount = (hudPanel.getPurchaseResult().getAmount());
	        			removeColorButton.setCount(removeColorCount);
	    			}
					break;
				case ICE:
	    			if(iceButton!=null)
	    			{
	        			int iceCount = (hudPanel.getPurchaseResult().getAmount());
	        			iceButton.setCount(iceCount);
	    			}
					break;
				case PUSH:
	    			if(pushButton!=null)
	    			{
	        			int pushCount = (hudPanel.getPurchaseResult().getAmount());
	        			pushButton.setCount(pushCount);
	    			}
					break;
				case LIFE_ENDLESS:
					endlessLives = 99;
					PreferenceStore.getInstance(resources.activity).putInt("btLifeNumberEndless",endlessLives);
					break;
				case CONTINUOUSLY_LEVEL:
					if(resultDialog!=null) resultDialog.dismiss();
					exitToMenu();
					// Keeps the mode's start level; the constructor restores the level saved by onNextAction.
					resources.engine.setScene(sceneFactory.createClassicScene(resources.activity, levelNumber));	
					break;
				default:
					break;
			}
			//dismiss after store:
			hudPanel.dismiss();
		}
		else
		{
			//handle powers:
			switch (hudPanel.getPurchaseResult().getItemType())
			{
				case LIFE_ENDLESS:
					break;
				default:
					//dismiss after store:
					hudPanel.dismiss();
					break;
			}
			showToast(getStringResource(R.string.sms_failure));
		}
	}

	/**
	 * Resets the bird to the bottom centre, with birdBall showing colour type, and launches it at
	 * a random speed. nextInt(4)+2 gives 2 to 5, and times 80 that makes 160, 240, 320 or 400,
	 * passed as speed and -speed.
	 */
	protected void launchBird(int type)
	{
		playSound(SoundEffect.BIRD.getId(),true,false);
		bird.setIgnoreUpdate(false);
		bird.setVisible(true);
		bird.setExitHandled(false);
		bird.setActive(false);
		bird.setPosition(resources.screenWidth/2-64,resources.screenHeight);
		
		
		birdBall.setVisible(true);
		birdBall.setPosition(bird.getWidth()/2-25,bird.getHeight()-2);//center the ball
		birdBall.setCurrentTileIndex(type);

		int min = 2;
		int spd = 80;
		int max = 4;
		Random random = new Random();
		int speed = random.nextInt(max)+min;

		speed = speed*spd;
		bird.launch(speed,-speed);
	}
	/**
	 * Closes the dialog, queues the level reset and finishes the activity, the same steps as
	 * onHome.
	 */
	@Override
	public void onDismiss(Dialog dialog) 
	{
		dialog.dismiss();
		exitToMenu();
		resources.activity.finish();
	}
	
	@Override
	public boolean detachSelf() 
	{
		return super.detachSelf();
	}
	/**
	 * Only refreshes the UI, where onStore2 also sets GameStats.muted outside demo mode.
	 */
	@Override
	public void onStore(Dialog dialog) 
	{
		refreshOnUi();
	}
	
	@Override
	public void onContinue(Dialog dialog) 
	{
		dialog.dismiss();
		setIgnoreUpdate(false);//unpause
	}
	
	@Override
	public void onHome(Dialog dialog) 
	{
		dialog.dismiss();
		exitToMenu();
		resources.activity.finish();
	}
}

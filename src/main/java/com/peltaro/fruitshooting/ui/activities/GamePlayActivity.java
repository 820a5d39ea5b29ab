/*
 * Runs the game on AndEngine, which calls onCreateEngineOptions, onCreateResources, onCreateScene
 * and onPopulateScene in that order. The options fix a portrait camera 640 units wide whose height
 * follows the screen ratio, and GameAssets is set up with the same size. onCreateScene stores an
 * EntityFactory loading scene in the static currentScene, through which the purchase callbacks
 * reach the running GameScene or GameScene2.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.gameplay.GameScene;
import com.peltaro.fruitshooting.gameplay.GameScene2;
import com.peltaro.fruitshooting.manager.EntityFactory;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.billing.AndEnginePurchaseActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public class GamePlayActivity extends AndEnginePurchaseActivity {

    /**
     * Static, so it is shared across instances and outlives the activity; setMusicEnabled reads it
     * to reach the scene.
     */
    public static Scene currentScene;

    Camera camera;
    GameAssets gameContext;
    EntityFactory sceneFactory = new EntityFactory();
    /**
     * stage and chapter default to 1 and mode to 0 when the intent lacks them, as with tournament
     * launches, which carry no CURRENT_MODE.
     */
    int mode, stage, chapter, screenHeight, screenWidth;
    boolean tournamentMode;

    @Override
    protected void onPurchaseSucceeded(int requestCode) {
        ToastHelper.getInstance(this).showToast(R.string.payment_success);
        setMusicEnabled(true);
    }

    @Override
    protected void onPurchaseFailed(int requestCode) {
        ToastHelper.getInstance(this).showToast(R.string.payment_failure);
        setMusicEnabled(false);

    }

    @Override
    public EngineOptions onCreateEngineOptions() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // Width is fixed at 640 and height scales with the screen: a 1080 × 1920 portrait display
        // gives 1920 * 640 / 1080 = 1137 after integer division.
        camera = new Camera(0, 0, 640,
                (screenHeight * 640) / screenWidth);
        // The resolution policy uses the same 640 × height ratio, so the render view keeps the
        // camera's aspect.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(640,
                ((screenHeight * 640) / screenWidth)), camera);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        // Read here so mode is set before onCreateScene passes it to EntityFactory.
        mode = getIntent().getExtras().getInt("CURRENT_MODE");

        return engineOptions;
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {

        super.onCreate(pSavedInstanceState);

        stage = getIntent().getIntExtra("tournamentStage", 1);
        chapter = getIntent().getIntExtra("tournamentChapter", 1);
        tournamentMode = getIntent().getBooleanExtra("tournamentMode", false);

    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourceCallback) {

        // Uses the same 640-wide, ratio-scaled size as the camera; screenHeight and screenWidth
        // must already be set by onCreateEngineOptions().
        GameAssets.init(mEngine, GamePlayActivity.this, camera,
                getVertexBufferObjectManager(), 640,
                ((screenHeight * 640) / screenWidth));
        gameContext = GameAssets.getInstance();
        // GameAssets receives the raw screen height in pixels here, not the scaled camera height.
        gameContext.setStage(screenHeight);
        gameContext.loadLoadingScreen();

        // AndEngine moves on to onCreateScene only after this callback runs.
        pOnCreateResourceCallback.onCreateResourcesFinished();

    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateGameCallback) {

        // The branches differ only in the tournament flag; stage and chapter are passed outside
        // tournament mode too, where they hold their default of 1.
        if (tournamentMode)
            this.currentScene = sceneFactory.createLoadingScene(mode, true, stage, chapter);
        else
            this.currentScene = sceneFactory.createLoadingScene(mode, false, stage, chapter);

        pOnCreateGameCallback.onCreateSceneFinished(currentScene);

    }

    /**
     * Forwards the purchase outcome to the current scene: GameScene gets useBooster or
     * applyPurchasedItem and GameScene2 gets useItem or useItemAfterAd, chosen by GameStats.muted;
     * any other scene type gets nothing.
     */
    void setMusicEnabled(boolean enabled) {

        if (this.currentScene instanceof GameScene) {
            if (GameStats.muted)
                ((GameScene) (GamePlayActivity.this.currentScene))
                        .useBooster(enabled);
            else
                ((GameScene) (GamePlayActivity.this.currentScene))
                        .applyPurchasedItem(enabled);
        } else if (this.currentScene instanceof GameScene2) {

            if (GameStats.muted)
                ((GameScene2) (GamePlayActivity.this.currentScene))
                        .useItem(enabled);
            else
                ((GameScene2) (GamePlayActivity.this.currentScene))
                        .useItemAfterAd(enabled);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is acted on only when gameContext.sceneReady is true; the exit runnable is posted
        // to the UI thread.
        if (keyCode == KeyEvent.KEYCODE_BACK && gameContext.sceneReady) {

            gameContext.activity.runOnUiThread(new GamePlayExitRunnable(this));

        }
        // Returns false for every key, including a back press it acted on.
        return false;

    }

    @Override
    public synchronized void onResumeGame() {
        // Delegates only while mEngine is non-null.
        if (this.mEngine != null) {
            super.onResumeGame();

        }
    }

    @Override
    public synchronized void onPauseGame() {
        // Delegates only while mEngine is non-null.
        if (this.mEngine != null) {

            super.onPauseGame();
        }
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnCreateSceneCallback) {

        // Nothing is added to the scene here; the callback runs at once so the engine can start.
        pOnCreateSceneCallback.onPopulateSceneFinished();

    }

}

/*
 * Builds game scenes and publishes each one through the static GamePlayActivity.currentScene
 * before returning it, so the returned scene and that field refer to the same object. The loading
 * scene is a TransitionScene, the classic scene a GameScene2, and both stomped and tournament
 * scenes are GameScene built through different constructors.
 */
package com.peltaro.fruitshooting.manager;

import com.peltaro.fruitshooting.gameplay.GameScene;
import com.peltaro.fruitshooting.gameplay.GameScene2;
import com.peltaro.fruitshooting.gameplay.TransitionScene;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.andengine.entity.scene.Scene;

public class EntityFactory {


	public Scene createLoadingScene(int stage,Boolean endless,int level,int extra) {
		// Clearing the field first means that if the constructor throws, currentScene is left null
		// rather than still pointing at the previous scene.
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new TransitionScene(stage,endless,level,extra);
		return GamePlayActivity.currentScene;
	}
	
	public Scene createClassicScene(AndEngineBillingActivity activity, int stage) {
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new GameScene2(activity,stage);
		return GamePlayActivity.currentScene;
	}
	
	public Scene createStompedScene(AndEngineBillingActivity activity, int gameMode,int levelIndex , int score) {
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new GameScene(activity,gameMode,levelIndex,score);
		return GamePlayActivity.currentScene;
	}
	
	/**
	 * Differs from createStompedScene only in the extra continuousMode, levelId and lastLevelIndex arguments
	 * passed to GameScene.
	 */
	public Scene createTournamentScene(AndEngineBillingActivity activity, Boolean continuousMode,int levelId,int levelIndex, int gameMode, int lastLevelIndex, int score) {
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new GameScene(activity,continuousMode,levelId,levelIndex,gameMode,lastLevelIndex,score);
		return GamePlayActivity.currentScene;
	}

}

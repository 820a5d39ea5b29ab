package com.peltaro.fruitshooting.manager;

import com.peltaro.fruitshooting.gameplay.GameScene;
import com.peltaro.fruitshooting.gameplay.GameScene2;
import com.peltaro.fruitshooting.gameplay.TransitionScene;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.andengine.entity.scene.Scene;

/**
 * Every method replaces GamePlayActivity.currentScene with a newly built scene and returns it,
 * dropping the previous one.
 */
public class EntityFactory {


	public Scene createLoadingScene(int stage,Boolean endless,int level,int state) {
		// Cleared first, so if the constructor throws, currentScene is left null rather than
		// pointing at the old scene.
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new TransitionScene(stage,endless,level,state);
		return GamePlayActivity.currentScene;
	}
	
	public Scene createClassicScene(AndEngineBillingActivity activity, int stage) {
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new GameScene2(activity,stage);
		return GamePlayActivity.currentScene;
	}
	
	public Scene createStompedScene(AndEngineBillingActivity activity, int level,int state , int level2) {
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new GameScene(activity,level,state,level2);
		return GamePlayActivity.currentScene;
	}
	
	/**
	 * Differs from createStompedScene only in the extra endless, mapType and powerUp arguments
	 * passed to GameScene.
	 */
	public Scene createTournamentScene(AndEngineBillingActivity activity, Boolean endless,int level,int state, int level2, int mapType, int powerUp) {
		GamePlayActivity.currentScene = null;
		GamePlayActivity.currentScene = new GameScene(activity,endless,level,state,level2,mapType,powerUp);
		return GamePlayActivity.currentScene;
	}

}

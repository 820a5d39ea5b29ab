/*
 * Shared base for game scenes. It holds the billing activity, reads the "audioGame" preference for
 * sound, keeps best scores per mode in preferences, and hands result, pause, purchase, selection
 * and toast work to the activity's UI thread through small task runnables. showResult picks the
 * higher of the stored and new score, and saveBestScore writes the new one only if it is higher.
 * Helpers scale lengths by texture aspect ratios and detach and dispose sprites.
 */
package com.peltaro.fruitshooting.gameplay;

import android.content.Context;
import android.widget.Toast;

import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.model.PlayerProfile;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;
import com.peltaro.fruitshooting.ui.dialogs.DoneGameDialog;
import com.peltaro.fruitshooting.ui.dialogs.DoneGameListener;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.PauseGameDialog;
import com.peltaro.fruitshooting.ui.dialogs.PauseGameListener;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseDialog;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseListener;
import com.peltaro.fruitshooting.ui.dialogs.StoreDialog;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.awgame.tracker.PreferenceStore;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public abstract class GameSceneBase extends Scene implements PurchaseListener, DoneGameListener, PauseGameListener {
   PlayerProfile profile;
   protected DoneGameDialog resultDialog;
   protected PauseGameDialog pauseDialog;
   protected PurchaseDialog hudPanel;
   protected StoreDialog timerPanel;
   
   AndEngineBillingActivity activity;
   /**
    * Cached "audioGame" preference; true means sound is off, since playSound plays only when it is
    * false.
    */
   private boolean audioEnabled;
   /**
    * Static, so one Toast reference is shared by all scene instances.
    */
   protected static Toast toast;

   public GameSceneBase(AndEngineBillingActivity activity) {
      this.activity = activity;
      // Defaults to false when the key is absent, which lets sounds play.
      this.audioEnabled = PreferenceStore.getInstance(this.activity).getBoolean("audioGame", false);
   }

   private void showResultOnUi(Context cc, int level, String mes, int score, int bestScore, boolean lost, boolean canContinue, boolean canReplay, boolean canRestart) {
      // The best score is written on the calling thread before the dialog task is posted.
      this.saveBestScore(level, score);
      ((GamePlayActivity)cc).runOnUiThread(new GameOverDialogTask(this, cc, mes, score, bestScore, lost, canContinue, canReplay, canRestart));
   }

   private boolean refreshAudioEnabled() {
      // Re-read on every call, so a toggle from AudioToggleSprite applies to the next playSound
      // without rebuilding the scene.
      this.audioEnabled = PreferenceStore.getInstance(this.activity).getBoolean("audioGame", false);
      return this.audioEnabled;
   }

   /**
    * Returns y unchanged when there is no region; with t.getWidth() 200 and t.getHeight() 100, y 50 becomes 25.
    */
   protected float fitToTextureRatio(ITextureRegion t, float y) {
      return t != null?y / (t.getWidth() / t.getHeight()):y;
   }

   protected float fitToTextureRatio(TextureRegion t, float y) {
      return t != null?y / (t.getWidth() / t.getHeight()):y;
   }

   public String getStringResource(int id) {
      // Returns an empty string instead of failing when there is no activity.
      return this.activity == null?"":this.activity.getResources().getString(id);
   }

   /**
    * Looks the sound up by id in GameAssets; play true starts it and, with isLoop, turns looping
    * on after play(); play false stops it. Returns the sound, or null when none is loaded, whether
    * or not it played.
    */
   protected Sound playSound(final int soundId, boolean play, final boolean isLoop) {
      Sound sound = null;
      if(GameAssets.getInstance().sounds != null) {
         sound = (Sound)GameAssets.getInstance().sounds.get(soundId);
      }

      // the stored "audioGame" flag set means sound is switched off
      if(sound != null && !this.refreshAudioEnabled()) {
         if(play) {
            // Released sounds are skipped for both play and stop.
            if(!sound.isReleased()) {
               sound.play();
               if(isLoop) {
                  sound.setLooping(true);
               }
            }
         } else if(!sound.isReleased()) {
            sound.stop();
         }
      }

      return sound;
   }

   protected void refreshOnUi() {
      this.activity.runOnUiThread(new SelectDialogTask(this));
   }

   protected void saveBestScore(int level, int score) {
      if(this.activity != null) {
         String KEY = "";
         // Codes 0 to 2 are the Stomped modes and 3 to 5 the Endless modes, each as easy, normal
         // and hard.
         switch(level) {
         case 0:
            KEY = "StompedEasy";
            break;
         case 1:
            KEY = "StompedNormal";
            break;
         case 2:
            KEY = "StompedHard";
            break;
         case 3:
            KEY = "EndlessEasy";
            break;
         case 4:
            KEY = "EndlessNormal";
            break;
         case 5:
            KEY = "EndlessHard";
         }

         int preScore = PreferenceStore.getInstance(this.activity).getInt(KEY, 0);
         // Only a strictly higher score is written; stored 500 with score 500 leaves the store
         // unchanged.
         if(score > preScore) {
            PreferenceStore.getInstance(this.activity).putInt(KEY, score);
         }
      }

   }

   protected void showResult(int level, String mes, int score, int preScore, boolean lost, boolean canContinue, boolean canReplay, boolean canRestart) {
      int bs;
      // bs is the larger of the two and the new score on a tie; preScore 800 with score 650 shows
      // best 800.
      if(preScore > score) {
         bs = preScore;
      } else {
         bs = score;
      }

      this.showResultOnUi(this.activity, level, mes, score, bs, lost, canContinue, canReplay, canRestart);
   }

   protected void showPauseDialog(Context cc) {
      // Sets the shared muted flag before the dialog task is posted.
      GameStats.muted = true;
      ((GamePlayActivity)cc).runOnUiThread(new RestartDialogTask(this, cc));
   }

   protected void showPurchaseDialog(AndEngineBillingActivity act, Scene sc, String mes, int coin, boolean newOS, ItemType it, String title) {
      // Message, coin price, item type, title and scene go to DialogShowTask, which runs on the
      // activity's UI thread.
      act.runOnUiThread(new DialogShowTask(this, act, mes, coin, newOS, it, title, sc));
   }

   protected void showToast(final String mes) {
      // Null or empty messages are dropped; exceptions from posting are printed, not thrown.
      if(mes != null && mes.length() > 0) {
         try {
            if(this.activity != null) {
               this.activity.runOnUiThread(new ToastTask(this, mes));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Null-safe; dispose() runs only when isDisposed() returns false after detachSelf().
    */
   protected void detachEntity(final Sprite go) {
      if(go != null) {
         go.detachSelf();
         if(!go.isDisposed()) {
            go.dispose();
         }
      }

   }

   /**
    * Inverse of fitToTextureRatio: t.getWidth() 200 and t.getHeight() 100 turn y 50 into 100.
    */
   protected float fitHeightToTexture(TextureRegion t, float y) {
      return t != null?y / (t.getHeight() / t.getWidth()):y;
   }

   /**
    * Uses the same six keys as saveBestScore; returns 0 with no activity or no stored value.
    */
   protected int getBestScore(int level) {
      if(this.activity == null) {
         return 0;
      } else {
         String KEY = "";
         switch(level) {
         case 0:
            KEY = "StompedEasy";
            break;
         case 1:
            KEY = "StompedNormal";
            break;
         case 2:
            KEY = "StompedHard";
            break;
         case 3:
            KEY = "EndlessEasy";
            break;
         case 4:
            KEY = "EndlessNormal";
            break;
         case 5:
            KEY = "EndlessHard";
         }

         return PreferenceStore.getInstance(this.activity).getInt(KEY, 0);
      }
   }

   public PlayerProfile getProfile() {
      return this.profile;
   }
}

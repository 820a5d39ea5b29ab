/*
 * Booster that clears one color from the grid. When taken, it marks every cell holding removeColor
 * as hit and empty, records them in matches, drops floating balls and pops from the first match,
 * moves the loaded and next balls off that color and checks for a win. removeColor is then
 * incremented, so each use clears the next color index. An untaken press opens the purchase
 * dialog.
 */
package com.peltaro.fruitshooting.gameplay;

import android.graphics.Point;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.GameStats;
import com.peltaro.fruitshooting.entity.BoosterButton;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.core.Messages;

import java.util.ArrayList;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class RemoveColorItemButton extends BoosterButton {
   final GameScene scene;

   RemoveColorItemButton(GameScene scene, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ItemType t) {
      super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, t);
      this.scene = scene;
   }

   @Override
   public void onPressed(boolean isTaken) {
      this.scene.wasInputBlocked = true;
      this.scene.inputEnabled = false;
      if(isTaken) {
         this.consumeCount();
         this.scene.inputEnabled = false;
         this.scene.removeColorButton.setCount(this.scene.removeColorButton.getCount() - 1);
         // A new list, so matches holds only this use's cells when popBalls reads it.
         this.scene.matches = new ArrayList<>();

         // clear every ball of the selected color from the grid
         for(int i = 0; i < this.scene.colorGrid[0].length; ++i) {
            for(int j = 0; j < this.scene.colorGrid.length; ++j) {
               if(this.scene.colorGrid[j][i] != -1 && this.scene.colorGrid[j][i] == this.scene.removeColor) {
                  this.scene.grid[j][i].hit = true;
                  this.scene.colorGrid[j][i] = -1;
                  Point ref = new Point(j, i);
                  this.scene.matches.add(ref);
               }
            }
         }

         // visited is reset before dropFloatingBalls, which sees the matched cells already set to
         // -1.
         this.scene.visited.clear();
         this.scene.dropFloatingBalls();
         if(this.scene.matches.size() > 0) {
            // Popping starts at the grid position of the first recorded match.
            this.scene.popBalls(this.scene.grid[((Point)this.scene.matches.get(0)).x][((Point)this.scene.matches.get(0)).y].getX(), this.scene.grid[((Point)this.scene.matches.get(0)).x][((Point)this.scene.matches.get(0)).y].getY(), false);
         }

         // A loaded ball of the cleared color moves to the next index; removeColor 2 turns tile 2
         // into 3.
         if(this.scene.loadedBall.getCurrentTileIndex() == this.scene.removeColor) {
            this.scene.loadedBall.setCurrentTileIndex(this.scene.removeColor + 1);
         }

         if(this.scene.nextBall.getCurrentTileIndex() == this.scene.removeColor) {
            this.scene.nextBall.setCurrentTileIndex(this.scene.removeColor + 1);
            this.scene.swapBall.setCurrentTileIndex(this.scene.removeColor + 1);
         }

         this.scene.checkWin(this.scene.balls.size());
         this.scene.removeColor++;
      } else {
         GameStats.muted = false;
         this.scene.showPurchaseDialog(this.scene.resources.activity, this.scene, this.scene.getStringResource(R.string.buy_remove_ball), 15000, false, ItemType.REMOVE_COLOR, Messages.messages[2]);
      }

   }
}

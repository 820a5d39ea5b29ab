/*
 * BouncingSprite whose exit moves the scene to the next level: it hides birdBall, adds screenWidth
 * and screenHeight to its position, increments scene.level and shows the level caption.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.entity.BouncingSprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class LevelAdvanceAction
        extends BouncingSprite {

    final GameScene2 scene;

    LevelAdvanceAction(GameScene2 gameScene, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, int pMinX, int pMaxX) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, pMinX, pMaxX);
        this.scene = gameScene;
    }

    @Override
    public void onExit() {
        this.scene.birdBall.setVisible(false);
        this.scene.birdBall.setPosition(this.scene.birdBall.getX() + this.scene.resources.screenWidth, this.scene.birdBall.getY() + this.scene.resources.screenHeight);
        this.scene.level++;
        // The shown number is level minus 2, so level 4 becomes 5 and the text ends in 3.
        this.scene.showLevelText(this.scene.getStringResource(R.string.level) + String.valueOf(this.scene.level - 2));
    }

}

/*
 * Toggle button on GameScene2 that switches the aim arrow on and off. Each press-down flips the
 * tile between 0 and 1, stores the choice under the "arrow" preference and mirrors it in
 * scene.arrowEnabled; turning it on also resets the aim arrow's rotation, height and position next
 * to the shooter arm.
 */
package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ArrowToggleButton extends TiledSprite {

    final GameScene2 scene;

    ArrowToggleButton(GameScene2 gameScene, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.scene = gameScene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Set on every touch event, down, move or up, so any touch on this button clears canShoot,
        // not only the press that toggles.
        this.scene.wasTouched = true;
        this.scene.canShoot = false;
        if(pSceneTouchEvent.isActionDown()) {
            if(this.getCurrentTileIndex() == 0) {
                this.setCurrentTileIndex(1);
                PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", true);
                this.scene.arrowEnabled = true;
                this.scene.aimArrow.setRotation(0.0F);
                // Anchored on the gun, e.g. shooterArm.getX()=100 and getWidth()=64 give x = 100 + 32 - 29 =
                // 103.
                float x = this.scene.shooterArm.getX() + this.scene.shooterArm.getWidth() / 2.0F - 29.0F;
                // With shooterArm.getY()=600 and getHeight()=64, y = 600 + 32 - 32 = 600, and the
                // 230-high arrow is placed at 600 + 20 - 230 = 390.
                float y = this.scene.shooterArm.getY() + this.scene.shooterArm.getHeight() / 2.0F - 32.0F;
                this.scene.aimArrow.setHeight(230.0F);
                // Subtracting the arrow's own getHeight() keeps its edge at y + 20 for any arrow size.
                this.scene.aimArrow.setPosition(x + 5.0F, y + 20.0F - this.scene.aimArrow.getHeight());
            }
            else {
                this.setCurrentTileIndex(0);
                PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", false);
                this.scene.arrowEnabled = false;
            }
        }

        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}

package com.peltaro.fruitshooting.gameplay;

import com.awgame.tracker.PreferenceStore;
import org.andengine.input.a.a_2;

/**
 * Touch-driven on/off switch for the aiming arrow; the state is kept in the "arrow" preference and
 * in scene.arrowEnabled.
 */
class ArrowToggleButton extends org.andengine.c.e.f {

    final GameScene2 scene;

    ArrowToggleButton(GameScene2 gameScene, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e GLESs2) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, GLESs2);
        this.scene = gameScene;
    }

    @Override
    public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // These flags are set on every touch event this button receives, not only on the one that
        // flips the state.
        this.scene.wasTouched = true;
        this.scene.canShoot = false;
        if(pSceneTouchEvent.f()) {
            if(this.i() == 0) {
                this.a(1);
                // The preference and scene.arrowEnabled must be changed together, or the saved
                // choice and the live state drift apart.
                PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", true);
                this.scene.arrowEnabled = true;
                this.scene.aimArrow.c(0.0F);
                // Anchored on the gun, e.g. shooterArm.p()=100 and F()=64 give x = 100 + 32 - 29 =
                // 103.
                float x = this.scene.shooterArm.p() + this.scene.shooterArm.F() / 2.0F - 29.0F;
                float y = this.scene.shooterArm.q() + this.scene.shooterArm.G() / 2.0F - 32.0F;
                this.scene.aimArrow.f(230.0F);
                // Subtracting the arrow's own G() keeps its edge at y + 20 for any arrow size.
                this.scene.aimArrow.b(x + 5.0F, y + 20.0F - this.scene.aimArrow.G());
            }
            else {
                this.a(0);
                PreferenceStore.getInstance(this.scene.resources.activity.getApplicationContext()).putBoolean("arrow", false);
                this.scene.arrowEnabled = false;
            }
        }

        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}

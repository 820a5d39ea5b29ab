// Stand-in for the AndEngine engine's camera: the 640-wide world rectangle touches are mapped into, and the HUD; not a renderer.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private final float width, height;
    private HUD hud;

    /** x, y: the camera stays at its origin (the game passes 0, 0). */
    public Camera(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Set the HUD (replaces the previous one). */
    public void setHUD(HUD hud) { this.hud = hud; }

    public HUD getHUD() { return hud; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }
}

// Stand-in for the AndEngine engine's camera: the 640-wide world rectangle touches are mapped into, and the HUD; not a renderer.
package org.andengine.b.a;

public class a_2 {
    private final float width, height;
    private org.andengine.b.a.a.a hud;

    /** x, y: the camera stays at its origin (the game passes 0, 0). */
    public a_2(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Set the HUD (replaces the previous one). */
    public void a(org.andengine.b.a.a.a hud) { this.hud = hud; }

    public org.andengine.b.a.a.a getHUD() { return hud; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }
}

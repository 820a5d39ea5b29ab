// Stand-in for the AndEngine engine's sprite: an entity of given size showing a texture region, a touch area; not a renderer.
package org.andengine.c.e;

import org.andengine.c.Entity;

public class e extends Entity implements org.andengine.c.c.d {
    private float rotation, rotationCenterX, rotationCenterY;

    public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height);
    }

    /** Area touched; false lets the event go on. */
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        return false;
    }

    /** Collides with: the two rectangles overlap in scene coordinates (visibility ignored). */
    public boolean a(e other) {
        float x = sceneX(), y = sceneY(), ox = other.sceneX(), oy = other.sceneY();
        return x < ox + other.F() && ox < x + F() && y < oy + other.G() && oy < y + G();
    }

    /** Set height. */
    public void f(float height) { setSize(F(), height); }

    /** Set rotation, degrees clockwise. */
    public void c(float rotation) { this.rotation = rotation; }

    /** Set rotation centre, local coordinates. */
    public void c(float centerX, float centerY) {
        rotationCenterX = centerX;
        rotationCenterY = centerY;
    }
}

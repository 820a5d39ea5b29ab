// Stand-in for the AndEngine engine's sprite: an entity of given size showing a texture region, a touch area; not a renderer.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
    private float rotation, rotationCenterX, rotationCenterY;

    public Sprite(float x, float y, float width, float height, ITextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, width, height);
    }

    /** Area touched; false lets the event go on. */
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }

    /** Collides with: the two rectangles overlap in scene coordinates (visibility ignored). */
    public boolean collidesWith(Sprite other) {
        float x = sceneX(), y = sceneY(), ox = other.sceneX(), oy = other.sceneY();
        // Scale and rotation are ignored here, while AndEngine checks the transformed corners of
        // both shapes.
        return x < ox + other.getWidth() && ox < x + getWidth() && y < oy + other.getHeight() && oy < y + getHeight();
    }

    /** Set height. */
    public void setHeight(float height) { setSize(getWidth(), height); }

    /** Set rotation, degrees clockwise. */
    public void setRotation(float rotation) { this.rotation = rotation; }

    /** Set rotation centre, local coordinates. */
    public void setRotationCenter(float centerX, float centerY) {
        rotationCenterX = centerX;
        rotationCenterY = centerY;
    }
}

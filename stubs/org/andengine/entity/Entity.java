// Stand-in for the AndEngine engine's entity base (scene, sprite, text): position, size, children, update handlers and modifiers; not a renderer.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/** x, y is the top-left corner in the parent's coordinates, y down. */
public class Entity implements IEntity {
    /** x and y. */
    protected float mX, mY;
    private float width, height;
    private float alpha = 1, scale = 1;
    private boolean visible = true, ignoreUpdate, disposed;
    private Entity parent;
    private final List<Entity> children = new ArrayList<>();
    private final List<IUpdateHandler> handlers = new ArrayList<>();
    private final List<IEntityModifier> modifiers = new ArrayList<>();

    public Entity(float x, float y, float width, float height) {
        this.mX = x;
        this.mY = y;
        this.width = width;
        this.height = height;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    protected void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Set position. */
    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    /** Set visible (drawing only: hidden entities still update and take touches). */
    public void setVisible(boolean visible) { this.visible = visible; }

    /** Ignore updates: freezes this entity's handlers, modifiers and children. */
    public void setIgnoreUpdate(boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }

    /** Set scale (around the centre). */
    public void setScale(float scale) { this.scale = scale; }

    protected float getScale() { return scale; }

    /** Set alpha, own only. */
    public void setAlpha(float alpha) { this.alpha = alpha; }

    public float getAlpha() { return alpha; }

    /** Attach child. */
    public void attachChild(IEntity child) {
        Entity e = (Entity) child;
        // A child that already has a parent is moved here, while AndEngine throws
        // IllegalStateException for it.
        if (e.parent != null) e.parent.children.remove(e);
        e.parent = this;
        children.add(e);
    }

    /** Detach child. */
    public boolean detachChild(IEntity child) {
        Entity e = (Entity) child;
        if (e.parent != this) return false;
        return e.detachSelf();
    }

    /** Detach self from the parent. */
    public boolean detachSelf() {
        if (parent == null) return false;
        parent.children.remove(this);
        parent = null;
        return true;
    }

    /** Detach all children. */
    public void detachChildren() {
        for (Entity e : children) e.parent = null;
        children.clear();
    }

    public boolean isDisposed() { return disposed; }

    /** Dispose: marks only, the entity stays usable. */
    public void dispose() { disposed = true; }

    /** Register a modifier; its start values apply at once. */
    public void registerEntityModifier(IEntityModifier modifier) {
        modifiers.add(modifier);
        if (modifier.step(this, 0)) modifiers.remove(modifier);
    }

    public void registerUpdateHandler(IUpdateHandler handler) { handlers.add(handler); }

    public void unregisterUpdateHandler(IUpdateHandler handler) { handlers.remove(handler); }

    /** Clear update handlers. */
    public void clearUpdateHandlers() { handlers.clear(); }

    /** Clear modifiers. */
    public void clearEntityModifiers() { modifiers.clear(); }

    /** Top-left corner in scene coordinates. */
    public float sceneX() { return parent == null ? mX : parent.sceneX() + mX; }

    /**
     * Parent scale and rotation are ignored here, while AndEngine's local-to-scene conversion
     * applies them.
     */
    public float sceneY() { return parent == null ? mY : parent.sceneY() + mY; }

    /** One frame, called by the engine and the parent; skipped while updates are ignored. */
    public void onUpdate(float secondsElapsed) {
        if (!ignoreUpdate) onManagedUpdate(secondsElapsed);
    }

    /** Managed update: handlers, modifiers, then children. Lists are copied, the tree may change meanwhile. */
    protected void onManagedUpdate(float secondsElapsed) {
        // Handlers run before modifiers here, while AndEngine updates the modifiers first, then
        // the handlers, then the children.
        for (IUpdateHandler h : new ArrayList<>(handlers)) {
            if (handlers.contains(h)) h.onUpdate(secondsElapsed);
        }
        for (IEntityModifier m : new ArrayList<>(modifiers)) {
            if (modifiers.contains(m) && m.step(this, secondsElapsed)) modifiers.remove(m);
        }
        for (Entity child : new ArrayList<>(children)) {
            if (child.parent == this) child.onUpdate(secondsElapsed);
        }
    }
}

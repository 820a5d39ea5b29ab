// Stand-in for the AndEngine engine's entity base (scene, sprite, text): position, size, children, update handlers and modifiers; not a renderer.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.b.IUpdateHandler;

/** x, y is the top-left corner in the parent's coordinates, y down. */
public class Entity implements c_2 {
    /** x and y. */
    protected float au, av;
    private float width, height;
    private float alpha = 1, scale = 1;
    private boolean visible = true, ignoreUpdate, disposed;
    private Entity parent;
    private final List<Entity> children = new ArrayList<>();
    private final List<IUpdateHandler> handlers = new ArrayList<>();
    private final List<org.andengine.c.a.g> modifiers = new ArrayList<>();

    public Entity(float x, float y, float width, float height) {
        this.au = x;
        this.av = y;
        this.width = width;
        this.height = height;
    }

    public float p() { return au; }

    public float q() { return av; }

    public float F() { return width; }

    public float G() { return height; }

    protected void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Set position. */
    public void b(float x, float y) {
        au = x;
        av = y;
    }

    /** Set visible (drawing only: hidden entities still update and take touches). */
    public void c(boolean visible) { this.visible = visible; }

    /** Ignore updates: freezes this entity's handlers, modifiers and children. */
    public void d(boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }

    /** Set scale (around the centre). */
    public void d(float scale) { this.scale = scale; }

    protected float getScale() { return scale; }

    /** Set alpha, own only. */
    public void e(float alpha) { this.alpha = alpha; }

    public float s() { return alpha; }

    /** Attach child. */
    public void b(c_2 child) {
        Entity e = (Entity) child;
        if (e.parent != null) e.parent.children.remove(e);
        e.parent = this;
        children.add(e);
    }

    /** Detach child. */
    public boolean c(c_2 child) {
        Entity e = (Entity) child;
        if (e.parent != this) return false;
        return e.c();
    }

    /** Detach self from the parent. */
    public boolean c() {
        if (parent == null) return false;
        parent.children.remove(this);
        parent = null;
        return true;
    }

    /** Detach all children. */
    public void u() {
        for (Entity e : children) e.parent = null;
        children.clear();
    }

    public boolean l() { return disposed; }

    /** Dispose: marks only, the entity stays usable. */
    public void E() { disposed = true; }

    /** Register a modifier; its start values apply at once. */
    public void a(org.andengine.c.a.g modifier) {
        modifiers.add(modifier);
        if (modifier.step(this, 0)) modifiers.remove(modifier);
    }

    public void a(IUpdateHandler handler) { handlers.add(handler); }

    public void b(IUpdateHandler handler) { handlers.remove(handler); }

    /** Clear update handlers. */
    public void v() { handlers.clear(); }

    /** Clear modifiers. */
    public void w() { modifiers.clear(); }

    /** Top-left corner in scene coordinates. */
    public float sceneX() { return parent == null ? au : parent.sceneX() + au; }

    public float sceneY() { return parent == null ? av : parent.sceneY() + av; }

    /** One frame, called by the engine and the parent; skipped while updates are ignored. */
    public void onUpdate(float secondsElapsed) {
        if (!ignoreUpdate) a(secondsElapsed);
    }

    /** Managed update: handlers, modifiers, then children. Lists are copied, the tree may change meanwhile. */
    protected void a(float secondsElapsed) {
        for (IUpdateHandler h : new ArrayList<>(handlers)) {
            if (handlers.contains(h)) h.onUpdate(secondsElapsed);
        }
        for (org.andengine.c.a.g m : new ArrayList<>(modifiers)) {
            if (modifiers.contains(m) && m.step(this, secondsElapsed)) modifiers.remove(m);
        }
        for (Entity child : new ArrayList<>(children)) {
            if (child.parent == this) child.onUpdate(secondsElapsed);
        }
    }
}

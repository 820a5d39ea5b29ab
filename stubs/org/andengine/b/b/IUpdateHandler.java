// Stand-in for the AndEngine engine's update handler interface: called every frame of its owner; not a renderer.
package org.andengine.b.b;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);
}

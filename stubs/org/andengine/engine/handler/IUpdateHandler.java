// Stand-in for the AndEngine engine's update handler interface: called every frame of its owner; not a renderer.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);
}

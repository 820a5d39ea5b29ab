// Stand-in for the AndEngine engine's HUD: a scene fixed to the camera, updated and touched before the scene; not a renderer.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}

// Stand-in for the AndEngine engine's game interface, here only its three callbacks; not a renderer.
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

/**
 * Declares only callbacks; AndEngine's also declares lifecycle methods.
 */
public interface IGameInterface {

    // The "resources created" callback.
    interface OnCreateResourcesCallback {
        void onCreateResourcesFinished();
    }

    // The "scene created" callback.
    interface OnCreateSceneCallback {
        void onCreateSceneFinished(Scene scene);
    }

    // The "scene populated" callback.
    interface OnPopulateSceneCallback {
        void onPopulateSceneFinished();
    }
}

/*
 * Tears a GameScene down: detaches and disposes its fixed sprites through detachEntity, then
 * detaches and disposes the scene, clears its modifiers, touch areas, update handlers and child
 * scene, clears the engine's update handlers, destroys the vertex buffer manager and requests
 * garbage collection.
 */
package com.peltaro.fruitshooting.gameplay;

class ReleaseResourcesRunnable implements Runnable {
   final GameScene scene;

   ReleaseResourcesRunnable(GameScene scene) {
      this.scene = scene;
   }

   @Override
   public void run() {
      // detachEntity skips null fields, so sprites that were never created do not throw.
      this.scene.detachEntity(this.scene.shooterBase);
      this.scene.detachEntity(this.scene.topBar);
      this.scene.detachEntity(this.scene.pauseButton);
      this.scene.detachEntity(this.scene.soundButton);
      this.scene.detachEntity(this.scene.arrowSprite);
      this.scene.detachEntity(this.scene.bottom);
      this.scene.detachEntity(this.scene.dangerLine);
      this.scene.detachEntity(this.scene.rightPanel);
      this.scene.detachEntity(this.scene.ballHolder);
      this.scene.detachEntity(this.scene.swapBall);
      this.scene.detachEntity(this.scene.nextBall);
      this.scene.detachEntity(this.scene.loadedBall);
      this.scene.detachSelf();
      if(!this.scene.isDisposed()) {
         this.scene.dispose();
      }

      this.scene.clearEntityModifiers();
      this.scene.clearTouchAreas();
      this.scene.clearUpdateHandlers();
      this.scene.clearChildScene();
      this.scene.resources.engine.clearUpdateHandlers();
      this.scene.resources.vertexBufferManager.onDestroy();
      System.gc();
   }
}

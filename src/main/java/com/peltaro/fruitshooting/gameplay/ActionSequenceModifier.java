/*
 * Runs a group of entity modifiers in parallel and, once the whole group finishes, queues the
 * given TimedSprite's expire() on the engine's update thread through a CallbackRunnable before the
 * parallel modifier's own finish handling runs.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.entity.TimedSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;

class ActionSequenceModifier extends ParallelEntityModifier {
   final GameScene scene;
   /**
    * Sprite whose expire() is queued when every modifier has ended.
    */
   private final TimedSprite listener;

   ActionSequenceModifier(GameScene scene, IEntityModifier[] pModifiers, TimedSprite sprite) {
      super(pModifiers);
      this.scene = scene;
      this.listener = sprite;
   }

   /**
    * expire() is posted through the engine rather than called inline, then the base
    * class continues.
    */
   @Override
   protected void onModifierFinished(IEntity pItem) {
      this.scene.resources.engine.runOnUpdateThread(new CallbackRunnable(this, this.listener));
      super.onModifierFinished(pItem);
   }
}

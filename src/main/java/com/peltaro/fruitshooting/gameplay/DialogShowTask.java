/*
 * Runnable that shows the owner scene's purchase dialog, keeping one PurchaseDialog in
 * owner.hudPanel across runs. The first run builds the dialog from this task's values, gives it
 * the full-height window animation and registers the owner as its listener. Later runs push the
 * new title, level, persistent flag, options and subtitle into the same dialog through
 * updateItemWithFlag. The dialog is shown only when it is not already showing, so a repeated run
 * refreshes its contents without calling show again.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseDialog;

import org.andengine.entity.scene.Scene;

class DialogShowTask implements Runnable {

    final GameSceneBase owner;
    private final AndEngineBillingActivity source;
    private final String title;
    private final int level;
    private final boolean persistent;
    private final ItemType options;
    private final String subtitle;
    private final Scene callback;

    /**
     * Only stores the values; owner.hudPanel is read when run executes, not when the task is
     * built.
     */
    DialogShowTask(GameSceneBase owner, AndEngineBillingActivity source, String title, int level, boolean persistent, ItemType options, String subtitle, Scene callback) {

        this.owner = owner;
        this.source = source;
        this.title = title;
        this.level = level;
        this.persistent = persistent;
        this.options = options;
        this.subtitle = subtitle;
        this.callback = callback;

    }

    @Override
    public void run() {
        // The false argument and the listener are set only on the first build, so they stay as
        // they were for every later update.
        if (owner.hudPanel == null) {
            owner.hudPanel = new PurchaseDialog(source,
                    title,
                    level, persistent, options, false, subtitle);
            owner.hudPanel.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;//setting the animation of the dialog
            owner.hudPanel.setListener(owner);
        } else {
            owner.hudPanel.updateItemWithFlag(title,
                    level, persistent, options, subtitle);
        }

        if (callback != null) {

            // The callback gets setIgnoreUpdate(true) only for a non-persistent item and only when a callback
            // was given.
            if (!persistent) {

                callback.setIgnoreUpdate(true);

            }

        }

        if (owner.hudPanel != null) {
            if (!owner.hudPanel.isShowing()) {
                owner.hudPanel.show();

            }
        }

    }
}

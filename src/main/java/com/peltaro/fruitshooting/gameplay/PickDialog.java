/*
 * StoreDialog whose purchase records the chosen item and flag as a new PlayerProfile on the scene,
 * reached through the SelectDialogTask that created the dialog.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.model.PlayerProfile;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.StoreDialog;

class PickDialog extends StoreDialog {

    final SelectDialogTask owner;

    PickDialog(SelectDialogTask owner, AndEngineBillingActivity activity) {

        super(activity);
        this.owner = owner;

    }

    @Override
    public void purchase(ItemType item, int flag) {

        ((GameSceneBase) owner.owner).profile = new PlayerProfile(item, flag);

    }

}

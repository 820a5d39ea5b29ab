/*
 * Store dialog for the dashboard whose purchase step buys nothing itself; it only records the
 * chosen item type and quantity on the owning DashboardActivity.
 */
package com.peltaro.fruitshooting.ui.activities;

import com.peltaro.fruitshooting.billing.PurchaseActivity;
import com.peltaro.fruitshooting.model.PlayerProfile;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.StoreDialog;

class DashboardItemSelector extends StoreDialog {
  final DashboardActivity activity;

  DashboardItemSelector(DashboardActivity activity, PurchaseActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void purchase(ItemType itemType, int quantity) {
    // Each call replaces any selection already held in purchaseItem.
    this.activity.purchaseItem = new PlayerProfile(itemType, quantity);
  }
}

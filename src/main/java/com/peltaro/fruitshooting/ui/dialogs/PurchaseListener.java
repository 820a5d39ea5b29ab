/*
 * Callbacks from PurchaseDialog: onDecline for the cancel button and onConfirm for the terms link,
 * both given the item type and withCancel.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.app.Dialog;

public interface PurchaseListener {
  void onConfirm(Dialog dialog, ItemType itemType, boolean withCancel);

  void onDecline(Dialog dialog, ItemType itemType, boolean withCancel);
}

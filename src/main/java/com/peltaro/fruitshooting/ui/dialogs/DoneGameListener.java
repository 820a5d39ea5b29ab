/*
 * Callbacks from DoneGameDialog, one per button plus onDismiss for a cancel; each gets the dialog
 * so the implementer can close it.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.app.Dialog;

public interface DoneGameListener {
  void onStore2(Dialog dialog);
  
  void onNextAction(Dialog dialog, boolean lost, boolean canContinue);
  
  void onPlayAgain(Dialog dialog);

  void onDismiss(Dialog dialog);
}

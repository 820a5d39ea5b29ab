/*
 * Callbacks for the three PauseGameDialog buttons, each given the dialog.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.app.Dialog;

public interface PauseGameListener {
  void onStore(Dialog dialog);
  
  void onContinue(Dialog dialog);
  
  void onHome(Dialog dialog);
}

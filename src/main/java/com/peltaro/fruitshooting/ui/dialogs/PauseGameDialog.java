/*
 * Pause menu with continue, store and home buttons whose clicks go to a PauseGameListener. It is
 * not cancelable and its onCancel is empty, so the buttons are the way out; the store button is
 * hidden in the Google build. Continue and home clear the global GameStats.muted flag before
 * calling the listener, while store leaves it as it is.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.common.GameStats;

public class PauseGameDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
  private PauseGameListener listener;

  /**
   * Creates a new instance of <code>PauseGameDialog</code>.
   */

  public PauseGameDialog(final Context context) {
    super(context);
  }

  private void bindViews() {
    Button btnContinue = (Button) findViewById(R.id.btnPGContinue);
    btnContinue.setOnClickListener(this);
    Button btnStore = (Button) findViewById(R.id.btnPGStore);
    // Hidden rather than removed, so it keeps its click listener but cannot be tapped.
    if (AppConfig.googleVersion) {
      btnStore.setVisibility(View.GONE);
    }
    btnStore.setOnClickListener(this);
    Button btnHome = (Button) findViewById(R.id.btnPGHome);
    btnHome.setOnClickListener(this);
  }

  public void setListener(PauseGameListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
  }

  @Override
  public void onClick(View v) {
    // The dialog never dismisses itself, so each listener method must close it.
    switch (v.getId()) {
      case R.id.btnPGContinue:
        // Cleared before the callback, so the listener already sees sound unmuted.
        GameStats.muted = false;
        if (listener != null) {
          listener.onContinue(this);
        }
        break;
      case R.id.btnPGStore:
        if (listener != null) {
          listener.onStore(this);
        }
        break;
      case R.id.btnPGHome:
        GameStats.muted = false;
        if (listener != null) {
          listener.onHome(this);
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getWindow().getAttributes().windowAnimations = R.style.DialogRestartAnimation;
    // Back does nothing, so the player must choose one of the buttons.
    setCancelable(false);
    setContentView(R.layout.pause_game_dialog);
    bindViews();
  }
}

/*
 * End-of-game dialog showing a win or lose background, a status line, the score and high score,
 * and three buttons whose clicks go to a DoneGameListener. The constructor only stores its
 * arguments; onCreate inflates dialog_done_game and bindViews applies them. The setters for
 * status, score and high score take effect only once bindViews has run, while setLost just stores
 * the flag.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;

public class DoneGameDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
  private TextView statusView;
  private TextView scoreView;
  private TextView highScoreView;
  private DoneGameListener listener;
  int score;
  int highScore;
  private boolean lost;
  String status;
  /**
   * canContinue is only forwarded to onNextAction; canReplay and canRestart only change button
   * images in the non-Google build.
   */
  boolean canContinue,
  canReplay,
  canRestart;
  
  /**
   * Creates a new instance of <code>DoneGameDialog</code>.
   */

  public DoneGameDialog(final Context context, String status, int yourScore,
      int highScore, boolean lost, boolean canContinue, boolean canReplay, boolean canRestart) {
    super(context);
    this.score = yourScore;
    this.highScore = highScore;
    this.lost = lost;
    this.status = status;
    this.canContinue = canContinue;
    this.canReplay = canReplay;
    this.canRestart = canRestart;
  }

  /**
   * Must run after setContentView, because every view here is looked up in the inflated layout.
   */
  private void bindViews() {
    LinearLayout layoutParent = (LinearLayout) findViewById(R.id.layoutParent);
    if (!this.lost) {
      layoutParent.setBackgroundResource(R.drawable.bg_win);
    } else {
      layoutParent.setBackgroundResource(R.drawable.bg_lose);
    }
    // Reported to the listener as onStore2 in both builds, though the Google build draws it with
    // the home image.
    Button btnContinue = (Button) findViewById(R.id.btnGoStoreInGame);
    btnContinue.setOnClickListener(this);
    
    Button btnPlayAgain = (Button) findViewById(R.id.btnPlayAgain);
    Button btnNextAction = (Button) findViewById(R.id.btnNextAction);
    // Non-Google build: play again gets the home image when replay is not allowed, and next action
    // gets the restart image only for a lost game that allows restart; otherwise the layout's
    // images stay.
    if (!AppConfig.googleVersion) {
      if (!canReplay) {
        btnPlayAgain.setBackgroundResource(R.drawable.selector_btn_pg_home);
      }
      if (canRestart && this.lost) {
        btnNextAction.setBackgroundResource(R.drawable.selector_button_restart);
      }
    } else {
      // Google build hides play again and picks the next action image from lost alone: restart
      // after a loss, continue after a win.
      btnPlayAgain.setVisibility(View.GONE);
      btnContinue.setBackgroundResource(R.drawable.selector_btn_pg_home);
      if (this.lost) {
        btnNextAction.setBackgroundResource(R.drawable.selector_button_restart);
      } else {
        btnNextAction.setBackgroundResource(R.drawable.selector_btn_pg_continue);
      }
    }

    btnPlayAgain.setOnClickListener(this);
    btnNextAction.setOnClickListener(this);
    
    this.statusView = (TextView) findViewById(R.id.tvGameStatus);
    this.statusView.setText(status);
    this.scoreView = (TextView) findViewById(R.id.tvYourScore);
    // The number is appended right after the your_score text, with no separator added here.
    this.scoreView.setText(getStringResource(R.string.your_score) + score);
    this.highScoreView = (TextView) findViewById(R.id.tvHighScore);
    this.highScoreView.setText(getStringResource(R.string.high_score)
        + highScore);
  }

  public void setListener(DoneGameListener listener) {
    this.listener = listener;
  }

  /**
   * Before the views exist the call is ignored and the new status is not stored either, so
   * onCreate shows the constructor's status.
   */
  public void setStatus(String status) {
    if (this.statusView != null) {
      this.status = status;
      this.statusView.setText(status);
    }
  }
  
  /**
   * Only stored: background and buttons chosen from it are set in bindViews and are not redrawn,
   * but later onNextAction calls pass the new value.
   */
  public void setLost(boolean lost) {
    this.lost = lost;
  }

  /**
   * Like setStatus, ignored entirely until bindViews has found the score view.
   */
  public void setScore(int score) {
    if (this.scoreView != null) {
      this.score = score;
      this.scoreView.setText(getStringResource(R.string.your_score) + score);
    }
  }

  /**
   * Like setScore, ignored entirely until bindViews has found the high score view.
   */
  public void setHighScore(int highScore) {
    if (this.highScoreView != null) {
      this.highScore = highScore;
      this.highScoreView.setText(getStringResource(R.string.high_score)
          + highScore);
    }
  }

  /**
   * Reported to the listener as onDismiss; a plain dismiss without a cancel never reaches it.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    if (this.listener != null) {
      this.listener.onDismiss(DoneGameDialog.this);
    }
  }

  /**
   * With no listener set the clicks do nothing, and the dialog never dismisses itself here, so
   * closing it is up to the listener.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnGoStoreInGame:
        if (listener != null) {
          listener.onStore2(this);
        }
        break;
      case R.id.btnPlayAgain:
        if (listener != null) {
          listener.onPlayAgain(this);
        }
        break;
      case R.id.btnNextAction:
        if (listener != null) {
          // Passes lost as it is now, which setLost may have changed since construction.
          listener.onNextAction(this, lost, canContinue);
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A transparent window background lets the layout's win or lose background form the dialog's
    // visible shape.
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getWindow().getAttributes().windowAnimations = R.style.DialogRestartAnimation;
    // Back cancels and so reaches onCancel, but touching outside the dialog does not.
    setCancelable(true);
    setCanceledOnTouchOutside(false);
    setOnCancelListener(this);
    setContentView(R.layout.dialog_done_game);
    bindViews();
  }
}

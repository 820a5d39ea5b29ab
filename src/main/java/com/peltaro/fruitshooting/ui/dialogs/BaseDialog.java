/*
 * Common base for the game's dialogs: it keeps the creating Context for string lookups, an item
 * type that starts as ItemType.DEFAULT and an int dialog type set by subclasses, and on
 * construction sets the CustomTextView default font from the appFont string.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.peltaro.fruitshooting.R;
import com.awgame.libs.views.CustomTextView;

public abstract class BaseDialog extends Dialog {
  public static String emptyText = "";
  
  private int dialogType;
  private ItemType itemType = ItemType.DEFAULT;
  private Context context;
  
  /**
   * Creates a new instance of <code>BaseDialog</code>.
   */

  public BaseDialog(Context context) {
    super(context);
    this.context = context;
    // Runs after context is stored, since getStringResource needs it; setDefaultFont is a static
    // call, so it applies at class level, not to this dialog alone.
    CustomTextView.setDefaultFont(getStringResource(R.string.appFont));
  }
  
  public BaseDialog(Context context, int theme) {
    super(context, theme);
    this.context = context;
    CustomTextView.setDefaultFont(getStringResource(R.string.appFont));
  }

  public ItemType getItemType() {
    return this.itemType;
  }

  protected String getStringResource(int resId) {
    if (context != null) {
      return context.getResources().getString(resId);
    }
    // With a null context the lookup yields an empty string instead of throwing.
    return "";
  }

  public void setItemType(ItemType itemType) {
    this.itemType = itemType;
  }
  
  public int getDialogType() {
    return dialogType;
  }
  
  public void setDialogType(int dialogType) {
    this.dialogType = dialogType;
  }
}

/*
 * Item purchase confirmation shown from a billing activity. Accept starts a purchase of the
 * current item code through the activity that created it, and for items that need no purchase also
 * stores a PlayerProfile result at once. Cancel and the terms link go to a PurchaseListener, and
 * the terms link also opens a TermOfUseDialog built on first use. updateItem and
 * updateItemWithFlag let one open dialog be reused for another item.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.billing.AndEnginePurchaseActivity;
import com.peltaro.fruitshooting.billing.BillingActivity;
import com.peltaro.fruitshooting.billing.PurchaseActivity;
import com.peltaro.fruitshooting.model.PlayerProfile;
import com.awgame.libs.dialog.TermOfUseDialog;

public class PurchaseDialog extends BaseDialog implements View.OnClickListener {
  private int price;
  private String message, itemCode;
  /**
   * Last text actually set on the message view; only setMessage writes it.
   */
  private String currentMessage;
  private PurchaseListener listener;
  private TextView messageView;
  private boolean withCancel;
  /**
   * Stays null until accept is pressed for a listed item type that needs no purchase.
   */
  private PlayerProfile purchaseResult;
  /**
   * The activity given to the constructor; onClick checks its runtime type to pick which
   * launchPurchase to call.
   */
  Context context3;
  /**
   * When false, accept also records purchaseResult at once instead of relying on billing alone.
   */
  boolean needsPurchase;
  private TermOfUseDialog termsDialog;

  /**
   * Creates a new instance of <code>PurchaseDialog</code>.
   */
  public PurchaseDialog(PurchaseActivity activity, String message,
      int price, boolean withCancel, ItemType itemType, boolean needsPurchase, String itemCode) {
    // Both constructors share the FullHeightDialog theme and differ only in the activity type they
    // accept.
    super(activity, R.style.FullHeightDialog);
    bindArgs(activity, message, price, withCancel, needsPurchase, itemCode);
    setItemType(itemType);
  }

  public PurchaseDialog(AndEngineBillingActivity activity, String message,
      int price, boolean withCancel, ItemType itemType, boolean needsPurchase, String itemCode) {
    super(activity, R.style.FullHeightDialog);
    bindArgs(activity, message, price, withCancel, needsPurchase, itemCode);
    setItemType(itemType);
  }
  
  /**
   * Both overloads make the same assignments; the static type of the activity argument picks which
   * one runs.
   */
  private void bindArgs(BillingActivity activity, String message,
      int price, boolean withCancel, boolean needsPurchase, String itemCode) {
    this.message = message;
    this.price = price;
    this.withCancel = withCancel;
    this.context3 = activity;
    this.needsPurchase = needsPurchase;
    this.itemCode = itemCode;
  }
  
  private void bindArgs(AndEngineBillingActivity activity, String message,
      int price, boolean withCancel, boolean needsPurchase, String itemCode) {
    this.message = message;
    this.price = price;
    this.withCancel = withCancel;
    this.context3 = activity;
    this.needsPurchase = needsPurchase;
    this.itemCode = itemCode;
  }

  private void initViews() {
    ((ImageButton) findViewById(R.id.btnCancel)).setOnClickListener(this);
    ((ImageButton) findViewById(R.id.btnAccept)).setOnClickListener(this);
    TextView priceText = (TextView) findViewById(R.id.tvItemPrice);
    // A zero price keeps the layout's own text; otherwise the number gets the VND suffix, so 10000
    // shows as 10000VND.
    if (price != 0) {
      priceText.setText(String.valueOf(price) + "VND");
    }
    this.messageView = (TextView) findViewById(R.id.tvMessage);
    // A null or blank message keeps the layout's default text.
    if (this.message != null && this.message.trim().length() > 0) {
      this.messageView.setText(this.message);
    }

    ((TextView) findViewById(R.id.tvTermOfUse)).setOnClickListener(this);
  }

  public void setListener(PurchaseListener listener) {
    this.listener = listener;
  }

  /**
   * Ignored before initViews finds the message view, so text from updateItem then reaches the
   * screen only through the stored message.
   */
  public void setMessage(String message) {
    if (this.messageView != null) {
      this.messageView.setText(message);
      this.currentMessage = message;
    }
  }

  /**
   * Replaces message, price, type and code, but only the message view is refreshed; the price text
   * stays as initViews set it.
   */
  public void updateItem(String message2, int price2, ItemType itemType, String itemCode) {
    this.message = message2;
    this.price = price2;
    setItemType(itemType);
    this.itemCode = itemCode;
    setMessage(message2);
  }
  
  /**
   * Like updateItem, and also replaces withCancel.
   */
  public void updateItemWithFlag(String message2, int price2, boolean withCancel, ItemType itemType, String itemCode) {
    this.message = message2;
    this.price = price2;
    this.withCancel = withCancel;
    setItemType(itemType);
    this.itemCode = itemCode;
    setMessage(message2);
  }
  
  /**
   * Null unless accept was pressed for an item that needs no purchase; a later accept overwrites
   * it.
   */
  public PlayerProfile getPurchaseResult() {
    return purchaseResult;
  }
  
  public String getItemCode() {
    return itemCode;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnCancel:
        if (this.listener != null) {
          // Cancel does not dismiss the dialog; the listener gets the item type and withCancel and
          // decides what follows.
          this.listener.onDecline(PurchaseDialog.this, getItemType(), withCancel);
        }
        break;
      case R.id.btnAccept:
        // If context3 is neither activity type, no purchase is launched, though the result below
        // may still be recorded.
        if (context3 instanceof PurchaseActivity) {
        ((PurchaseActivity) this.context3).launchPurchase(getItemCode());
        } else if (context3 instanceof AndEnginePurchaseActivity) {
          ((AndEnginePurchaseActivity) this.context3).launchPurchase(getItemCode());
        }
        
        // Without a required purchase the result is recorded with a fixed dialog type
        if (!needsPurchase) {
          // Consumables get dialog type 3 and CONTINUOUSLY_LEVEL gets 0, which becomes
          // PlayerProfile's second argument: an ICE item gives PlayerProfile(ICE, 3). Other types
          // leave purchaseResult as it was.
          switch (getItemType()) {
            case BOMB:
            case REMOVE_COLOR:
            case ICE:
            case PUSH:
            case LIFE:
            case LIFE_ENDLESS:
              setDialogType(3);
              purchaseResult = new PlayerProfile(
                  getItemType(), getDialogType());
              break;
            case CONTINUOUSLY_LEVEL:
              setDialogType(0);
              purchaseResult = new PlayerProfile(
                  getItemType(), getDialogType());
              break;
            default:
              break;
          }
        }
        break;
      case R.id.tvTermOfUse:
        if (this.listener != null) {
          // The listener hears of the tap before the terms dialog opens; the tap does not accept
          // the purchase.
          this.listener.onConfirm(PurchaseDialog.this, getItemType(), withCancel);
        }
        // Built once and reused, so later taps show the same dialog.
        if (termsDialog == null) {
          termsDialog = new TermOfUseDialog(context3,
              getStringResource(R.string.term_of_use_title), getStringResource(R.string.term_of_use));
          termsDialog.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
        }
        
        termsDialog.show();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews, because every lookup there depends on it.
    setContentView(R.layout.by_game_item_dialog);
    // Back cannot close the dialog, so cancel and accept are the way out.
    setCancelable(false);
    initViews();
  }
  
  @Override
  public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
  }
}

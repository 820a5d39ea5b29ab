/*
 * Store dialog that binds eleven buttons of store_layout, ten buy buttons and one close button. A
 * click on a buy button becomes an item type plus a dialog type of 1 or 2, which then opens a
 * PurchaseDialog. showDialog first calls the subclass's purchase hook with the stored types. It
 * then builds the single PurchaseDialog, or reuses it, on the UI thread. The host type chosen by
 * the constructor decides which PurchaseDialog constructor is used, and PUSH buttons only show a
 * toast.
 */
package com.peltaro.fruitshooting.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;
import com.peltaro.fruitshooting.billing.PurchaseActivity;

public abstract class StoreDialog extends BaseDialog implements View.OnClickListener, PurchaseListener{
	/**
	 * Created on the first showDialog and reused through updateItem afterwards; null until then,
	 * which getDialog() may return.
	 */
	PurchaseDialog dialog;
	// true when the dialog is hosted by an AndEngineBillingActivity
	boolean isSecondary = false;
	/**
	 * The hosting activity; showDialog casts it to Activity and, depending on isSecondary, to the
	 * matching host type, so it must be the object passed to a constructor.
	 */
	Context context2;
	public StoreDialog(PurchaseActivity activity) {
		super(activity, R.style.FullHeightDialog);
		context2 = activity;
		isSecondary = false;
	}
	public StoreDialog(AndEngineBillingActivity activity) {
		super(activity, R.style.FullHeightDialog);
		context2 = activity;
		isSecondary = true;
	}
	/**
	 * Confirmation needs no action at this level.
	 */
	public void onConfirm(Dialog dialog,ItemType itemType, boolean stage) {
		
	}
	/**
	 * Implemented by subclasses; showDialog calls it with the item and dialog type stored by the
	 * last onClick.
	 */
	public abstract void purchase(ItemType itemType,int type);

	
	/**
	 * Runs the purchase hook on the calling thread, then posts the dialog work to the UI thread,
	 * where dialogs must be created and shown.
	 */
	private void showDialog(final boolean secondary,final String text, final int itemCount,final ItemType itemType,final String message){
		purchase(getItemType(), getDialogType());
		final Activity activity = (Activity) context2;
		activity.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				// The first call builds the dialog with itemCount 0 and stage false; later calls
				// only refresh its text, item and message.
				if (dialog == null) {
					if (secondary) {
						dialog = new PurchaseDialog((AndEngineBillingActivity) context2, text, itemCount, false, itemType, true, message);
						
					}else
						dialog = new PurchaseDialog((PurchaseActivity) context2, text, itemCount, false, itemType, true, message);
					android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
					params.windowAnimations = R.style.FullHeightDialog;
					dialog.setListener(StoreDialog.this);
					// Touches outside the dialog do not dismiss it.
					dialog.setCanceledOnTouchOutside(false);
				} else {
					dialog.updateItem(text, itemCount, itemType, message);
				}
				// A reused dialog that is already visible is only updated, not shown again.
				if (dialog != null && !dialog.isShowing())
					dialog.show();
			}
		});
		
		
	}
	
	/**
	 * Decline closes only the purchase dialog; the store stays open.
	 */
	public void onDecline(Dialog dialog,ItemType itemType, boolean stage) {
		dialog.dismiss();
	}

	/**
	 * Maps dialog type to message: 1 gives Messages.messages[0], 2 gives messages[1], any other
	 * value gives an empty string.
	 */
	String getMessage(int type){
		String result = "";
		switch (type) {
		case 1:
			result = Messages.messages[0]; break;
		case 2:
			result = Messages.messages[1]; break;
		default:
			break;
		}
		
		return result;
	}
	
	protected void bindButtons() {
		((Button) findViewById(R.id.btnBuy1Bom)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy2Bom)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy1Remove)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy2Remove)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy1Ice)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy2Ice)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy1Push)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy2Push)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy1Life)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuy2Life)).setOnClickListener(this);
		((Button) findViewById(R.id.btnCloseStore)).setOnClickListener(this);
	}
	public PurchaseDialog getDialog(){
    	return this.dialog;
    }
	@Override
	public void onClick(View view) {

		String text = "";
		switch (view.getId()) {
		// Each buy button pairs an item type with dialog type 1 or 2 (from its Buy1/Buy2 id) and a
		// string resource.
		case R.id.btnBuy1Bom:
			setItemType(ItemType.BOMB);
			setDialogType(1);
			text = getStringResource(R.string.buy_1_bom);
			break;
		case R.id.btnBuy2Bom:			
			setItemType(ItemType.BOMB);
			setDialogType(2);
			text = getStringResource(R.string.buy_2_bom);
			break;
		case R.id.btnBuy1Remove:
			setItemType(ItemType.REMOVE_COLOR);
			setDialogType(1);
			text = getStringResource(R.string.buy_1_remove);
			break;
		case R.id.btnBuy2Remove:			
			setItemType(ItemType.REMOVE_COLOR);
			setDialogType(2);
			text = getStringResource(R.string.buy_2_remove);
			break;
		case R.id.btnBuy1Ice:
			setItemType(ItemType.ICE);
			setDialogType(1);
			text = getStringResource(R.string.buy_1_ice);
			break;
		case R.id.btnBuy2Ice:			
			setItemType(ItemType.ICE);
			setDialogType(2);
			text = getStringResource(R.string.buy_2_ice);
			break;
		case R.id.btnBuy1Push:	
			setItemType(ItemType.PUSH);
			setDialogType(1);
			text = getStringResource(R.string.buy_1_push);
			break;
		case R.id.btnBuy2Push:			
			setItemType(ItemType.PUSH);
			setDialogType(2);
			text = getStringResource(R.string.buy_2_push);
			break;
		case R.id.btnBuy1Life:
			setItemType(ItemType.LIFE);
			setDialogType(1);
			text = getStringResource(R.string.buy_1_life);
			break;
		case R.id.btnBuy2Life:			
			setItemType(ItemType.LIFE);
			setDialogType(2);
			text = getStringResource(R.string.buy_2_life);
			break;
		case R.id.btnCloseStore:
			// Returns early so no purchase flow starts for the close button.
			dismiss();
			return;
		}
		// PUSH items are not sold here: a long toast with feature_function replaces the purchase
		// dialog.
		switch (getItemType()) {
		case PUSH:
			Context context = context2;
			CharSequence text1 = context.getString(R.string.feature_function);
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(context, text1, duration);
			toast.show();
			break;
		default:
			// For example, btnBuy2Ice gives ICE, type 2, text buy_2_ice and message
			// Messages.messages[1].
			showDialog(isSecondary,text, 0,getItemType(),getMessage(getDialogType()));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_layout);
		// The back key does not cancel the store; btnCloseStore dismisses it.
		setCancelable(false);
		// Buttons are bound after setContentView, because findViewById needs the inflated layout.
		bindButtons();
	}

}

/*
 * Fragment showing a grid of tournament stages taken from its arguments. Tapping an unlocked stage
 * opens DiscoveryChapterActivity; tapping a locked one opens a purchase dialog unless VIP mode is
 * on. The tapped position and stage number are kept in fields, so onPurchaseResult can unlock the
 * bought stage and onResume can unlock the next one after play. Unlocks change the in-memory Stage
 * objects, refresh the adapter and store a boolean in PreferenceStore under StageId.STAGE's key
 * plus a stage number. Shared AppConfig flags carry completion and bonus-stage state between
 * screens.
 */
package com.peltaro.fruitshooting.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.Toast;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.core.Messages;
import com.peltaro.fruitshooting.billing.PurchaseActivity;
import com.peltaro.fruitshooting.model.Stage;
import com.peltaro.fruitshooting.model.StageId;
import com.peltaro.fruitshooting.ui.activities.DiscoveryChapterActivity;
import com.peltaro.fruitshooting.ui.adapter.MenuAdapter;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseDialog;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseListener;
import com.awgame.tracker.PreferenceStore;

import java.util.List;

public class TournamentFragment extends LayoutFragment implements PurchaseListener {
    
    /**
     * Created in onViewInflated; the notifyDataSetChanged calls below rely on the view having been
     * inflated first.
     */
    private MenuAdapter adapter;
    /**
     * Read from the "listStageTournament" argument in onCreate(). It stays null when there are no
     * arguments.
     */
    List stages;
    /**
     * Built once by showPurchaseDialog and reused; null until a dialog has been shown.
     */
    private PurchaseDialog dialog;
    /**
     * stageNumber is the Stage's own number and stageIndex its list position, both set by the last
     * onStageSelected.
     */
    int stageNumber = 0;
    int stageIndex = 0;
    /**
     * Set in onPause() and consumed in onResume(), so onResume() only reacts after onPause() has run.
     */
    boolean awaitingResult = false;
    private int lastIndex = 0;
    
    /**
     * The context argument is not used.
     */
    public static Fragment newInstance(Context context){
        return new TournamentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_tournament_layout;
    }
    
    
    /**
     * Fills the STAGE placeholder; for example, "Buy STAGE" with 4 gives "Buy 4".
     */
    private String formatStage(String text, int stage){
        return text.replace("STAGE", stage+"");
    }
    
    /**
     * Replaces ONE with the stage and TWO with the next one; for example, stage 5 gives 5 and 6.
     */
    private String completedMessage(int stage){
        return getActivity().getString(R.string.stage_completed)
                .replace("ONE", stage+"").replace("TWO", (stage+1)+"");
    }
    
    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        GridView gridMenu = (GridView) findView(R.id.menuGrid);
        // stages may still be null here if onCreate() found no arguments.
        adapter = new TournamentAdapter(this, getActivity(), stages);
        gridMenu.setAdapter(adapter);
    }

    @Override
    public void onConfirm(Dialog dialog,ItemType itemType, boolean stage) {
    }
    
    
    /**
     * Acts only when the host is a PurchaseActivity and shows nothing otherwise; the first call
     * builds the dialog and later calls update it.
     */
    protected void showPurchaseDialog(String text, int itemCount,boolean stage,ItemType itemType,String message){
        if(getActivity() instanceof PurchaseActivity){
            final PurchaseActivity activity = (PurchaseActivity) getActivity();
            if (dialog == null) {
                dialog = new PurchaseDialog(activity, text, itemCount, stage, itemType, false, message);
                android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.windowAnimations = R.style.FullHeightDialog;
                dialog.setListener(this);
            } else {
                dialog.updateItemWithFlag(text,itemCount,stage, itemType, message);
            }
            if (dialog != null && !dialog.isShowing())
                dialog.show();
        }
    }

    /**
     * Position and number are kept for onPurchaseResult and onResume(). An unlocked stage 3 starts the
     * chapter with the extra "stage3".
     */
    public void onStageSelected(List items, Stage item, int position) {
        this.stageIndex = position;
        this.stageNumber = item.getNumber();
            
        if(item.isUnlocked()){
            Intent intent = new Intent(getActivity(),DiscoveryChapterActivity.class);
            intent.putExtra("stageTournament", "stage" + item.getNumber());
            getActivity().startActivity(intent);
        }else{
            if(!AppConfig.vipMode){
                // A locked stage asks for a purchase with item count 15000 and message
                // Messages.messages[2].
                showPurchaseDialog(
                        formatStage(getActivity().getResources().getString(R.string.buy_stage),item.getNumber()),
                        15000, false, ItemType.STAGE,Messages.messages[2]);
            }else {
                // In VIP mode no purchase dialog appears; a short toast containing the stage
                // number is shown instead.
                Toast.makeText(getActivity(), "Cửa chơi số "+item.getNumber()+" chỉ dành cho thành viên VIP!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only page 1 triggers the bonus unlock, and clearing the flag afterwards makes it run once
     * per pending bonus.
     */
    public void onPageShown(int position) {
        if(position == 1){
            if(stages != null && AppConfig.bonusStagePending){
                // The bonus stage is the first list entry.
                Stage bonusItem = (Stage) stages.get(0);
                bonusItem.setUnlocked(true);
                adapter.notifyDataSetChanged();
                AppConfig.bonusStagePending = false;
            }
        }
    }
    
    @Override
    public void onDecline(Dialog dialog, ItemType itemType, boolean stage) {
        dialog.dismiss();
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            // Expected to be a Serializable List of Stage objects, since the casts elsewhere
            // assume Stage entries.
            stages = (List) args.getSerializable("listStageTournament");
        }
    }
    
    /**
     * Always dismisses an open dialog; on success it unlocks the entry at stageIndex and persists
     * stageNumber, so stage 7 stores true under the STAGE key plus "7".
     */
    public void onPurchaseResult(boolean result) {
        if(dialog != null)
            dialog.dismiss();
        if(result){
            // The size check keeps an out-of-range index from throwing.
            if(stages != null && stages.size() > stageIndex){
                ((Stage)stages.get(stageIndex)).setUnlocked(true);
            }
            adapter.notifyDataSetChanged();
            
            PreferenceStore
            .getInstance(getActivity()).putBoolean(StageId.STAGE.getKey()+""+stageNumber, true);
        }
        
    }
    
    
    // Returning to the fragment: unlock the next stage if the played one was completed
    @Override
    public void onResume() {
        super.onResume();
        if(awaitingResult){
            
            if(AppConfig.stageCompleted){
                // Finishing stage 6 marks the bonus stage pending, which onPageShown(1) later
                // unlocks.
                if(stageNumber == 6){
                    AppConfig.bonusStagePending = true;
                }
                // Unlocks the entry after the played one, if the list has one.
                if(stages != null && stages.size() > stageIndex+1){
                    Stage item = (Stage) stages.get(stageIndex+1);
                    item.setUnlocked(true);
                }
                adapter.notifyDataSetChanged();
                
                // Persists the next stage; for example, after stage 4 the key ends in 5.
                PreferenceStore.getInstance(getActivity()).putBoolean(StageId.STAGE.getKey()+""+(stageNumber+1), true);
                // Stage 12 gets the stage_limited toast instead of the completed message.
                if(stageNumber == 12){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.stage_limited), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getActivity(), completedMessage(stageNumber), Toast.LENGTH_LONG).show();
                }
                // Clears the shared flag so a later resume does not unlock again.
                AppConfig.stageCompleted = false;
            }
            
            awaitingResult = false;
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Any pause, including starting the chapter activity, arms the check in onResume.
        awaitingResult = true;
    }
    
}

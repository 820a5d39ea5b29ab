/*
 * Checks the dashboard and what it opens, using the Menus helpers to click, follow started
 * activities and read dialogs and toasts. The mode pickers must start GamePlayActivity with the
 * right CURRENT_MODE and then finish. The dashboard and both pickers must end their containers
 * with an AdView banner. The store's packs open a PurchaseDialog whose accept path depends on
 * PlayStore.setPaid, and a paid accept adds the pack to the count kept in PreferenceStore. The
 * last tests cover the other games link and the Back key.
 */
package com.peltaro.fruitshooting.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.awgame.libs.dialog.TermOfUseDialog;
import com.awgame.tracker.PreferenceStore;

import com.google.android.gms.ads.AdView;
import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.manager.AdManager;
import com.peltaro.fruitshooting.ui.activities.ClassicModeActivity;
import com.peltaro.fruitshooting.ui.activities.DashboardActivity;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;
import com.peltaro.fruitshooting.ui.activities.StompedModeActivity;
import com.peltaro.fruitshooting.ui.dialogs.PurchaseDialog;
import com.peltaro.fruitshooting.ui.dialogs.StoreDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mode pickers, the banners, the dashboard's store, other games and Back. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        Menus.reset();
        // This opens a fresh dashboard for every test, after reset.
        dashboard = Menus.dashboard().get();
    }

    @After
    public void unpaid() {
        // The paid flag outlives a test, so it is cleared each time.
        PlayStore.setPaid(false);
    }

    /** Opens a picker from the dashboard, taps each difficulty and returns the modes started. */
    private void checkPicker(int button, Class<?> picker, int[] ids, int firstMode) throws Exception {
        for (int i = 0; i < 3; i++) {
            // A picker finishes once a mode is chosen, so each difficulty opens the picker again
            // from the dashboard.
            Menus.click(dashboard, button);
            Activity p = Menus.next(dashboard).get();
            assertEquals(picker, p.getClass());
            Menus.click(p, ids[i]);
            Intent game = shadowOf(p).getNextStartedActivity();
            assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
            // The ith button must start mode firstMode+i, e.g. Normal on the classic picker is 3+1
            // = 4.
            assertEquals(firstMode + i, game.getIntExtra("CURRENT_MODE", -1));
            assertTrue(p.isFinishing());
        }
    }

    @Test
    public void classicPickerStartsModesThreeToFive() throws Exception {
        checkPicker(R.id.btnEndlessPuzzle, ClassicModeActivity.class,
                new int[] {R.id.btnEndlessEasy, R.id.btnEndlessNormal, R.id.btnEndlessHard}, 3);
    }

    @Test
    public void stompedPickerStartsModesZeroToTwo() throws Exception {
        checkPicker(R.id.btnStompedMode, StompedModeActivity.class,
                new int[] {R.id.btnStompedEasy, R.id.btnStompedNormal, R.id.btnStompedHard}, 0);
    }

    @Test
    public void dashboardAndPickersAddTheBanner() throws Exception {
        // Both pickers are opened from the same dashboard so that all three screens can be checked
        // together.
        Menus.click(dashboard, R.id.btnEndlessPuzzle);
        Activity classic = Menus.next(dashboard).get();
        Menus.click(dashboard, R.id.btnStompedMode);
        Activity stomped = Menus.next(dashboard).get();
        Activity[] screens = {dashboard, classic, stomped};
        int[] containers = {R.id.layout_first, R.id.layout_endless, R.id.layout_stomped};
        for (int i = 0; i < 3; i++) {
            ViewGroup box = (ViewGroup) screens[i].findViewById(containers[i]);
            // The banner must be the container's last child, i.e. it is added after the layout's
            // own views.
            assertTrue(box.getChildAt(box.getChildCount() - 1) instanceof AdView);
        }
    }

    private StoreDialog openStore() {
        Menus.click(dashboard, R.id.btnStore);
        return (StoreDialog) Menus.dialog();
    }

    private int stored(String key) {
        // An unset key reads as 0.
        return PreferenceStore.getInstance(dashboard).getInt(key, 0);
    }

    @Test
    public void storePackOpensPurchaseDialogWithItsText() throws Exception {
        StoreDialog store = openStore();
        assertTrue(store.isShowing());
        int[] packs = {R.id.btnBuy1Bom, R.id.btnBuy2Remove, R.id.btnBuy1Ice, R.id.btnBuy2Life};
        int[] texts = {R.string.buy_1_bom, R.string.buy_2_remove, R.string.buy_1_ice, R.string.buy_2_life};
        for (int i = 0; i < packs.length; i++) {
            Menus.click(store.getWindow().getDecorView(), packs[i]);
            PurchaseDialog buy = store.getDialog();
            assertTrue(buy.isShowing());
            // Each pack's dialog shows its own string. Cancel closes it before the next pack is
            // tried.
            assertEquals(Menus.text(texts[i]),
                    ((TextView) buy.findViewById(R.id.tvMessage)).getText().toString());
            Menus.click(buy.getWindow().getDecorView(), R.id.btnCancel);
            assertFalse(buy.isShowing());
        }
    }

    /** The failure path also dismisses the progress helper while none is shown: nothing happens. */
    @Test
    public void unpaidAcceptShowsFailureAndKeepsTheCount() throws Exception {
        StoreDialog store = openStore();
        Menus.click(store.getWindow().getDecorView(), R.id.btnBuy2Bom);
        Menus.click(store.getDialog().getWindow().getDecorView(), R.id.btnAccept);
        assertEquals(Menus.text(R.string.payment_failure), Menus.toast());
        // A failed payment closes the purchase dialog and leaves the stored btMoomNumber at 0.
        assertFalse(store.getDialog().isShowing());
        assertEquals(0, stored("btMoomNumber"));
    }

    @Test
    public void paidAcceptAddsThePackToTheStoredCount() throws Exception {
        PreferenceStore.getInstance(dashboard).putInt("btLifeNumber", 3);
        PlayStore.setPaid(true);
        StoreDialog store = openStore();
        Menus.click(store.getWindow().getDecorView(), R.id.btnBuy2Life);
        Menus.click(store.getDialog().getWindow().getDecorView(), R.id.btnAccept);
        assertEquals(Menus.text(R.string.payment_success), Menus.toast());
        // The pack of 2 is added to the stored 3, giving 5. The remove pack then adds 1 to an
        // unset key, giving 1.
        assertEquals(5, stored("btLifeNumber"));
        Menus.click(store.getWindow().getDecorView(), R.id.btnBuy1Remove);
        Menus.click(store.getDialog().getWindow().getDecorView(), R.id.btnAccept);
        assertEquals(1, stored("btRemoveColorNumber"));
    }

    @Test
    public void termsLinkOpensTermsPushShowsToastCloseClosesStore() throws Exception {
        StoreDialog store = openStore();
        Menus.click(store.getWindow().getDecorView(), R.id.btnBuy1Ice);
        Menus.click(store.getDialog().getWindow().getDecorView(), R.id.tvTermOfUse);
        // The terms link opens a TermOfUseDialog over the purchase dialog, which is closed
        // afterwards with Cancel.
        assertTrue(Menus.dialog() instanceof TermOfUseDialog);
        assertTrue(Menus.dialog().isShowing());
        Menus.dialog().dismiss();
        Menus.click(store.getDialog().getWindow().getDecorView(), R.id.btnCancel);

        int dialogs = ShadowDialog.getShownDialogs().size();
        Menus.click(store.getWindow().getDecorView(), R.id.btnBuy2Push);
        assertEquals(Menus.text(R.string.feature_function), Menus.toast());
        // The push pack only shows a toast: the count of shown dialogs does not change.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Menus.click(store.getWindow().getDecorView(), R.id.btnCloseStore);
        assertFalse(store.isShowing());
    }

    @Test
    public void otherGamesOpensTheLinkAsTheCodeHandsItOn() throws Exception {
        Menus.click(dashboard, R.id.btnOtherGame);
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent's data is compared exactly as the code passes it on, with nothing parsed from
        // it.
        assertEquals("ucSHWj3-P_OuR6RK2QJm85s_Mtzx344Net7pR4rb7dPpuI4iBzjZL7p242EExtiFfJh70Y0jfY9_aFtZzbUg7nvAOrAyElByxpa72lnaP_E=",
                view.getDataString());
    }

    @Test
    public void backRequestsAnInterstitialAndLeaves() throws Exception {
        // A full down-and-up pair is sent, since Back is handled as a whole key press.
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dashboard.isFinishing());
        Object ad = Menus.read(AdManager.class, "interstitialAd");
        // Idling lets the interstitial's load run. Exactly one request has then been made on the
        // ad that AdManager keeps in its static field.
        Menus.idle();
        assertEquals(1, Menus.read(ad, "requests"));
    }
}

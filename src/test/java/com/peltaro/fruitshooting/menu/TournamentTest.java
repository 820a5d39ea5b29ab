/*
 * Tests the tournament stage pager reached from the dashboard's tournament button. It holds twelve
 * stages over two ViewPager pages of six grid tiles, and each stage stays locked until the
 * PreferenceStore key "stage" plus its number is true. PlayStore.setPaid decides whether a
 * purchase succeeds. The static flags AppConfig.stageCompleted and bonusStagePending carry a
 * finished game back to the pager when it resumes. openPager must run before the helpers that read
 * pager, and unlock must run before openPager so that the pager sees the key when it is built.
 */
package com.peltaro.fruitshooting.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.awgame.tracker.PreferenceStore;
import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.ui.activities.DiscoveryChapterActivity;
import com.peltaro.fruitshooting.ui.activities.DiscoveryStageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The stage pager, buying a stage, and a stage completed in a game. */
@RunWith(RobolectricTestRunner.class)
public class TournamentTest {

    /**
     * Set by openPager; grid, tile, stored and tap all read it.
     */
    private ActivityController<DiscoveryStageActivity> pager;

    @Before
    public void setUp() throws Exception {
        Menus.reset();
    }

    @After
    public void unpaid() {
        // The paid state is static, so a test that turned it on must not leave it on for the next.
        PlayStore.setPaid(false);
    }

    private DiscoveryStageActivity openPager() throws Exception {
        ActivityController<?> dashboard = Menus.dashboard();
        Menus.click(dashboard.get(), R.id.btnTournament);
        pager = Menus.next(dashboard.get());
        return pager.get();
    }

    private void unlock(int stage) {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("stage" + stage, true);
    }

    private GridView grid(int page) {
        // Relies on the fragment list holding page 0 and then page 1; page 1 already exists while
        // page 0 shows because ViewPager keeps the neighbouring page built.
        Fragment f = pager.get().getSupportFragmentManager().getFragments().get(page);
        return (GridView) f.getView().findViewById(R.id.menuGrid);
    }

    private View tile(int stage) {
        // Stage numbers start at 1: stage 8 gives page (8 − 1) / 6 = 1 and tile (8 − 1) % 6 = 1,
        // the second tile of the second page.
        return grid((stage - 1) / 6).getChildAt((stage - 1) % 6);
    }

    private boolean locked(int stage) {
        // A stage counts as locked exactly while its lock image is visible.
        return tile(stage).findViewById(R.id.imgLock).getVisibility() == View.VISIBLE;
    }

    private boolean stored(int stage) {
        return PreferenceStore.getInstance(pager.get()).getBoolean("stage" + stage, false);
    }

    private void tap(int stage) {
        // Stages 7 to 12 sit on page 1, so the pager moves there before the click.
        if (stage > 6)
            ((ViewPager) pager.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        tile(stage).performClick();
        Menus.idle();
    }

    private String dialogText() {
        return ((TextView) Menus.dialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void freshInstallShowsTwoPagesOfSixLockedStages() throws Exception {
        openPager();
        for (int page = 0; page < 2; page++)
            assertEquals(6, grid(page).getChildCount());
        for (int stage = 1; stage <= 12; stage++)
            assertTrue("stage " + stage, locked(stage));
    }

    @Test
    public void lockedStageOffersItsPurchaseAndStaysLockedUnpaid() throws Exception {
        openPager();
        tap(3);
        // The dialog text is the buy_stage string with STAGE replaced by the stage number.
        assertEquals(Menus.text(R.string.buy_stage).replace("STAGE", "3"), dialogText());
        Menus.click(Menus.dialog().getWindow().getDecorView(), R.id.btnAccept);
        // With PlayStore unpaid, accepting shows payment_failure, closes the dialog and leaves the
        // stage locked and unstored.
        assertEquals(Menus.text(R.string.payment_failure), Menus.toast());
        assertFalse(Menus.dialog().isShowing());
        assertTrue(locked(3));
        assertFalse(stored(3));
        tap(5);
        // A later tap on another locked stage names that stage.
        assertEquals(Menus.text(R.string.buy_stage).replace("STAGE", "5"), dialogText());
    }

    @Test
    public void paidStageUnlocksAndIsStored() throws Exception {
        PlayStore.setPaid(true);
        openPager();
        tap(4);
        Menus.click(Menus.dialog().getWindow().getDecorView(), R.id.btnAccept);
        assertEquals(Menus.text(R.string.payment_success), Menus.toast());
        assertFalse(locked(4));
        assertTrue(stored(4));
        // Buying stage 4 unlocks only stage 4.
        assertTrue(locked(5));
    }

    @Test
    public void unlockedStageOpensItsChapterGrid() throws Exception {
        unlock(8);
        openPager();
        assertFalse(locked(8));
        assertTrue(locked(7));
        tap(8);
        Intent chapters = shadowOf(pager.get()).getNextStartedActivity();
        assertEquals(DiscoveryChapterActivity.class.getName(), chapters.getComponent().getClassName());
        // The chapter screen learns its stage from the stageTournament extra, "stage" plus the
        // number.
        assertEquals("stage8", chapters.getStringExtra("stageTournament"));
    }

    /** Plays an unlocked stage: its chapters open, the game completes it, the pager comes back. */
    private void complete(int stage) throws Exception {
        unlock(stage);
        openPager();
        tap(stage);
        // Drops the chapter screen's intent from the queue; the game itself is not opened here.
        shadowOf(pager.get()).getNextStartedActivity();
        // The pager is stopped as it would be behind the game, and the flag is set while it is
        // away. restart and resume then make it read the flag, and idling lets the posted toast
        // show.
        pager.pause().stop();
        AppConfig.stageCompleted = true;
        pager.restart().resume();
        Menus.idle();
    }

    @Test
    public void completedStageUnlocksTheNextAndStoresIt() throws Exception {
        // stage_completed, with ONE replaced by 2 and TWO by 3, names the completed stage and the
        // unlocked one.
        complete(2);
        assertEquals(Menus.text(R.string.stage_completed).replace("ONE", "2").replace("TWO", "3"),
                Menus.toast());
        assertFalse(locked(3));
        assertTrue(stored(3));
        // The pager clears the flag once it has handled it, so a later resume does not unlock
        // again.
        assertFalse(AppConfig.stageCompleted);
        // Only the next stage opens; stage 4 stays locked.
        assertTrue(locked(4));
    }

    @Test
    public void stageSixMarksTheBonusThatSwipingToPageTwoUnlocks() throws Exception {
        complete(6);
        // Completing stage 6 does not unlock stage 7 at once. It sets bonusStagePending, and
        // showing page 1 then unlocks stage 7 and clears the flag.
        assertTrue(AppConfig.bonusStagePending);
        assertTrue(locked(7));
        ((ViewPager) pager.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        Menus.idle();
        assertFalse(locked(7));
        // Only stage 7 opens; stage 8 stays locked.
        assertTrue(locked(8));
        assertFalse(AppConfig.bonusStagePending);
    }

    @Test
    public void stageTwelveShowsTheLimit() throws Exception {
        complete(12);
        // Stage 12 has no next stage, so the limit message shows instead.
        assertEquals(Menus.text(R.string.stage_limited), Menus.toast());
    }
}

/*
 * Checks DiscoveryChapterActivity's chapter grid and its purchase flow through the Menus helpers.
 * open() starts the screen with a stage extra and waits until the grid, filled from a background
 * load, has children. The chapter rows are read both on screen, via the lock buttons, and from
 * ChapterDbHelper. PlayStore.setPaid decides whether an accepted purchase succeeds, and it is
 * cleared after each test because the flag outlives a test.
 */
package com.peltaro.fruitshooting.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.ToastHelper;
import com.peltaro.fruitshooting.manager.ChapterDbHelper;
import com.peltaro.fruitshooting.model.Chapter;
import com.peltaro.fruitshooting.ui.activities.DiscoveryChapterActivity;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The chapters of a stage, and a bad stage extra. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    /**
     * This holds the screen last opened, which row(), locked() and stored() all read.
     */
    private DiscoveryChapterActivity grid;

    @Before
    public void setUp() throws Exception {
        Menus.reset();
    }

    @After
    public void unpaid() {
        PlayStore.setPaid(false);
    }

    /** Opens the chapter grid as a stage tile does; its chapters load on a background thread. */
    private DiscoveryChapterActivity open(String stage) throws Exception {
        grid = Menus.<DiscoveryChapterActivity>open(new Intent(RuntimeEnvironment.getApplication(),
                DiscoveryChapterActivity.class).putExtra("stageTournament", stage)).get();
        // Polling is needed because the chapters arrive on a background thread. Reading the grid
        // before it has children would see nothing.
        Menus.await(() -> ((GridView) grid.findViewById(R.id.menuGrid)).getChildCount() > 0);
        return grid;
    }

    private View row(int chapter) {
        // Chapters are numbered from 1, so chapter n is child n-1.
        return ((GridView) grid.findViewById(R.id.menuGrid)).getChildAt(chapter - 1);
    }

    private boolean locked(int chapter) {
        return row(chapter).findViewById(R.id.btnLockChapter).getVisibility() == View.VISIBLE;
    }

    private List<?> stored(int stage) {
        // Rows are read through the helper's shared instance, with the open screen as context.
        return ChapterDbHelper.getInstance(grid).getChapters(stage);
    }

    private void tapLocked(int chapter) {
        row(chapter).findViewById(R.id.btnLockChapter).performClick();
        // Idling lets the work posted by the click run before the dialog is read.
        Menus.idle();
    }

    private String dialogText() {
        return ((TextView) Menus.dialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void firstVisitSeedsFifteenChaptersLaterVisitsReadThem() throws Exception {
        open("stage3");
        assertEquals(15, ((GridView) grid.findViewById(R.id.menuGrid)).getChildCount());
        assertFalse(locked(1));
        for (int c = 2; c <= 15; c++)
            assertTrue(locked(c));
        List<?> rows = stored(3);
        assertEquals(15, rows.size());
        assertTrue(((Chapter) rows.get(0)).isUnlocked());
        // Only chapter 1 starts unlocked. Chapter 2 at index 1 is locked.
        assertFalse(((Chapter) rows.get(1)).isUnlocked());

        open("stage3");
        // The second visit reads the stored rows rather than seeding again, so there are still 15,
        // not 30.
        assertEquals(15, stored(3).size());
        assertEquals(15, ((GridView) grid.findViewById(R.id.menuGrid)).getChildCount());
        assertFalse(locked(1));
        assertTrue(locked(2));

        // A database of another version opens with the table made again, empty.
        ChapterDbHelper.getInstance(grid).close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(grid.getDatabasePath("chapter.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(2);
        db.close();
        // The cached instance is cleared so the next getInstance builds a new helper, which opens
        // the file at its new version.
        Menus.clear(ChapterDbHelper.class, "instance");
        assertEquals(0, stored(3).size());
    }

    @Test
    public void playableChapterStartsTheTournamentGame() throws Exception {
        open("stage5");
        row(1).findViewById(R.id.btnSelectChapter).performClick();
        Intent game = shadowOf(grid).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(5, game.getIntExtra("tournamentStage", 0));
        // Chapter 1 of stage 5 starts a tournament-mode game, and the chapter screen finishes.
        assertEquals(1, game.getIntExtra("tournamentChapter", 0));
        assertTrue(game.getBooleanExtra("tournamentMode", false));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void lockedChapterOffersItsPurchaseAndStaysLockedUnpaid() throws Exception {
        open("stage2");
        String offer = Menus.text(R.string.buy_chapter);
        tapLocked(4);
        // The offer names the tapped chapter and the one before it. Chapter 4 fills CHAPTER1 with
        // 4 and CHAPTER2 with 3.
        assertEquals(offer.replace("CHAPTER1", "4").replace("CHAPTER2", "3"), dialogText());
        Menus.click(Menus.dialog().getWindow().getDecorView(), R.id.btnCancel);
        tapLocked(12);
        assertEquals(offer.replace("CHAPTER1", "12").replace("CHAPTER2", "11"), dialogText());
        Menus.click(Menus.dialog().getWindow().getDecorView(), R.id.btnAccept);
        assertEquals(Menus.text(R.string.payment_failure), Menus.toast());
        // The shared helpers keep the application, not the screen.
        assertSame(RuntimeEnvironment.getApplication(), Menus.read(ToastHelper.getInstance(null), "context"));
        assertSame(RuntimeEnvironment.getApplication(), Menus.read(ChapterDbHelper.getInstance(null), "mContext"));
        assertFalse(Menus.dialog().isShowing());
        assertTrue(locked(12));
        // Chapter 12 is row index 11, and it stays locked both on screen and in the database.
        assertFalse(((Chapter) stored(2).get(11)).isUnlocked());
    }

    @Test
    public void paidChapterUnlocksInTheGridAndTheDatabase() throws Exception {
        PlayStore.setPaid(true);
        open("stage2");
        tapLocked(7);
        Menus.click(Menus.dialog().getWindow().getDecorView(), R.id.btnAccept);
        assertEquals(Menus.text(R.string.payment_success), Menus.toast());
        assertFalse(locked(7));
        assertTrue(((Chapter) stored(2).get(6)).isUnlocked());
        // Only the bought chapter unlocks, and chapter 8 stays locked.
        assertTrue(locked(8));
    }

    @Test
    public void badStageExtraDoesNotCrashTheChapterScreen() throws Exception {
        open("stageX");
        // A stage extra with no usable number still shows the 15 chapters.
        assertEquals(15, ((GridView) grid.findViewById(R.id.menuGrid)).getChildCount());
    }
}

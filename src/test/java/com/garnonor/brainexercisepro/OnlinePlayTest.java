package com.garnonor.brainexercisepro;

import static com.garnonor.brainexercisepro.MenuTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garnonor.brainexerciseutils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Online matches through OnlinePlay as the menu starts it, on the Play Games stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

    private final AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());

    /**
     * Frames run only as the clock moves, so the running clocks' redraws do not move it on; small
     * steps let the work that each step posts run in the next.
     */
    private static void run(long millis) {
        ShadowChoreographer.setPaused(true);
        for (long step = 0; step < millis; step += 20)
            idle(20);
    }

    @After
    public void unpauseFrames() {
        ShadowChoreographer.setPaused(false);
    }

    private static OnlinePlay startFromMenu() {
        Menu menu = MenuTest.launchMenu();
        menu.findViewById(R.id.btn_challenge_online).performClick();
        Intent intent = MenuTest.nextStarted(menu, OnlinePlay.class.getName());
        OnlinePlay player = Robolectric.buildActivity(OnlinePlay.class, intent).setup().get();
        run(100);
        return player;
    }

    private static String opponent(OnlinePlay player) {
        return ((TextView) player.findViewById(R.id.tv_opponent_score)).getText().toString();
    }

    @Test
    public void twoPlayersAreMatchedSeeEachOtherAndSaveOneResultEach() throws Exception {
        OnlinePlay first = startFromMenu();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        OnlinePlay second = startFromMenu();
        assertFalse(waiting.isShowing());

        for (int i = 0; i < 6; i++) {
            Rounds.answer(first, true);
            Rounds.answer(second, i % 2 == 0);
        }
        run(100);
        assertEquals("OPPONENT " + Rounds.score(second), opponent(first));
        assertEquals("OPPONENT " + Rounds.score(first), opponent(second));
        // The opponent's score stands above the question, covering none of its text.
        assertTrue(first.findViewById(R.id.tv_opponent_score).getBottom() <= Rounds.panel(first).getTop());

        run(61_000);
        assertEquals(2, prefs.getOnlineMatchCount());
        assertEquals(1, prefs.getOnlineWinCount());
        assertEquals(1, prefs.getOnlineLostCount());
        assertEquals(0, prefs.getOnlineDrawCount());
        assertEquals("You Lost !!", MenuTest.title(ShadowDialog.getLatestDialog()));
        assertNull(MenuTest.nextStarted(first, Score.class.getName()));
        assertEquals(0, prefs.getSoloCompletedGameCount());
    }

    @Test
    public void backWhileWaitingLeavesWithoutSaving() {
        OnlinePlay alone = startFromMenu();
        ShadowDialog.getLatestDialog().onBackPressed();
        run(20);
        assertTrue(alone.isFinishing());
        run(61_000);
        assertEquals(0, prefs.getOnlineMatchCount());

        // The room was left: the next two players are matched with each other.
        OnlinePlay next = startFromMenu();
        Dialog waiting = ShadowDialog.getLatestDialog();
        startFromMenu();
        assertFalse(waiting.isShowing());
    }
}

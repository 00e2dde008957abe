/*
 * Robolectric tests of the two-player challenge. They cover starting it from Menu with five
 * questions, playing player 2's answers through a PlayDual round to DualPlayScore, the winner
 * labels and saved totals on that screen, and its restart button. Each test follows the started
 * activities through the next started Intent, and advances the main looper to run the delays of
 * 350 ms and more. Private PlayDual fields are read by reflection to learn player 2's expected
 * answer and to force question types. The helpers find player 2's visible buttons by resource name
 * and press the right one or a wrong one.
 */
package com.garnonor.brainexercisepro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garnonor.brainexerciseutils.AppPrefs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DualPlayTest {

    @Test
    public void challengeOfFiveQuestionsEndsOnTheResultScreen() throws Exception {
        // setup() takes Menu through create, start and resume, so its buttons respond.
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.btn_challenge_offline).performClick();
        pickFive(ShadowDialog.getLatestDialog());
        Intent start = started(menu, PlayDual.class);
        // The chosen count reaches PlayDual as the "NoOfQuestions" extra.
        assertEquals(5, start.getIntExtra("NoOfQuestions", 0));

        PlayDual game = Robolectric.buildActivity(PlayDual.class, start).setup().get();
        assertEquals("1/5", text(game, R.id.p1_tv_game_question_count));
        assertEquals("1/5", text(game, R.id.p2_tv_game_question_count));
        // P2_KEY holds player 2's expected answer as text and QUES_SET the question types; both
        // are read by reflection.
        Field key = PlayDual.class.getDeclaredField("P2_KEY"), types = PlayDual.class.getDeclaredField("QUES_SET");
        key.setAccessible(true);
        types.setAccessible(true);
        ((int[]) types.get(game))[1] = ((int[]) types.get(game))[2] = 4;  // the order game, answered wrong then right
        int score = 0;
        for (boolean answerRight : new boolean[] {true, false, true, true, true}) {
            answer(game, (String) key.get(game), answerRight);
            // A right answer adds 1 and a wrong one takes away 2, so the five answers give 1, -1,
            // 0, 1 and 2.
            score += answerRight ? 1 : -2;
            assertEquals(String.valueOf(score), text(game, R.id.p2_tv_score));
        }

        // The fifth answer ends the round: the score screen is started and PlayDual finishes.
        Intent result = started(game, DualPlayScore.class);
        assertEquals(2, result.getIntExtra("P2FinalScore", -9));
        assertEquals(5, result.getIntExtra("P2TotalQuestions", -9));
        assertEquals(4, result.getIntExtra("P2CorrectAnswersCount", -9));
        assertEquals(1, result.getIntExtra("P2WrongAnswersCount", -9));
        // Player 1 never answered, so that score stays 0.
        assertEquals(0, result.getIntExtra("P1FinalScore", -9));
        assertTrue(game.isFinishing());
    }

    @Test
    public void resultShowsTheWinnerAndAddsToTheSavedTotals() {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // The totals are seeded, so the checks below show this round being added to them.
        prefs.saveDualWinCount(2);
        prefs.saveDualTotalCompletedGames(4);
        prefs.saveDualCorrectAnswerCount(10);
        prefs.saveDualWrongAnswerCount(6);
        // Player 2 scores 5 against 3 and wins; the totals add player 2's counts: wins go from 2
        // to 3, games from 4 to 5, correct answers to 10 + 4 = 14 and wrong ones to 6 + 1 = 7.
        ActivityController<DualPlayScore> shown = result(3, 5);
        DualPlayScore screen = shown.get();
        assertEquals("You Win !!", text(screen, R.id.p2_winStatus));
        assertEquals("You Lost !!", text(screen, R.id.p1_winStatus));
        // Both scores start hidden and are revealed within 550 ms.
        assertFalse(screen.findViewById(R.id.p2_tv_user_final_score).isShown());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(550));
        assertTrue(screen.findViewById(R.id.p1_tv_user_final_score).isShown());
        assertTrue(screen.findViewById(R.id.p2_tv_user_final_score).isShown());
        assertEquals("3", text(screen, R.id.p1_tv_user_final_score));
        assertEquals("5", text(screen, R.id.p2_tv_user_final_score));
        assertEquals(3, prefs.getDualWinCount());
        assertEquals(5, prefs.getDualTotalCompletedGames());
        assertEquals(14, prefs.getDualCorrectAnswerCount());
        assertEquals(7, prefs.getDualWrongAnswerCount());
        shown.recreate();  // e.g. a rotation: the round is shown again, not counted again
        assertEquals("You Win !!", text(shown.get(), R.id.p2_winStatus));
        assertEquals(3, prefs.getDualWinCount());
        assertEquals(5, prefs.getDualTotalCompletedGames());
        assertEquals(14, prefs.getDualCorrectAnswerCount());

        // 4 against 4 is a draw and 5 against 3 a loss for player 2; each is counted once, and the
        // wins stay at 3.
        assertEquals("It's a DRAW !!", text(result(4, 4).get(), R.id.p2_winStatus));
        assertEquals(1, prefs.getDualDrawCount());
        assertEquals("You Lost !!", text(result(5, 3).get(), R.id.p2_winStatus));
        assertEquals(1, prefs.getDualLostCount());
        assertEquals(3, prefs.getDualWinCount());
    }

    @Test
    public void restartOffersANewChallenge() {
        DualPlayScore screen = result(3, 5).get();
        screen.findViewById(R.id.img_btn_restart).performClick();
        // Runs the delayed restart action, which opens the question-count dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        pickFive(ShadowDialog.getLatestDialog());
        Intent start = started(screen, PlayDual.class);
        assertEquals(5, start.getIntExtra("NoOfQuestions", 0));
        assertTrue(screen.isFinishing());
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Takes the next started Intent off the queue, so each call sees a new one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void pickFive(Dialog dialog) {
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.img_btn_five_ques).performClick();
        // The pick acts after its 350 ms delay, which also closes the dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        assertFalse(dialog.isShowing());
    }

    private static ActivityController<DualPlayScore> result(int p1, int p2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DualPlayScore.class)
                .putExtra("P1FinalScore", p1).putExtra("P2FinalScore", p2)
                .putExtra("P1TotalQuestions", 5).putExtra("P2TotalQuestions", 5)
                .putExtra("P1CorrectAnswersCount", 3).putExtra("P2CorrectAnswersCount", 4)
                .putExtra("P1WrongAnswersCount", 2).putExtra("P2WrongAnswersCount", 1);
        return Robolectric.buildActivity(DualPlayScore.class, intent).setup();
    }

    /** Answers player 2's shown question. */
    private static void answer(PlayDual game, String key, boolean right) {
        List<Button> buttons = shownButtons(game.findViewById(android.R.id.content), new ArrayList<>());
        assertFalse("no question shown for player 2", buttons.isEmpty());
        // The order game shows a different set of buttons, recognised by the id of its first
        // button.
        boolean order = buttons.get(0).getId() == R.id.p2_btn_asc_dsc_number_op1;
        // In the order game, a right answer presses each number of the key, split at " - ", in
        // turn, and a wrong one presses any number other than the first. Other games press the
        // key, or any other button for a wrong answer.
        String[] steps = order && right ? key.split(" - ") : new String[] {order ? key.split(" - ")[0] : key};
        for (String step : steps)
            pick(buttons, step, right).performClick();
    }

    private static Button pick(List<Button> buttons, String text, boolean same) {
        for (Button b : buttons)
            if (b.isEnabled() && b.getText().toString().trim().equals(text) == same)
                return b;
        throw new AssertionError("no button " + (same ? "showing " : "not showing ") + text);
    }

    private static List<Button> shownButtons(View v, List<Button> out) {
        // A hidden view hides its whole subtree, so the buttons of hidden layouts are not
        // collected.
        if (v.getVisibility() != View.VISIBLE)
            return out;
        // Only buttons whose resource name starts with "p2_btn_" count, which keeps player 1's
        // buttons out.
        if (v instanceof Button && v.getResources().getResourceEntryName(v.getId()).startsWith("p2_btn_"))
            out.add((Button) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                shownButtons(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

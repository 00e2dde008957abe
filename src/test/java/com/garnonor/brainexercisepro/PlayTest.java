/*
 * Plays solo rounds of Play started from the menu, answering through the Rounds helper, which
 * reads the activity's private KEY field to pick options. One test checks per-answer score
 * changes, sounds, vibration and the handoff to Score when the clock runs out. Another checks that
 * the pause dialog freezes the clock, saves settings, resumes and restarts. The last matches the
 * top-view question's four pictures against the paired answer resource. Virtual time moves with
 * MenuTest.idle, so the 60-second round finishes at once.
 */
package com.garnonor.brainexercisepro;

import static com.garnonor.brainexercisepro.MenuTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.GameUtils;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The solo round, its pause and the top-view question, through Play as the menu starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the countdown label, which is in the form 00:00:000, for prefix and equality checks.
     */
    private static String clock(Play play) {
        return ((TextView) play.findViewById(R.id.tv_game_countdown)).getText().toString();
    }

    @Test
    public void rightAddsWrongTakesTypesNeverRepeatAndScoreOpensAtTheEnd() throws Exception {
        Play play = Rounds.startFromMenu();
        // The shared GameUtils.clip keeps its SoundPool in a private soundPool field. Through that
        // pool's shadow, R.raw.right is reported as loaded before any answer is given.
        Field pool = GameUtils.clip.getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        shadowOf((SoundPool) pool.get(GameUtils.clip)).notifyResourceLoaded(R.raw.right, true);

        // previousPanel starts at 0, which no view id equals, so the first question passes the
        // no-repeat check.
        int right = 0, wrong = 0, previousPanel = 0;
        for (int i = 0; i < 40; i++) {
            int panel = Rounds.panel(play).getId();
            assertNotEquals(previousPanel, panel);
            previousPanel = panel;
            // Every fourth answer is wrong (i = 3, 7, …, 39), giving 30 right and 10 wrong out of
            // 40, with a longest right streak of 3.
            boolean answerRight = i % 4 != 3;
            int before = Rounds.score(play);
            Rounds.answer(play, answerRight);
            // Symbol puzzle and ordering questions add 2 when right, and others add 1. Any wrong
            // answer takes 2, so a wrong answer at score 5 leaves 3.
            boolean double_ = panel == R.id.layout_symbol_puzzle_question || panel == R.id.layout_asc_dsc_number_question;
            assertEquals(answerRight ? (double_ ? 2 : 1) : -2, Rounds.score(play) - before);
            if (answerRight) right++; else wrong++;
        }
        SoundPool sounds = (SoundPool) pool.get(GameUtils.clip);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.right));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.wrong));
        // The vibrator shadow reports the duration of the last vibration, 200 ms.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // After 50.5 s the clock reads 00:09:…, so the round lasts 60 s. The last-seconds sound
        // has played, but Score is not started yet. Ten more seconds run the clock to 00:00:000.
        idle(50_500);
        assertTrue(clock(play).startsWith("00:09:"));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.last_seconds));
        assertNull(MenuTest.nextStarted(play, Score.class.getName()));
        idle(10_000);
        assertEquals("00:00:000", clock(play));
        Intent score = MenuTest.nextStarted(play, Score.class.getName());
        // The default 99 would appear only if the extra were missing; the sent score must equal
        // the label.
        assertEquals(Rounds.score(play), score.getIntExtra("UserFinalScore", 99));
        assertEquals(40, score.getIntExtra("TotalQuestionCount", 0));
        assertEquals(right, score.getIntExtra("CorrectAnswerCount", 0));
        assertEquals(wrong, score.getIntExtra("WrongAnswerCount", 0));
        assertEquals(3, score.getIntExtra("ConsecutiveCorrectAnswer", 0));
        assertTrue(play.isFinishing());
    }

    @Test
    public void pauseStopsTheClockResumeGoesOnAndSettingsAreSaved() throws Exception {
        Play play = Rounds.startFromMenu();
        // Right answers move on until the ordering question shows, with 300 tries as the loop's
        // limit.
        for (int i = 0; i < 300 && Rounds.panel(play).getId() != R.id.layout_asc_dsc_number_question; i++)
            Rounds.answer(play, true);
        // Taps only the first number of the ordering key, so the question is half answered when
        // back opens the pause dialog.
        Rounds.option(Rounds.panel(play), Rounds.key(play).split(" - ")[0], null).performClick();  // one number picked
        play.onBackPressed();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        // The clock text is taken once paused, and 5 s of virtual time must leave it unchanged.
        String stopped = clock(play);
        idle(5000);
        assertEquals(stopped, clock(play));

        SeekBar effect = pause.findViewById(R.id.seek_bar_effect);
        // Progress 3 is expected to be stored as volume 0.3. setProgress does not call
        // onStopTrackingTouch, so the test calls it through the shadow's listener.
        effect.setProgress(3);
        shadowOf(effect).getOnSeekBarChangeListener().onStopTrackingTouch(effect);
        // A click toggles the vibration switch, after which the saved preference reads false.
        pause.findViewById(R.id.switch_vibration_effect).performClick();
        AppPrefs prefs = new AppPrefs(app);
        assertEquals(0.3f, prefs.getEffectVolume(), 1e-6);
        assertEquals(false, prefs.getVibrationEffect());

        pause.findViewById(R.id.img_btn_resume).performClick();
        // 1350 ms after resume the clock still reads 00:59:…, so it went on from where the pause
        // stopped it rather than running during the 5 s pause.
        idle(1350);
        assertTrue(clock(play), clock(play).startsWith("00:59:"));
        for (int n = 1; n <= 6; n++)  // the question left at the pause frees its picked number
            assertTrue(play.findViewById(app.getResources().getIdentifier("btn_asc_dsc_number_op" + n, "id", app.getPackageName())).isEnabled());
        assertNull(MenuTest.nextStarted(play, Score.class.getName()));

        // Restart in a second pause dialog starts a new Play and finishes this one.
        play.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_btn_restart).performClick();
        idle(350);
        assertTrue(MenuTest.nextStarted(play, Play.class.getName()) != null);
        assertTrue(play.isFinishing());
    }

    @Test
    public void topViewOffersTheFourPicturesOfItsQuestion() throws Exception {
        Play play = Rounds.startFromMenu();
        // Mipmaps are paired by number: tv_img_ques_n goes with tv_img_ans_n. A shown question's
        // answer is therefore at the same index in answers.
        int[] questions = new int[10], answers = new int[10];
        for (int n = 1; n <= 10; n++) {
            questions[n - 1] = app.getResources().getIdentifier("tv_img_ques_" + n, "mipmap", app.getPackageName());
            answers[n - 1] = app.getResources().getIdentifier("tv_img_ans_" + n, "mipmap", app.getPackageName());
        }
        int seen = 0;
        // Other questions are answered right to move on; the loop stops after six top-view
        // questions or 300 answers.
        for (int i = 0; i < 300 && seen < 6; i++) {
            ViewGroup panel = Rounds.panel(play);
            if (panel.getId() != R.id.layout_topview_question) {
                Rounds.answer(play, true);
                continue;
            }
            seen++;
            // The drawable's shadow gives the resource id the displayed picture was created from.
            int shown = shadowOf(((ImageView) play.findViewById(R.id.iv_topview_display)).getDrawable()).getCreatedFromResId();
            // A shown id missing from questions gives index -1, and the array access throws.
            int answer = answers[java.util.Arrays.stream(questions).boxed().toList().indexOf(shown)];
            Set<Integer> options = new HashSet<>();
            View tagged = null;
            for (int id : new int[]{R.id.iv_topview_op1, R.id.iv_topview_op2, R.id.iv_topview_op3, R.id.iv_topview_op4}) {
                ImageView option = play.findViewById(id);
                options.add(shadowOf(option.getDrawable()).getCreatedFromResId());
                // The option tagged ANSWER must show the paired answer picture, and a set of size
                // 4 shows the four options differ.
                if ("ANSWER".equals(option.getTag())) {
                    assertEquals(answer, shadowOf(option.getDrawable()).getCreatedFromResId());
                    tagged = option;
                }
            }
            assertEquals(4, options.size());
            assertTrue(options.contains(answer));
            int before = Rounds.score(play);
            // Tapping the tagged option adds 1, so top-view scores as a one-point question.
            tagged.performClick();
            assertEquals(before + 1, Rounds.score(play));
        }
        assertEquals(6, seen);
    }
}

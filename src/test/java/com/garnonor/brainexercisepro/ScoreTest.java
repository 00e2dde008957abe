/*
 * Checks the solo result screen two ways: after a full round played from the menu, and from an
 * intent built by hand with the extras Play sends. The first test checks the shown counts, the
 * saved totals, the leaderboard submission and the unlocked achievements. The second checks that a
 * lower score keeps the best and the streak while counts and average response time still add up.
 * Leaderboard scores are cleared after each test through MenuTest's hook, and unlocked
 * achievements are cleared at the start of the first test.
 */
package com.garnonor.brainexercisepro;

import static com.garnonor.brainexercisepro.MenuTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.garnonor.brainexerciseutils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The solo result, reached by a round played through Play as the menu starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = new AppPrefs(app);

    @After
    public void forgetLeaderboardScores() throws Exception {
        // A new MenuTest instance runs the same reflective clear, since the leaderboard state is
        // held outside either test class.
        new MenuTest().forgetLeaderboardScores();
    }

    private long leaderboardBest() {
        // The one-element array lets the callback lambda store the result. Long.MIN_VALUE remains
        // if no score is loaded or the callback has not run.
        long[] best = {Long.MIN_VALUE};
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(new GoogleApiClient(),
                app.getString(R.string.bep_leaderboard_id), 2, 0).setResultCallback(result -> {
                    if (result.getScore() != null)
                        best[0] = result.getScore().getRawScore();
                });
        // The 10 ms idle gives a posted result callback time to run before best[0] is read.
        idle(10);
        return best[0];
    }

    private static String text(Score score, int id) {
        return ((TextView) score.findViewById(id)).getText().toString();
    }

    @Test
    public void aFinishedRoundIsShownSavedAndSubmitted() throws Exception {
        Games.Achievements.getUnlocked().clear();
        Play play = Rounds.startFromMenu();
        // The first two answers are wrong and the other 30 right: 32 questions, 30 correct, 2
        // wrong, and a streak of 30.
        for (int i = 0; i < 32; i++)
            Rounds.answer(play, i >= 2);
        int finalScore = Rounds.score(play);
        // Sixty-one seconds take the round past its end, so Play starts Score.
        idle(61_000);
        Intent result = MenuTest.nextStarted(play, Score.class.getName());
        Score score = Robolectric.buildActivity(Score.class, result).setup().get();
        idle(350);

        assertEquals(View.VISIBLE, score.findViewById(R.id.tv_user_final_score).getVisibility());
        assertEquals(String.valueOf(finalScore), text(score, R.id.tv_user_final_score));
        assertEquals(View.VISIBLE, score.findViewById(R.id.tv_new_best).getVisibility());
        assertEquals("32", text(score, R.id.tv_no_of_ques));
        assertEquals("30", text(score, R.id.tv_no_of_crt_ans));
        assertEquals("2", text(score, R.id.tv_no_of_wng_ans));

        assertEquals(finalScore, prefs.getSoloHighscore());
        assertEquals(1, prefs.getSoloCompletedGameCount());
        assertEquals(30, prefs.getSoloCorrectAnswerCount());
        assertEquals(2, prefs.getSoloWrongAnswerCount());
        assertEquals(30, prefs.getSoloConsecutiveAnswer());
        // The 60 s round over 32 answers gives 1.875 s per answer.
        assertEquals(60f / 32, prefs.getSoloAvgResponse(), 1e-4);
        assertEquals(finalScore, leaderboardBest());
        // All three level achievements must be unlocked by this one round.
        for (int level : new int[]{R.string.achv_level1, R.string.achv_level2, R.string.achv_level3})
            assertTrue(Games.Achievements.getUnlocked().contains(app.getString(level)));

        score.findViewById(R.id.img_btn_play_again).performClick();
        idle(350);
        assertTrue(MenuTest.nextStarted(score, Play.class.getName()) != null);
        assertTrue(score.isFinishing());
    }

    @Test
    public void aLowerScoreKeepsTheBestAndAddsToTheAverage() {
        // Stored totals from earlier play: 24 answers (20 right, 4 wrong) averaging 2.5 s, a best
        // of 10 and a streak of 9.
        prefs.saveSoloHighscore(10);
        prefs.saveSoloCorrectAnswerCount(20);
        prefs.saveSoloWrongAnswerCount(4);
        prefs.saveSoloAvgResponse(2.5f);
        prefs.saveSoloConsecutiveAnswer(9);
        // The round scores 3 with 5 right and 1 wrong in 7 questions, using the same extra keys
        // Play sends.
        Intent round = new Intent(app, Score.class).putExtra("UserFinalScore", 3).putExtra("TotalQuestionCount", 7)
                .putExtra("CorrectAnswerCount", 5).putExtra("WrongAnswerCount", 1).putExtra("ConsecutiveCorrectAnswer", 4);
        Score score = Robolectric.buildActivity(Score.class, round).setup().get();

        assertEquals(View.GONE, score.findViewById(R.id.tv_new_best).getVisibility());
        assertEquals(10, prefs.getSoloHighscore());
        assertEquals(9, prefs.getSoloConsecutiveAnswer());
        // 20 + 5 = 25 correct, while the best 10 and the streak 9 stay because this round's 3 and
        // 4 are lower.
        assertEquals(25, prefs.getSoloCorrectAnswerCount());
        // 24 answers at 2.5 s make 60 s, and this round's 6 answers took another 60 s.
        assertEquals(120f / 30, prefs.getSoloAvgResponse(), 1e-4);
        // Home finishes the screen, checked after a 350 ms idle.
        score.findViewById(R.id.img_btn_home).performClick();
        idle(350);
        assertTrue(score.isFinishing());
    }
}

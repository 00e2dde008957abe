/*
 * Tests that the user profile screen shows the statistics saved in AppPrefs. It saves solo, dual
 * and online counts, opens the menu, clicks the profile button, checks that the intent names
 * UserProfile, and builds the profile from that intent. Each expected text is then compared with
 * the view found by its id name.
 */
package com.garnonor.brainexercisepro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.garnonor.brainexerciseutils.AppPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void profileShowsTheSavedStatistics() {
        // Everything is saved before any activity is built, so the profile reads these values when
        // it is set up.
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        prefs.saveSoloHighscore(42);
        prefs.saveSoloCompletedGameCount(7);
        prefs.saveSoloCorrectAnswerCount(30);
        prefs.saveSoloWrongAnswerCount(4);
        prefs.saveSoloConsecutiveAnswer(6);
        prefs.saveSoloAvgResponse(2.5f);
        prefs.saveDualTotalCompletedGames(9);
        prefs.saveDualWinCount(5);
        prefs.saveDualLostCount(3);
        prefs.saveDualDrawCount(1);
        prefs.saveDualCorrectAnswerCount(33);
        prefs.saveDualWrongAnswerCount(12);
        // The online counters take no value, and each call adds one: 6 matches, 3 wins, then 2
        // losses and 1 draw below.
        for (int i = 0; i < 6; i++)
            prefs.saveOnlineMatchCount();
        for (int i = 0; i < 3; i++)
            prefs.saveOnlineWinCount();
        prefs.saveOnlineLostCount();
        prefs.saveOnlineLostCount();
        prefs.saveOnlineDrawCount();

        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Advances the main looper clock by 350 ms, so tasks the menu has posted with up to that
        // delay run before the click and again before the started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        menu.findViewById(R.id.img_btn_user_profile).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), intent.getComponent().getClassName());
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, intent).setup().get();
        // Runs the work still queued on the main looper, so layout has finished before the
        // visibility check.
        shadowOf(getMainLooper()).idle();
        // The list above the ad is laid out with a height: its heading is on screen.
        assertTrue(profile.findViewById(R.id.tv_user_profile_heading).getGlobalVisibleRect(new Rect()));

        // Pairs of expected text and view id name; the saved 2.5f is expected as "2.50", with two
        // decimals.
        String[][] expected = {
                {"42", "tv_solo_play_best_score"}, {"7", "tv_solo_completed_game_count"},
                {"30", "tv_solo_correct_answer_count"}, {"4", "tv_solo_wrong_answer_count"},
                {"6", "tv_solo_consecutive_correct_answer"}, {"2.50", "tv_solo_average_reflex"},
                {"9", "tv_dual_completed_game_count"}, {"5", "tv_dual_win_count"},
                {"3", "tv_dual_lost_count"}, {"1", "tv_dual_draw_count"},
                {"33", "tv_dual_correct_ans_count"}, {"12", "tv_dual_wrong_ans_count"},
                {"6", "tv_online_completed_game_count"}, {"3", "tv_online_win_count"},
                {"2", "tv_online_lost_count"}, {"1", "tv_online_draw_count"}};
        for (String[] field : expected) {
            // Turns each id name into its resource id within the app's package.
            int id = profile.getResources().getIdentifier(field[1], "id", profile.getPackageName());
            // The id name is the failure message, so a mismatch names the view it came from.
            assertEquals(field[1], field[0], ((TextView) profile.findViewById(id)).getText().toString());
        }
    }
}

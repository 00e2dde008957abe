/*
 * Tests the main menu by launching it through the package's launch intent under Robolectric and
 * stepping virtual time on the main looper. The static helpers launchMenu, idle, title and
 * nextStarted are shared with the package's other tests. Preferences are written through AppPrefs
 * before a launch, since the menu shows them as it is created. Leaderboard scores submitted
 * through Games.Leaderboards are kept in its bestScores field, which the @After hook clears by
 * reflection so no test sees another's scores.
 */
package com.garnonor.brainexercisepro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.garnonor.brainexerciseutils.AppPrefs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main menu, the leaderboard and sharing, through Menu as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * prefs works on the same application the activities use, so values saved here are what Menu
     * and Score read.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = new AppPrefs(app);

    /**
     * Asserts first that the manifest's launcher entry is Menu, then builds it with that intent;
     * setup() takes it through create, start and resume.
     */
    static Menu launchMenu() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Menu.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Menu.class, intent).setup().get();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The stand-in keeps leaderboard scores for the process: a test that submits one forgets it after. */
    @After
    public void forgetLeaderboardScores() throws Exception {
        // Reflection reaches the private map. Clearing it keeps a score submitted in one test,
        // such as 500, from raising the best score in later tests.
        Field scores = Leaderboards.class.getDeclaredField("bestScores");
        scores.setAccessible(true);
        ((Map<?, ?>) scores.get(Games.Leaderboards)).clear();
    }

    static String title(Dialog dialog) {
        // Finds the AppCompat alert title by its library id; a dialog without that view makes the
        // cast result null and getText throws.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** The next activity started (by any screen) with this class or action; null when none is. */
    static Intent nextStarted(Activity activity, String target) {
        // Each getNextStartedActivity call removes one intent from the queue, so intents that do
        // not match are dropped and a later call cannot find them. A match is by action or by
        // component class name; an intent with neither set never matches.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            if (target.equals(intent.getAction())
                    || intent.getComponent() != null && target.equals(intent.getComponent().getClassName()))
                return intent;
        return null;
    }

    @Test
    public void menuShowsBestScoreTutorialOnFirstLaunchAndAsksBeforeQuitting() {
        // Both values are saved before launch, as the menu reads them while it is created and
        // shows 42 at once.
        prefs.saveSoloHighscore(42);
        prefs.setGoogleAutoSignIn(false);
        Menu menu = launchMenu();
        assertEquals("42", ((TextView) menu.findViewById(R.id.tv_highscore)).getText().toString());

        // Two seconds of virtual time let the first-launch tutorial start. The same wait on the
        // second launch starts none, which shows that the dismissal was remembered.
        idle(2000);
        Intent tutorial = nextStarted(menu, FirstTimeTuts.class.getName());
        FirstTimeTuts tuts = Robolectric.buildActivity(FirstTimeTuts.class, tutorial).setup().get();
        tuts.findViewById(R.id.btn_dismiss_first_time_tuts).performClick();
        assertTrue(tuts.isFinishing());

        Menu second = launchMenu();
        idle(2000);
        assertNull(nextStarted(second, FirstTimeTuts.class.getName()));

        // Back opens the quit dialog. NEGATIVE leaves the menu running, while POSITIVE is checked
        // only after a 10 ms idle, so posted work can finish the activity.
        second.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit ?", title(quit));
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(second.isFinishing());
        second.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(second.isFinishing());
    }

    @Test
    public void leaderboardNeedsConnectionAndSignInAndRaisesTheBestScore() {
        // The current network info is kept for restoring later; setting null makes the next launch
        // see no connection.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Menu menu = launchMenu();
        idle(500);
        // Offline, both the leaderboard button and the online challenge show the No Internet
        // Access dialog, and no OnlinePlay is started.
        menu.findViewById(R.id.img_btn_leaderboard).performClick();
        idle(350);
        assertEquals("No Internet Access", title(ShadowDialog.getLatestDialog()));
        menu.findViewById(R.id.btn_challenge_online).performClick();
        assertEquals("No Internet Access", title(ShadowDialog.getLatestDialog()));
        assertNull(nextStarted(menu, OnlinePlay.class.getName()));

        // Online and signed in: a leaderboard score above the saved best becomes the best.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Games.Leaderboards.submitScore(new GoogleApiClient(), app.getString(R.string.bep_leaderboard_id), 500);
        Menu signedIn = launchMenu();
        idle(500);
        assertEquals(500, prefs.getSoloHighscore());
        assertEquals("500", ((TextView) signedIn.findViewById(R.id.tv_highscore)).getText().toString());
        signedIn.findViewById(R.id.img_btn_leaderboard).performClick();
        idle(350);
        // Online and signed in, the tap starts the leaderboard for a result, carrying the id in
        // the leaderboardId extra.
        Intent leaderboard = shadowOf(signedIn).getNextStartedActivityForResult().intent;
        assertEquals(app.getString(R.string.bep_leaderboard_id), leaderboard.getStringExtra("leaderboardId"));

        // Auto sign-in off: asked to turn it on; NO keeps it off, YES saves it and signs in.
        prefs.setGoogleAutoSignIn(false);
        signedIn.findViewById(R.id.img_btn_leaderboard).performClick();
        idle(350);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(prefs.getGoogleAutoSignIn());
        // Resetting the best to 0 before YES means the 500 asserted afterwards must come from
        // signing in again and reloading the leaderboard score.
        prefs.saveSoloHighscore(0);
        signedIn.findViewById(R.id.img_btn_leaderboard).performClick();
        idle(350);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(prefs.getGoogleAutoSignIn());
        assertEquals(500, prefs.getSoloHighscore());
    }

    @Test
    public void longPressSharesAScreenshotWithTheText() {
        Menu menu = launchMenu();
        idle(500);
        // performLongClick returns true only when a long-click listener handled it. The share is
        // wrapped in an ACTION_CHOOSER intent whose EXTRA_INTENT carries the text and a stream uri
        // to a non-empty screenshot.png.
        assertTrue(menu.findViewById(R.id.complete_screen_layout).performLongClick());
        Intent chooser = nextStarted(menu, Intent.ACTION_CHOOSER);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Beat my High Score: 0"));
        File screenshot = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("screenshot.png", screenshot.getName());
        assertTrue(screenshot.length() > 0);
    }
}

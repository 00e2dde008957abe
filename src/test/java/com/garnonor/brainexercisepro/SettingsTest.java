/*
 * Tests the settings screen under Robolectric, always opening it through the menu's settings
 * button so the intent the menu builds is used. Values saved through AppPrefs before opening must
 * show in the sliders and switches, and changing a control must write the new value back to
 * AppPrefs. The reset button's dialog must clear statistics only on the positive button, and the
 * cleared value must then show on a freshly built user profile.
 */
package com.garnonor.brainexercisepro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.garnonor.brainexerciseutils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Built on the Robolectric application, and the assertions rely on it reading and writing the
     * same storage the activities use, so values saved here before opening a screen show up in it.
     */
    private final AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());

    @Test
    public void opensShowingTheSavedValues() {
        prefs.saveMusicVolume(0f);
        prefs.saveEffectVolume(0.3f);
        prefs.setVibrationEffect(false);
        prefs.setGoogleAutoSignIn(false);
        Settings settings = openSettings();
        // Volume 0 gives progress 0 and, on the next line, a checked mute switch.
        assertEquals(0, ((SeekBar) settings.findViewById(R.id.seek_bar_music)).getProgress());
        assertTrue(((Switch) settings.findViewById(R.id.switch_mute_music)).isChecked());
        // The bar counts tenths of volume: 0.3f shows as progress 3.
        assertEquals(3, ((SeekBar) settings.findViewById(R.id.seek_bar_effect)).getProgress());
        assertFalse(((Switch) settings.findViewById(R.id.switch_mute_effect)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.switch_vibration_effect)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.switch_google_sign_in)).isChecked());
    }

    @Test
    public void changingAControlSavesIt() {
        Settings settings = openSettings();
        SeekBar effect = settings.findViewById(R.id.seek_bar_effect);
        effect.setProgress(7);
        // setProgress alone saves nothing here, so the stop-tracking callback is invoked through
        // the shadow; the test expects progress 7 to be saved as 0.7.
        shadowOf(effect).getOnSeekBarChangeListener().onStopTrackingTouch(effect);
        assertEquals(0.7f, prefs.getEffectVolume(), 0.001f);

        Switch mute = settings.findViewById(R.id.switch_mute_effect);
        // Muting must zero both the saved volume and the bar.
        mute.performClick();
        assertEquals(0f, prefs.getEffectVolume(), 0.001f);
        assertEquals(0, effect.getProgress());
        mute.performClick();
        // Unmuting is expected to restore 0.5 with progress 5, not the 0.7 set above.
        assertEquals(0.5f, prefs.getEffectVolume(), 0.001f);
        assertEquals(5, effect.getProgress());

        // The switch is expected to start on in a fresh test, so one click saves false.
        settings.findViewById(R.id.switch_vibration_effect).performClick();
        assertFalse(prefs.getVibrationEffect());
        settings.findViewById(R.id.switch_google_sign_in).performClick();
        assertFalse(prefs.getGoogleAutoSignIn());
    }

    @Test
    public void resetClearsStatisticsOnlyWhenConfirmed() {
        prefs.saveSoloHighscore(9);
        Settings settings = openSettings();
        answerReset(settings, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(9, prefs.getSoloHighscore());

        answerReset(settings, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs.getSoloHighscore());
        // A new profile is built after the reset, so it reads the cleared value rather than
        // anything shown earlier.
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        assertEquals("0", ((TextView) profile.findViewById(R.id.tv_solo_play_best_score)).getText().toString());
    }

    /**
     * Opens the reset dialog, checks its title, presses the given button, then idles the main
     * looper so the dismissal the button posts has run before the dialog is checked as closed.
     */
    private static void answerReset(Settings settings, int button) {
        settings.findViewById(R.id.btn_reset_stats).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Reset statistics ?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static Settings openSettings() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }
}

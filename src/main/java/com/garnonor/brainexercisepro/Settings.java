/*
 * Lets the player change the stored preferences. Each switch and bar writes to AppPrefs and, where
 * the game reads a live value, to the static fields of GameUtils as well. The music and effect
 * controls share one binding, bindVolume, which a flag tells apart by picking the live field and
 * the stored key. Vibration updates both the store and the live flag, while auto sign-in is only
 * stored, for the screens that read it later. Resetting the statistics goes through a yes-or-no
 * dialog.
 */
package com.garnonor.brainexercisepro;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.GameUtils;

/**
 * The preferences kept in AppPrefs: music and effect volume with their mute switches and the
 * vibration switch (which behave as in the pause dialog of Play), Google auto sign-in, and the
 * reset of the statistics.
 */
public class Settings extends AppCompatActivity {

    private AppPrefs app_prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_settings);

        // Kept in a field so every listener writes through the same instance.
        app_prefs = new AppPrefs(getApplicationContext());
        ((TextView) findViewById(R.id.tv_settings_heading))
                .setTypeface(Typeface.createFromAsset(getAssets(), "fonts/game_font.ttf"));

        bindVolume((SeekBar) findViewById(R.id.seek_bar_music), (Switch) findViewById(R.id.switch_mute_music),
                app_prefs.getMusicVolume(), true);
        bindVolume((SeekBar) findViewById(R.id.seek_bar_effect), (Switch) findViewById(R.id.switch_mute_effect),
                app_prefs.getEffectVolume(), false);

        final Switch cb_vibration_effect = (Switch) findViewById(R.id.switch_vibration_effect);
        cb_vibration_effect.setChecked(app_prefs.getVibrationEffect());
        // A Switch toggles before its click listener runs, so isChecked is already the new state.
        cb_vibration_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app_prefs.setVibrationEffect(cb_vibration_effect.isChecked());
                GameUtils.vibrationFlag = cb_vibration_effect.isChecked();
            }
        });

        final Switch cb_google_sign_in = (Switch) findViewById(R.id.switch_google_sign_in);
        cb_google_sign_in.setChecked(app_prefs.getGoogleAutoSignIn());
        cb_google_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stored; the screens that sign in read it when they are created.
                app_prefs.setGoogleAutoSignIn(cb_google_sign_in.isChecked());
            }
        });

        ((Button) findViewById(R.id.btn_reset_stats)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.clip.playClick();
                confirmReset();
            }
        });
    }

    /**
     * The bar runs 0..10 in tenths of the volume. Moving it changes the live volume at once and
     * saves it when the drag ends; 0 is saved at once and turns the mute switch on. Muting moves
     * the bar to 0, unmuting restores half volume.
     */
    private void bindVolume(final SeekBar seekBar, final Switch mute, float volume, final boolean music) {
        // Ten steps of one tenth each.
        seekBar.setMax(10);
        // A stored 0.8 becomes step 8; the cast truncates, so 0.75 becomes 7.
        seekBar.setProgress((int) (volume * 10));
        // The mute switch starts on only when the stored volume is below one step.
        mute.setChecked(seekBar.getProgress() == 0);

        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress runs onProgressChanged below, which updates the live volume and the
                // switch; when muting, it also saves 0 there.
                seekBar.setProgress(mute.isChecked() ? 0 : 5);
                // onProgressChanged saves only 0, so step 5 would not be stored; unmuting saves
                // half volume here.
                if (!mute.isChecked())
                    saveVolume(music, 0.5f);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only 0 is saved while dragging; other values wait until the drag ends.
                if (progress <= 0)
                    saveVolume(music, 0.0f);
                mute.setChecked(progress <= 0);
                // The live volume follows every step: step 7 gives 0.7.
                if (music)
                    GameUtils.music_volume = progress / 10.0f;
                else
                    GameUtils.effect_volume = progress / 10.0f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves the value where the drag stopped.
                saveVolume(music, seekBar.getProgress() / 10.0f);
                // A click plays at the new effect level as feedback.
                if (!music)
                    GameUtils.clip.playClick();
            }
        });
    }

    private void saveVolume(boolean music, float volume) {
        if (music)
            app_prefs.saveMusicVolume(volume);
        else
            app_prefs.saveEffectVolume(volume);
    }

    /**
     * Asks before the statistics are cleared: YES clears them, NO keeps them.
     */
    private void confirmReset() {
        // Built anew and shown on each press of the reset button.
        AlertDialog alertDialog = new AlertDialog.Builder(Settings.this).create();
        alertDialog.setTitle("Reset statistics ?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                app_prefs.clearUserStatPreferences();
                Toast.makeText(getApplicationContext(), "Statistics cleared", Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            // NO only closes the dialog.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }
}

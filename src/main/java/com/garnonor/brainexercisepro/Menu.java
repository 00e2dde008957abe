/*
 * Main menu activity for the game. onCreate loads the stored audio settings into static GameUtils
 * fields and binds the views. It then applies fonts and wires the buttons that lead to solo,
 * online and dual play, settings, instructions, profile and the leaderboard. Google sign-in comes
 * from the base game activity; a successful sign-in pulls the player's leaderboard score and
 * raises the local solo high score if that score is greater. onResume refreshes the shown high
 * score and audio, and onDestroy releases the ad, deletes the shared screenshot file and clears
 * every view reference.
 */
package com.garnonor.brainexercisepro;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.garnonor.brainexerciseaudio.SoundClipUtils;
import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.GameUtils;

import java.io.File;

/**
 * Tells lint to check this class's API calls against Jelly Bean (API 16); it adds no runtime
 * version checks.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Menu extends BaseGameActivity implements View.OnClickListener{

    /**
     * Assigned in setupUI_Reference and set to null in onDestroy; tvHighscore is also read by the
     * share text and written by onResume and the sign-in score callback.
     */
    private TextView tvgameHeading, tvLogo , tvHighscore ,tvYourBestScore , shareScoreInfoTxt;
    private Button btnPlaySolo , btnPlayOnline , btnChallenge , btnSettings;
    /**
     * Used only for the connectivity checks in the online-play and leaderboard handlers.
     */
    private GameUtils gameUtils;
    private ImageButton iBtnUserProfile , iBtnLeaderboard , iBtnInstruction;
    /**
     * Its load, resume, pause and destroy calls follow the activity lifecycle; the null checks
     * matter because onDestroy clears it.
     */
    private AdView menu_ad;
    Typeface font_GameHeading , font_Logo , font_ScreenHeading;
    /**
     * Root layout of the screen; a long press on it shares a capture of this view.
     */
    private LinearLayout shareableScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run before the activity does any other setup.
        super.onCreate(savedInstanceState);

        // Full Screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_menu);

        // App Preferences
        AppPrefs app_prefs = new AppPrefs(getApplicationContext());

        // Retrieving the audio configurations
        GameUtils.music_volume = app_prefs.getMusicVolume();
        // GameUtils.clip is static and shared; every click handler here calls
        // GameUtils.clip.playClick(), so it must be assigned before any listener can fire.
        GameUtils.effect_volume = app_prefs.getEffectVolume();
        GameUtils.clip = new SoundClipUtils(getApplicationContext());

        // Volume keys control the music stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Initializing Object
        gameUtils = new GameUtils(getApplicationContext());

        // Must come before the next three lines, styleUp_UI and actionListeners, because all of
        // them dereference fields this call assigns; moving it later causes a
        // NullPointerException.
        setupUI_Reference();

        // Starting hidden lets the delayed runnables in styleUp_UI reveal these buttons with a
        // bounce animation.
        iBtnUserProfile.setVisibility(View.INVISIBLE);
        iBtnLeaderboard.setVisibility(View.INVISIBLE);
        iBtnInstruction.setVisibility(View.INVISIBLE);

        styleUp_UI();
        actionListeners();

        //setup google auto sign in
        if(app_prefs.getGoogleAutoSignIn()){
            // When the preference is off, the helper does not connect at launch, and sign-in
            // happens only through the leaderboard button's prompt in showLeaderboard.
            getGameHelper().setConnectOnStart(true);
        }else{
            getGameHelper().setConnectOnStart(false);
        }

        // Verifying the storage permission granted by user or not
        GameUtils.verifyStoragePermissions(this);

        // First Time Run ? Show Tutorials
        Handler handler = new Handler();
        // The flag is cleared as soon as the launch is scheduled, so a later onCreate, for example
        // after rotation, does not schedule the tutorial again.
        if (app_prefs.getFirstTimeRunFlag()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getApplicationContext() , FirstTimeTuts.class));
                }
            }, 2000);
            app_prefs.setFirstTimeRunFlag(false);
        }
    }

    /**
     * Action listeners on the buttons and screens
     */
    private void actionListeners(){

        // This will initiate screenshot and share
        shareableScreen.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses whatever tvHighscore currently shows, which is the value onResume or the
                // sign-in callback last wrote.
                String shareText = "Test Your IQ !! \nBeat my High Score: "+tvHighscore.getText().toString()
                        +" in Brain Exercise Pro!!\nInstall using below url:-\n";
                new GameUtils(getApplicationContext()).shareIt(Menu.this,shareableScreen , shareText);
                // Returning true consumes the long press, so no ordinary click is delivered
                // afterwards.
                return true;
            }
        });

        // Play Solo
        btnPlaySolo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.clip.playClick();
                startActivity(new Intent(getApplicationContext() , Play.class));
            }
        });

        // Play Online
        btnPlayOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Errors are classified by the exception's text: one whose toString contains
                // "IOException" shows the internet toast, and any other shows the generic one.
                try{
                    // Check internet Connection
                    if(gameUtils.isConnectingToInternet()){
                        GameUtils.clip.playClick();
                        startActivity(new Intent(getApplicationContext() , OnlinePlay.class));
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(Menu.this);
                        builder.setTitle("No Internet Access")
                                .setMessage("Please connect to internet before using this feature!!")
                                .setIcon(R.mipmap.no_network)
                                .setPositiveButton("OK", null);
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }catch (Exception e){
                    if(e.toString().contains("IOException")){
                        Toast.makeText(getApplicationContext() ,
                                "Unable to access internet !!" , Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext() ,
                                "Something went wrong!\n\n Please try again" , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Challenge
        btnChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try keeps a failure while building the dual-play dialog from reaching the
                // user as a crash; it shows a toast instead.
                try{
                    GameUtils.clip.playClick();
                    showDualGameOption();
                }catch(Exception e){
                    Toast.makeText(getApplicationContext() , "Something went wrong!\n\n Please try again"
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Settings
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.clip.playClick();
                startActivity(new Intent(getApplicationContext() , Settings.class));
            }
        });

        // Instruction - How To Play
        iBtnInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                GameUtils.clip.playClick();
                // The button stays disabled for the 350 ms animation so repeated taps cannot start
                // Instructions several times; the runnable re-enables it just before launching.
                v.setClickable(false);
                v.setEnabled(false);
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext() ,
                        R.anim.image_button_animation));

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                        v.setEnabled(true);
                        startActivity(new Intent(getApplicationContext() , Instructions.class));
                    }
                }, 350);
            }
        });

        // User Profile
        iBtnUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                GameUtils.clip.playClick();
                // Same 350 ms disable-animate-launch sequence as the instruction button, here for
                // UserProfile.
                v.setClickable(false);
                v.setEnabled(false);
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext() ,
                        R.anim.image_button_animation));

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                        v.setEnabled(true);
                        startActivity(new Intent(getApplicationContext() , UserProfile.class));
                    }
                }, 350);
            }
        });

        // Leaderboard
        iBtnLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                try{
                    GameUtils.clip.playClick();
                    // Unlike the other two image buttons, this one is not disabled during the
                    // delay, so each tap schedules its own check.
                    v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext() , R.anim.image_button_animation));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Check internet Connection
                            if(gameUtils.isConnectingToInternet()){
                                showLeaderboard();
                            }else{
                                AlertDialog.Builder builder = new AlertDialog.Builder(Menu.this);
                                builder.setTitle("No Internet Access")
                                        .setMessage("Please connect to internet before using this feature!!")
                                        .setIcon(R.mipmap.no_network)
                                        .setPositiveButton("OK", null);
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                    }, 350);


                }catch (Exception e){
                    if(e.toString().contains("IOException")){
                        Toast.makeText(getApplicationContext() ,
                                "Unable to access internet !!" , Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext() ,
                                "Something went wrong!\n\n Please try again" , Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


    /**
     * Leaderboard Activity
     */
    private void showLeaderboard(){
        // Three cases. If connected with auto sign-in on, it opens the leaderboard screen with
        // request code 2. If not connected but the preference is on, it starts interactive
        // sign-in. If the preference is off, it asks to turn it on. onSignInSucceeded does not
        // open the leaderboard, so the user taps again after signing in.
        final AppPrefs app_prefs = new AppPrefs(getApplicationContext());
        if(getApiClient().isConnected() && app_prefs.getGoogleAutoSignIn()){
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.bep_leaderboard_id)), 2);
        }else if(app_prefs.getGoogleAutoSignIn()){
            beginUserInitiatedSignIn();
        }else{
            AlertDialog alertDialog = new AlertDialog.Builder(Menu.this).create();
            alertDialog.setTitle("Turned On Google Auto Sign In");
            alertDialog.setMessage("Do you want to turn on the auto sign in");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE , "YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Saving true before signing in makes the next onCreate connect on start.
                    app_prefs.setGoogleAutoSignIn(true);
                    beginUserInitiatedSignIn();
                    dialog.dismiss();
                }
            });

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Writes false again, so the preference ends up unchanged.
                    app_prefs.setGoogleAutoSignIn(false);
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Challenge Dialog popup function
     */
    private void showDualGameOption(){

        // Showing popup
        final AlertDialog dialog = new AlertDialog.Builder(Menu.this).setView(R.layout.layout_dualplay_options).create();
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
        // AlertDialog inflates its content only when shown, so the findViewById lookups below must
        // come after show() or they return null.
        dialog.show();

        // Initializing elements
        TextView op_head = (TextView) dialog.findViewById(R.id.option_label);
        TextView op_footer = (TextView) dialog.findViewById(R.id.option_label_footer);
        ImageButton fiveOpGame = (ImageButton) dialog.findViewById(R.id.img_btn_five_ques);
        ImageButton tenOpGame = (ImageButton) dialog.findViewById(R.id.img_btn_ten_ques);
        ImageButton fifteenOpGame = (ImageButton) dialog.findViewById(R.id.img_btn_fifteen_ques);

        // Styling of HeadLine and Footer
        Typeface font_GameHeading = Typeface.createFromAsset(getAssets() , "fonts/game_font.ttf");
        if(op_head != null)
            op_head.setTypeface(font_GameHeading);
        if(op_footer != null)
            op_footer.setTypeface(font_GameHeading);

        // One Intent is shared by all three buttons; each sets NoOfQuestions to 5, 10 or 15 just
        // before starting, overwriting the value any earlier tap set.
        final Intent i = new Intent(getApplicationContext() , PlayDual.class);

        // Button Listeners
        if(fiveOpGame != null) {
            fiveOpGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        GameUtils.clip.playClick();
                        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissing first means the dialog is gone when the user comes
                                // back to the menu.
                                dialog.dismiss();
                                i.putExtra("NoOfQuestions", 5);
                                startActivity(i);
                            }
                        }, 350);
                    } catch (Exception e) {
                        // Fallback starts PlayDual at once, without the NoOfQuestions extra and
                        // without dismissing the dialog.
                        startActivity(i);
                    }
                }
            });
        }
        // Same flow as the five-question button, with NoOfQuestions set to 10.
        if(tenOpGame != null) {
            tenOpGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        GameUtils.clip.playClick();
                        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                i.putExtra("NoOfQuestions", 10);
                                startActivity(i);
                            }
                        }, 350);
                    } catch (Exception e) {
                        startActivity(i);
                    }
                }
            });
        }
        // Same flow again, with NoOfQuestions set to 15.
        if(fifteenOpGame != null) {
            fifteenOpGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        GameUtils.clip.playClick();
                        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                i.putExtra("NoOfQuestions", 15);
                                startActivity(i);
                            }
                        }, 350);
                    } catch (Exception e) {
                        startActivity(i);
                    }
                }
            });
        }
    }

    /**
     * Refer this method to style up the UI components
     */
    private void styleUp_UI(){

        // Extracting the Font From Assets Folder
        font_GameHeading = Typeface.createFromAsset(getAssets() , "fonts/game_font.ttf");
        // All three typefaces are loaded from assets again on every onCreate.
        font_Logo = Typeface.createFromAsset(getAssets() , "fonts/company_logo.ttf");
        font_ScreenHeading = Typeface.createFromAsset(getAssets() , "fonts/notify_font.ttf");

        // Applying fonts to the elements
        tvgameHeading.setTypeface(font_GameHeading);
        tvLogo.setTypeface(font_Logo);
        tvHighscore.setTypeface(font_ScreenHeading);
        tvYourBestScore.setTypeface(font_ScreenHeading);
        shareScoreInfoTxt.setTypeface(font_GameHeading);
        btnPlaySolo.setTypeface(font_GameHeading);
        btnPlayOnline.setTypeface(font_GameHeading);
        btnChallenge.setTypeface(font_GameHeading);
        btnSettings.setTypeface(font_GameHeading);

        // Animating up the user profile, instruction and Leaderboard buttons
        Handler handler = new Handler();
        // Staggered reveal: the leaderboard appears at 100 ms, and the profile and instruction
        // buttons at 350 ms. The catch covers only the scheduling; the runnables run later,
        // outside the try. Its fallback shows all three buttons without animation.
        try{
            // Making Leaderboard button Visible
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iBtnLeaderboard.setVisibility(View.VISIBLE);
                    iBtnLeaderboard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext()
                            ,R.anim.bounce_animation));
                }
            }, 100);

            // Making user profile and instruction button visible
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iBtnUserProfile.setVisibility(View.VISIBLE);
                    iBtnUserProfile.startAnimation(AnimationUtils.loadAnimation(getApplicationContext()
                            ,R.anim.bounce_animation));

                    iBtnInstruction.setVisibility(View.VISIBLE);
                    iBtnInstruction.startAnimation(AnimationUtils.loadAnimation(getApplicationContext()
                            ,R.anim.bounce_animation));
                }
            }, 350);
        }catch (Exception e){
            iBtnLeaderboard.setVisibility(View.VISIBLE);
            iBtnUserProfile.setVisibility(View.VISIBLE);
            iBtnInstruction.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Initializing components from the UI
     */
    private void setupUI_Reference(){

        // Ads initiate
        menu_ad = (AdView) findViewById(R.id.adMenu);
        // Devices listed with addTestDevice are served test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D9B7C217D6AAE795FD5F281BFEFDDC95")
                .build();

        // The ad is always requested; flagDisplayAd only decides whether the view is visible
        // (VISIBLE) or takes no space (GONE).
        menu_ad.loadAd(adRequest);
        if(GameUtils.flagDisplayAd)
            menu_ad.setVisibility(View.VISIBLE);
        else
            menu_ad.setVisibility(View.GONE);

        tvgameHeading = (TextView)findViewById(R.id.tv_game_heading);
        tvLogo = (TextView)findViewById(R.id.tv_logo);
        tvHighscore = (TextView)findViewById(R.id.tv_highscore);
        tvYourBestScore = (TextView)findViewById(R.id.tv_your_best_score);
        shareScoreInfoTxt = (TextView)findViewById(R.id.share_text_info);
        btnPlaySolo = (Button)findViewById(R.id.btn_play_Solo);
        btnPlayOnline = (Button)findViewById(R.id.btn_challenge_online);
        btnChallenge = (Button)findViewById(R.id.btn_challenge_offline);
        btnSettings = (Button)findViewById(R.id.btn_settings);
        shareableScreen = (LinearLayout) findViewById(R.id.complete_screen_layout);

        // These three start visible here and are hidden right after this method returns in
        // onCreate.
        iBtnUserProfile = (ImageButton)findViewById(R.id.img_btn_user_profile);
        iBtnLeaderboard = (ImageButton)findViewById(R.id.img_btn_leaderboard);
        iBtnInstruction = (ImageButton)findViewById(R.id.img_btn_instruction);

    }

    @Override
    protected void onResume(){
        super.onResume();
        if(menu_ad != null)
            menu_ad.resume();
        // App Preferences
        AppPrefs app_prefs = new AppPrefs(getApplicationContext());
        // Runs every time the menu returns to the foreground, so a high score saved while another
        // activity was on top is shown.
        tvHighscore.setText(String.valueOf(app_prefs.getSoloHighscore()));

        // Retrieving the audio configurations
        GameUtils.setAppMusicAndEffect(getApplicationContext());
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(menu_ad != null)
            menu_ad.pause();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy, while the activity is still valid.
        if(menu_ad != null)
            menu_ad.destroy();

        super.onDestroy();

        // Deleting the shared screenshot if it exists
        File screenshot = new File(Environment.getExternalStorageDirectory() + File.separator + "/screenshot.png");
        screenshot.delete();

        // Clearing these after destruction is why onSignInSucceeded's callback checks tvHighscore
        // for null.
        tvgameHeading = null;
        tvLogo = null;
        tvHighscore = null;
        tvYourBestScore = null;
        shareScoreInfoTxt = null;
        btnPlaySolo = null;
        btnPlayOnline = null;
        btnChallenge = null;
        btnSettings = null;
        iBtnUserProfile = null;
        iBtnLeaderboard = null;
        iBtnInstruction = null;
        menu_ad = null;
        gameUtils = null;
        font_GameHeading = null;
        font_Logo =null;
        font_ScreenHeading = null;
        shareableScreen = null;
    }

    /**
     * On failure the menu stays usable, with no score sync and no message.
     */
    @Override
    public void onSignInFailed() {
        // Do nothing when sign in fails
    }

    @Override
    public void onSignInSucceeded() {
        // The load is asynchronous; onResult runs later, possibly after the user has left or the
        // activity is destroyed.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(),
                getString(R.string.bep_leaderboard_id), 2, 0)
                .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(@NonNull Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        if (isScoreResultValid(loadPlayerScoreResult)) {
                            long leaderboard_score = loadPlayerScoreResult.getScore().getRawScore();
                            AppPrefs app_prefs = new AppPrefs(getApplicationContext());
                            // Only raises the local value. Example: a leaderboard score of 120
                            // against a local 95 saves and shows 120, while a leaderboard score of
                            // 80 changes nothing.
                            if(leaderboard_score>app_prefs.getSoloHighscore()){
                                app_prefs.saveSoloHighscore((int)leaderboard_score);
                                // A result arriving after onDestroy is saved but not shown.
                                if (tvHighscore != null)
                                    tvHighscore.setText(String.valueOf(leaderboard_score));
                            }
                        }
                    }
                });
    }

    /**
     * Needs a non-null result, STATUS_OK and a non-null score; a player with no leaderboard entry
     * has no score, so nothing is saved.
     */
    private boolean isScoreResultValid(Leaderboards.LoadPlayerScoreResult scoreResult) {
        return scoreResult != null && scoreResult.getStatus().getStatusCode()
                == GamesStatusCodes.STATUS_OK && scoreResult.getScore() != null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back only closes the app through YES. The empty
        // NO handler relies on the dialog closing itself when a button is pressed.
        AlertDialog alertDialog = new AlertDialog.Builder(Menu.this).create();
        alertDialog.setTitle("Quit ?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }
}

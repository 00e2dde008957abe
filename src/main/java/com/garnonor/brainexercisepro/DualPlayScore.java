/*
 * Shows the end-of-round result of a two-player game played on one phone and records it. onCreate
 * hides the scores and win labels. setupUI_Reference fills every view from the launching Intent
 * and, on a first creation only, adds the phone owner's (player 2) counts and the outcome to the
 * AppPrefs totals. Player 1's result is then revealed at 350 ms and player 2's at 550 ms, each
 * with a sound. The buttons share a screenshot of the result, close the screen, or open a dialog
 * that starts a new PlayDual round. An interstitial ad is requested up front and shown on load
 * only when a random roll and the global flags allow it.
 */
package com.garnonor.brainexercisepro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnonor.brainexerciseaudio.SoundClipUtils;
import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.GameUtils;

/**
 * The screen's state is the view and font fields, the ad and the recreated flag; the other shared
 * state lives in the static GameUtils fields.
 */
public class DualPlayScore extends AppCompatActivity {
    // Layout ID reference
    TextView p1WinStatus, p2WinStatus;
    TextView p1tvUserFinalScore, p2tvUserFinalScore;
    TextView p1tvNoOfQues, p2tvNoOfQues;
    TextView p1tvNoOfCrtAns, p2tvNoOfCrtAns;
    TextView p1tvNoOfWngAns, p2tvNoOfWngAns;

    TextView p1tvLabel1, p2tvLabel1;
    TextView p1tvLabel2, p2tvLabel2;
    TextView p1tvLabel3, p2tvLabel3;
    TextView lbPhoneOwner, lbOpponent;

    ImageButton iBtnShare, iBtnHome, iBtnRestart;

    /**
     * Root of the result card, handed to the share helper as the area to capture.
     */
    LinearLayout shareLayout;    // for screenshot
    /**
     * Created and loaded in setupUI_Reference and given its listener in actionListeners, so
     * setupUI_Reference must run first or the listener call would hit a null field.
     */
    private InterstitialAd iad;
    /**
     * True when the screen is recreated (e.g. after rotation); its round has been saved already.
     */
    private boolean recreated;

    // Font variable
    Typeface font_ScoreHeading, font_UserScore, win_status, font_ques;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_dualplay_result);

        // With this cleared, the ad listener no longer sees a game in progress; an interstitial is
        // only shown while this is false.
        GameUtils.playScreenActive = false;

        // A new sound player replaces the shared one; the delayed reveals and every button play
        // through GameUtils.clip.
        GameUtils.clip = new SoundClipUtils(getApplicationContext());

        // Must be set before setupUI_Reference, which reads it to decide whether to write the
        // stored totals.
        recreated = savedInstanceState != null;
        // Set up the user interface reference
        setupUI_Reference();

        // Style up the user interface
        styleUp_UI();

        // Activate various actionListeners
        actionListeners();


        // The score and win views start invisible, so these two posts make the results appear one
        // after the other, 200 ms apart.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If onDestroy has already set these fields to null when the delay ends, the
                // exception is caught and only printed.
                try {
                    p1tvUserFinalScore.setVisibility(View.VISIBLE);
                    p1tvUserFinalScore.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.score_animation));

                    p1WinStatus.setVisibility(View.VISIBLE);
                    p1WinStatus.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_show));

                    GameUtils.clip.playBulletFire();

                } catch (Exception e) {
                    System.out.println("Exception: " + e);
                }

            }
        }, 350);


        // Second reveal, for player 2, using the same animations and sound as the first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    p2tvUserFinalScore.setVisibility(View.VISIBLE);
                    p2tvUserFinalScore.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.score_animation));

                    p2WinStatus.setVisibility(View.VISIBLE);
                    p2WinStatus.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_show));

                    GameUtils.clip.playBulletFire();

                } catch (Exception e) {
                    System.out.println("Exception: " + e);
                }

            }
        }, 550);


    } // end onCreate

    /**
     * Besides looking up views, this fills in the results and writes the dual-play totals to
     * AppPrefs. It runs on every onCreate, but a recreated screen adds nothing to the stored totals.
     */
    private void setupUI_Reference() {
        // for full screen
        iad = new InterstitialAd(this);
        // Requests from the two listed test devices receive test ads instead of live ones.
        iad.setAdUnitId(getResources().getString(R.string.dualplay_score_interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D9B7C217D6AAE795FD5F281BFEFDDC95")
                .build();
        iad.loadAd(adRequest);

        shareLayout = (LinearLayout) findViewById(R.id.complete_dual_score_result);

        iBtnShare = (ImageButton) findViewById(R.id.img_btn_share);
        iBtnHome = (ImageButton) findViewById(R.id.img_btn_home);
        iBtnRestart = (ImageButton) findViewById(R.id.img_btn_restart);

        lbPhoneOwner = (TextView) findViewById(R.id.label_phone_owner);
        lbOpponent = (TextView) findViewById(R.id.label_opponent);


        p1WinStatus = (TextView) findViewById(R.id.p1_winStatus);
        p1tvUserFinalScore = (TextView) findViewById(R.id.p1_tv_user_final_score);
        p1tvLabel1 = (TextView) findViewById(R.id.p1_tv_q1);
        p1tvLabel2 = (TextView) findViewById(R.id.p1_tv_q2);
        p1tvLabel3 = (TextView) findViewById(R.id.p1_tv_q3);
        p1tvNoOfQues = (TextView) findViewById(R.id.p1_tv_no_of_ques);
        p1tvNoOfCrtAns = (TextView) findViewById(R.id.p1_tv_no_of_crt_ans);
        p1tvNoOfWngAns = (TextView) findViewById(R.id.p1_tv_no_of_wng_ans);

        p2WinStatus = (TextView) findViewById(R.id.p2_winStatus);
        p2tvUserFinalScore = (TextView) findViewById(R.id.p2_tv_user_final_score);
        p2tvLabel1 = (TextView) findViewById(R.id.p2_tv_q1);
        p2tvLabel2 = (TextView) findViewById(R.id.p2_tv_q2);
        p2tvLabel3 = (TextView) findViewById(R.id.p2_tv_q3);
        p2tvNoOfQues = (TextView) findViewById(R.id.p2_tv_no_of_ques);
        p2tvNoOfCrtAns = (TextView) findViewById(R.id.p2_tv_no_of_crt_ans);
        p2tvNoOfWngAns = (TextView) findViewById(R.id.p2_tv_no_of_wng_ans);

        // All four stay hidden until the delayed reveals posted in onCreate.
        p1tvUserFinalScore.setVisibility(View.INVISIBLE);
        p2tvUserFinalScore.setVisibility(View.INVISIBLE);
        p1WinStatus.setVisibility(View.INVISIBLE);
        p2WinStatus.setVisibility(View.INVISIBLE);

        // A missing score extra is shown as -1.
        p1tvUserFinalScore.setText(String.valueOf(getIntent().getIntExtra("P1FinalScore", -1)));
        p2tvUserFinalScore.setText(String.valueOf(getIntent().getIntExtra("P2FinalScore", -1)));

        // Phone owner is player 2
        int phoneOwner_TotalQuestionsCount = getIntent().getIntExtra("P2TotalQuestions", 5);
        // Each missing count extra falls back to 5, so both the display and the stored totals use
        // 5 when the caller sends no value.
        int phoneOwner_CorrectQuestionCount = getIntent().getIntExtra("P2CorrectAnswersCount", 5);
        int phoneOwner_WrongQuestionCount = getIntent().getIntExtra("P2WrongAnswersCount", 5);

        p2tvNoOfQues.setText(String.valueOf(phoneOwner_TotalQuestionsCount));
        p2tvNoOfCrtAns.setText(String.valueOf(phoneOwner_CorrectQuestionCount));
        p2tvNoOfWngAns.setText(String.valueOf(phoneOwner_WrongQuestionCount));


        // Opponent is player 1
        int opponent_TotalQuestionsCount = getIntent().getIntExtra("P1TotalQuestions", 5);
        int opponent_CorrectQuestionCount = getIntent().getIntExtra("P1CorrectAnswersCount", 5);
        int opponent_WrongQuestionCount = getIntent().getIntExtra("P1WrongAnswersCount", 5);

        // Player 1's counts are only displayed; they never reach the stored totals.
        p1tvNoOfQues.setText(String.valueOf(opponent_TotalQuestionsCount));
        p1tvNoOfCrtAns.setText(String.valueOf(opponent_CorrectQuestionCount));
        p1tvNoOfWngAns.setText(String.valueOf(opponent_WrongQuestionCount));


        // Holds the cumulative dual-play statistics that each first creation of this screen adds
        // to.
        AppPrefs app_prefs = new AppPrefs(getApplicationContext());

        /// Write the information for the dual play session
        if (!recreated) {
            // Read-add-save for each total. Example: a stored correct count of 12 and 4 correct
            // this round saves 16.
            app_prefs.saveDualCorrectAnswerCount(app_prefs.getDualCorrectAnswerCount() + phoneOwner_CorrectQuestionCount);
            app_prefs.saveDualWrongAnswerCount(app_prefs.getDualWrongAnswerCount() + phoneOwner_WrongQuestionCount);
            // One completed game is recorded per round shown here, whatever the outcome.
            app_prefs.saveDualTotalCompletedGames(app_prefs.getDualTotalCompletedGames() + 1);
        }


        /// check for win and lost count
        if (getIntent().getIntExtra("P1FinalScore", -1) > getIntent().getIntExtra("P2FinalScore", -1)) {
            // The outcome comes from the raw scores. When player 1 scores higher, the phone owner
            // has lost, so the lost count rises. Example: P1 7 and P2 5 gives a loss.
            p1WinStatus.setText("You Win !!");
            p2WinStatus.setText("You Lost !!");
            if (!recreated)
                app_prefs.saveDualLostCount(app_prefs.getDualLostCount() + 1);
        } else if (getIntent().getIntExtra("P1FinalScore", -1) < getIntent().getIntExtra("P2FinalScore", -1)) {
            // Player 2, the phone owner, scored higher, so the win count rises.
            p2WinStatus.setText("You Win !!");
            p1WinStatus.setText("You Lost !!");
            if (!recreated)
                app_prefs.saveDualWinCount(app_prefs.getDualWinCount() + 1);
        } else {
            // Equal scores count as a draw, including the case where both extras are missing (-1
            // and -1).
            p1WinStatus.setText("It's a DRAW !!");
            p2WinStatus.setText("It's a DRAW !!");
            if (!recreated)
                app_prefs.saveDualDrawCount(app_prefs.getDualDrawCount() + 1);
        }

    }

    /**
     * Uses the views looked up in setupUI_Reference, so it must run after that method. Four asset
     * fonts are loaded, and the same question font serves the labels and counts of both players.
     */
    private void styleUp_UI() {

        // Initialize font
        font_ScoreHeading = Typeface.createFromAsset(getAssets(), "fonts/game_font.ttf");
        font_UserScore = Typeface.createFromAsset(getAssets(), "fonts/notify_font.ttf");
        win_status = Typeface.createFromAsset(getAssets(), "fonts/company_logo.ttf");
        font_ques = Typeface.createFromAsset(getAssets(), "fonts/number_font.otf");

        // Apply font to text in game screen
        p1tvUserFinalScore.setTypeface(font_UserScore);
        p2tvUserFinalScore.setTypeface(font_UserScore);

        lbPhoneOwner.setTypeface(font_ScoreHeading);
        lbOpponent.setTypeface(font_ScoreHeading);

        p1WinStatus.setTypeface(win_status);
        p2WinStatus.setTypeface(win_status);

        p1tvLabel1.setTypeface(font_ques);
        p1tvLabel2.setTypeface(font_ques);
        p1tvLabel3.setTypeface(font_ques);
        p1tvNoOfQues.setTypeface(font_ques);
        p1tvNoOfCrtAns.setTypeface(font_ques);
        p1tvNoOfWngAns.setTypeface(font_ques);

        p2tvLabel1.setTypeface(font_ques);
        p2tvLabel2.setTypeface(font_ques);
        p2tvLabel3.setTypeface(font_ques);
        p2tvNoOfQues.setTypeface(font_ques);
        p2tvNoOfCrtAns.setTypeface(font_ques);
        p2tvNoOfWngAns.setTypeface(font_ques);


    }

    /**
     * Each button starts its press animation at once and runs its action 350 ms later, so the
     * animation is seen before the sound and the action.
     */
    private void actionListeners() {

        iBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));

                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The capture of shareLayout is shared together with the text below.
                        GameUtils.clip.playClick();

                        // Call for screenshot operation - android marshmallow permission required
                        GameUtils.verifyStoragePermissions(DualPlayScore.this);

                        // Description to be displayed while sharing
                        String descriptionToBeShare = "Challenge your friend head to head, to prove who is more intelligent.\n Brain Exercise Pro!!\nInstall using below url:-\n";

                        // Call for screenshot functionality
                        new GameUtils(getApplicationContext()).shareIt(DualPlayScore.this, shareLayout, descriptionToBeShare);
                    }
                }, 350);

            }
        });

        iBtnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));

                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameUtils.clip.playClick();
                        // Closes only this result screen and returns to the screen beneath it in
                        // the task.
                        finish();
                    }
                }, 350);

            }
        });

        iBtnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));

                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameUtils.clip.playClick();
                        // Restart does not relaunch directly; the player first picks a question
                        // count in the dialog.
                        showDualGameOption();
                    }
                }, 350);

            }
        });


        // For Full Screen Ad
        iad.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                try {
                    super.onAdLoaded();

                    // The ad shows only when the roll equals 2, no game screen is active and
                    // GameUtils.flagDisplayAd is set; otherwise the loaded ad stays unused.
                    int ad_roll = GameUtils.getRandomInteger(1, 3);
                    // Verify all condition to show full screen ad
                    if (!GameUtils.playScreenActive && ad_roll == 2 && GameUtils.flagDisplayAd) {
                        iad.show();
                    }

                } catch (Exception e) {
                    System.out.println("Exception: " + e);
                }
            }
        });


    }

    /**
     * Each of the three choices dismisses the dialog, starts PlayDual with NoOfQuestions set to 5,
     * 10 or 15, and closes this screen, so Back does not return to the old result.
     */
    private void showDualGameOption() {

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.layout_dualplay_options).create();
        // A transparent window background lets the layout's own background show, and
        // windowAnimations applies the Animation style when the dialog appears and disappears.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
        // The dialog is shown before the lookups below because its content views exist only after
        // that. Each lookup is null-checked, and a missing view just gets no font or listener.
        dialog.show();

        TextView op_head = (TextView) dialog.findViewById(R.id.option_label);
        TextView op_footer = (TextView) dialog.findViewById(R.id.option_label_footer);
        ImageButton fiveOpGame = (ImageButton) dialog.findViewById(R.id.img_btn_five_ques);
        ImageButton tenOpGame = (ImageButton) dialog.findViewById(R.id.img_btn_ten_ques);
        ImageButton fifteenOpGame = (ImageButton) dialog.findViewById(R.id.img_btn_fifteen_ques);

        // Set the font file
        Typeface font_GameHeading = Typeface.createFromAsset(getAssets(), "fonts/game_font.ttf");

        // Apply font to the text display
        if (op_head != null) {
            op_head.setTypeface(font_GameHeading);
        }
        if (op_footer != null) {
            op_footer.setTypeface(font_GameHeading);
        }

        // All three buttons share this one Intent, and each sets NoOfQuestions just before
        // starting it.
        final Intent i = new Intent(getApplicationContext(), PlayDual.class);

        if (fiveOpGame != null) {
            fiveOpGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.clip.playClick();
                    v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            i.putExtra("NoOfQuestions", 5);
                            startActivity(i);
                            // Removes this result screen so that the new game takes its place.
                            finish();
                        }
                    }, 350);

                }
            });
        }

        if (tenOpGame != null) {
            tenOpGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.clip.playClick();
                    v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            i.putExtra("NoOfQuestions", 10);
                            startActivity(i);
                            finish();
                        }
                    }, 350);

                }
            });
        }

        if (fifteenOpGame != null) {
            fifteenOpGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.clip.playClick();
                    v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            i.putExtra("NoOfQuestions", 15);
                            startActivity(i);
                            finish();
                        }
                    }, 350);

                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the view, ad and font references when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        p1WinStatus = null;
        p1tvUserFinalScore = null;
        p1tvLabel1 = null;
        p1tvLabel2 = null;
        p1tvLabel3 = null;
        p1tvNoOfQues = null;
        p1tvNoOfCrtAns = null;
        p1tvNoOfWngAns = null;
        lbOpponent = null;

        p2WinStatus = null;
        p2tvUserFinalScore = null;
        p2tvLabel1 = null;
        p2tvLabel2 = null;
        p2tvLabel3 = null;
        p2tvNoOfQues = null;
        p2tvNoOfCrtAns = null;
        p2tvNoOfWngAns = null;
        lbPhoneOwner = null;

        iBtnShare = null;
        iBtnHome = null;
        iBtnRestart = null;

        shareLayout = null;    // for screenshot
        iad = null;

        // Font variable
        font_ScoreHeading = null;
        font_UserScore = null;
        win_status = null;
        font_ques = null;
    }
}

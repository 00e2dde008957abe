/*
 * Builds the result screen from the Intent extras, updates the stored solo statistics and plays
 * the score reveal. onCreate wires up the views and fonts, saves statistics only on a first
 * creation, and then posts the delayed reveal. Each button acts through onPress after a short
 * delay. The sign-in helper connects at start only when auto sign-in is on, and a successful
 * sign-in submits finalScore to the leaderboard. The static GameUtils sound clip is replaced here
 * and then used by the reveal and by every button.
 */
package com.garnonor.brainexercisepro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.garnonor.brainexerciseaudio.SoundClipUtils;
import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.GameUtils;

/**
 * Result screen of a solo round. It shows the final score and the counts from the launching
 * Intent, adds the round to the stored solo statistics once, and submits the score to the
 * leaderboard when signed in.
 */
public class Score extends BaseGameActivity {

    /**
     * Seconds of play in one round, used for the average time per answer.
     */
    private static final int ROUND_SECONDS = 60;

    TextView tvUserFinalScore, tvNewBest, tvNoOfQues, tvNoOfCrtAns, tvNoOfWngAns;
    TextView tvLabel1, tvLabel2, tvLabel3;
    ImageButton iBtnShare, iBtnHome, iBtnPlayAgain;
    LinearLayout shareLayout;    // for screenshot

    Typeface font_UserScore, font_ques;

    /**
     * Read from the "UserFinalScore" extra, 0 when absent; used by the new-best badge, the
     * statistics, the share text and the leaderboard.
     */
    private int finalScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_score);

        // Clears the play-screen flag, so full-screen ads may be shown again from this screen.
        GameUtils.playScreenActive = false;
        GameUtils.clip = new SoundClipUtils(getApplicationContext());

        AppPrefs app_prefs = new AppPrefs(getApplicationContext());
        // Whether the helper connects at start follows the auto sign-in preference; the
        // leaderboard submit waits for that connection.
        getGameHelper().setConnectOnStart(app_prefs.getGoogleAutoSignIn());

        // setupUI_Reference must run before saveStatistics: it compares the score with the stored
        // highscore before this round can raise it.
        setupUI_Reference();
        styleUp_UI();
        actionListeners();

        // A recreated screen (e.g. after rotation) shows the round without counting it again.
        if (savedInstanceState == null)
            saveStatistics(app_prefs);

        // The score is revealed after 350 ms, as the two-player result reveals its scores.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An exception in the delayed reveal is printed rather than thrown.
                try {
                    tvUserFinalScore.setVisibility(View.VISIBLE);
                    tvUserFinalScore.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.score_animation));
                    GameUtils.clip.playBulletFire();
                } catch (Exception e) {
                    System.out.println("Exception: " + e);
                }
            }
        }, 350);
    }

    private void setupUI_Reference() {
        shareLayout = (LinearLayout) findViewById(R.id.complete_score_result);
        iBtnShare = (ImageButton) findViewById(R.id.img_btn_share);
        iBtnHome = (ImageButton) findViewById(R.id.img_btn_home);
        iBtnPlayAgain = (ImageButton) findViewById(R.id.img_btn_play_again);

        tvUserFinalScore = (TextView) findViewById(R.id.tv_user_final_score);
        tvNewBest = (TextView) findViewById(R.id.tv_new_best);
        tvLabel1 = (TextView) findViewById(R.id.tv_q1);
        tvLabel2 = (TextView) findViewById(R.id.tv_q2);
        tvLabel3 = (TextView) findViewById(R.id.tv_q3);
        tvNoOfQues = (TextView) findViewById(R.id.tv_no_of_ques);
        tvNoOfCrtAns = (TextView) findViewById(R.id.tv_no_of_crt_ans);
        tvNoOfWngAns = (TextView) findViewById(R.id.tv_no_of_wng_ans);

        finalScore = getIntent().getIntExtra("UserFinalScore", 0);
        tvUserFinalScore.setVisibility(View.INVISIBLE);
        tvUserFinalScore.setText(String.valueOf(finalScore));
        tvNoOfQues.setText(String.valueOf(getIntent().getIntExtra("TotalQuestionCount", 0)));
        tvNoOfCrtAns.setText(String.valueOf(getIntent().getIntExtra("CorrectAnswerCount", 0)));
        tvNoOfWngAns.setText(String.valueOf(getIntent().getIntExtra("WrongAnswerCount", 0)));
        // The badge shows only when the score is strictly above the stored highscore: 40 over 38
        // shows it, 38 over 38 does not.
        tvNewBest.setVisibility(finalScore > new AppPrefs(getApplicationContext()).getSoloHighscore() ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds this round to the solo statistics that UserProfile shows. The average is the seconds
     * played per answered question over all finished rounds.
     */
    private void saveStatistics(AppPrefs app_prefs) {
        // The counts come from the same extras as the labels, and are 0 when absent.
        int correct = getIntent().getIntExtra("CorrectAnswerCount", 0);
        int wrong = getIntent().getIntExtra("WrongAnswerCount", 0);
        // Taken before the totals are increased below; reading it afterwards would count this
        // round's answers twice.
        int answeredBefore = app_prefs.getSoloCorrectAnswerCount() + app_prefs.getSoloWrongAnswerCount();

        // Skipped when nothing was answered, which would divide by zero. The old average is
        // weighted by the answers it covered and this round's 60 seconds are added: an average of
        // 4 over 15 answers plus a round of 5 answers gives (4 × 15 + 60) / 20 = 6.
        if (correct + wrong > 0)
            app_prefs.saveSoloAvgResponse((app_prefs.getSoloAvgResponse() * answeredBefore + ROUND_SECONDS)
                    / (answeredBefore + correct + wrong));
        // The highscore and, below, the longest streak only ever rise; the counters add this
        // round.
        app_prefs.saveSoloHighscore(Math.max(finalScore, app_prefs.getSoloHighscore()));
        // Each saved round counts as one completed game.
        app_prefs.saveSoloCompletedGameCount(app_prefs.getSoloCompletedGameCount() + 1);
        app_prefs.saveSoloCorrectAnswerCount(app_prefs.getSoloCorrectAnswerCount() + correct);
        app_prefs.saveSoloWrongAnswerCount(app_prefs.getSoloWrongAnswerCount() + wrong);
        app_prefs.saveSoloConsecutiveAnswer(Math.max(getIntent().getIntExtra("ConsecutiveCorrectAnswer", 0),
                app_prefs.getSoloConsecutiveAnswer()));
    }

    private void styleUp_UI() {
        font_UserScore = Typeface.createFromAsset(getAssets(), "fonts/notify_font.ttf");
        font_ques = Typeface.createFromAsset(getAssets(), "fonts/number_font.otf");

        tvUserFinalScore.setTypeface(font_UserScore);
        tvNewBest.setTypeface(font_UserScore);
        for (TextView each : new TextView[]{tvLabel1, tvLabel2, tvLabel3, tvNoOfQues, tvNoOfCrtAns, tvNoOfWngAns})
            each.setTypeface(font_ques);
    }

    private void actionListeners() {
        // Asks for storage permission if it is not yet granted, then draws shareLayout into a
        // picture and offers it with the score text.
        onPress(iBtnShare, new Runnable() {
            @Override
            public void run() {
                GameUtils.verifyStoragePermissions(Score.this);
                String descriptionToBeShare = "Test Your IQ !! \nMy score: " + finalScore + "\nInstall using below url:-\n";
                new GameUtils(getApplicationContext()).shareIt(Score.this, shareLayout, descriptionToBeShare);
            }
        });
        onPress(iBtnHome, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        onPress(iBtnPlayAgain, new Runnable() {
            @Override
            public void run() {
                // Starts a new solo round; this screen finishes, so Back from the round skips it.
                startActivity(new Intent(getApplicationContext(), Play.class));
                finish();
            }
        });
    }

    /**
     * The button starts its press animation at once; the click sound and the action come 350 ms
     * later.
     */
    private void onPress(ImageButton button, final Runnable action) {
        // The delay lets the press animation play before the screen may change.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameUtils.clip.playClick();
                        action.run();
                    }
                }, 350);
            }
        });
    }

    @Override
    public void onSignInFailed() {
        // The score stays local; the leaderboard gets it with a later round.
    }

    @Override
    public void onSignInSucceeded() {
        // Submits on every successful sign-in while this screen is open, using the leaderboard id
        // from the string resources.
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.bep_leaderboard_id), finalScore);
    }
}

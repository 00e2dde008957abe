/*
 * Shows a read-only statistics screen for the solo, dual and online game modes, with an optional
 * banner ad. onCreate runs a fixed sequence: setupUI loads three typefaces, requests the ad and
 * binds every TextView field; styleUI applies the fonts; dataFilling reads stored counters from
 * AppPrefs into the value views. The view and typeface fields are shared state that setupUI must
 * fill before the other two methods touch them. The remaining lifecycle callbacks forward resume,
 * pause and destroy to the AdView, and onDestroy drops the field references.
 */
package com.garnonor.brainexercisepro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.GameUtils;

import java.text.DecimalFormat;

public class UserProfile extends AppCompatActivity{

    //Typeface
    Typeface font_GameHeading, font_ScreenHeading, font_ques;
    // User Interface
    TextView soloHeading, userProfileHeading, dualHeading, onlineHeading;
    // solo mode UI
    TextView labelSoloBestScore, tvSoloBestScore, labelSoloCompletedGameCount, tvSoloCompletedGameCount;
    /**
     * Fields prefixed label hold the caption views and fields prefixed tv hold the value views;
     * styleUI uses both, but dataFilling writes text only into the tv views.
     */
    TextView labelSoloCorrectAnsCount, tvSoloCorrectAnsCount, labelSoloWrongAnsCount, tvSoloWrongAnsCount, labelSoloConsecutiveCorrectAns, tvSoloConsecutiveCorrectAns, tvSoloAvgReflexTime;
    // dual mode UI
    TextView  labelDualGameCount, tvDualGameCount;
    TextView labelDualWinCount,  tvDualWinCount,labelDualLostCount, tvDualLostCount,labelDualDrawCount,tvDualDrawCount;
    TextView  labelDualCorrectAnsCount, tvDualCorrectAnsCount, labelDualWrongAnsCount, tvDualWrongAnsCount;
    TextView labelSoloAvgReflexTime, labelOnlineGameCount, tvOnlineGameCount, labelOnlineWinCount, tvOnlineWinCount, labelOnlineLostCount, tvOnlineLostCount, labelOnlineDrawCount, tvOnlineDrawCount;

    // datatype
    DecimalFormat df = new DecimalFormat("#0.00");

    // Admob
    private AdView user_profile_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag hides the status bar for this activity's window; it is set before
        // the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_user_profile);


        // The order matters: styleUI and dataFilling dereference the fields that setupUI assigns,
        // so calling either earlier would throw a NullPointerException.
        setupUI();
        styleUI();
        dataFilling();
        listeners();
    }

    /**
     * Reads every statistic once through a fresh AppPrefs built on the application context, so the
     * screen shows values as of onCreate and does not refresh on later resumes.
     */
    private void dataFilling(){
        AppPrefs app_prefs = new AppPrefs(getApplicationContext());

        // Solo mode
        tvSoloBestScore.setText(String.valueOf(app_prefs.getSoloHighscore()));
        // String.valueOf turns each stored number into text; if a getter returns an int, passing
        // it straight to setText would be read as a string resource id instead.
        tvSoloCompletedGameCount.setText(String.valueOf(app_prefs.getSoloCompletedGameCount()));
        tvSoloCorrectAnsCount.setText(String.valueOf(app_prefs.getSoloCorrectAnswerCount()));
        tvSoloWrongAnsCount.setText(String.valueOf(app_prefs.getSoloWrongAnswerCount()));
        tvSoloConsecutiveCorrectAns.setText(String.valueOf(app_prefs.getSoloConsecutiveAnswer()));
        // The "#0.00" pattern keeps at least one integer digit and exactly two decimals, so 0.5
        // shows as "0.50" and 0.456 as "0.46" under DecimalFormat's default half-even rounding.
        tvSoloAvgReflexTime.setText(df.format(app_prefs.getSoloAvgResponse()));

        // Dual mode
        tvDualGameCount.setText(String.valueOf(app_prefs.getDualTotalCompletedGames()));
        // Win, lost and draw counts are shown as stored; nothing here checks that they add up to
        // the completed-game count above.
        tvDualWinCount.setText(String.valueOf(app_prefs.getDualWinCount()));
        tvDualLostCount.setText(String.valueOf(app_prefs.getDualLostCount()));
        tvDualDrawCount.setText(String.valueOf(app_prefs.getDualDrawCount()));
        tvDualCorrectAnsCount.setText(String.valueOf(app_prefs.getDualCorrectAnswerCount()));
        tvDualWrongAnsCount.setText(String.valueOf(app_prefs.getDualWrongAnswerCount()));

        // Online mode
        tvOnlineGameCount.setText(String.valueOf(app_prefs.getOnlineMatchCount()));
        // Online values follow the same pattern as the dual section but without correct or wrong
        // answer counts.
        tvOnlineWinCount.setText(String.valueOf(app_prefs.getOnlineWinCount()));
        tvOnlineLostCount.setText(String.valueOf(app_prefs.getOnlineLostCount()));
        tvOnlineDrawCount.setText(String.valueOf(app_prefs.getOnlineDrawCount()));

    }

    /**
     * Assigns all shared fields: typefaces, the ad view, and each label and value TextView from
     * layout_user_profile; it must run after setContentView, because findViewById searches the
     * inflated layout.
     */
    private void setupUI(){

        //typeface
        font_GameHeading = Typeface.createFromAsset(getAssets(), "fonts/game_font.ttf");
        // Typeface.createFromAsset throws a RuntimeException if the asset path does not exist, so
        // each file name here must match a file under the app's assets.
        font_ScreenHeading = Typeface.createFromAsset(getAssets(), "fonts/notify_font.ttf");
        font_ques = Typeface.createFromAsset(getAssets(), "fonts/number_font.otf");

        // Admob
        user_profile_ad = (AdView) findViewById(R.id.adUserProfile);
        // The request registers two test device ids so those devices receive test ads; build()
        // produces an immutable request used once below.
        AdRequest adRequest_user_profile = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D9B7C217D6AAE795FD5F281BFEFDDC95")
                .build();
        // The ad is requested regardless of the display flag; GameUtils.flagDisplayAd only chooses
        // VISIBLE or GONE, and GONE also removes the banner's layout space.
        user_profile_ad.loadAd(adRequest_user_profile);
        if (GameUtils.flagDisplayAd)
            user_profile_ad.setVisibility(View.VISIBLE);
        else
            user_profile_ad.setVisibility(View.GONE);

        // All views
        userProfileHeading = (TextView)findViewById(R.id.tv_user_profile_heading);

        // Solo mode
        soloHeading = (TextView)findViewById(R.id.solo_heading);
        // Each cast assumes the id refers to a TextView in this layout; a different view type
        // throws ClassCastException, and an id missing from the layout yields null that fails
        // later in styleUI.
        labelSoloBestScore = (TextView)findViewById(R.id.label_solo_best_score);
        tvSoloBestScore = (TextView)findViewById(R.id.tv_solo_play_best_score);
        labelSoloCompletedGameCount = (TextView)findViewById(R.id.label_solo_completed_game_count);
        tvSoloCompletedGameCount = (TextView)findViewById(R.id.tv_solo_completed_game_count);
        labelSoloCorrectAnsCount = (TextView)findViewById(R.id.label_solo_correct_answer_count);
        tvSoloCorrectAnsCount = (TextView)findViewById(R.id.tv_solo_correct_answer_count);
        labelSoloWrongAnsCount = (TextView)findViewById(R.id.label_solo_wrong_answer_count);
        tvSoloWrongAnsCount = (TextView)findViewById(R.id.tv_solo_wrong_answer_count);
        labelSoloConsecutiveCorrectAns = (TextView) findViewById(R.id.label_solo_consecutive_correct_answer);
        tvSoloConsecutiveCorrectAns = (TextView)findViewById(R.id.tv_solo_consecutive_correct_answer);

        labelSoloAvgReflexTime = (TextView) findViewById(R.id.label_solo_average_reflex);
        tvSoloAvgReflexTime = (TextView)findViewById(R.id.tv_solo_average_reflex);

        // Dual mode
        dualHeading = (TextView)findViewById(R.id.dual_heading);
        labelDualGameCount = (TextView)findViewById(R.id.label_dual_completed_game_count);
        tvDualGameCount = (TextView)findViewById(R.id.tv_dual_completed_game_count);
        labelDualWinCount = (TextView)findViewById(R.id.label_dual_win_count);
        tvDualWinCount = (TextView) findViewById(R.id.tv_dual_win_count);
        labelDualLostCount = (TextView)findViewById(R.id.label_dual_lost_count);
        tvDualLostCount = (TextView)findViewById(R.id.tv_dual_lost_count);
        labelDualDrawCount = (TextView)findViewById(R.id.label_dual_draw_count);
        tvDualDrawCount = (TextView)findViewById(R.id.tv_dual_draw_count);

        labelDualCorrectAnsCount = (TextView)findViewById(R.id.label_dual_correct_ans_count);
        tvDualCorrectAnsCount = (TextView)findViewById(R.id.tv_dual_correct_ans_count);
        labelDualWrongAnsCount = (TextView)findViewById(R.id.label_dual_wrong_ans_count);
        tvDualWrongAnsCount = (TextView)findViewById(R.id.tv_dual_wrong_ans_count);

        // Online mode
        onlineHeading = (TextView)findViewById(R.id.online_heading);
        labelOnlineGameCount = (TextView) findViewById(R.id.label_online_completed_game_count);
        tvOnlineGameCount = (TextView)findViewById(R.id.tv_online_completed_game_count);
        labelOnlineWinCount = (TextView)findViewById(R.id.label_online_win_count);
        tvOnlineWinCount = (TextView)findViewById(R.id.tv_online_win_count);
        labelOnlineLostCount = (TextView)findViewById(R.id.label_online_lost_count);
        tvOnlineLostCount = (TextView)findViewById(R.id.tv_online_lost_count);
        labelOnlineDrawCount = (TextView)findViewById(R.id.label_online_draw_count);
        tvOnlineDrawCount = (TextView)findViewById(R.id.tv_online_draw_count);

    }

    /**
     * Three typefaces are applied: font_GameHeading for the screen title, font_ScreenHeading for
     * the three section headings, and font_ques for every label and value row.
     */
    private void styleUI(){

        userProfileHeading.setTypeface(font_GameHeading);
        soloHeading.setTypeface(font_ScreenHeading);
        dualHeading.setTypeface(font_ScreenHeading);
        onlineHeading.setTypeface(font_ScreenHeading);
        labelSoloBestScore.setTypeface(font_ques);
        tvSoloBestScore.setTypeface(font_ques);
        labelSoloCompletedGameCount.setTypeface(font_ques);
        tvSoloCompletedGameCount.setTypeface(font_ques);
        labelSoloCorrectAnsCount.setTypeface(font_ques);
        tvSoloCorrectAnsCount.setTypeface(font_ques);
        labelSoloWrongAnsCount.setTypeface(font_ques);
        tvSoloWrongAnsCount.setTypeface(font_ques);
        labelSoloConsecutiveCorrectAns.setTypeface(font_ques);
        tvSoloConsecutiveCorrectAns.setTypeface(font_ques);

        // The average reflex pair is styled like the other solo rows even though its value is
        // formatted with df rather than String.valueOf.
        tvSoloAvgReflexTime.setTypeface(font_ques);
        labelSoloAvgReflexTime.setTypeface(font_ques);

        labelDualGameCount.setTypeface(font_ques);
        tvDualGameCount.setTypeface(font_ques);
        labelDualWinCount.setTypeface(font_ques);
        tvDualWinCount.setTypeface(font_ques);
        labelDualLostCount.setTypeface(font_ques);
        tvDualLostCount.setTypeface(font_ques);
        labelDualDrawCount.setTypeface(font_ques);
        tvDualDrawCount.setTypeface(font_ques);

        labelDualCorrectAnsCount.setTypeface(font_ques);
        tvDualCorrectAnsCount.setTypeface(font_ques);
        labelDualWrongAnsCount.setTypeface(font_ques);
        tvDualWrongAnsCount.setTypeface(font_ques);

        labelOnlineGameCount.setTypeface(font_ques);
        tvOnlineGameCount.setTypeface(font_ques);
        labelOnlineWinCount.setTypeface(font_ques);
        tvOnlineWinCount.setTypeface(font_ques);
        labelOnlineLostCount.setTypeface(font_ques);
        tvOnlineLostCount.setTypeface(font_ques);
        labelOnlineDrawCount.setTypeface(font_ques);
        tvOnlineDrawCount.setTypeface(font_ques);

    }

    private void listeners(){


    }

    @Override
    protected void onResume() {
        // The AdView needs resume and pause calls forwarded from the host activity; the null check
        // guards the case where the ad field was never assigned.
        super.onResume();
        if (user_profile_ad != null) {
            user_profile_ad.resume();
        }
    }

    @Override
    protected void onPause() {
        // Pausing the ad here stops its activity while the screen is not in the foreground,
        // matching the resume call above.
        super.onPause();
        if (user_profile_ad != null) {
            user_profile_ad.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy so its resources are released while the
        // activity is still being torn down.
        if (user_profile_ad != null) {
            user_profile_ad.destroy();
        }
        super.onDestroy();
        // Clearing the fields drops this instance's references to views, the formatter and
        // typefaces after destruction.
        soloHeading = null;
        labelSoloBestScore = null;
        tvSoloBestScore = null;
        labelSoloCompletedGameCount = null;
        tvSoloCompletedGameCount = null;
        labelSoloCorrectAnsCount = null;
        tvSoloCorrectAnsCount = null;
        labelSoloWrongAnsCount = null;
        tvSoloWrongAnsCount = null;
        labelSoloConsecutiveCorrectAns = null;
        tvSoloConsecutiveCorrectAns = null;

        tvSoloAvgReflexTime = null;

        userProfileHeading = null;
        dualHeading = null;
        labelDualGameCount = null;
        tvDualGameCount = null;
        labelDualWinCount = null;
        tvDualWinCount = null;
        labelDualLostCount = null;
        tvDualLostCount = null;
        labelDualDrawCount = null;
        tvDualDrawCount = null;
        labelSoloAvgReflexTime = null;
        labelDualCorrectAnsCount = null;
        tvDualCorrectAnsCount = null;
        labelDualWrongAnsCount = null;
        tvDualWrongAnsCount = null;
        df = null;

        user_profile_ad = null;

        font_GameHeading = null;
        font_ScreenHeading = null;
        font_ques = null;
    }
}

/*
 * Shows a full-screen instructions screen with eleven question buttons, each of which reveals its
 * own answer panel, one panel at a time. onCreate fills the button and panel arrays by INS_FLAG
 * ordinal and loads a banner ad whose visibility follows GameUtils.flagDisplayAd. A click goes
 * through instructionButtonClick, which first collapses whatever is open, then maps the button id
 * to an ordinal and passes it to openView. The flag array records which panels are open so that
 * collapseAllOpen touches only those. The ad view is resumed, paused and destroyed along with the
 * activity lifecycle.
 */
package com.garnonor.brainexercisepro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garnonor.brainexerciseutils.GameUtils;

public class Instructions extends AppCompatActivity{

    /**
     * Slots are indexed by INS_FLAG ordinals, so btnQuestion, ansLayout and flag hold one slot per
     * INS_FLAG constant.
     */
    private Button[] btnQuestion = new Button[INS_FLAG.values().length];
    private LinearLayout ansLayout[] = new LinearLayout[INS_FLAG.values().length];
    /**
     * flag[i] is set to true when openView shows ansLayout[i], and collapseAllOpen sets it back to
     * false.
     */
    private boolean[] flag = new boolean[INS_FLAG.values().length];
    private TextView heading;
    /**
     * Both typefaces are created once in onCreate and then reused for every question button and
     * the heading.
     */
    Typeface font_GameHeading,font_ins_button;
    private AdView instruction_ad;

    /**
     * Each constant's ordinal is the shared index into btnQuestion, ansLayout and flag, so adding
     * or reordering constants means updating the lookups below.
     */
    private enum INS_FLAG{
        SIMPLE_MATH, SYM_PAT,COLOR_MATH,TRUE_FALSE,DAY_CAL,DIGIT_COUNT,ASC_DSC,MATH_AVG,
        MATH_EXP,TOP_VIEW,SPR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_instructions);

        // set advertisement
        instruction_ad = (AdView)findViewById(R.id.adInstruction);
        // The request is loaded even when the flag below hides the view, so only the ad's
        // visibility depends on GameUtils.flagDisplayAd.
        AdRequest instruction_adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D9B7C217D6AAE795FD5F281BFEFDDC95")
                .build();

        instruction_ad.loadAd(instruction_adRequest);

        if(GameUtils.flagDisplayAd) {
            instruction_ad.setVisibility(View.VISIBLE);
        } else {
            instruction_ad.setVisibility(View.GONE);
        }

        font_GameHeading = Typeface.createFromAsset(getAssets(), "fonts/game_font.ttf");
        font_ins_button = Typeface.createFromAsset(getAssets(),"fonts/notify_font.ttf");
        heading = (TextView)findViewById(R.id.tv_instruction_heading);

        // Each panel goes into the slot of its INS_FLAG ordinal, e.g. the day-calc panel at
        // DAY_CAL.ordinal() = 4, so it lines up with the button stored at the same index below.
        ansLayout[INS_FLAG.SIMPLE_MATH.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_simple_math_ans);
        ansLayout[INS_FLAG.SYM_PAT.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_symbol_ans);
        ansLayout[INS_FLAG.COLOR_MATH.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_color_ans);
        ansLayout[INS_FLAG.TRUE_FALSE.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_truefalse_ans);
        ansLayout[INS_FLAG.DAY_CAL.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_day_calc_ans);
        ansLayout[INS_FLAG.DIGIT_COUNT.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_digit_count_ans);
        ansLayout[INS_FLAG.ASC_DSC.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_asc_dsc_ans);
        ansLayout[INS_FLAG.MATH_AVG.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_math_avg_ans);
        ansLayout[INS_FLAG.MATH_EXP.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_math_exp_ans);
        ansLayout[INS_FLAG.TOP_VIEW.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_top_view_ans);
        ansLayout[INS_FLAG.SPR.ordinal()] = (LinearLayout)findViewById(R.id.layout_ins_spr_ans);

        btnQuestion[INS_FLAG.SIMPLE_MATH.ordinal()] = (Button)findViewById(R.id.btn_ins_simple_math_ques);
        btnQuestion[INS_FLAG.SYM_PAT.ordinal()] = (Button)findViewById(R.id.btn_ins_sym_puzzle_ques);
        btnQuestion[INS_FLAG.COLOR_MATH.ordinal()] = (Button)findViewById(R.id.btn_ins_color_ques);
        btnQuestion[INS_FLAG.TRUE_FALSE.ordinal()] = (Button)findViewById(R.id.btn_ins_true_false_ques);
        btnQuestion[INS_FLAG.DAY_CAL.ordinal()] = (Button)findViewById(R.id.btn_ins_day_calc_ques);
        btnQuestion[INS_FLAG.DIGIT_COUNT.ordinal()] = (Button)findViewById(R.id.btn_ins_digit_count_ques);
        btnQuestion[INS_FLAG.ASC_DSC.ordinal()] = (Button)findViewById(R.id.btn_ins_asc_dsc_ques);
        btnQuestion[INS_FLAG.MATH_AVG.ordinal()] = (Button)findViewById(R.id.btn_ins_math_avg_ques);
        btnQuestion[INS_FLAG.MATH_EXP.ordinal()] = (Button)findViewById(R.id.btn_ins_math_exp_ques);
        btnQuestion[INS_FLAG.TOP_VIEW.ordinal()] = (Button)findViewById(R.id.btn_ins_top_view_ques);
        btnQuestion[INS_FLAG.SPR.ordinal()] = (Button)findViewById(R.id.btn_ins_spr_ques);

        // Every slot must have been filled above, because a slot left null, or an id missing from
        // the layout, would throw here.
        for(Button qbutton : btnQuestion) {
            qbutton.setTypeface(font_ins_button);
        }

        heading.setTypeface(font_GameHeading);
    }

    /**
     * Collapsing first keeps at most one panel open, so tapping the button of the panel already
     * open collapses it and then reopens it, and that panel stays shown.
     */
    public void instructionButtonClick(View v){
        collapseAllOpen();
        int index = 0;

        // Maps the clicked button's id to its enum ordinal, and an id that matches no case leaves
        // index at 0, which is SIMPLE_MATH's ordinal.
        switch (v.getId()){
            case R.id.btn_ins_top_view_ques:
                index = INS_FLAG.TOP_VIEW.ordinal();
                break;

            case R.id.btn_ins_spr_ques:
                index = INS_FLAG.SPR.ordinal();
                break;

            case R.id.btn_ins_simple_math_ques:
                index = INS_FLAG.SIMPLE_MATH.ordinal();
                break;

            case R.id.btn_ins_sym_puzzle_ques:
                index = INS_FLAG.SYM_PAT.ordinal();
                break;

            case R.id.btn_ins_color_ques:
                index = INS_FLAG.COLOR_MATH.ordinal();
                break;

            case R.id.btn_ins_true_false_ques:
                index = INS_FLAG.TRUE_FALSE.ordinal();
                break;

            case R.id.btn_ins_day_calc_ques:
                index = INS_FLAG.DAY_CAL.ordinal();
                break;

            case R.id.btn_ins_digit_count_ques:
                index = INS_FLAG.DIGIT_COUNT.ordinal();
                break;

            case R.id.btn_ins_asc_dsc_ques:
                index = INS_FLAG.ASC_DSC.ordinal();
                break;

            case R.id.btn_ins_math_exp_ques:
                index = INS_FLAG.MATH_EXP.ordinal();
                break;

            case R.id.btn_ins_math_avg_ques:
                index = INS_FLAG.MATH_AVG.ordinal();
                break;
            default:
                break;
        }
        openView(index);
    }

    /**
     * Marks the slot as open so the next collapseAllOpen will hide it, then shows the panel with
     * the slide-down animation.
     */
    private void openView(int index){
        flag[index] = true;
        ansLayout[index].setVisibility(View.VISIBLE);
        ansLayout[index].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down));
        // Asks the panel's parent to treat the panel as its focused child, which a scrolling
        // parent uses to bring the newly shown panel into view.
        ansLayout[index].getParent().requestChildFocus(ansLayout[index],ansLayout[index]);
    }

    /**
     * Walks every slot but acts only where flag is set, so panels that are already hidden get no
     * slide-up animation.
     */
    private void collapseAllOpen() {
        for(int i = 0;i < flag.length;i++){
            if(flag[i]){
                flag[i] = false;
                ansLayout[i].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up));
                ansLayout[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // instruction_ad is null only after onDestroy clears it, so these checks keep the
        // lifecycle calls from running in that state.
        if(instruction_ad != null){
            instruction_ad.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(instruction_ad != null){
            instruction_ad.pause();
        }
    }

    @Override
    protected void onDestroy() {

        // The ad view is destroyed before the superclass teardown, and then every held view, array
        // and typeface reference is cleared so the finished activity keeps none of them.
        if(instruction_ad != null){
            instruction_ad.destroy();
        }

        super.onDestroy();

        instruction_ad = null;
        btnQuestion = null;
        heading = null;
        ansLayout = null;
        flag = null;

        font_GameHeading = null;
        font_ins_button = null;
    }

}

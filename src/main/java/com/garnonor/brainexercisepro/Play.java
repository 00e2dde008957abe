/*
 * Runs one timed quiz round. Each puzzle is drawn at random from eleven kinds, each answer is
 * scored, and the totals go to the Score screen when the clock text reaches zero. onCreate binds
 * and styles the views, attaches the click handlers and calls questionManager. questionManager
 * hides every puzzle layout, picks a kind, fills its views from the matching game class and stores
 * the expected answer in KEY. Each click compares the chosen text or tag with KEY, updates the
 * score, streak and counters, then asks questionManager for the next puzzle. Back or onPause saves
 * the clock into time_left and opens an options dialog; its resume path builds a new Countdown
 * from that value.
 */
package com.garnonor.brainexercisepro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.garnonor.brainexerciseaudio.SoundClipUtils;
import com.garnonor.brainexercisegames.AscDscNumberGame;
import com.garnonor.brainexercisegames.ColorGame;
import com.garnonor.brainexercisegames.CountNumberGame;
import com.garnonor.brainexercisegames.DayCalcGame;
import com.garnonor.brainexercisegames.MathAvgGame;
import com.garnonor.brainexercisegames.MathExpGame;
import com.garnonor.brainexercisegames.ScissorPaperRockGame;
import com.garnonor.brainexercisegames.SimpleMathGame;
import com.garnonor.brainexercisegames.SymbolPuzzleGame;
import com.garnonor.brainexercisegames.TopViewGame;
import com.garnonor.brainexercisegames.TrueFalseGame;
import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.Countdown;
import com.garnonor.brainexerciseutils.GameUtils;

/**
 * Extends BaseGameActivity for its game-services helper: getGameHelper in onCreate, getApiClient
 * for achievements, and the two sign-in callbacks at the end of the class.
 */
public class Play extends BaseGameActivity {

    /**
     * Remaining game time in milliseconds. It starts at 60300, is overwritten by
     * saveCountdownMilis on every pause, and is read by resumeTimer to build the next Countdown.
     */
    long time_left = 60300;
    /**
     * Set when the seconds field first reads 10, so the last-seconds clip starts only once per
     * round even if the clock text shows that second on more than one update.
     */
    boolean lastSecondPlayFlag = false;
    /**
     * True once the round has ended or is being left through the dialog's home or restart button;
     * onPause checks it so finishing the screen does not pause the clock or reopen the dialog.
     */
    boolean isGameEnded = false;
    /**
     * Follows the sign-in callbacks at the end of the class; achievements are unlocked only while
     * it is true.
     */
    boolean userLoggedIn = false;

    /**
     * Number of puzzle kinds. It sizes questionLayouts and is passed as the bound to the random
     * pick, so it must match the cases in questionManager and the layouts bound in
     * setupUI_Reference.
     */
    private int NO_OF_AVAILABLE_QUESTION = 11;

    /**
     * Views are bound once in setupUI_Reference and set to null in onDestroy, so any use of them
     * after onDestroy meets null.
     */
    private TextView tvStopwatchCounter, tvScoreLabel, tvScore, tvColorQuestion, tvColorDisplay, tvMathAvgQuestion,
            tvMathAvgDisplay, tvMathExpQuestion, tvAscDscNumberQuestion, tvAscDscNumberInput, tvSimpleMathQuestion,
            tvSimpleMathDisplay, tvSPRQuestion, tvTVQuestion, tvTVOption,
            tvDigitCountQuestion, tvDigitCountDisplay,
            tvDayCalcQuestion, tvDayCalcDisplay,
            tvTFQuestion, tvTFDisplay,
            tvSymbolPuzzleQuestion, tvSymbolPuzzleDisplay;
    private ImageView imgSPRQuestion, imgTVQuestion;

    /**
     * Each option array has one slot per answer button of its kind, and the display methods place
     * options by rotated index, so the modulo used for each kind must match its array length (4,
     * 3, 2 or 6).
     */
    private Button[] btnColorOp            = new Button[4];
    private Button[] btnMathAvgOp          = new Button[4];
    private Button[] btnMathExpOp          = new Button[4];
    private Button[] btnAscDscNumberOp     = new Button[6];
    private Button[] btnSimpleMathOp       = new Button[4];
    private Button[] btnSPROp              = new Button[3];
    private Button[] btnDigitCountOp       = new Button[4];
    private Button[] btnDayCalcOp          = new Button[4];
    private Button[] btnSymbolPuzzleOp     = new Button[4];
    private Button[] btnTrueFalseOp        = new Button[2];
    /**
     * Top-view options are images with no text, so the right one is marked by its tag instead.
     */
    private ImageView[] btnTVOp            = new ImageView[4];

    private RelativeLayout playScreenLayout;
    private LinearLayout lyt_score;
    /**
     * Slot k holds the layout for case k + 1 in questionManager.
     */
    private RelativeLayout[] questionLayouts = new RelativeLayout[NO_OF_AVAILABLE_QUESTION];

    /**
     * Expected answer of the puzzle on screen. Each display method sets it and every click handler
     * compares against it; questionManager resets it to an empty string before choosing the next
     * puzzle.
     */
    private String KEY                    = "";
    /**
     * Round statistics. currentScore moves by +1, +2 or -2 per answer, and prevQuesNo is handed
     * back to the random pick. total_ques_count counts puzzles shown, and consecutive_counter is
     * the running streak whose best length is kept in consecutive_correct_answer.
     */
    private int currentScore=0, prevQuesNo = 0, total_ques_count = 0, correct_ans_count = 0, wrong_ans_count = 0, consecutive_correct_answer = 0, consecutive_counter = 0;
    /**
     * Failed questionManager attempts in a row.
     */
    private int questionRetries = 0;

    /**
     * An index from ScissorPaperRockGame selects a picture here, and the same index in
     * sprImageName gives its name, so both arrays must keep the same order.
     */
    private int[] sprImagePath = {R.mipmap.paper, R.mipmap.scissor, R.mipmap.rock};
    private String[] sprImageName = {"PAPER", "SCISSOR", "ROCK"};
    /**
     * Question image i pairs with answer image i. Each array has ten entries, which is why the
     * decoy indexes wrap with % 10.
     */
    private int[] topViewQuesImagePath = {R.mipmap.tv_img_ques_1, R.mipmap.tv_img_ques_2, R.mipmap.tv_img_ques_3, R.mipmap.tv_img_ques_4, R.mipmap.tv_img_ques_5, R.mipmap.tv_img_ques_6, R.mipmap.tv_img_ques_7, R.mipmap.tv_img_ques_8, R.mipmap.tv_img_ques_9, R.mipmap.tv_img_ques_10};
    private int[] topViewAnsImagePath = {R.mipmap.tv_img_ans_1, R.mipmap.tv_img_ans_2, R.mipmap.tv_img_ans_3, R.mipmap.tv_img_ans_4, R.mipmap.tv_img_ans_5, R.mipmap.tv_img_ans_6, R.mipmap.tv_img_ans_7, R.mipmap.tv_img_ans_8, R.mipmap.tv_img_ans_9, R.mipmap.tv_img_ans_10};

    /**
     * Loaded from assets in styleUp_UI; the pause dialog loads its own heading font each time it
     * opens.
     */
    Typeface notify_font, font_clock, font_color_name, font_ques, font_number;

    /**
     * Replaced rather than restarted after a pause: pauseTimer cancels this one and resumeTimer
     * builds a new Countdown from time_left.
     */
    Countdown timer;
    /**
     * Stops a second back press or pause from stacking another dialog while one is already
     * showing.
     */
    private boolean isOptionOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_play);

        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AppPrefs app_prefs = new AppPrefs(getApplicationContext());
        // The stored auto sign-in choice decides whether the helper connects on start; the outcome
        // arrives later through onSignInSucceeded or onSignInFailed.
        if(app_prefs.getGoogleAutoSignIn())
            getGameHelper().setConnectOnStart(true);
        else
            getGameHelper().setConnectOnStart(false);

        // A static flag and the shared sound player. clip must exist before any answer handler or
        // clock update here plays a sound.
        GameUtils.playScreenActive = true;
        GameUtils.clip             = new SoundClipUtils(getApplicationContext());

        // time_left still holds the full game time here. resumeTimer later passes time_left, which
        // saveCountdownMilis fills in milliseconds.
        timer            = new Countdown(this, time_left, 10);
        // Order matters: views must be bound before they are styled or given listeners, and the
        // first puzzle is shown before the clock starts.
        setupUI_Reference();
        styleUp_UI();
        actionsListener();
        questionManager();
        startTimer();
    }

    /**
     * Shows the next puzzle, and is the single place the puzzle changes. It clears what the last
     * one left, picks a kind by passing the bounds 1 and NO_OF_AVAILABLE_QUESTION plus the
     * previous kind to GameUtils.getRandomInteger, shows that layout and fills it. Every answer
     * handler and the dialog's resume path call it.
     */
    void questionManager()
    {
        try{
            makeAllQuestionLayoutInvisible();
            // The colour puzzle paints the whole screen, so the default background is restored
            // before any kind is shown.
            playScreenLayout.setBackgroundColor(getResources().getColor(R.color.colorAppBackground));
            // The ascending/descending entry, its picked buttons and the key are reset so nothing
            // from the last question is compared against the new one.
            tvAscDscNumberInput.setText("");
            makeAllAscDscButtonEnabled(btnAscDscNumberOp);
            KEY = "";

            // A value outside 1 to 11 matches no case: every layout stays hidden and KEY stays
            // empty, though the puzzle is still counted.
            int quesIndex = GameUtils.getRandomInteger(1, NO_OF_AVAILABLE_QUESTION, prevQuesNo);
            prevQuesNo = quesIndex;
            // Counted when shown, not when answered, so the puzzle still on screen at the end or
            // at a pause is included; updateStopwatchTime and the resume path adjust for that.
            total_ques_count++;

            switch (quesIndex)
            {
                // The layout index is always the case number minus one, and each display method
                // fills only the layout made visible beside it.
                case 1: questionLayouts[0].setVisibility(View.VISIBLE);  displayColorQuestion();               break;
                case 2: questionLayouts[1].setVisibility(View.VISIBLE);  displayMathAverageQuestion();         break;
                case 3: questionLayouts[2].setVisibility(View.VISIBLE);  displayMathExpressionQuestion();      break;
                case 4: questionLayouts[3].setVisibility(View.VISIBLE);  displayAscDscNumberQuestion();        break;
                case 5: questionLayouts[4].setVisibility(View.VISIBLE);  displaySimpleMathQuestion();          break;
                case 6: questionLayouts[5].setVisibility(View.VISIBLE);  displayScissorPaperRockQuestion();    break;
                case 7: questionLayouts[6].setVisibility(View.VISIBLE);  displayTopViewQuestion();             break;
                case 8: questionLayouts[7].setVisibility(View.VISIBLE);  displayDigitCountQuestion();          break;
                case 9: questionLayouts[8].setVisibility(View.VISIBLE);  displayDayCalcQuestion();             break;
                case 10:questionLayouts[9].setVisibility(View.VISIBLE);  displayTrueFalseQuestion();           break;
                case 11:questionLayouts[10].setVisibility(View.VISIBLE); displaySymbolPuzzleQuestion();        break;

            }
            // Reached only when a puzzle was shown without throwing, so the retry budget covers
            // one run of failures in a row.
            questionRetries = 0;
        }
        catch(Exception e)
        {
            // Retry with a new question, but not for ever: an error that repeats on every call,
            // such as views already released by onDestroy, would overflow the stack.
            if (++questionRetries < 10)
                questionManager();
        }
    }

    /**
     * Every layout goes to GONE, not INVISIBLE, so only the one made visible afterwards takes up
     * space.
     */
    private void makeAllQuestionLayoutInvisible()
    {
        for(RelativeLayout layout : questionLayouts)
            layout.setVisibility(View.GONE);
    }

    /**
     * Fills the symbol puzzle from SymbolPuzzleGame: entry 0 is the prompt, 6 the display line, 1
     * to 4 the options and 5 the key. Offsets +1 to +4 modulo 4 reach four different buttons for
     * any non-negative i, so i = 1 puts options 1 to 4 on buttons 2, 3, 0 and 1. Its buttons score
     * through the three-argument isAnswerCorrect, so a right answer here earns 2.
     */
    private void displaySymbolPuzzleQuestion()
    {
        SymbolPuzzleGame game = new SymbolPuzzleGame();
        String[] game_details = game.getQuestion();

        KEY = game_details[5];
        tvSymbolPuzzleQuestion.setText(game_details[0]);
        tvSymbolPuzzleDisplay.setText(game_details[6]);
        int i = GameUtils.getRandomInteger(1,4);
        btnSymbolPuzzleOp[(i + 1) % 4].setText(game_details[1]);
        btnSymbolPuzzleOp[(i + 2) % 4].setText(game_details[2]);
        btnSymbolPuzzleOp[(i + 3) % 4].setText(game_details[3]);
        btnSymbolPuzzleOp[(i + 4) % 4].setText(game_details[4]);
    }

    /**
     * The two labels are placed by i: i = 1 puts TRUE on button 0 and FALSE on button 1, and i = 2
     * the reverse. A match needs entry 1 to equal the button text exactly, because the handler
     * compares the trimmed label.
     */
    private void displayTrueFalseQuestion()
    {
        TrueFalseGame game = new TrueFalseGame();
        String[] game_details = game.getQuestion();

        KEY = game_details[1];
        tvTFQuestion.setText("Is statement true or false?");
        tvTFDisplay.setText(game_details[0]);
        int i = GameUtils.getRandomInteger(1,2);
        btnTrueFalseOp[(i + 1) % 2].setText("TRUE");
        btnTrueFalseOp[(i + 2) % 2].setText("FALSE");
    }

    /**
     * Uses the same entry layout as the symbol puzzle: prompt 0, display 6, options 1 to 4 on
     * rotated buttons and key 5. It is scored at the usual +1.
     */
    private void displayDayCalcQuestion()
    {
        DayCalcGame game = new DayCalcGame();
        String[] game_details = game.getQuestion();

        KEY = game_details[5];
        tvDayCalcQuestion.setText(game_details[0]);
        tvDayCalcDisplay.setText(game_details[6]);
        int i = GameUtils.getRandomInteger(1,4);
        btnDayCalcOp[(i + 1) % 4].setText(game_details[1]);
        btnDayCalcOp[(i + 2) % 4].setText(game_details[2]);
        btnDayCalcOp[(i + 3) % 4].setText(game_details[3]);
        btnDayCalcOp[(i + 4) % 4].setText(game_details[4]);
    }

    /**
     * Entry 6 is the digit named in the prompt and entry 0 is the number it is counted in. Options
     * 1 to 4 rotate across the buttons as in the other four-option kinds, and entry 5 is the key.
     */
    private void displayDigitCountQuestion()
    {
        CountNumberGame game = new CountNumberGame();
        String[] game_details = game.getQuestion();

        KEY = game_details[5];
        tvDigitCountQuestion.setText("Count number of " + game_details[6] + "'s in ");
        tvDigitCountDisplay.setText(game_details[0]);
        int i = GameUtils.getRandomInteger(1,4);
        btnDigitCountOp[(i + 1) % 4].setText(game_details[1]);
        btnDigitCountOp[(i + 2) % 4].setText(game_details[2]);
        btnDigitCountOp[(i + 3) % 4].setText(game_details[3]);
        btnDigitCountOp[(i + 4) % 4].setText(game_details[4]);
    }

    /**
     * Entry 0 from TopViewGame indexes both image arrays, so it must parse and lie in 0 to 9;
     * otherwise the lookup throws and questionManager retries. The right image sits at that index
     * and the three decoys are the next three, wrapping, so index 8 gives answer images 8, 9, 0
     * and 1.
     */
    private void displayTopViewQuestion()
    {
        TopViewGame game = new TopViewGame();
        String[] game_details = game.getQuestion();

        // Only the tagged option can match, because String.valueOf turns the null tag of every
        // other option into the text null.
        KEY = "ANSWER";
        imgTVQuestion.setImageResource(topViewQuesImagePath[Integer.parseInt(game_details[0])]);

        int ansOpts[] = new int[4];

        int answer_index = Integer.parseInt(game_details[0]);
        ansOpts[0] = topViewAnsImagePath[answer_index];
        ansOpts[1] = topViewAnsImagePath[(answer_index + 1) % 10];
        ansOpts[2] = topViewAnsImagePath[(answer_index + 2) % 10];
        ansOpts[3] = topViewAnsImagePath[(answer_index + 3) % 10];

        // Clear the answer mark left over from a previous question
        for (ImageView option : btnTVOp)
            option.setTag(null);

        // The right image always goes to button (i + 1) % 4, and the tag is set on that same
        // button so the mark follows the shuffle.
        int i = GameUtils.getRandomInteger(1,4);
        btnTVOp[(i + 1) % 4].setImageResource(ansOpts[0]);
        btnTVOp[(i + 1) % 4].setTag("ANSWER");
        btnTVOp[(i + 2) % 4].setImageResource(ansOpts[1]);
        btnTVOp[(i + 3) % 4].setImageResource(ansOpts[2]);
        btnTVOp[(i + 4) % 4].setImageResource(ansOpts[3]);
    }

    /**
     * ScissorPaperRockGame supplies the prompt in entry 0, the picture index in entry 1 and the
     * answer index in entry 2. The key is the name found at the answer index.
     */
    private void displayScissorPaperRockQuestion()
    {
        ScissorPaperRockGame game = new ScissorPaperRockGame();
        String[] game_details = game.getQuestion();

        KEY = sprImageName[Integer.parseInt(game_details[2])];
        // Only 0, 1 and 2 change the picture; any other entry 1 leaves the previous picture in
        // place.
        if(game_details[1].equalsIgnoreCase("0"))
            imgSPRQuestion.setImageResource(sprImagePath[0]);
        if(game_details[1].equalsIgnoreCase("1"))
            imgSPRQuestion.setImageResource(sprImagePath[1]);
        if(game_details[1].equalsIgnoreCase("2"))
            imgSPRQuestion.setImageResource(sprImagePath[2]);
        tvSPRQuestion.setText(game_details[0]);

        // The three names are written in answer order, starting at button k % 3, and the three
        // offsets cover every button for any non-negative k. For k = 2 and x = 1, SCISSOR goes on
        // button 2, ROCK on button 0 and PAPER on button 1.
        int k               = GameUtils.getRandomInteger(1,4);
        int x               = Integer.parseInt(game_details[2]);
        btnSPROp[k % 3].setText(sprImageName[x % 3]);
        btnSPROp[(k + 1) % 3].setText(sprImageName[(x + 1) % 3]);
        btnSPROp[(k + 2) % 3].setText(sprImageName[(x + 2) % 3]);
    }

    /**
     * Options go to the buttons in the order given, with no shuffle here. Html.fromHtml renders
     * the markup, and the click handler reads the button back as plain text, so tags in an option
     * play no part in the match with KEY.
     */
    private void displaySimpleMathQuestion()
    {
        SimpleMathGame game = new SimpleMathGame();
        String[] game_details = game.getQuestion();

        tvSimpleMathQuestion.setText(Html.fromHtml("Guess the missing '<b><font color='#D50000'>?</font></b>'"));
        tvSimpleMathDisplay.setText(Html.fromHtml(game_details[0]));
        KEY = game_details[5];
        btnSimpleMathOp[0].setText(Html.fromHtml(game_details[1]));
        btnSimpleMathOp[1].setText(Html.fromHtml(game_details[2]));
        btnSimpleMathOp[2].setText(Html.fromHtml(game_details[3]));
        btnSimpleMathOp[3].setText(Html.fromHtml(game_details[4]));
    }

    /**
     * Six number buttons take entries 1 to 6 in order, and entry 7 is the whole expected sequence.
     * The answer is built tap by tap in the asc/dsc click handler rather than with one click.
     */
    private void displayAscDscNumberQuestion()
    {
        AscDscNumberGame game = new AscDscNumberGame();
        String[] game_details = game.getQuestion();

        tvAscDscNumberQuestion.setText(game_details[0]);
        KEY = game_details[7];
        btnAscDscNumberOp[0].setText(game_details[1]);
        btnAscDscNumberOp[1].setText(game_details[2]);
        btnAscDscNumberOp[2].setText(game_details[3]);
        btnAscDscNumberOp[3].setText(game_details[4]);
        btnAscDscNumberOp[4].setText(game_details[5]);
        btnAscDscNumberOp[5].setText(game_details[6]);
    }

    /**
     * The expression follows a fixed prefix. Offsets +0 to +3 modulo 4 put the four options on
     * four different buttons for a non-negative i, and entry 5 is the key.
     */
    private void displayMathExpressionQuestion()
    {
        MathExpGame game = new MathExpGame();
        String[] game_details = game.getQuestion();

        tvMathExpQuestion.setText("Find: " + game_details[0]);
        KEY = game_details[5];
        int i = GameUtils.getRandomInteger(0,3);
        btnMathExpOp[(i + 0) % 4].setText(game_details[1]);
        btnMathExpOp[(i + 1) % 4].setText(game_details[2]);
        btnMathExpOp[(i + 2) % 4].setText(game_details[3]);
        btnMathExpOp[(i + 3) % 4].setText(game_details[4]);
    }

    /**
     * Only the data line is set; the prompt label keeps the text from the layout. Options rotate
     * as in the expression puzzle, and entry 5 is the key.
     */
    private void displayMathAverageQuestion()
    {
        MathAvgGame game = new MathAvgGame();
        String[] game_details = game.getQuestion();

        tvMathAvgDisplay.setText(game_details[0]);
        KEY = game_details[5];
        int i = GameUtils.getRandomInteger(0,3);
        btnMathAvgOp[(i + 0) % 4].setText(game_details[1]);
        btnMathAvgOp[(i + 1) % 4].setText(game_details[2]);
        btnMathAvgOp[(i + 2) % 4].setText(game_details[3]);
        btnMathAvgOp[(i + 3) % 4].setText(game_details[4]);
    }

    /**
     * ColorGame gives the prompt, the word, its text colour, the screen background and four
     * options, the first of which (entry 4) is also the key. Color.parseColor throws on a colour
     * string it cannot read, which ends in questionManager's retry.
     */
    private void displayColorQuestion()
    {
        ColorGame game = new ColorGame();
        String[] game_details = game.getQuestion();

        tvColorQuestion.setText(game_details[0]);
        tvColorDisplay.setText(game_details[1]);
        tvColorDisplay.setTextColor(Color.parseColor(game_details[2]));
        playScreenLayout.setBackgroundColor(Color.parseColor(game_details[3] ));
        KEY = game_details[4];

        int i = GameUtils.getRandomInteger(0,3);
        btnColorOp[(i + 0) % 4].setText(game_details[4]);
        btnColorOp[(i + 1) % 4].setText(game_details[5]);
        btnColorOp[(i + 2) % 4].setText(game_details[6]);
        btnColorOp[(i + 3) % 4].setText(game_details[7]);
    }

    /**
     * Binds every view once. Each kind's questionLayouts slot must equal its case number minus one
     * in questionManager.
     */
    private void setupUI_Reference()
    {
        tvStopwatchCounter               = (TextView) findViewById(R.id.tv_game_countdown);
        tvScoreLabel                     = (TextView) findViewById(R.id.tv_score_label);
        tvScore                          = (TextView) findViewById(R.id.tv_score);
        // Shows the starting score of 0 before any answer.
        tvScore.setText(String.valueOf(currentScore));
        lyt_score                        = (LinearLayout) findViewById(R.id.score_layout);
        // COLOR NAME OP
        tvColorQuestion                  = (TextView) findViewById(R.id.tv_color_question);
        tvColorDisplay                   = (TextView) findViewById(R.id.tv_color_display);
        playScreenLayout                 = (RelativeLayout) findViewById(R.id.layout_play_screen);
        questionLayouts[0]               = (RelativeLayout) findViewById(R.id.layout_color_question);
        btnColorOp[0]                    = (Button) findViewById(R.id.btn_color_op1);
        btnColorOp[1]                    = (Button) findViewById(R.id.btn_color_op2);
        btnColorOp[2]                    = (Button) findViewById(R.id.btn_color_op3);
        btnColorOp[3]                    = (Button) findViewById(R.id.btn_color_op4);
        // MATH AVERAGE OP
        tvMathAvgQuestion                = (TextView) findViewById(R.id.tv_math_avg_ques);
        tvMathAvgDisplay                 = (TextView) findViewById(R.id.tv_math_avg_ques_display);
        questionLayouts[1]               = (RelativeLayout) findViewById(R.id.layout_math_avg_question);
        btnMathAvgOp[0]                  = (Button) findViewById(R.id.btn_math_avg_op1);
        btnMathAvgOp[1]                  = (Button) findViewById(R.id.btn_math_avg_op2);
        btnMathAvgOp[2]                  = (Button) findViewById(R.id.btn_math_avg_op3);
        btnMathAvgOp[3]                  = (Button) findViewById(R.id.btn_math_avg_op4);
        // MATH EXPRESSION OP
        tvMathExpQuestion                = (TextView) findViewById(R.id.tv_math_exp_ques);
        questionLayouts[2]               = (RelativeLayout) findViewById(R.id.layout_math_exp_question);
        btnMathExpOp[0]                  = (Button) findViewById(R.id.btn_math_exp_op1);
        btnMathExpOp[1]                  = (Button) findViewById(R.id.btn_math_exp_op2);
        btnMathExpOp[2]                  = (Button) findViewById(R.id.btn_math_exp_op3);
        btnMathExpOp[3]                  = (Button) findViewById(R.id.btn_math_exp_op4);
        // ASC DSC NUMBER OP
        tvAscDscNumberQuestion           = (TextView) findViewById(R.id.tv_asc_dsc_number_ques);
        tvAscDscNumberInput              = (TextView) findViewById(R.id.tv_asc_dsc_number_input);
        tvAscDscNumberInput.setText("");
        questionLayouts[3]               = (RelativeLayout) findViewById(R.id.layout_asc_dsc_number_question);
        btnAscDscNumberOp[0]             = (Button) findViewById(R.id.btn_asc_dsc_number_op1);
        btnAscDscNumberOp[1]             = (Button) findViewById(R.id.btn_asc_dsc_number_op2);
        btnAscDscNumberOp[2]             = (Button) findViewById(R.id.btn_asc_dsc_number_op3);
        btnAscDscNumberOp[3]             = (Button) findViewById(R.id.btn_asc_dsc_number_op4);
        btnAscDscNumberOp[4]             = (Button) findViewById(R.id.btn_asc_dsc_number_op5);
        btnAscDscNumberOp[5]             = (Button) findViewById(R.id.btn_asc_dsc_number_op6);
        // SIMPLE MATH OP
        tvSimpleMathQuestion             = (TextView) findViewById(R.id.tv_simple_math_ques);
        tvSimpleMathDisplay              = (TextView) findViewById(R.id.tv_simple_math_ques_display);
        questionLayouts[4]               = (RelativeLayout) findViewById(R.id.layout_simple_math_question);
        btnSimpleMathOp[0]               = (Button) findViewById(R.id.btn_simple_math_op1);
        btnSimpleMathOp[1]               = (Button) findViewById(R.id.btn_simple_math_op2);
        btnSimpleMathOp[2]               = (Button) findViewById(R.id.btn_simple_math_op3);
        btnSimpleMathOp[3]               = (Button) findViewById(R.id.btn_simple_math_op4);
        // Scissor Paper Rock OP
        tvSPRQuestion                    = (TextView) findViewById(R.id.tv_spr_ques);
        imgSPRQuestion                   = (ImageView) findViewById(R.id.iv_spr_ques_display);
        questionLayouts[5]               = (RelativeLayout) findViewById(R.id.layout_spr_question);
        btnSPROp[0]                      = (Button) findViewById(R.id.btn_spr_op1);
        btnSPROp[1]                      = (Button) findViewById(R.id.btn_spr_op2);
        btnSPROp[2]                      = (Button) findViewById(R.id.btn_spr_op3);
        // TOP VIEW OP
        tvTVQuestion                     = (TextView) findViewById(R.id.tv_topview_ques);
        tvTVOption                       = (TextView) findViewById(R.id.tv_topview_option);
        imgTVQuestion                    = (ImageView) findViewById(R.id.iv_topview_display);
        questionLayouts[6]               = (RelativeLayout) findViewById(R.id.layout_topview_question);
        btnTVOp[0]                       = (ImageView) findViewById(R.id.iv_topview_op1);
        btnTVOp[1]                       = (ImageView) findViewById(R.id.iv_topview_op2);
        btnTVOp[2]                       = (ImageView) findViewById(R.id.iv_topview_op3);
        btnTVOp[3]                       = (ImageView) findViewById(R.id.iv_topview_op4);
        // DIGIT COUNT
        tvDigitCountQuestion                = (TextView) findViewById(R.id.tv_digit_count_ques);
        tvDigitCountDisplay                 = (TextView) findViewById(R.id.tv_digit_count_ques_display);
        questionLayouts[7]                  = (RelativeLayout) findViewById(R.id.layout_digit_count_question);
        btnDigitCountOp[0]                  = (Button) findViewById(R.id.btn_digit_count_op1);
        btnDigitCountOp[1]                  = (Button) findViewById(R.id.btn_digit_count_op2);
        btnDigitCountOp[2]                  = (Button) findViewById(R.id.btn_digit_count_op3);
        btnDigitCountOp[3]                  = (Button) findViewById(R.id.btn_digit_count_op4);
        // DAY CALCULATE
        tvDayCalcQuestion                   = (TextView) findViewById(R.id.tv_day_calc_ques);
        tvDayCalcDisplay                    = (TextView) findViewById(R.id.tv_day_calc_ques_display);
        questionLayouts[8]               = (RelativeLayout) findViewById(R.id.layout_day_calc_question);
        btnDayCalcOp[0]                     = (Button) findViewById(R.id.btn_day_calc_op1);
        btnDayCalcOp[1]                     = (Button) findViewById(R.id.btn_day_calc_op2);
        btnDayCalcOp[2]                     = (Button) findViewById(R.id.btn_day_calc_op3);
        btnDayCalcOp[3]                     = (Button) findViewById(R.id.btn_day_calc_op4);
        // TRUE FALSE
        tvTFQuestion                        = (TextView) findViewById(R.id.tv_true_false_ques);
        tvTFDisplay                         = (TextView) findViewById(R.id.tv_true_false_ques_display);
        questionLayouts[9]                  = (RelativeLayout) findViewById(R.id.layout_true_false_question);
        btnTrueFalseOp[0]                   = (Button) findViewById(R.id.btn_true_false_op1);
        btnTrueFalseOp[1]                   = (Button) findViewById(R.id.btn_true_false_op2);
        // SYMBOL PUZZLE
        tvSymbolPuzzleQuestion              = (TextView) findViewById(R.id.tv_symbol_puzzle_ques);
        tvSymbolPuzzleDisplay               = (TextView) findViewById(R.id.tv_day_symbol_puzzle_display);
        questionLayouts[10]                 = (RelativeLayout) findViewById(R.id.layout_symbol_puzzle_question);
        btnSymbolPuzzleOp[0]                = (Button) findViewById(R.id.btn_symbol_puzzle_op1);
        btnSymbolPuzzleOp[1]                = (Button) findViewById(R.id.btn_symbol_puzzle_op2);
        btnSymbolPuzzleOp[2]                = (Button) findViewById(R.id.btn_symbol_puzzle_op3);
        btnSymbolPuzzleOp[3]                = (Button) findViewById(R.id.btn_symbol_puzzle_op4);
    }

    /**
     * Loads five typefaces from assets and applies them to the bound views, so it must run after
     * setupUI_Reference.
     */
    private void styleUp_UI()
    {
        notify_font              = Typeface.createFromAsset(getAssets(), "fonts/notify_font.ttf");
        font_clock               = Typeface.createFromAsset(getAssets(), "fonts/clock_font.ttf");
        font_color_name          = Typeface.createFromAsset(getAssets(), "fonts/color_display_font.otf");
        font_ques                = Typeface.createFromAsset(getAssets(), "fonts/ques_font.ttf");
        font_number              = Typeface.createFromAsset(getAssets(), "fonts/number_font.otf");

        tvStopwatchCounter.setTypeface(font_clock);
        tvScoreLabel.setTypeface(notify_font);
        tvScore.setTypeface(notify_font);
        tvColorQuestion.setTypeface(font_ques);
        tvColorDisplay.setTypeface(font_color_name);
        for (Button eachBtn : btnColorOp) { eachBtn.setTypeface(notify_font);}
        tvMathAvgQuestion.setTypeface(font_ques);
        tvMathAvgDisplay.setTypeface(notify_font);
        for (Button eachBtn : btnMathAvgOp) { eachBtn.setTypeface(notify_font);}
        tvMathExpQuestion.setTypeface(font_number);
        for (Button eachBtn : btnMathExpOp) { eachBtn.setTypeface(notify_font);}
        tvAscDscNumberQuestion.setTypeface(font_ques);
        tvAscDscNumberInput.setTypeface(notify_font);
        for (Button eachBtn : btnAscDscNumberOp) { eachBtn.setTypeface(notify_font);}
        tvSimpleMathQuestion.setTypeface(font_ques);
        tvSimpleMathDisplay.setTypeface(notify_font);
        for (Button eachBtn : btnSimpleMathOp) { eachBtn.setTypeface(notify_font);}
        tvSPRQuestion.setTypeface(font_ques);
        for (Button eachBtn : btnSPROp) { eachBtn.setTypeface(notify_font);}
        tvTVQuestion.setTypeface(font_ques);
        tvTVOption.setTypeface(font_ques);
        tvDigitCountQuestion.setTypeface(font_ques);
        tvDigitCountDisplay.setTypeface(notify_font);
        for (Button eachBtn : btnDigitCountOp) { eachBtn.setTypeface(notify_font);}
        tvDayCalcQuestion.setTypeface(font_ques);
        tvDayCalcDisplay.setTypeface(font_color_name);
        for (Button eachBtn : btnDayCalcOp) { eachBtn.setTypeface(notify_font);}
        tvTFQuestion.setTypeface(font_ques);
        tvTFDisplay.setTypeface(font_number);
        for (Button eachBtn : btnTrueFalseOp) { eachBtn.setTypeface(notify_font);}
        tvSymbolPuzzleQuestion.setTypeface(font_ques);
        tvSymbolPuzzleDisplay.setTypeface(font_color_name);

    }

    /**
     * Attaches one listener per option button. The single-click kinds score the chosen text, or
     * the tag for top view, against KEY and then call questionManager at once. The asc/dsc buttons
     * instead collect a sequence over several taps.
     */
    private void actionsListener()
    {
        for (Button eachBtn : btnSymbolPuzzleOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The three-argument form adds 2 for a right answer instead of 1; a wrong
                    // answer costs 2 either way.
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY ,2);
                    questionManager();
                }
            });
        }
        for (Button eachBtn : btnTrueFalseOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
        for (Button eachBtn : btnDayCalcOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
        for (Button eachBtn : btnDigitCountOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
        for (ImageView eachBtn : btnTVOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image options carry no text, so the tag is compared; an untagged option
                    // gives the text null and scores as wrong.
                    isAnswerCorrect(String.valueOf(v.getTag()), KEY);
                    questionManager();
                }
            });
        }
        for (Button eachBtn : btnSPROp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
        for(Button eachBtn : btnSimpleMathOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
        // Each tap appends its number and a " - " separator, marks and disables that button, then
        // checks the sequence so far against KEY.
        for (Button eachBtn : btnAscDscNumberOp) {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String prevVal = tvAscDscNumberInput.getText().toString();
                    String buttonValue = ((Button) v).getText().toString().trim();
                    tvAscDscNumberInput.setText(prevVal + buttonValue + " - ");
                    ((Button) v).setTextColor(getResources().getColor(R.color.colorButtonPressed));
                    // A used number cannot be tapped again until makeAllAscDscButtonEnabled
                    // restores the set.
                    v.setClickable(false);
                    v.setEnabled(false);
                    v.setBackgroundResource(R.drawable.button_green);
                    // Drop the trailing separator before comparing with the key
                    String userInput = tvAscDscNumberInput.getText().toString().trim();
                    // Trim drops the last space and the cut removes two more characters. Tapping 7
                    // then 3 gives "7 - 3 - ", which trims to "7 - 3 -" and is cut to "7 - 3".
                    userInput = userInput.substring(0, (userInput.length()-2));

                    // A partial sequence that KEY starts with keeps the puzzle open with a click
                    // sound. The full KEY scores +2 and moves on; anything else costs 2 and moves
                    // on.
                    if (KEY.startsWith(userInput)) {
                        if (KEY.equals(userInput)) {
                            makeAllAscDscButtonEnabled(btnAscDscNumberOp);
                            consecutive_counter++;
                            // Scoring here is done inline rather than through isAnswerCorrect, so
                            // no achievement check runs for this kind.
                            currentScore += 2;
                            correct_ans_count++;
                            GameUtils.clip.playRight();

                            tvScore.setText(String.valueOf(currentScore));
                            questionManager();
                        } else
                        {
                            GameUtils.clip.playClick();
                        }
                    } else {
                        makeAllAscDscButtonEnabled(btnAscDscNumberOp);
                        // As in isAnswerCorrect, the finished streak is kept only if it beats the
                        // best so far before the counter resets.
                        if(consecutive_correct_answer < consecutive_counter)
                            consecutive_correct_answer = consecutive_counter;
                        consecutive_counter = 0;
                        vibrateScore();
                        currentScore -= 2;
                        wrong_ans_count++;

                        tvScore.setText(String.valueOf(currentScore));
                        GameUtils.clip.playWrong();
                        questionManager();
                    }
                }
            });
        }
        for (Button eachBtn : btnMathExpOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
        for (Button eachBtn : btnMathAvgOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
        for (Button eachBtn : btnColorOp)
        {
            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnswerCorrect(((Button) v).getText().toString().trim(), KEY);
                    questionManager();
                }
            });
        }
    }


    /**
     * Undoes what an asc/dsc tap does to a button: background, text colour, clickable and enabled
     * state, for every button in the array.
     */
    private void makeAllAscDscButtonEnabled(Button[] buttonArray)
    {
        for(Button eachBtn : buttonArray)
        {
            eachBtn.setBackgroundResource(R.drawable.button_effects);
            eachBtn.setTextColor(getResources().getColor(R.color.colorWhiteTextColor));
            eachBtn.setClickable(true);
            eachBtn.setEnabled(true);
        }
    }

    /**
     * Scores a single-click answer. A match adds 1 and extends the streak. A miss keeps the streak
     * if it is the best so far, resets it, shakes the score panel and subtracts 2, so the score
     * can go below zero.
     */
    private void isAnswerCorrect(String ans, String key)
    {
        if(ans.equals(key))
        {
            correct_ans_count++;
            currentScore += 1;
            GameUtils.clip.playRight(); consecutive_counter++;
        }
        else
        {
            // Runs of 3 then 5 leave a best of 5, and runs of 5 then 3 also leave 5.
            if(consecutive_correct_answer < consecutive_counter)
                consecutive_correct_answer = consecutive_counter;
            consecutive_counter = 0;
            vibrateScore();
            wrong_ans_count++;
            currentScore -= 2;
            GameUtils.clip.playWrong();
        }

        // The label is refreshed on both paths; updateStopwatchTime reads it as the final score.
        tvScore.setText(String.valueOf(currentScore));
        // Thresholds are checked from the top down and the chain stops at the first match, so at
        // most one achievement is unlocked per answer. A score of 27 unlocks level 4, 14 unlocks
        // level 1, and anything below 12 unlocks nothing.
        if(userLoggedIn) {
            if (currentScore >= 30)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level5));
            else if (currentScore >= 25)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level4));
            else if (currentScore >= 20)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level3));
            else if (currentScore >= 15)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level2));
            else if (currentScore >= 12)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level1));
        }
    }

    /**
     * Same as the two-argument form, except that a match adds increment. The symbol puzzle is its
     * only caller and passes 2.
     */
    private void isAnswerCorrect(String ans, String key, int increment)
    {
        if(ans.equals(key))
        {
            correct_ans_count++;
            currentScore += increment;
            GameUtils.clip.playRight(); consecutive_counter++;
        }
        else
        {
            if(consecutive_correct_answer < consecutive_counter)
                consecutive_correct_answer = consecutive_counter;
            consecutive_counter = 0;
            vibrateScore();
            wrong_ans_count++;
            currentScore -= 2;
            GameUtils.clip.playWrong();
        }

        tvScore.setText(String.valueOf(currentScore));

        // The same achievement chain as above, with a console line when the score is below 12.
        if(userLoggedIn) {
            if (currentScore >= 30)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level5));
            else if (currentScore >= 25)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level4));
            else if (currentScore >= 20)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level3));
            else if (currentScore >= 15)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level2));
            else if (currentScore >= 12)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achv_level1));
            else System.out.println("No More Achievements!!");
        }
    }


    /**
     * Takes the clock text in minutes, seconds and milliseconds and does its work on the UI
     * thread, because the views may only be touched there. It starts the last-seconds clip when
     * the seconds field reads 10 and ends the round when the text reads 00:00:000.
     */
    public void updateStopwatchTime(final String time)
    {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    tvStopwatchCounter.setText(time);

                    // Only the seconds field is read here; lastSecondPlayFlag makes the clip start
                    // once per round.
                    if (Integer.parseInt(time.split(":")[1].trim()) == 10) {
                        if (!lastSecondPlayFlag)
                            startLastMinuteCountdown();
                    }
                    // The text just set is read back, so the end is detected only when the clock
                    // text is exactly 00:00:000.
                    if (tvStopwatchCounter.getText().toString().trim().equalsIgnoreCase("00:00:000")) {

                        isGameEnded = true;
                        GameUtils.clip.stopLastSeconds();
                        // isGameEnded is set before finish so the onPause that follows does not
                        // pause or open the dialog. The rest of this block still runs after finish
                        // and starts the Score screen.
                        finish();
                        // A streak still running when time ends counts toward the best streak.
                        if(consecutive_correct_answer < consecutive_counter)
                            consecutive_correct_answer = consecutive_counter;

                        Intent i = new Intent(getApplicationContext(), Score.class);
                        // The final score is read back from the label, which every scoring path
                        // keeps equal to currentScore.
                        i.putExtra("UserFinalScore", Integer.parseInt(Play.this.tvScore.getText().toString().trim()));
                        // total_ques_count includes the puzzle on screen when time ran out, so one
                        // is taken off before it is passed on.
                        i.putExtra("TotalQuestionCount", (total_ques_count - 1));
                        i.putExtra("CorrectAnswerCount", correct_ans_count);
                        i.putExtra("WrongAnswerCount", wrong_ans_count);
                        i.putExtra("ConsecutiveCorrectAnswer", consecutive_correct_answer);

                        startActivity(i);
                    }
                }
                catch (Exception e)
                {
                    // Any failure here, such as a clock text without a seconds field, is only
                    // printed.
                    System.out.println("Exception: "+e);
                }
            }
        });
    }

    /**
     * The flag is set before the clip plays; stopLastSeconds in onPause and at the end of the
     * round stops it.
     */
    private void startLastMinuteCountdown() {
        lastSecondPlayFlag = true;
        GameUtils.clip.playLastSeconds();
    }

    /**
     * Back never leaves the screen directly. It cancels the clock, saving time_left, and opens the
     * options dialog unless one is already open; onPause also comes through here.
     */
    @Override
    public void onBackPressed()
    {
        pauseTimer();
        if(!isOptionOpen)
            showPauseGameOption();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Sound settings and the vibration flag are reloaded from AppPrefs into GameUtils each
        // time the screen comes to the front, so vibrateScore and the sound player follow the
        // stored choices.
        GameUtils.setAppMusicAndEffect(getApplicationContext());
        AppPrefs app_prefs = new AppPrefs(getApplicationContext());
        if(app_prefs.getVibrationEffect())
            GameUtils.vibrationFlag = true;
        else
            GameUtils.vibrationFlag = false;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving the app mid-round pauses the clock and leaves the dialog waiting. Once
        // isGameEnded is set, finishing the screen skips this.
        if(!isGameEnded)
            onBackPressed();
        // Stops the last-seconds clip whether or not the round is over.
        GameUtils.clip.stopLastSeconds();
    }

    @Override
    protected void onDestroy()
    {
        // Sets the views, arrays, fonts, KEY and the timer to null, so any later use of these
        // fields meets null.
        super.onDestroy();
        tvStopwatchCounter          = null;
        tvScoreLabel                = null;
        tvScore                     = null;
        btnColorOp                  = null;
        btnMathAvgOp                = null;
        btnMathExpOp                = null;
        btnAscDscNumberOp           = null;
        btnSimpleMathOp             = null;
        btnDigitCountOp             = null;
        btnDayCalcOp                = null;
        btnSymbolPuzzleOp           = null;
        btnSPROp                    = null;
        btnTrueFalseOp              = null;
        btnTVOp                     = null;
        imgTVQuestion               = null;
        tvColorQuestion             = null;
        tvColorDisplay              = null;
        tvTFQuestion                = null;
        tvTFDisplay                 = null;
        tvMathAvgQuestion           = null;
        tvMathAvgDisplay            = null;
        tvDigitCountQuestion        = null;
        tvDigitCountDisplay         = null;
        tvDayCalcQuestion           = null;
        tvDayCalcDisplay            = null;
        tvSymbolPuzzleQuestion      = null;
        tvSymbolPuzzleDisplay       = null;
        tvSimpleMathQuestion        = null;
        tvSimpleMathDisplay         = null;
        tvMathExpQuestion           = null;
        tvSPRQuestion               = null;
        imgSPRQuestion              = null;
        tvTVQuestion                = null;
        tvTVOption                  = null;
        tvAscDscNumberQuestion      = null;
        tvAscDscNumberInput         = null;
        lyt_score                   = null;
        playScreenLayout            = null;
        questionLayouts             = null;
        KEY                         = null;
        notify_font                 = null;
        font_clock                  = null;
        font_color_name             = null;
        font_ques                   = null;
        font_number                 = null;
        timer                       = null;
        sprImagePath                = null;
        sprImageName                = null;
        topViewQuesImagePath        = null;
        topViewAnsImagePath         = null;
    }

    /**
     * Builds the pause dialog, which cannot be cancelled, so only its home, resume and restart
     * buttons close it. The music and effect sliders run from 0 to 10 and map to volumes 0.0 to
     * 1.0. The mute switches and sliders drive each other, and each change goes to AppPrefs and to
     * the live values in GameUtils.
     */
    private void showPauseGameOption()
    {
        Typeface font_GameHeading = Typeface.createFromAsset(getAssets(), "fonts/game_font.ttf");
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.layout_game_options).setCancelable(false).create();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(0) );
        isOptionOpen = true;
        // The dialog is shown before the findViewById calls, because its content views exist only
        // once it is shown.
        dialog.show();
        final TextView op_heading       = (TextView) dialog.findViewById(R.id.option_label_heading);
        final TextView op_footer        = (TextView) dialog.findViewById(R.id.option_label_footer);
        final TextView op_music         = (TextView) dialog.findViewById(R.id.label_music);
        final TextView op_effect        = (TextView) dialog.findViewById(R.id.label_effect);
        final TextView op_vibration     = (TextView) dialog.findViewById(R.id.label_vibration);

        final AppPrefs app_prefs        = new AppPrefs(getApplicationContext());
        final ImageButton btnHome       = (ImageButton) dialog.findViewById(R.id.img_btn_home);
        final ImageButton btnResume     = (ImageButton) dialog.findViewById(R.id.img_btn_resume);
        final ImageButton btnRestart    = (ImageButton) dialog.findViewById(R.id.img_btn_restart);
        final Switch cb_mute_music      = (Switch) dialog.findViewById(R.id.switch_mute_music);
        final Switch cb_mute_effect     = (Switch) dialog.findViewById(R.id.switch_mute_effect);
        final Switch cb_vibration_effect= (Switch) dialog.findViewById(R.id.switch_vibration_effect);
        final SeekBar seekBar_music     = (SeekBar) dialog.findViewById(R.id.seek_bar_music);
        final SeekBar seekBar_effect    = (SeekBar) dialog.findViewById(R.id.seek_bar_effect);

        // Ten steps per slider, so each step is a tenth of full volume.
        seekBar_music.setMax(10);
        seekBar_effect.setMax(10);

        op_heading.setTypeface(font_GameHeading);
        op_footer.setTypeface(font_GameHeading);
        op_music.setTypeface(font_GameHeading);
        op_effect.setTypeface(font_GameHeading);
        op_vibration.setTypeface(font_GameHeading);
        cb_mute_music.setTypeface(font_GameHeading);
        cb_mute_effect.setTypeface(font_GameHeading);


        // Stored volumes are floats from 0 to 1; multiplied by 10 and truncated they become slider
        // steps, so 0.55 becomes 5.
        int music_progress     = (int)(app_prefs.getMusicVolume() * 10);
        int effect_progress    = (int)(app_prefs.getEffectVolume() * 10);
        // These values are set before any listener is attached, so loading them writes nothing
        // back to AppPrefs.
        seekBar_music.setProgress(music_progress);
        seekBar_effect.setProgress(effect_progress);
        // A zero volume opens with its mute switch ticked.
        if(music_progress == 0)
            cb_mute_music.setChecked(true);
        if(effect_progress == 0)
            cb_mute_effect.setChecked(true);
        if(app_prefs.getVibrationEffect())
            cb_vibration_effect.setChecked(true);
        else
            cb_vibration_effect.setChecked(false);

        cb_mute_effect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ticking mute moves the slider to 0, and the slider's change listener then saves
                // 0 and sets the live volume. Unticking restores half volume: 5 steps, with 0.5
                // saved.
                if(cb_mute_effect.isChecked())
                {
                    seekBar_effect.setProgress(0);
                }
                else
                {
                    seekBar_effect.setProgress(5);
                    app_prefs.saveEffectVolume(0.5f);
                }
            }
        });

        cb_mute_music.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The same pairing for music: 0 through the slider listener when muted, and 5
                // steps with 0.5 saved when unmuted.
                if(cb_mute_music.isChecked())
                {
                    seekBar_music.setProgress(0);
                }
                else
                {
                    seekBar_music.setProgress(5);
                    app_prefs.saveMusicVolume(0.5f);
                }
            }
        });

        cb_vibration_effect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Vibration is saved and applied at once, so the next wrong answer already follows
                // it.
                if (cb_vibration_effect.isChecked())
                {
                    app_prefs.setVibrationEffect(true);
                    GameUtils.vibrationFlag = true;
                }
                else
                {
                    app_prefs.setVibrationEffect(false);
                    GameUtils.vibrationFlag = false;
                }
            }
        });

        seekBar_effect.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for drags and for the setProgress calls from the mute switch. At 0 it
                // saves silence at once and ticks mute; otherwise it unticks mute.
                if(progress <= 0) {
                    app_prefs.saveEffectVolume(0.0f);
                    cb_mute_effect.setChecked(true);
                }
                else{
                    cb_mute_effect.setChecked(false);
                }
                // The live volume follows every step; progress 7 gives 0.7.
                GameUtils.effect_volume = progress/10.0f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Non-zero levels are saved only when the drag ends, and the click plays so the
                // new level can be heard.
                app_prefs.saveEffectVolume(seekBar.getProgress()/10.0f);
                GameUtils.clip.playClick();
            }
        });

        // Mirrors the effect slider for music, except that no sample sound plays when the drag
        // ends.
        seekBar_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress <= 0) {
                    app_prefs.saveMusicVolume(0.0f);
                    cb_mute_music.setChecked(true);
                }
                else{
                    cb_mute_music.setChecked(false);
                }
                GameUtils.music_volume = progress/10.0f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                app_prefs.saveMusicVolume(seekBar.getProgress()/10.0f);
            }
        });

        // Each button is wired only if the dialog layout provides it.
        if (btnHome != null) {
            btnHome.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    try {
                        GameUtils.clip.playClick();
                        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                        Handler handler = new Handler();
                        // The 350 ms delay lets the press animation play before the dialog closes.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // Set before finish so onPause does not call onBackPressed and
                                // open the dialog again.
                                isGameEnded = true;
                                dialog.dismiss();
                                isOptionOpen = false;
                                finish();
                            }
                        }, 350);
                    }
                    catch (Exception e){
                        // If any step of the click throws, this screen is started again from its
                        // own intent.
                        startActivity(getIntent());
                    }
                }
            });
        }
        if (btnResume != null) {
            btnResume.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    try {
                        GameUtils.clip.playClick();
                        // A second tap before the dialog closes would start a second clock.
                        v.setEnabled(false);
                        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                isOptionOpen = false;
                                dialog.dismiss();
                                // The clock restarts from time_left, and a fresh question replaces
                                // the one shown before pausing. That one was never answered, so it
                                // is taken off the count.
                                resumeTimer();
                                total_ques_count--;
                                questionManager();
                            }
                        }, 350);
                    }
                    catch (Exception e){
                        startActivity(getIntent());
                    }
                }
            });
        }

        if (btnRestart != null) {
            btnRestart.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    try {
                        GameUtils.clip.playClick();
                        // A second tap before the dialog closes would start a second round.
                        v.setEnabled(false);
                        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_button_animation));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // As with home, onPause must not reopen the dialog while this
                                // screen finishes.
                                isGameEnded = true;
                                isOptionOpen = false;
                                dialog.dismiss();
                                finish();
                                // The new instance starts a fresh round, with every field back at
                                // its declared starting value.
                                startActivity(getIntent());
                            }
                        }, 350);
                    }
                    catch (Exception e){
                        startActivity(getIntent());
                    }
                }
            });
        }
    }

    /**
     * Starts the Countdown built in onCreate; play after a pause goes through resumeTimer instead.
     */
    private void startTimer() {
        timer.start();
    }

    private void pauseTimer() {
        // Cancelling before reading the clock text keeps time_left at the last value shown.
        timer.cancel();
        saveCountdownMilis();
    }
    private void resumeTimer() {
        // Needs time_left filled by pauseTimer first, or the round would restart from its starting
        // value.
        timer = new Countdown(Play.this, time_left, 10);
        timer.start();
    }

    // Reads the remaining time back from the "mm:ss:mmm" countdown text
    private void saveCountdownMilis(){
        // The fields are minutes, seconds and milliseconds, so "01:00:150" gives 60 * 1000 + 150 =
        // 60150.
        String time_array[] = tvStopwatchCounter.getText().toString().split(":");
        // The text must hold three colon-separated numbers; anything else throws here, and the
        // calls from onBackPressed do not catch it.
        long sec = Long.parseLong(time_array[1].trim());
        long mil = Long.parseLong(time_array[2].trim());
        time_left = ((Long.parseLong(time_array[0].trim()) * 60 + sec) * 1000) + mil;
    }

    private void vibrateScore() {
        // The score panel always shakes on a wrong answer; the 200 ms device vibration runs only
        // when the stored setting is on.
        lyt_score.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_vibrate));
        if (GameUtils.vibrationFlag) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    @Override
    public void onSignInFailed() {
        // Keeps achievements off for the rest of the round unless a later sign-in succeeds.
        userLoggedIn = false;
    }

    @Override
    public void onSignInSucceeded() {
        // From here on, each single-click answer can unlock an achievement.
        userLoggedIn = true;
    }
}

/*
 * Runs a two-player match on one screen in which both players work through the same random
 * sequence of mini-game types, each at their own pace. onCreate builds the shared sequence in
 * QUES_SET, looks up and styles both players' views, attaches the click handlers and asks each
 * player's question manager for a first question. A manager shows one layout and a display method
 * fills it and stores that player's expected answer. Each tap scores the button text against that
 * answer and calls the manager again. When either player runs past the sequence,
 * generateMatchResult sends both players' results to DualPlayScore and closes this screen.
 */
package com.garnonor.brainexercisepro;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garnonor.brainexercisegames.TrueFalseGame;
import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.GameUtils;

public class PlayDual extends AppCompatActivity {

    /**
     * Number of mini-game types. It sizes both players' layout arrays and is the upper argument
     * when generateQuestionSet picks a type. The question managers' switch handles the values 1 to
     * 10.
     */
    private int NO_OF_AVAILABLE_QUESTION = 10;
    /**
     * Questions per player. onCreate replaces it with the NoOfQuestions extra (default 5) before
     * generateQuestionSet reads it, and it is shown as the denominator of each player's question
     * counter.
     */
    private int PLAY_FORMAT = 5;
    /**
     * Game-type sequence shared by both players. Slots 0 to PLAY_FORMAT-1 hold a type and the rest
     * hold -1, which the question managers treat as the end of the match. Its 15 slots are why the
     * managers stop once a counter passes 14.
     */
    private int QUES_SET[] = new int[15];

    /**
     * Index of each player's next QUES_SET slot. The managers read the slot and then increment, so
     * after a question is shown the counter equals its one-based number.
     */
    private int p1Counter = 0;
    private int p2Counter = 0;

    /**
     * Question counter label and value per player; the managers write "n/PLAY_FORMAT" into the
     * value view on each call.
     */
    private TextView p1QuestionLabel;
    private TextView p1QuestionNo;

    private TextView p2QuestionLabel;
    private TextView p2QuestionNo;

    /**
     * Score views. Their text is also where generateMatchResult parses the final scores from, so
     * they must stay in step with the score fields.
     */
    private TextView p1_tv_Score;
    private TextView p2_tv_Score;

    private TextView p1_tv_Score_label;
    private TextView p2_tv_Score_label;

    /**
     * Question layouts are indexed 0 to 9 in the order set by the initialize methods. Each
     * manager's switch shows index type-1, and displayColorQuestion recolors index 0.
     */
    private RelativeLayout p1_ques_layout[] = new RelativeLayout[NO_OF_AVAILABLE_QUESTION];
    private RelativeLayout p2_ques_layout[] = new RelativeLayout[NO_OF_AVAILABLE_QUESTION];

    /**
     * Score rows that vibrateScore shakes after a wrong single-choice answer.
     */
    private LinearLayout p1_lyt_score ;
    private LinearLayout p2_lyt_score ;

    /**
     * Running scores are +1 per correct answer and -2 per wrong one, so 3 right and 2 wrong give 3
     * - 4 = -1. Each change is copied into the matching score TextView.
     */
    private int p1currentScore = 0;
    private int p2currentScore = 0;

    /**
     * Expected answer for each player's current question. Every display method overwrites it, and
     * it is compared with the trimmed text of the tapped button, so it must equal the visible
     * button text exactly.
     */
    private String P1_KEY = "";
    private String P2_KEY = "";

    /**
     * Taps made so far on the current ascending/descending question, each followed by " - ". The
     * handlers reset it to empty once the question is scored either way.
     */
    private String p1userInput ="";
    private String p2userInput ="";

    /**
     * Parallel arrays in which index n names the same hand as image n.
     * displayScissorPaperRockQuestion uses the names both as button labels and as the key, and
     * picks the image from a digit in its question data.
     */
    private String sprImageName[] = {"PAPER","SCISSOR", "ROCK"};
    private int sprImagePath [] = {R.mipmap.paper,R.mipmap.scissor,R.mipmap.rock};

    /**
     * Each mini-game has, per player, a prompt view, usually a display view, and its own option
     * buttons. The button counts are 4, or 6 for ascending/descending, 3 for scissor-paper-rock
     * and 2 for true/false, and they match how many options each display method fills.
     */
    private TextView p1TxtColorQuestion;
    private TextView p1TxtColorQuestionDisplay;
    private Button p1ColorQuesButtons[] = new Button[4];

    private TextView p2TxtColorQuestion;
    private TextView p2TxtColorQuestionDisplay;
    private Button p2ColorQuesButtons[] = new Button[4];

    private TextView p1TxtMathAvgQuestion;
    private TextView p1TxtMathAvgDisplay;
    private Button p1MathAvgQuesButtons[] = new Button[4];

    private TextView p2TxtMathAvgQuestion;
    private TextView p2TxtMathAvgDisplay;
    private Button p2MathAvgQuesButtons[] = new Button[4];

    private TextView p1TxtMathExpQuestion;
    private Button p1MathExpQuesButtons[] = new Button[4];

    private TextView p2TxtMathExpQuestion;
    private Button p2MathExpQuesButtons[] = new Button[4];

    private TextView p1TxtAscDscQuestion;
    private Button p1AscDscQuesButtons[] = new Button[6];

    private TextView p2TxtAscDscQuestion;
    private Button p2AscDscQuesButtons[] = new Button[6];

    private TextView p1TxtSymbolQuestion;
    private TextView p1TxtSymbolQuestionDisplay;
    private Button p1SymbolQuesButtons[] = new Button[4];

    private TextView p2TxtSymbolQuestion;
    private TextView p2TxtSymbolQuestionDisplay;
    private Button p2SymbolQuesButtons[] = new Button[4];

    private TextView p1TxtSimpleMathQuestion;
    private TextView p1TxtSimpleMathQuestionDisplay;
    private Button p1SimpleMathQuesButtons[] = new Button[4];

    private TextView p2TxtSimpleMathQuestion;
    private TextView p2TxtSimpleMathQuestionDisplay;
    private Button p2SimpleMathQuesButtons[] = new Button[4];

    private TextView p1TxtSRPQuestion;
    private ImageView p1ImgSRPQuestionDisplay;
    private Button p1SRPQuesButtons[] = new Button[3];

    private TextView p2TxtSRPQuestion;
    private ImageView p2ImgSRPQuestionDisplay;
    private Button p2SRPQuesButtons[] = new Button[3];

    private TextView p1TxtDigitCountQuestion;
    private TextView p1TxtDigitCountQuestionDisplay;
    private Button p1DigitCountQuesButtons[] = new Button[4];

    private TextView p2TxtDigitCountQuestion;
    private TextView p2TxtDigitCountQuestionDisplay;
    private Button p2DigitCountQuesButtons[] = new Button[4];

    private TextView p1TxtDayCalcQuestion;
    private TextView p1TxtDayCalcQuestionDisplay;
    private Button p1DayCalcQuesButtons[] = new Button[4];

    private TextView p2TxtDayCalcQuestion;
    private TextView p2TxtDayCalcQuestionDisplay;
    private Button p2DayCalcQuesButtons[] = new Button[4];

    private TextView p1TxtTrueFalseQuestion;
    private TextView p1TxtTrueFalseQuestionDisplay;
    private Button p1TrueFalseQuesButtons[] = new Button[2];

    private TextView p2TxtTrueFalseQuestion;
    private TextView p2TxtTrueFalseQuestionDisplay;
    private Button p2TrueFalseQuesButtons[] = new Button[2];

    /**
     * Per-player tallies sent to the result screen. The total grows on every manager call,
     * including the call that ends the match, which is why generateMatchResult subtracts one.
     */
    private int p1_total_ques_count = 0;
    private int p1_correct_ans_count = 0;
    private int p1_wrong_ans_count = 0;

    private int p2_total_ques_count = 0;
    private int p2_correct_ans_count = 0;
    private int p2_wrong_ans_count = 0;

    /**
     * Fonts are loaded from assets in onCreate and applied by the styleUp methods; font_ques and
     * font_display load the same file.
     */
    Typeface font_GameHeading;
    Typeface color_logo;
    Typeface font_ques;
    Typeface font_display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a fullscreen window before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_play_offline);

        // Sets up shared audio. The static sound clip created below is the one that
        // isAnswerCorrect and the ascending/descending handlers play, so it must exist before any
        // question can be answered. The volume keys control the music stream.
        GameUtils.setAppMusicAndEffect(getApplicationContext());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        GameUtils.playScreenActive = true;
        GameUtils.clip = new SoundClipUtils(getApplicationContext());

        // Must be read before generateQuestionSet, which fills exactly this many slots.
        PLAY_FORMAT = getIntent().getIntExtra("NoOfQuestions", 5);

        // Typefaces are created once here and shared by both players' styling methods.
        font_GameHeading = Typeface.createFromAsset(getAssets(),"fonts/notify_font.ttf");
        color_logo = Typeface.createFromAsset(getAssets(),"fonts/color_display_font.otf");
        font_ques = Typeface.createFromAsset(getAssets(),"fonts/number_font.otf");
        font_display = Typeface.createFromAsset(getAssets(),"fonts/number_font.otf");

        // The order below matters. Styling and listener setup call methods on the view fields that
        // the initialize methods fill, and the first questions need both the sequence and the
        // views.
        generateQuestionSet();

        initializePlayerOneLayouts();
        initializePlayerTwoLayouts();

        styleUpPlayerOne_UI();
        styleUpPlayerTwo_UI();
        
        playerOneActionsListerner();
        playerTwoActionsListerner();

        // Both players start at slot 0, so they see the same first game type, though each gets
        // separately generated question data.
        p1Counter = 0;
        p2Counter = 0;
        // Each manager catches and retries its own exceptions, so this outer catch runs only if
        // one escapes them. It then calls both managers again from wherever each counter stands.
        try {
            questionManagerPlayerOne();
            questionManagerPlayerTwo();

        }catch (Exception e){
            questionManagerPlayerOne();
            questionManagerPlayerTwo();
        }

    }

    /**
     * Marks all 15 slots with the -1 end marker, then fills the first PLAY_FORMAT slots with
     * random types. With PLAY_FORMAT 5, slots 0-4 get types and slots 5-14 stay -1, so each
     * player's sixth manager call reaches -1 and ends the match.
     */
    private void generateQuestionSet() {
        for (int i = 0; i < QUES_SET.length; i++) {
            QUES_SET[i] = -1;
        }

        for (int i = 0; i < PLAY_FORMAT; i++) {
            // Each draw is independent, so a type may repeat, even in adjacent slots, and both
            // players then meet it twice in a row.
            QUES_SET[i] = GameUtils.getRandomInteger(1, NO_OF_AVAILABLE_QUESTION);
        }

    }

    /**
     * Scores one tap on a single-choice question. Equal strings (case-sensitive) count as correct:
     * the score rises by 1 and the right sound plays. Anything else counts as wrong: the score
     * drops by 2, that player's score row shakes and the wrong sound plays. The score view is
     * rewritten either way. Any playerID other than 1 updates player two, which covers the 0 that
     * player two's listeners pass. It does not advance the question; callers call their manager
     * next.
     */
    private void isAnswerCorrect(String ans, String key , int playerID) {
        if (playerID == 1){
            if (ans.equals(key)) {
                p1_correct_ans_count++;
                p1currentScore++;
                GameUtils.clip.playRight();
            } else {
                p1_wrong_ans_count++;
                // The shake and optional vibration run on the answering player's own score row,
                // before its text changes.
                vibrateScore(p1_lyt_score);
                p1currentScore -= 2;
                GameUtils.clip.playWrong();
            }
            p1_tv_Score.setText(String.valueOf(p1currentScore));
        }else {
            if (ans.equals(key)) {
                p2_correct_ans_count++;
                p2currentScore++;
                GameUtils.clip.playRight();
            } else {
                p2_wrong_ans_count++;
                vibrateScore(p2_lyt_score);
                p2currentScore -= 2;
                GameUtils.clip.playWrong();
            }
            p2_tv_Score.setText(String.valueOf(p2currentScore));
        }
    }

    /**
     * Attaches one handler to each option button of player one. In every single-choice game the
     * handler scores the button's trimmed text against P1_KEY and moves player one straight to the
     * next question. Each such question therefore takes exactly one tap. The ascending/descending
     * buttons at the end instead build an answer across several taps.
     */
    private void playerOneActionsListerner() {

        for (Button eachBtn : p1MathAvgQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at tap time, so it is whatever the most recent display
                    // method wrote to this button.
                    String userAns = ((Button) v).getText().toString().trim();
                    // Scoring must come before the manager call, because the next display method
                    // overwrites P1_KEY.
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }

        for (Button eachBtn : p1ColorQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);

                    questionManagerPlayerOne();
                }
            });


        }

        for (Button eachBtn : p1MathAvgQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }

        for (Button eachBtn : p1MathExpQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }

        for (Button eachBtn : p1SymbolQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }

        for (Button eachBtn : p1SimpleMathQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }

        for (Button eachBtn : p1SRPQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }


        for (Button eachBtn : p1DigitCountQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }

        for (Button eachBtn : p1DayCalcQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });

        }

        for (Button eachBtn : p1TrueFalseQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P1_KEY , 1);
                    questionManagerPlayerOne();
                }
            });


        }


        // Builds player one's ordered answer tap by tap. Each button can be used only once per
        // question because it is disabled after its tap.
        for (Button eachBtn : p1AscDscQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buttonValue = ((Button) v).getText().toString().trim();
                     // Appending " - " after every value and then cutting the last three
                     // characters joins the taps with " - ". After taps on 4 and 9, p1userInput is
                     // "4 - 9 - " and partialAns is "4 - 9".
                     p1userInput += buttonValue + " - ";

                    // remove the last hyphen
                    String partialAns = p1userInput.substring(0, p1userInput.length() - 3);
                    // Marks the tapped number as used with a green background, the pressed text
                    // color and no further clicks, until makeAllAscDscButtonEnabled restores it.
                    v.setBackgroundResource(R.drawable.button_green);
                    ((Button) v).setTextColor(getResources().getColor(R.color.colorButtonPressed));
                    v.setClickable(false);
                    v.setEnabled(false);

                    // A partial answer that is not a prefix of the key fails the whole question at
                    // once. A prefix that is not yet the full key falls through both branches and
                    // waits for the next tap. The score and the correct and wrong counters are
                    // changed directly here, not through isAnswerCorrect, so the score does not
                    // shake for this game type.
                    if (!P1_KEY.startsWith(partialAns)) {

                        // Restores all six buttons before the next question, since that question
                        // may be another ascending/descending one on the same buttons.
                        makeAllAscDscButtonEnabled( p1AscDscQuesButtons );

                        p1currentScore = p1currentScore- 2;
                        p1_wrong_ans_count++;
                        p1_tv_Score.setText(String.valueOf(p1currentScore));

                        GameUtils.clip.playWrong();
                        questionManagerPlayerOne();
                        // The input is cleared after the manager call. The display methods do not
                        // read it, so the next question still starts from an empty answer.
                        p1userInput = "";

                    } else if (P1_KEY.equals(partialAns)) {

                       makeAllAscDscButtonEnabled( p1AscDscQuesButtons );

                        p1currentScore = p1currentScore + 1;
                        p1_correct_ans_count++;
                        GameUtils.clip.playRight();
                        p1_tv_Score.setText(String.valueOf(p1currentScore));
                        questionManagerPlayerOne();
                        p1userInput = "";
                    }

                }
            });

        }

    }

    /**
     * Undoes the per-tap marking of the ascending/descending handlers for every button in the
     * array: default background, white text, and clickable and enabled again.
     */
    private void makeAllAscDscButtonEnabled( Button[] buttonArray ) {
        for (Button eachBtn : buttonArray
                ) {
            eachBtn.setBackgroundResource(R.drawable.button_effects);
            eachBtn.setTextColor(getResources().getColor(R.color.colorWhiteTextColor));
            eachBtn.setClickable(true);
            eachBtn.setEnabled(true);
        }
    }

    /**
     * Player two's counterpart of playerOneActionsListerner. It works on P2_KEY, player two's
     * score and counters, and questionManagerPlayerTwo. Its single-choice handlers pass 0 as the
     * player id, which isAnswerCorrect treats as player two.
     */
    private void playerTwoActionsListerner() {

        for (Button eachBtn : p2MathAvgQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);

                    questionManagerPlayerTwo();
                }
            });


        }

        for (Button eachBtn : p2ColorQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);

                    questionManagerPlayerTwo();
                }
            });


        }

        for (Button eachBtn : p2MathAvgQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);

                    questionManagerPlayerTwo();
                }
            });


        }

        for (Button eachBtn : p2MathExpQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);

                    questionManagerPlayerTwo();
                }
            });


        }

        for (Button eachBtn : p2SymbolQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);

                    questionManagerPlayerTwo();
                }
            });


        }

        for (Button eachBtn : p2SimpleMathQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);
                    questionManagerPlayerTwo();
                }
            });


        }

        for (Button eachBtn : p2SRPQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);
                    questionManagerPlayerTwo();
                }
            });


        }


        for (Button eachBtn : p2DigitCountQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);
                    questionManagerPlayerTwo();
                }
            });


        }

        for (Button eachBtn : p2DayCalcQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);
                    questionManagerPlayerTwo();
                }
            });

        }

        for (Button eachBtn : p2TrueFalseQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAns = ((Button) v).getText().toString().trim();
                    isAnswerCorrect(userAns, P2_KEY , 0);
                    questionManagerPlayerTwo();
                }
            });


        }


        // Uses the same tap-by-tap scheme as player one's ascending/descending handler, with
        // p2userInput and P2_KEY. A wrong prefix costs 2 points and a complete match earns 1, both
        // without the score shake.
        for (Button eachBtn : p2AscDscQuesButtons
                ) {

            eachBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buttonValue = ((Button) v).getText().toString().trim();
                    p2userInput += buttonValue + " - ";
                    
                    // remove the last hyphen
                    String partialAns = p2userInput.substring(0, p2userInput.length() - 3);

                    ((Button) v).setTextColor(getResources().getColor(R.color.colorButtonPressed));
                    v.setClickable(false);
                    v.setEnabled(false);
                    v.setBackgroundResource(R.drawable.button_green);

                    // Take the key "2 - 5 - 8". Taps on 2 then 5 give "2 - 5", still a prefix, so
                    // nothing is scored yet, and a tap on 8 then completes the key for +1. Tapping
                    // 8 before 5 gives "2 - 8", which fails the question at once.
                    if (!P2_KEY.startsWith(partialAns)) {
                        makeAllAscDscButtonEnabled( p2AscDscQuesButtons );

                        p2currentScore = p2currentScore - 2;
                        p2_wrong_ans_count++;
                        p2_tv_Score.setText(String.valueOf(p2currentScore));

                        GameUtils.clip.playWrong();
                        questionManagerPlayerTwo();
                        p2userInput = "";

                    } else if (P2_KEY.equals(partialAns)) {
                        makeAllAscDscButtonEnabled( p2AscDscQuesButtons );

                        p2currentScore = p2currentScore + 1;
                        p2_correct_ans_count++;
                        GameUtils.clip.playRight();
                        
                        p2_tv_Score.setText(String.valueOf(p2currentScore));
                        questionManagerPlayerTwo();
                        p2userInput = "";
                    }

                }
            });

        }

    }

    /**
     * Applies the loaded fonts to player one's labels, prompts, displays and every option button.
     * It sets typefaces only, and must run after initializePlayerOneLayouts has filled the view
     * fields.
     */
    private void styleUpPlayerOne_UI() {

        //---------------------------------- General ------------------------------------------------------

        p1QuestionLabel.setTypeface(font_GameHeading);
        p1QuestionNo.setTypeface(font_GameHeading);
        p1_tv_Score.setTypeface(font_GameHeading);
        p1_tv_Score_label.setTypeface(font_GameHeading);

        //---------------------------------- Color Game ----------------------------------

        p1TxtColorQuestion.setTypeface(font_ques);

        p1TxtColorQuestionDisplay.setTypeface(color_logo);

        //---------------------------------- Math Avg Game --------------------------------

        p1TxtMathAvgQuestion.setTypeface(font_ques);

        p1TxtMathAvgDisplay.setTypeface(font_GameHeading);

        //---------------------------------- Math Exp Game ----------------------------------

        p1TxtMathExpQuestion.setTypeface(font_GameHeading);

        //----------------------------------- Asc Dsc Game ------------------------------------

        p1TxtAscDscQuestion.setTypeface(font_ques);

        //------------------------------------ Symbol Puzzle Game --------------------------------

        p1TxtSymbolQuestion.setTypeface(font_GameHeading);
        p1TxtSymbolQuestionDisplay.setTypeface(font_GameHeading);

        //------------------------------------- Simple Math Game ----------------------------------

        p1TxtSimpleMathQuestion.setTypeface(font_ques);
        p1TxtSimpleMathQuestionDisplay.setTypeface(font_GameHeading);

        //------------------------------------- SRP Game -------------------------------------------

        p1TxtSRPQuestion.setTypeface(font_ques);

        //--------------------------------------- Digit Count Game --------------------------------

        p1TxtDigitCountQuestion.setTypeface(font_ques);
        p1TxtDigitCountQuestionDisplay.setTypeface(font_display);

        //------------------------------------------ Day Calc Game --------------------------------

        p1TxtDayCalcQuestion.setTypeface(font_ques);
        p1TxtDayCalcQuestionDisplay.setTypeface(color_logo);

        //------------------------------------------------ True False Game -----------------------------

        p1TxtTrueFalseQuestion.setTypeface(font_ques);
        p1TxtTrueFalseQuestionDisplay.setTypeface(font_GameHeading);

        //-------------------- BUTTONS STYLE -----------------------

        for (Button each : p1ColorQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1MathAvgQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1MathExpQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1AscDscQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1SymbolQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1SimpleMathQuesButtons
                ) {
            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1SRPQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1DigitCountQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1DayCalcQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p1TrueFalseQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

    }

    /**
     * Applies the same font assignments to player two's views, one view at a time.
     */
    private void styleUpPlayerTwo_UI() {

        //---------------------------------- General ------------------------------------------------------

        p2QuestionLabel.setTypeface(font_GameHeading);
        p2QuestionNo.setTypeface(font_GameHeading);
        p2_tv_Score.setTypeface(font_GameHeading);
        p2_tv_Score_label.setTypeface(font_GameHeading);

        //---------------------------------- Color Game ----------------------------------

        p2TxtColorQuestion.setTypeface(font_ques);

        p2TxtColorQuestionDisplay.setTypeface(color_logo);

        //---------------------------------- Math Avg Game --------------------------------

        p2TxtMathAvgQuestion.setTypeface(font_ques);

        p2TxtMathAvgDisplay.setTypeface(font_GameHeading);

        //---------------------------------- Math Exp Game ----------------------------------

        p2TxtMathExpQuestion.setTypeface(font_GameHeading);

        //----------------------------------- Asc Dsc Game ------------------------------------

        p2TxtAscDscQuestion.setTypeface(font_ques);

        //------------------------------------ Symbol Puzzle Game --------------------------------

        p2TxtSymbolQuestion.setTypeface(font_GameHeading);
        p2TxtSymbolQuestionDisplay.setTypeface(font_GameHeading);

        //------------------------------------- Simple Math Game ----------------------------------

        p2TxtSimpleMathQuestion.setTypeface(font_ques);
        p2TxtSimpleMathQuestionDisplay.setTypeface(font_GameHeading);

        //------------------------------------- SRP Game -------------------------------------------

        p2TxtSRPQuestion.setTypeface(font_ques);

        //--------------------------------------- Digit Count Game --------------------------------

        p2TxtDigitCountQuestion.setTypeface(font_ques);
        p2TxtDigitCountQuestionDisplay.setTypeface(font_display);

        //------------------------------------------ Day Calc Game --------------------------------

        p2TxtDayCalcQuestion.setTypeface(font_ques);
        p2TxtDayCalcQuestionDisplay.setTypeface(color_logo);

        //------------------------------------------------ True False Game -----------------------------

        p2TxtTrueFalseQuestion.setTypeface(font_ques);
        p2TxtTrueFalseQuestionDisplay.setTypeface(font_GameHeading);

        //-------------------- BUTTONS STYLE -----------------------

        for (Button each : p2ColorQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2MathAvgQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2MathExpQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2AscDscQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2SymbolQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2SimpleMathQuesButtons
                ) {
            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2SRPQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2DigitCountQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2DayCalcQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

        for (Button each : p2TrueFalseQuesButtons
                ) {

            each.setTypeface(font_GameHeading);
        }

    }

    /**
     * Looks up player one's views by id. The order of the p1_ques_layout entries is a contract:
     * the managers show index type-1, so color is type 1 at index 0 and true/false is type 10 at
     * index 9. Every array slot must be filled here, because the listener and styling loops call
     * methods on each element.
     */
    private void initializePlayerOneLayouts() {

        p1_tv_Score_label = (TextView) findViewById(R.id.p1_tv_score_label);
        p1_tv_Score = (TextView) findViewById(R.id.p1_tv_score);

        p1QuestionLabel = (TextView) findViewById(R.id.p1_tv_game_question_label);
        p1QuestionNo = (TextView) findViewById(R.id.p1_tv_game_question_count);

        p1_lyt_score = (LinearLayout) findViewById(R.id.p1_score_layout);

        p1_ques_layout[0] = (RelativeLayout) findViewById(R.id.p1_layout_color_question);
        p1TxtColorQuestion = (TextView) findViewById(R.id.p1_tv_color_question);
        p1TxtColorQuestionDisplay = (TextView) findViewById(R.id.p1_tv_color_display);

        p1ColorQuesButtons[0] = (Button) findViewById(R.id.p1_btn_color_op1);
        p1ColorQuesButtons[1] = (Button) findViewById(R.id.p1_btn_color_op2);
        p1ColorQuesButtons[2] = (Button) findViewById(R.id.p1_btn_color_op3);
        p1ColorQuesButtons[3] = (Button) findViewById(R.id.p1_btn_color_op4);

        p1_ques_layout[1] = (RelativeLayout) findViewById(R.id.p1_layout_math_avg_question);
        p1TxtMathAvgQuestion = (TextView) findViewById(R.id.p1_tv_math_avg_ques);
        p1TxtMathAvgDisplay = (TextView) findViewById(R.id.p1_tv_math_avg_ques_display);

        p1MathAvgQuesButtons[0] = (Button) findViewById(R.id.p1_btn_math_avg_op1);
        p1MathAvgQuesButtons[1] = (Button) findViewById(R.id.p1_btn_math_avg_op2);
        p1MathAvgQuesButtons[2] = (Button) findViewById(R.id.p1_btn_math_avg_op3);
        p1MathAvgQuesButtons[3] = (Button) findViewById(R.id.p1_btn_math_avg_op4);

        p1_ques_layout[2] = (RelativeLayout) findViewById(R.id.p1_layout_math_exp_question);
        p1TxtMathExpQuestion = (TextView) findViewById(R.id.p1_tv_math_exp_ques);

        p1MathExpQuesButtons[0] = (Button) findViewById(R.id.p1_btn_math_exp_op1);
        p1MathExpQuesButtons[1] = (Button) findViewById(R.id.p1_btn_math_exp_op2);
        p1MathExpQuesButtons[2] = (Button) findViewById(R.id.p1_btn_math_exp_op3);
        p1MathExpQuesButtons[3] = (Button) findViewById(R.id.p1_btn_math_exp_op4);

        p1_ques_layout[3] = (RelativeLayout) findViewById(R.id.p1_layout_asc_dsc_number_question);
        p1TxtAscDscQuestion = (TextView) findViewById(R.id.p1_tv_asc_dsc_number_ques);

        p1AscDscQuesButtons[0] = (Button) findViewById(R.id.p1_btn_asc_dsc_number_op1);
        p1AscDscQuesButtons[1] = (Button) findViewById(R.id.p1_btn_asc_dsc_number_op2);
        p1AscDscQuesButtons[2] = (Button) findViewById(R.id.p1_btn_asc_dsc_number_op3);
        p1AscDscQuesButtons[3] = (Button) findViewById(R.id.p1_btn_asc_dsc_number_op4);
        p1AscDscQuesButtons[4] = (Button) findViewById(R.id.p1_btn_asc_dsc_number_op5);
        p1AscDscQuesButtons[5] = (Button) findViewById(R.id.p1_btn_asc_dsc_number_op6);

        p1_ques_layout[4] = (RelativeLayout) findViewById(R.id.p1_layout_symbol_puzzle_question);
        p1TxtSymbolQuestion = (TextView) findViewById(R.id.p1_tv_symbol_puzzle_ques);
        p1TxtSymbolQuestionDisplay = (TextView) findViewById(R.id.p1_tv_symbol_puzzle_display);

        p1SymbolQuesButtons[0] = (Button) findViewById(R.id.p1_btn_symbol_puzzle_op1);
        p1SymbolQuesButtons[1] = (Button) findViewById(R.id.p1_btn_symbol_puzzle_op2);
        p1SymbolQuesButtons[2] = (Button) findViewById(R.id.p1_btn_symbol_puzzle_op3);
        p1SymbolQuesButtons[3] = (Button) findViewById(R.id.p1_btn_symbol_puzzle_op4);

        p1_ques_layout[5] = (RelativeLayout) findViewById(R.id.p1_layout_simple_math_question);
        p1TxtSimpleMathQuestion = (TextView) findViewById(R.id.p1_tv_simple_math_ques);
        p1TxtSimpleMathQuestionDisplay = (TextView) findViewById(R.id.p1_tv_simple_math_ques_display);

        p1SimpleMathQuesButtons[0] = (Button) findViewById(R.id.p1_btn_simple_math_op1);
        p1SimpleMathQuesButtons[1] = (Button) findViewById(R.id.p1_btn_simple_math_op2);
        p1SimpleMathQuesButtons[2] = (Button) findViewById(R.id.p1_btn_simple_math_op3);
        p1SimpleMathQuesButtons[3] = (Button) findViewById(R.id.p1_btn_simple_math_op4);

        p1_ques_layout[6] = (RelativeLayout) findViewById(R.id.p1_layout_spr_question);
        p1TxtSRPQuestion = (TextView) findViewById(R.id.p1_tv_spr_ques);
        p1ImgSRPQuestionDisplay = (ImageView) findViewById(R.id.p1_iv_spr_ques_display);

        p1SRPQuesButtons[0] = (Button) findViewById(R.id.p1_btn_spr_op1);
        p1SRPQuesButtons[1] = (Button) findViewById(R.id.p1_btn_spr_op2);
        p1SRPQuesButtons[2] = (Button) findViewById(R.id.p1_btn_spr_op3);

        p1_ques_layout[7] = (RelativeLayout) findViewById(R.id.p1_layout_digit_count_question);
        p1TxtDigitCountQuestion = (TextView) findViewById(R.id.p1_tv_digit_count_ques);
        p1TxtDigitCountQuestionDisplay = (TextView) findViewById(R.id.p1_tv_digit_count_ques_display);

        p1DigitCountQuesButtons[0] = (Button) findViewById(R.id.p1_btn_digit_count_op1);
        p1DigitCountQuesButtons[1] = (Button) findViewById(R.id.p1_btn_digit_count_op2);
        p1DigitCountQuesButtons[2] = (Button) findViewById(R.id.p1_btn_digit_count_op3);
        p1DigitCountQuesButtons[3] = (Button) findViewById(R.id.p1_btn_digit_count_op4);

        p1_ques_layout[8] = (RelativeLayout) findViewById(R.id.p1_layout_day_calc_question);
        p1TxtDayCalcQuestion = (TextView) findViewById(R.id.p1_tv_day_calc_ques);
        p1TxtDayCalcQuestionDisplay = (TextView) findViewById(R.id.p1_tv_day_calc_ques_display);

        p1DayCalcQuesButtons[0] = (Button) findViewById(R.id.p1_btn_day_calc_op1);
        p1DayCalcQuesButtons[1] = (Button) findViewById(R.id.p1_btn_day_calc_op2);
        p1DayCalcQuesButtons[2] = (Button) findViewById(R.id.p1_btn_day_calc_op3);
        p1DayCalcQuesButtons[3] = (Button) findViewById(R.id.p1_btn_day_calc_op4);

        p1_ques_layout[9] = (RelativeLayout) findViewById(R.id.p1_layout_true_false_question);
        p1TxtTrueFalseQuestion = (TextView) findViewById(R.id.p1_tv_true_false_ques);
        p1TxtTrueFalseQuestionDisplay = (TextView) findViewById(R.id.p1_tv_true_false_ques_display);

        p1TrueFalseQuesButtons[0] = (Button) findViewById(R.id.p1_btn_true_false_op1);
        p1TrueFalseQuesButtons[1] = (Button) findViewById(R.id.p1_btn_true_false_op2);

    }

    /**
     * Mirrors the player one lookup with the p2_ ids. The layout indexes must stay aligned with
     * player one's, since both managers use the same type-to-index mapping.
     */
    private void initializePlayerTwoLayouts() {

        p2_tv_Score_label = (TextView) findViewById(R.id.p2_tv_score_label);
        p2_tv_Score = (TextView) findViewById(R.id.p2_tv_score);

        p2QuestionLabel =  (TextView) findViewById(R.id.p2_tv_game_question_label);
        p2QuestionNo =  (TextView) findViewById(R.id.p2_tv_game_question_count);

        p2_lyt_score = (LinearLayout) findViewById(R.id.p2_score_layout);

        p2_ques_layout[0] = (RelativeLayout) findViewById(R.id.p2_layout_color_question);
        p2TxtColorQuestion = (TextView) findViewById(R.id.p2_tv_color_question);
        p2TxtColorQuestionDisplay = (TextView) findViewById(R.id.p2_tv_color_display);

        p2ColorQuesButtons[0] = (Button) findViewById(R.id.p2_btn_color_op1);
        p2ColorQuesButtons[1] = (Button) findViewById(R.id.p2_btn_color_op2);
        p2ColorQuesButtons[2] = (Button) findViewById(R.id.p2_btn_color_op3);
        p2ColorQuesButtons[3] = (Button) findViewById(R.id.p2_btn_color_op4);

        p2_ques_layout[1] = (RelativeLayout) findViewById(R.id.p2_layout_math_avg_question);
        p2TxtMathAvgQuestion = (TextView) findViewById(R.id.p2_tv_math_avg_ques);
        p2TxtMathAvgDisplay = (TextView) findViewById(R.id.p2_tv_math_avg_ques_display);

        p2MathAvgQuesButtons[0] = (Button) findViewById(R.id.p2_btn_math_avg_op1);
        p2MathAvgQuesButtons[1] = (Button) findViewById(R.id.p2_btn_math_avg_op2);
        p2MathAvgQuesButtons[2] = (Button) findViewById(R.id.p2_btn_math_avg_op3);
        p2MathAvgQuesButtons[3] = (Button) findViewById(R.id.p2_btn_math_avg_op4);

        p2_ques_layout[2] =(RelativeLayout) findViewById(R.id.p2_layout_math_exp_question);
        p2TxtMathExpQuestion = (TextView) findViewById(R.id.p2_tv_math_exp_ques);

        p2MathExpQuesButtons[0] = (Button) findViewById(R.id.p2_btn_math_exp_op1);
        p2MathExpQuesButtons[1] = (Button) findViewById(R.id.p2_btn_math_exp_op2);
        p2MathExpQuesButtons[2] = (Button) findViewById(R.id.p2_btn_math_exp_op3);
        p2MathExpQuesButtons[3] = (Button) findViewById(R.id.p2_btn_math_exp_op4);

        p2_ques_layout[3] =(RelativeLayout) findViewById(R.id.p2_layout_asc_dsc_number_question);
        p2TxtAscDscQuestion = (TextView) findViewById(R.id.p2_tv_asc_dsc_number_ques);

        p2AscDscQuesButtons[0] = (Button) findViewById(R.id.p2_btn_asc_dsc_number_op1);
        p2AscDscQuesButtons[1] = (Button) findViewById(R.id.p2_btn_asc_dsc_number_op2);
        p2AscDscQuesButtons[2] = (Button) findViewById(R.id.p2_btn_asc_dsc_number_op3);
        p2AscDscQuesButtons[3] = (Button) findViewById(R.id.p2_btn_asc_dsc_number_op4);
        p2AscDscQuesButtons[4] = (Button) findViewById(R.id.p2_btn_asc_dsc_number_op5);
        p2AscDscQuesButtons[5] = (Button) findViewById(R.id.p2_btn_asc_dsc_number_op6);

        p2_ques_layout[4] =(RelativeLayout) findViewById(R.id.p2_layout_symbol_puzzle_question);
        p2TxtSymbolQuestion = (TextView) findViewById(R.id.p2_tv_symbol_puzzle_ques);
        p2TxtSymbolQuestionDisplay = (TextView) findViewById(R.id.p2_tv_symbol_puzzle_display);

        p2SymbolQuesButtons[0] = (Button) findViewById(R.id.p2_btn_symbol_puzzle_op1);
        p2SymbolQuesButtons[1] = (Button) findViewById(R.id.p2_btn_symbol_puzzle_op2);
        p2SymbolQuesButtons[2] = (Button) findViewById(R.id.p2_btn_symbol_puzzle_op3);
        p2SymbolQuesButtons[3] = (Button) findViewById(R.id.p2_btn_symbol_puzzle_op4);

        p2_ques_layout[5] =(RelativeLayout) findViewById(R.id.p2_layout_simple_math_question);
        p2TxtSimpleMathQuestion = (TextView) findViewById(R.id.p2_tv_simple_math_ques);
        p2TxtSimpleMathQuestionDisplay = (TextView) findViewById(R.id.p2_tv_simple_math_ques_display);

        p2SimpleMathQuesButtons[0] = (Button) findViewById(R.id.p2_btn_simple_math_op1);
        p2SimpleMathQuesButtons[1] = (Button) findViewById(R.id.p2_btn_simple_math_op2);
        p2SimpleMathQuesButtons[2] = (Button) findViewById(R.id.p2_btn_simple_math_op3);
        p2SimpleMathQuesButtons[3] = (Button) findViewById(R.id.p2_btn_simple_math_op4);

        p2_ques_layout[6] =(RelativeLayout) findViewById(R.id.p2_layout_spr_question);
        p2TxtSRPQuestion = (TextView) findViewById(R.id.p2_tv_spr_ques);
        p2ImgSRPQuestionDisplay = (ImageView) findViewById(R.id.p2_iv_spr_ques_display);

        p2SRPQuesButtons[0] = (Button) findViewById(R.id.p2_btn_spr_op1);
        p2SRPQuesButtons[1] = (Button) findViewById(R.id.p2_btn_spr_op2);
        p2SRPQuesButtons[2] = (Button) findViewById(R.id.p2_btn_spr_op3);

        p2_ques_layout[7] =(RelativeLayout) findViewById(R.id.p2_layout_digit_count_question);
        p2TxtDigitCountQuestion = (TextView) findViewById(R.id.p2_tv_digit_count_ques);
        p2TxtDigitCountQuestionDisplay = (TextView) findViewById(R.id.p2_tv_digit_count_ques_display);

        p2DigitCountQuesButtons[0] = (Button) findViewById(R.id.p2_btn_digit_count_op1);
        p2DigitCountQuesButtons[1] = (Button) findViewById(R.id.p2_btn_digit_count_op2);
        p2DigitCountQuesButtons[2] = (Button) findViewById(R.id.p2_btn_digit_count_op3);
        p2DigitCountQuesButtons[3] = (Button) findViewById(R.id.p2_btn_digit_count_op4);

        p2_ques_layout[8] =(RelativeLayout) findViewById(R.id.p2_layout_day_calc_question);
        p2TxtDayCalcQuestion = (TextView) findViewById(R.id.p2_tv_day_calc_ques);
        p2TxtDayCalcQuestionDisplay = (TextView) findViewById(R.id.p2_tv_day_calc_ques_display);

        p2DayCalcQuesButtons[0] = (Button) findViewById(R.id.p2_btn_day_calc_op1);
        p2DayCalcQuesButtons[1] = (Button) findViewById(R.id.p2_btn_day_calc_op2);
        p2DayCalcQuesButtons[2] = (Button) findViewById(R.id.p2_btn_day_calc_op3);
        p2DayCalcQuesButtons[3] = (Button) findViewById(R.id.p2_btn_day_calc_op4);

        p2_ques_layout[9] = (RelativeLayout) findViewById(R.id.p2_layout_true_false_question);
        p2TxtTrueFalseQuestion = (TextView) findViewById(R.id.p2_tv_true_false_ques);
        p2TxtTrueFalseQuestionDisplay = (TextView) findViewById(R.id.p2_tv_true_false_ques_display);

        p2TrueFalseQuesButtons[0] = (Button) findViewById(R.id.p2_btn_true_false_op1);
        p2TrueFalseQuesButtons[1] = (Button) findViewById(R.id.p2_btn_true_false_op2);
    }

    /**
     * Hides every question layout with GONE so hidden layouts take no space; the manager then
     * makes the chosen one visible.
     */
    private void makeAllQuestionLayoutInvisiblePlayerOne() {
        for ( RelativeLayout layout : p1_ques_layout
                ) {
            layout.setVisibility(View.GONE);
        }
    }

    private void makeAllQuestionLayoutInvisiblePlayerTwo() {

        for ( RelativeLayout layout : p2_ques_layout
                ) {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the true/false layout for one player. The key from slot 1 is compared with the button
     * labels, so it must be exactly "TRUE" or "FALSE" to ever match. With i = 1, TRUE goes to
     * button 0 and FALSE to button 1; with i = 2 they swap. A playerCode of 1 selects player one
     * and any other value selects player two.
     */
    private void displayTrueFalseQuestion(int playerCode) {

        // A new game object is created on each call, so every question gets freshly generated
        // data, even when both players are on the same type.
        TrueFalseGame game = new TrueFalseGame();
        String game_details[] = game.getQuestion();
        int i = GameUtils.getRandomInteger(1, 2);

        if (playerCode == 1){
            P1_KEY = game_details[1];

            p1TxtTrueFalseQuestion.setText("Is statement true or false?");
            p1TxtTrueFalseQuestionDisplay.setText(game_details[0]);

            p1TrueFalseQuesButtons[(i+1)%2].setText("TRUE");
            p1TrueFalseQuesButtons[(i+2)%2].setText("FALSE");

        }else {

            P2_KEY = game_details[1];

            p2TxtTrueFalseQuestion.setText("Is statement true or false?");
            p2TxtTrueFalseQuestionDisplay.setText(game_details[0]);

            p2TrueFalseQuesButtons[(i+1)%2].setText("TRUE");
            p2TrueFalseQuesButtons[(i+2)%2].setText("FALSE");

        }

    }

    /**
     * Fills the day-calculation layout: prompt from slot 0, display from slot 6, options from
     * slots 1-4 and key from slot 5. The values i+1 to i+4 are four consecutive integers, so their
     * remainders mod 4 cover 0-3 once each. With i = 2, options 1-4 land on buttons 3, 0, 1 and 2.
     */
    private void displayDayCalcQuestion(int playerCode) {

        DayCalcGame game = new DayCalcGame();
        String game_details[] = game.getQuestion();
        int i = GameUtils.getRandomInteger(1, 4);

        if (playerCode == 1){

            P1_KEY = game_details[5];

            p1TxtDayCalcQuestion.setText(game_details[0]);
            p1TxtDayCalcQuestionDisplay.setText(game_details[6]);

            p1DayCalcQuesButtons[(i+1)%4].setText(game_details[1]);
            p1DayCalcQuesButtons[(i+2)%4].setText(game_details[2]);
            p1DayCalcQuesButtons[(i+3)%4].setText(game_details[3]);
            p1DayCalcQuesButtons[(i+4)%4].setText(game_details[4]);

        }else {

            P2_KEY = game_details[5];

            p2TxtDayCalcQuestion.setText(game_details[0]);
            p2TxtDayCalcQuestionDisplay.setText(game_details[6]);

            p2DayCalcQuesButtons[(i+1)%4].setText(game_details[1]);
            p2DayCalcQuesButtons[(i+2)%4].setText(game_details[2]);
            p2DayCalcQuesButtons[(i+3)%4].setText(game_details[3]);
            p2DayCalcQuesButtons[(i+4)%4].setText(game_details[4]);

        }

    }

    /**
     * Fills the scissor-paper-rock layout. The key is the hand name at the index in data slot 2.
     * The picture comes from slot 1, which is "0", "1" or "2"; any other value leaves the previous
     * image. The buttons get all three names in sprImageName's cyclic order, rotated by k. With k
     * = 4 and x = 1, button 1 shows SCISSOR, button 2 ROCK and button 0 PAPER.
     */
    private void  displayScissorPaperRockQuestion(int playerCode) {

        ScissorPaperRockGame game = new ScissorPaperRockGame();

        String game_details[] = game.getQuestion();

        // Only k mod 3 matters; it picks the button that receives the key's name.
        int k = GameUtils.getRandomInteger(1,4);
        // Integer.parseInt throws NumberFormatException for a non-numeric slot, and the calling
        // manager catches it and moves on.
        int x = Integer.parseInt(game_details[2]);

        if (playerCode == 1){

            // This uses the same index as x, so the key always equals the label placed on button
            // k%3.
            P1_KEY = sprImageName[Integer.parseInt(game_details[2])];

            if (game_details[1].equalsIgnoreCase("0")){
                p1ImgSRPQuestionDisplay.setImageResource(sprImagePath[0]);
            }

            if (game_details[1].equalsIgnoreCase("1")){
                p1ImgSRPQuestionDisplay.setImageResource(sprImagePath[1]);
            }

            if (game_details[1].equalsIgnoreCase("2")){
                p1ImgSRPQuestionDisplay.setImageResource(sprImagePath[2]);
            }

            p1TxtSRPQuestion.setText(game_details[0]);

            p1SRPQuesButtons[k%3].setText(sprImageName[x%3]);
            p1SRPQuesButtons[(k+1)%3].setText(sprImageName[(x+1)%3]);
            p1SRPQuesButtons[(k+2)%3].setText(sprImageName[(x+2)%3]);

        }else {

            P2_KEY = sprImageName[Integer.parseInt(game_details[2])];

            if (game_details[1].equalsIgnoreCase("0")){
                p2ImgSRPQuestionDisplay.setImageResource(sprImagePath[0]);
            }

            if (game_details[1].equalsIgnoreCase("1")){
                p2ImgSRPQuestionDisplay.setImageResource(sprImagePath[1]);
            }

            if (game_details[1].equalsIgnoreCase("2")){
                p2ImgSRPQuestionDisplay.setImageResource(sprImagePath[2]);
            }

            p2TxtSRPQuestion.setText(game_details[0]);

            p2SRPQuesButtons[k%3].setText(sprImageName[x%3]);
            p2SRPQuesButtons[(k+1)%3].setText(sprImageName[(x+1)%3]);
            p2SRPQuesButtons[(k+2)%3].setText(sprImageName[(x+2)%3]);

        }

    }

    /**
     * Fills the symbol-puzzle layout with the same slot scheme as the day-calculation game: prompt
     * 0, display 6, options 1-4 rotated across the four buttons, and key 5.
     */
    private void displaySymbolPuzzleQuestion(int playerCode) {

        SymbolPuzzleGame game = new SymbolPuzzleGame();
        String game_details[] = game.getQuestion();
        int i = GameUtils.getRandomInteger(1, 4);

        if (playerCode == 1){

            P1_KEY = game_details[5];

            p1TxtDayCalcQuestion.setText(game_details[0]);

            p1TxtSymbolQuestion.setText(game_details[0]);
            p1TxtSymbolQuestionDisplay.setText(game_details[6]);

            p1SymbolQuesButtons[(i+1)%4].setText(game_details[1]);
            p1SymbolQuesButtons[(i+2)%4].setText(game_details[2]);
            p1SymbolQuesButtons[(i+3)%4].setText(game_details[3]);
            p1SymbolQuesButtons[(i+4)%4].setText(game_details[4]);

        }else {

            P2_KEY = game_details[5];

            p2TxtSymbolQuestion.setText(game_details[0]);
            p2TxtSymbolQuestionDisplay.setText(game_details[6]);

            p2SymbolQuesButtons[(i+1)%4].setText(game_details[1]);
            p2SymbolQuesButtons[(i+2)%4].setText(game_details[2]);
            p2SymbolQuesButtons[(i+3)%4].setText(game_details[3]);
            p2SymbolQuesButtons[(i+4)%4].setText(game_details[4]);

        }

    }

    /**
     * Passes the prompt, display and option texts through Html.fromHtml so any markup in them is
     * shown formatted. A tapped button's getText() then gives the rendered text without tags, and
     * that text is what gets compared with the key from slot 5.
     */
    private void displaySimpleMathQuestion(int playerCode) {

        SimpleMathGame game = new SimpleMathGame();
        String game_details[] = game.getQuestion();
        int i = GameUtils.getRandomInteger(1, 4);

        if (playerCode == 1){

            P1_KEY = game_details[5];

            // The prompt shows the missing value as a bold red question mark in quotes.
            p1TxtSimpleMathQuestion.setText(Html.fromHtml("Guess the missing " +"'<b><font color='#D50000'>" + "?"+ "</font></b>'"));
            p1TxtSimpleMathQuestionDisplay.setText(Html.fromHtml(game_details[0]));

            p1SimpleMathQuesButtons[(i+1)%4].setText(Html.fromHtml(game_details[1]));
            p1SimpleMathQuesButtons[(i+2)%4].setText(Html.fromHtml(game_details[2]));
            p1SimpleMathQuesButtons[(i+3)%4].setText(Html.fromHtml(game_details[3]));
            p1SimpleMathQuesButtons[(i+4)%4].setText(Html.fromHtml(game_details[4]));

        }else {

            P2_KEY = game_details[5];

            p2TxtSimpleMathQuestion.setText(Html.fromHtml("Guess the missing " +"'<b><font color='#D50000'>" + "?"+ "</font></b>'"));
            p2TxtSimpleMathQuestionDisplay.setText(Html.fromHtml(game_details[0]));

            p2SimpleMathQuesButtons[(i+1)%4].setText(Html.fromHtml(game_details[1]));
            p2SimpleMathQuesButtons[(i+2)%4].setText(Html.fromHtml(game_details[2]));
            p2SimpleMathQuesButtons[(i+3)%4].setText(Html.fromHtml(game_details[3]));
            p2SimpleMathQuesButtons[(i+4)%4].setText(Html.fromHtml(game_details[4]));

        }

    }

    /**
     * Puts the six numbers from slots 1-6 on the buttons in fixed order, with no rotation. Slot 7
     * is stored as the full answer, which the tap handlers build toward using " - " separators.
     */
    private void displayAscDscNumberQuestion(int playerCode) {

        AscDscNumberGame game = new AscDscNumberGame();
        String game_details[] = game.getQuestion();

        if (playerCode == 1){

            P1_KEY = game_details[7];

            p1TxtAscDscQuestion.setText(game_details[0]);
            p1AscDscQuesButtons[0].setText(game_details[1]);
            p1AscDscQuesButtons[1].setText(game_details[2]);
            p1AscDscQuesButtons[2].setText(game_details[3]);
            p1AscDscQuesButtons[3].setText(game_details[4]);
            p1AscDscQuesButtons[4].setText(game_details[5]);
            p1AscDscQuesButtons[5].setText(game_details[6]);

        }else {

            P2_KEY = game_details[7];

            p2TxtAscDscQuestion.setText(game_details[0]);
            p2AscDscQuesButtons[0].setText(game_details[1]);
            p2AscDscQuesButtons[1].setText(game_details[2]);
            p2AscDscQuesButtons[2].setText(game_details[3]);
            p2AscDscQuesButtons[3].setText(game_details[4]);
            p2AscDscQuesButtons[4].setText(game_details[5]);
            p2AscDscQuesButtons[5].setText(game_details[6]);

        }

    }

    /**
     * Uses the same rotation as the other four-option games but starts at i itself. The values i
     * to i+3 mod 4 are distinct, so with i = 3 options 1-4 go to buttons 3, 0, 1 and 2. The prompt
     * puts "Find: " before slot 0.
     */
    private void displayMathExpressionQuestion(int playerCode) {

        MathExpGame game = new MathExpGame();
        String game_details[] = game.getQuestion();
        // Here i is drawn with arguments 0 and 3, unlike the 1 and 4 of the other four-option
        // games; the rotation yields four distinct buttons either way.
        int i = GameUtils.getRandomInteger(0, 3);

        if (playerCode == 1){

            P1_KEY = game_details[5];

            p1TxtMathExpQuestion.setText("Find: " + game_details[0]);

            p1MathExpQuesButtons[i%4].setText(game_details[1]);
            p1MathExpQuesButtons[(i+1)%4].setText(game_details[2]);
            p1MathExpQuesButtons[(i+2)%4].setText(game_details[3]);
            p1MathExpQuesButtons[(i+3)%4].setText(game_details[4]);

        }else {

            P2_KEY = game_details[5];

            p2TxtMathExpQuestion.setText("Find: " + game_details[0]);

            p2MathExpQuesButtons[i%4].setText(game_details[1]);
            p2MathExpQuesButtons[(i+1)%4].setText(game_details[2]);
            p2MathExpQuesButtons[(i+2)%4].setText(game_details[3]);
            p2MathExpQuesButtons[(i+3)%4].setText(game_details[4]);

        }

    }

    /**
     * Sets only the display text and the four rotated options; slot 5 is the key.
     */
    private void displayMathAverageQuestion(int playerCode) {

        MathAvgGame game = new MathAvgGame();

        String game_details[] = game.getQuestion();
        int i  = GameUtils.getRandomInteger(0, 3);

        if (playerCode == 1){

            P1_KEY = game_details[5];

            p1TxtMathAvgDisplay.setText(game_details[0]);

            p1MathAvgQuesButtons[i%4].setText(game_details[1]);
            p1MathAvgQuesButtons[(i+1)%4].setText(game_details[2]);
            p1MathAvgQuesButtons[(i+2)%4].setText(game_details[3]);
            p1MathAvgQuesButtons[(i+3)%4].setText(game_details[4]);

        }else {

            P2_KEY = game_details[5];

            p2TxtMathAvgDisplay.setText(game_details[0]);

            p2MathAvgQuesButtons[i%4].setText(game_details[1]);
            p2MathAvgQuesButtons[(i+1)%4].setText(game_details[2]);
            p2MathAvgQuesButtons[(i+2)%4].setText(game_details[3]);
            p2MathAvgQuesButtons[(i+3)%4].setText(game_details[4]);

        }

    }

    /**
     * Fills the color layout. The whole layout is recolored from slot 3 and the display text from
     * slot 2. Color.parseColor throws IllegalArgumentException for an unknown color string, and
     * the calling manager catches it before moving on.
     */
    private void displayColorQuestion(int playerCode) {

        ColorGame game = new ColorGame();
        String game_details[] = game.getQuestion();
        int i = GameUtils.getRandomInteger(0, 3);

        if (playerCode == 1){

            // The recolored background stays on layout 0 until the next color question sets it
            // again.
            p1_ques_layout[0].setBackgroundColor(Color.parseColor(game_details[3]));

            P1_KEY = game_details[4];

            p1TxtColorQuestion.setText(game_details[0]);
            p1TxtColorQuestionDisplay.setText(game_details[1]);
            p1TxtColorQuestionDisplay.setTextColor(Color.parseColor(game_details[2]));

            // Slot 4 is both the key and the first option, so the correct answer is always on a
            // button. With i = 2, slot 4 lands on button 2 and slots 5, 6 and 7 on buttons 3, 0
            // and 1.
            p1ColorQuesButtons[i%4].setText(game_details[4]);
            p1ColorQuesButtons[(i+1)%4].setText(game_details[5]);
            p1ColorQuesButtons[(i+2)%4].setText(game_details[6]);
            p1ColorQuesButtons[(i+3)%4].setText(game_details[7]);

        }else {

            p2_ques_layout[0].setBackgroundColor(Color.parseColor(game_details[3]));

            P2_KEY = game_details[4];

            p2TxtColorQuestion.setText(game_details[0]);
            p2TxtColorQuestionDisplay.setText(game_details[1]);
            p2TxtColorQuestionDisplay.setTextColor(Color.parseColor(game_details[2]));

            p2ColorQuesButtons[i%4].setText(game_details[4]);
            p2ColorQuesButtons[(i+1)%4].setText(game_details[5]);
            p2ColorQuesButtons[(i+2)%4].setText(game_details[6]);
            p2ColorQuesButtons[(i+3)%4].setText(game_details[7]);

        }



    }

    /**
     * Builds the prompt around the value in slot 6 and shows slot 0 as the thing to count in.
     * Options 1-4 rotate across the buttons as in the day-calculation game, and slot 5 is the key.
     */
    private void displayDigitCountQuestion(int playerCode) {

        CountNumberGame game = new CountNumberGame();
        String game_details[] = game.getQuestion();
        int i = GameUtils.getRandomInteger(1, 4);

        if (playerCode == 1){

            P1_KEY = game_details[5];

            p1TxtDigitCountQuestion.setText("Count number of "+ game_details[6]  + "'s in ");
            p1TxtDigitCountQuestionDisplay.setText(game_details[0]);

            p1DigitCountQuesButtons[(i+1)%4].setText(game_details[1]);
            p1DigitCountQuesButtons[(i+2)%4].setText(game_details[2]);
            p1DigitCountQuesButtons[(i+3)%4].setText(game_details[3]);
            p1DigitCountQuesButtons[(i+4)%4].setText(game_details[4]);

        }else {

            P2_KEY = game_details[5];

            p2TxtDigitCountQuestion.setText("Count number of "+ game_details[6]  + "'s in ");
            p2TxtDigitCountQuestionDisplay.setText(game_details[0]);

            p2DigitCountQuesButtons[(i+1)%4].setText(game_details[1]);
            p2DigitCountQuesButtons[(i+2)%4].setText(game_details[2]);
            p2DigitCountQuesButtons[(i+3)%4].setText(game_details[3]);
            p2DigitCountQuesButtons[(i+4)%4].setText(game_details[4]);

        }

    }

    /**
     * Advances player one. It hides all layouts, updates the counter label, counts the call, and
     * then either ends the match or shows the game type in the next QUES_SET slot. onCreate calls
     * it once, and it is called again after every scored answer.
     */
    private void questionManagerPlayerOne() {

        try{

            // make all layout invisible
            makeAllQuestionLayoutInvisiblePlayerOne();
            // The label is the one-based number of the slot about to be read, for example "3/5"
            // when p1Counter is 2.
            p1QuestionNo.setText(String.valueOf(p1Counter + 1) + "/" + PLAY_FORMAT);
            // This count grows on every call, including calls that end the match or fail; the
            // catch and generateMatchResult correct for those.
            p1_total_ques_count++;

            // end the game once all question slots are used
            if (p1Counter > 14) {

                // Reached once slot 14 has been read. With PLAY_FORMAT under 15, a -1 slot
                // normally ends the match before this point.
                generateMatchResult();

            } else {

                // The slot is read and the counter incremented in one step. If the chosen display
                // method throws, the counter has already moved, so the retry in the catch goes on
                // to the next slot rather than repeating this one.
                switch (QUES_SET[p1Counter++]) {
                    // This is the end marker. Whichever player reaches it first ends the match for
                    // both players.
                    case -1:
                        generateMatchResult();
                        break;
                    case 1:
                        // The layout index is the type minus one, matching the order in
                        // initializePlayerOneLayouts.
                        p1_ques_layout[0].setVisibility(View.VISIBLE);
                        displayColorQuestion(1);
                        break;
                    case 2:
                        p1_ques_layout[1].setVisibility(View.VISIBLE);
                        displayMathAverageQuestion(1);
                        break;
                    case 3:
                        p1_ques_layout[2].setVisibility(View.VISIBLE);
                        displayMathExpressionQuestion(1);
                        break;
                    case 4:
                        p1_ques_layout[3].setVisibility(View.VISIBLE);
                        displayAscDscNumberQuestion(1);
                        break;
                    case 5:
                        p1_ques_layout[4].setVisibility(View.VISIBLE);
                        displaySymbolPuzzleQuestion(1);
                        break;
                    case 6:
                        p1_ques_layout[5].setVisibility(View.VISIBLE);
                        displaySimpleMathQuestion(1);
                        break;
                    case 7:
                        p1_ques_layout[6].setVisibility(View.VISIBLE);
                        displayScissorPaperRockQuestion(1);
                        break;
                    case 8:
                        p1_ques_layout[7].setVisibility(View.VISIBLE);
                        displayDigitCountQuestion(1);
                        break;
                    case 9:
                        p1_ques_layout[8].setVisibility(View.VISIBLE);
                        displayDayCalcQuestion(1);
                        break;
                    case 10:
                        p1_ques_layout[9].setVisibility(View.VISIBLE);
                        displayTrueFalseQuestion(1);
                        break;

                }

            }

        }catch (Exception e){
            // Removes the failed call from the question total (never going below zero) and tries
            // again, so the retry is counted once rather than twice.
            if(p1_total_ques_count>0)
                --p1_total_ques_count;
            questionManagerPlayerOne();
        }

    }

    /**
     * Player two's counterpart. It reads the same QUES_SET with p2Counter, so both players meet
     * the same game types in the same order.
     */
    private void questionManagerPlayerTwo() {

        try{
            // make all layout invisible
            makeAllQuestionLayoutInvisiblePlayerTwo();
            p2QuestionNo.setText(String.valueOf(p2Counter + 1) + "/" + PLAY_FORMAT);
            p2_total_ques_count++;

            // Past the fifteenth slot there is nothing left to read, so the match ends here.
            if (p2Counter > 14) {

                generateMatchResult();

            } else {

                switch (QUES_SET[p2Counter++]) {
                    case -1:
                        generateMatchResult();
                        break;
                    case 1:
                        p2_ques_layout[0].setVisibility(View.VISIBLE);
                        displayColorQuestion(2);
                        break;
                    case 2:
                        p2_ques_layout[1].setVisibility(View.VISIBLE);
                        displayMathAverageQuestion(2);
                        break;
                    case 3:
                        p2_ques_layout[2].setVisibility(View.VISIBLE);
                        displayMathExpressionQuestion(2);
                        break;
                    case 4:
                        p2_ques_layout[3].setVisibility(View.VISIBLE);
                        displayAscDscNumberQuestion(2);
                        break;
                    case 5:
                        p2_ques_layout[4].setVisibility(View.VISIBLE);
                        displaySymbolPuzzleQuestion(2);
                        break;
                    case 6:
                        p2_ques_layout[5].setVisibility(View.VISIBLE);
                        displaySimpleMathQuestion(2);
                        break;
                    case 7:
                        p2_ques_layout[6].setVisibility(View.VISIBLE);
                        displayScissorPaperRockQuestion(2);
                        break;
                    case 8:
                        p2_ques_layout[7].setVisibility(View.VISIBLE);
                        displayDigitCountQuestion(2);
                        break;
                    case 9:
                        p2_ques_layout[8].setVisibility(View.VISIBLE);
                        displayDayCalcQuestion(2);
                        break;
                    case 10:
                        p2_ques_layout[9].setVisibility(View.VISIBLE);
                        displayTrueFalseQuestion(2);
                        break;
                }
            }

        }catch (Exception e){
            // Same correction as player one: drop the failed call from the total, then retry from
            // the already advanced counter.
            if(p2_total_ques_count>0)
                --p2_total_ques_count;
            questionManagerPlayerTwo();
        }

    }

    /**
     * Hands both players' results to DualPlayScore and closes this screen, so going back from the
     * results does not return to the match. The totals subtract one for the call that ended the
     * match. With PLAY_FORMAT 5, the player whose sixth call reached -1 has a count of 6, and 5 is
     * reported.
     */
    private void generateMatchResult() {

        Intent multiResult = new Intent(getApplicationContext(),DualPlayScore.class);
        // Scores are parsed back from the score views, which hold String.valueOf of the running
        // scores once an answer has been scored.
        multiResult.putExtra("P1FinalScore", Integer.parseInt(p1_tv_Score.getText().toString().trim()));
        multiResult.putExtra("P2FinalScore", Integer.parseInt(p2_tv_Score.getText().toString().trim()));

        multiResult.putExtra("P1TotalQuestions",p1_total_ques_count - 1);
        multiResult.putExtra("P2TotalQuestions",p2_total_ques_count - 1);

        // Correct and wrong counts come from isAnswerCorrect and the ascending/descending
        // handlers. An unfinished ascending/descending question adds to neither.
        multiResult.putExtra("P1CorrectAnswersCount",p1_correct_ans_count);
        multiResult.putExtra("P2CorrectAnswersCount",p2_correct_ans_count);

        multiResult.putExtra("P1WrongAnswersCount",p1_wrong_ans_count);
        multiResult.putExtra("P2WrongAnswersCount",p2_wrong_ans_count);

        startActivity(multiResult);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the vibration preference on every resume, so a change made while this screen
        // was in the background applies to the next wrong answer. vibrateScore checks the static
        // flag.
        AppPrefs app_prefs = new AppPrefs(getApplicationContext());

        // apply the vibration setting
        if(app_prefs.getVibrationEffect()){
            GameUtils.vibrationFlag = true;
        }else{
            GameUtils.vibrationFlag = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the references to the sequence, views, keys, image tables and fonts. The button
        // arrays, counters and scores keep their values.
        QUES_SET = null;

        p1QuestionLabel = null;
        p1QuestionNo = null;

        p2QuestionLabel = null;
        p2QuestionNo = null;

        p1_tv_Score = null;
        p2_tv_Score = null;

        p1_tv_Score_label = null;
        p2_tv_Score_label = null;

        p1_ques_layout = null;
        p2_ques_layout = null;

        p1_lyt_score = null;
        p2_lyt_score = null;

        P1_KEY = null;
        P2_KEY = null;

        p1userInput = null;
        p2userInput = null;

        sprImageName =  null;
        sprImagePath  = null;

        p1TxtColorQuestion = null;
        p2TxtColorQuestion = null;

        p1TxtMathAvgQuestion = null;
        p1TxtMathAvgDisplay = null;
        p2TxtMathAvgQuestion = null;
        p2TxtMathAvgDisplay = null;

        p1TxtMathExpQuestion = null;
        p2TxtMathExpQuestion = null;

        p1TxtAscDscQuestion = null;
        p2TxtAscDscQuestion = null;

        p1TxtSymbolQuestion = null;
        p1TxtSymbolQuestionDisplay = null;
        p2TxtSymbolQuestion = null;
        p2TxtSymbolQuestionDisplay = null;

        p1TxtSimpleMathQuestion = null;
        p1TxtSimpleMathQuestionDisplay = null;
        p2TxtSimpleMathQuestion = null;
        p2TxtSimpleMathQuestionDisplay = null;

        p1TxtSRPQuestion = null;
        p1ImgSRPQuestionDisplay = null;

        p2TxtSRPQuestion = null;
        p2ImgSRPQuestionDisplay = null;

        p1TxtDigitCountQuestion = null;
        p1TxtDigitCountQuestionDisplay = null;
        p2TxtDigitCountQuestion = null;
        p2TxtDigitCountQuestionDisplay = null;

        p1TxtDayCalcQuestion = null;
        p1TxtDayCalcQuestionDisplay = null;
        p2TxtDayCalcQuestion = null;
        p2TxtDayCalcQuestionDisplay = null;

        p1TxtTrueFalseQuestion = null;
        p1TxtTrueFalseQuestionDisplay = null;
        p2TxtTrueFalseQuestion = null;
        p2TxtTrueFalseQuestionDisplay = null;

        font_GameHeading = null;
        color_logo = null;
        font_ques = null;
        font_display = null;

    }

    //----------------------------- Responder Methods ---------------------------------------------------

    private void vibrateScore(LinearLayout layout) {

        // The score row shakes with the vibrate animation on every call, whatever the vibration
        // setting.
        layout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_vibrate));

        // Device vibration happens only when the flag set in onResume is on, and lasts 200
        // milliseconds through the system vibrator service.
        if( GameUtils.vibrationFlag){

            ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }

    }

    //----------------------------------------  Override back button -------------------------------------------------

    @Override
    public void onBackPressed() {

        // Replaces the default back handling with a confirmation dialog. super.onBackPressed is
        // not called, so pressing back alone never leaves the match.
        final AlertDialog alertDialog = new AlertDialog.Builder(PlayDual.this).create();
        alertDialog.setTitle("Leave the game ?");

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        alertDialog.dismiss();
                        // Finishing here skips generateMatchResult, so no result screen is shown
                        // for an abandoned match.
                        finish();

                    }
                });

        // The NO handler is empty. The dialog closes on its own and the match continues where it
        // was.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog.show();



    }


}

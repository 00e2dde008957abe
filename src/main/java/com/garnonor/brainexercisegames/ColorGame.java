package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class ColorGame {

    String[] COLOR_NAME = {"RED", "GREEN", "BLACK", "BLUE", "YELLOW", "BROWN"};

    String[] COLOR_CODE = {"#F44336", "#4caf50", "#000000", "#673ab7", "#ffd600", "#795548"};

    String[] QUES_TYPE = {"What is the word?", "What is the color of the word?", "What is the color of screen background?"};

    /**
     * Returns the prompt, the word, the ink color code, the background code, the answer name at
     * [4], and three wrong names at [5..7].
     */
    public String[] getQuestion() {
        String[] quesSet = new String[8];

        //pick random word index
        int word_index = GameUtils.getRandomInteger(0,5);

        //generate index of correct color and should be different from word
        int color_index = (GameUtils.getRandomInteger(1, 4) + word_index) % 6;

        //generate index of background color and should be different from correct color
        int bg_code_index = (GameUtils.getRandomInteger(1, 4) + color_index) % 6;

        //0:word, 1:color of word or 2:color of background
        int qtype_index = GameUtils.getRandomInteger(0,2);

        // An offset of 1–4 taken mod 6 never returns to the start index. So the ink differs from
        // the word and the background differs from the ink, though the background may still match
        // the word.
        quesSet[0] = QUES_TYPE[qtype_index]; //add question type
        quesSet[1] = COLOR_NAME[word_index]; //add word
        quesSet[2] = COLOR_CODE[color_index]; //add correct color
        quesSet[3] = COLOR_CODE[bg_code_index]; //add background color

        int ans_index = 0;
        if(qtype_index == 0) {
            quesSet[4] = COLOR_NAME[word_index]; //add color name for word
            ans_index = word_index;
        } else if(qtype_index == 1) {
            quesSet[4] = COLOR_NAME[color_index]; //add color name for color
            ans_index = color_index;
        } else if(qtype_index == 2) {
            quesSet[4] = COLOR_NAME[bg_code_index]; //add color name for background
            ans_index = bg_code_index;
        } else {
            quesSet[4] = null;
        }

        // Offsets 1–3 from the answer mod 6 give three names distinct from it and from each other.
        // For example, answer 4 gives BROWN, RED, GREEN.
        quesSet[5] = COLOR_NAME[(ans_index + 1) % 6]; //add wrong answer
        quesSet[6] = COLOR_NAME[(ans_index + 2) % 6]; //add wrong answer
        quesSet[7] = COLOR_NAME[(ans_index + 3) % 6]; //add wrong answer

        return quesSet;
    }
    
}

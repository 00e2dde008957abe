package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class ScissorPaperRockGame {
    public String[] getQuestion() {
        String[] quesSet = new String[3];
        int question_type = GameUtils.getRandomInteger(1, 2);
        int hand = GameUtils.getRandomInteger(0, 2);

        // hand is 0–2. A win question answers hand+1, wrapping 2 to 0; a lose question answers
        // hand-1, wrapping 0 to 2.
        if(question_type == 1) {
            //win question
            quesSet[0] = "What wins against?";
            quesSet[1] = String.valueOf(hand);
            quesSet[2] = String.valueOf((hand+1) % 3);
        } else {
            //lose question
            quesSet[0] = "What loses against?";
            quesSet[1] = String.valueOf(hand);
            if(hand-1 < 0) hand = 3;
            quesSet[2] = String.valueOf(hand-1);
        }

        return quesSet;
    }
}

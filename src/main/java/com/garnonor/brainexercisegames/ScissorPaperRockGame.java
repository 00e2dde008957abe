package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class ScissorPaperRockGame {
    public String[] getQuestion() {
        String[] quesSet = new String[3];
        int r = GameUtils.getRandomInteger(1, 2);
        int s = GameUtils.getRandomInteger(0, 2);

        // s is 0–2. A win question answers s+1, wrapping 2 to 0; a lose question answers s-1,
        // wrapping 0 to 2.
        if(r == 1) {
            //win question
            quesSet[0] = "What wins against?";
            quesSet[1] = String.valueOf(s);
            quesSet[2] = String.valueOf((s+1) % 3);
        } else {
            //lose question
            quesSet[0] = "What loses against?";
            quesSet[1] = String.valueOf(s);
            if(s-1 < 0) s = 3;
            quesSet[2] = String.valueOf(s-1);
        }

        return quesSet;
    }
}

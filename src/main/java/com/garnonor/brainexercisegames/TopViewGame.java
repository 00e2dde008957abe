/*
 * Returns a three-slot array holding, in slot 0, a GameUtils.getRandomInteger(0, 9) index as text.
 */
package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class TopViewGame {

    public String[] getQuestion() {

        String[] quesSet = new String[3];
        int index = GameUtils.getRandomInteger(0, 9);
        quesSet[0] = String.valueOf(index);

        return quesSet;
    }
}

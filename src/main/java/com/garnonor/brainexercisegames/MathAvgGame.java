/*
 * Builds an average question with a whole-number mean: slot 0 lists three or four values, and slot
 * 5 holds the mean.
 */
package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class MathAvgGame {

    public String[] getQuestion() {
        String[] quesSet = new String[6];
        int avg = 99;

        int firstNumber = GameUtils.getRandomInteger(1, 8);
        int secondNumber = GameUtils.getRandomInteger(1, 8);
        int thirdNumber = GameUtils.getRandomInteger(1, 8);

        switch (GameUtils.getRandomInteger(1, 2)) {
            case 1:
                avg = (firstNumber+secondNumber+thirdNumber)/3;
                // extra is the sum's remainder mod 3; taking it off the last number makes the mean
                // exact. For example, 5, 7, 8 has sum 20, avg 6 and extra 2, so 5, 7, 6 is shown.
                int extra = firstNumber+secondNumber+thirdNumber - (avg * 3);
                thirdNumber = thirdNumber - extra;
                quesSet[0] = firstNumber + ", " + secondNumber + ", " + thirdNumber;
                break;
            case 2:
                int fourthNumber = GameUtils.getRandomInteger(4, 12);
                avg = (firstNumber+secondNumber+thirdNumber+fourthNumber)/4;
                extra = firstNumber+secondNumber+thirdNumber+fourthNumber - (avg * 4);
                fourthNumber = fourthNumber - extra;
                quesSet[0] = firstNumber + ", " + secondNumber + ", " + thirdNumber + ", " + fourthNumber;
                break;
        }

        quesSet[5] = String.valueOf(avg);

        int gap = GameUtils.getRandomInteger(1, 4);
        // gap is 1–4, so the correct mean always lands in slot gap. For example, gap 2 gives
        // avg-1, avg, avg+1, avg+2.
        avg -= gap;
        quesSet[1] = String.valueOf(avg + 1);
        quesSet[2] = String.valueOf(avg + 2);
        quesSet[3] = String.valueOf(avg + 3);
        quesSet[4] = String.valueOf(avg + 4);

        return quesSet;
    }
    
}

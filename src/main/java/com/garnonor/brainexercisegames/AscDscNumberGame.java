/*
 * Builds a number-ordering question: six random values fill slots 1–6 in draw order, slot 0 holds
 * the instruction and slot 7 holds the expected click order.
 */
package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

import java.util.Arrays;

public class AscDscNumberGame {

    public String[] getQuestion() {
        String[] quesSet = new String[8];
        int[] temp = new int[6];
        String answer_order= "";

        int i = 0;
        for (i = 0; i < 6; ++i) {
            temp[i] = GameUtils.getRandomInteger(11, 99);
            quesSet[i + 1] = String.valueOf(temp[i]);
        }
        // Only temp is sorted, so the displayed strings keep their draw order. The substring below
        // cuts the trailing " - ", giving an answer such as 12 - 30 - 45 - 51 - 77 - 90.
        Arrays.sort(temp);

        int question_type = GameUtils.getRandomInteger(1, 2);
        if(question_type == 1) {
            quesSet[0] = "Click Number in ASCENDING order";
            for (i = 0; i <= 5; ++i) {
                answer_order += temp[i] + " - ";
            }
            answer_order = answer_order.substring(0, answer_order.length() - 3);
        } else {
            quesSet[0] = "Click Number in DESCENDING order";
            for (i = 5; i >= 0; --i) {
                answer_order += temp[i] + " - ";
            }
            answer_order = answer_order.substring(0, answer_order.length() - 3);
        }
        quesSet[7] = answer_order;

        return quesSet;
    }
}

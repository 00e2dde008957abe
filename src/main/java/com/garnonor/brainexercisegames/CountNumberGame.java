package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class CountNumberGame {

    private final int MIN_LEN = 9;
    private final int MAX_LEN = 15;

    /**
     * Returns the digit string at [0], four options at [1..4], the correct count at [5] and the
     * counted digit at [6].
     */
    public String[] getQuestion() {
        String[] quesSet = new String[7];

        //decide first number to count
        int primaryNumber = GameUtils.getRandomInteger(0, 8, 1);

        //decide second number which is closest to first number
        int secondaryNumber = primaryNumber + 1;

        //decide string length
        int string_length = GameUtils.getRandomInteger(MIN_LEN, MAX_LEN);

        //decide how many time second number should come
        int secondNumberCount = GameUtils.getRandomInteger(1, 5);

        //decide positions of second numbers
        int[] secondNumberPosition = new int[secondNumberCount];
        int i = 0;
        for (i = 0; i < secondNumberCount; ++i) {
            secondNumberPosition[i] = GameUtils.getRandomInteger(0, string_length - 1);
        }

        //create question string
        String questionString = "";
        for (i = 0; i < string_length; ++i) {
            // A position drawn twice is still replaced only once.
            if(isContainInArray(secondNumberPosition, i)) {
                questionString += String.valueOf(secondaryNumber);
            } else {
                questionString += String.valueOf(primaryNumber);
            }
        }

        //count occurance of first number
        int count = 0;
        for(i = 0; i < questionString.length(); ++i) {
            // Compares one character at a time, so the count is right only while both numbers are
            // single digits.
            if(String.valueOf(questionString.charAt(i)).equals(String.valueOf(primaryNumber))) {
                count++;
            }
        }

        //build question set
        quesSet[0] = questionString;

        //correct answer
        quesSet[5] = String.valueOf(count);

        //number to count
        quesSet[6] = String.valueOf(primaryNumber);

        //create wrong answers
        int gap = GameUtils.getRandomInteger(1, 4);
        // With gap 1–4, the options count-gap+1 to count-gap+4 always include the real count. For
        // example, count 10 and gap 3 give 8, 9, 10, 11.
        count -= gap;

        quesSet[1] = String.valueOf(count+1);
        quesSet[2] = String.valueOf(count+2);
        quesSet[3] = String.valueOf(count+3);
        quesSet[4] = String.valueOf(count+4);

        return quesSet;
    }

    /**
     * Linear scan; an empty array yields false.
     */
    private boolean isContainInArray(int[] array, int find) {
        boolean isThere = false;

        for(int each : array) {
            if(each == find) { //check number with number inside loop
                isThere = true;
                break;
            }
        }

        return isThere;
    }
}

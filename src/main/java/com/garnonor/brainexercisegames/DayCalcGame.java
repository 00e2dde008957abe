package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class DayCalcGame {

    private final String[] DAYS_NAME = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};

    public String[] getQuestion() {
        String[] quesSet = new String[7];
        String ques = "";

        //select index of day randomly from week
        //get index from "DAYS_NAME" array
        int displayDayIndex = GameUtils.getRandomInteger(0, 6);

        //decide diffCount and operation randomly
        int diffCount = 0;
        //select diffCount
        if(GameUtils.getRandomInteger(1, 2) == 1) {
            //random number between 3 and 6
            diffCount = GameUtils.getRandomInteger(3, 6);
        } else {
            //random number between 8 and 12
            diffCount = GameUtils.getRandomInteger(8, 12);
        }

        //select operation
        int q_type = GameUtils.getRandomInteger(1, 2);
        int answerDayIndex = 0;
        if(q_type == 1) {
            //subtract
            ques = "Which DAY was " + diffCount + " days BEFORE?";
            // Reducing by 7 first keeps the shift under a week, and adding 7 once brings a
            // negative index back into 0–6. For example, MONDAY minus 10 days: 1-3=-2, +7=5,
            // FRIDAY.
            int mod = diffCount % 7;
            answerDayIndex = displayDayIndex - mod;
            if(answerDayIndex < 0) {
                answerDayIndex += 7;
            }
        } else {
            //add
            ques = "Which DAY will be " + diffCount + " days AFTER?";
            int mod = diffCount % 7;
            answerDayIndex = (displayDayIndex + mod) % 7;
        }

        //build question set
        quesSet[0] = ques;
        // [6] holds the shown day and [5] the correct answer.
        quesSet[6] = DAYS_NAME[displayDayIndex];

        //add correct answer
        quesSet[5] = DAYS_NAME[answerDayIndex];

        //find wrong answer
        int gap = GameUtils.getRandomInteger(0, 3);
        // The four options run from the shifted start, wrapping mod 7. With a gap of at most 3 and
        // the start clamped at 0, the answer stays among them.
        answerDayIndex -= gap;
        if(answerDayIndex < 0) {
            answerDayIndex = 0;
        }

        quesSet[1] = DAYS_NAME[(answerDayIndex + 0) % 7];
        quesSet[2] = DAYS_NAME[(answerDayIndex + 1) % 7];
        quesSet[3] = DAYS_NAME[(answerDayIndex + 2) % 7];
        quesSet[4] = DAYS_NAME[(answerDayIndex + 3) % 7];

        return quesSet;
    }
    
}

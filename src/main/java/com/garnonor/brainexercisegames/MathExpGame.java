package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class MathExpGame {

    char[] SIGN = {'+', '-'};

    /**
     * Returns the target value at [0], four expressions at [1..4] and the correct expression at
     * [5]. Any exception switches to a fixed fallback question.
     */
    public String[] getQuestion() {
        String[] quesSet = new String[6];
        try {

            //four random numbers
            int[] digits = new int[4];
            //three signs (+ or -)
            char[] signs = new char[3];

            //generate 4 random numbers
            int i = 0;
            for(i = 0; i < 4; ++i) {
                digits[i] = GameUtils.getRandomInteger(1, 10);
            }

            //generate 3 random signs
            for(i = 0; i < 3; ++i) {
                signs[i] = SIGN[GameUtils.getRandomInteger(0, 1)];
            }



            //create 1st correct ans string
            String right_ans = digits[0] +" "+ signs[0] +" " + digits[1] +" "+ signs[1] +" " + digits[2] +" "+ signs[2] +" " + digits[3];
            // Spaces are removed before evaluation, while the displayed expressions keep them. The
            // result is parsed and truncated to an int string.
            String result = String.valueOf((int)Double.parseDouble(GameUtils.calcBasicExpression(right_ans.replaceAll("\\s",""))));

            String wrong_ans1, wrong_ans2, wrong_ans3;
            String wresult1, wresult2, wresult3;
            // Regenerates all three wrong expressions until none evaluates to the target string
            // and the three wrong values differ. Some digits and signs allow no such set
            // (7+1-4+4 leaves only -3), so after 100 tries the fallback question below is used.
            int tries = 0;
            do {
                if (++tries > 100) throw new IllegalStateException("No distinct wrong answers");
                //create 2nd wrong ans string
                int index = GameUtils.getRandomInteger(0, 3);
                wrong_ans1 = digits[(index + 1) % 4] +" "+ signs[(index+1) % 2] +" " + digits[(index + 2) % 4] +" "+ signs[(index+2) % 2] +" " + digits[(index + 3) % 4]+" "+ signs[(index+3) % 2] +" " + digits[(index + 3) % 4];

                //create 3rd wrong ans string
                index = GameUtils.getRandomInteger(0, 3);
                wrong_ans2 = digits[(index + 1) % 4] +" "+ signs[(index+1) % 2] +" " + digits[(index + 2) % 4] +" "+ signs[(index+2) % 2] +" " + digits[(index + 3) % 4]+" "+ signs[(index+3) % 2] +" " + digits[(index + 3) % 4];

                //create 4th wrong ans string
                index = GameUtils.getRandomInteger(0, 3);
                wrong_ans3 = digits[(index + 1) % 4] +" "+ signs[(index+1) % 2] +" " + digits[(index + 2) % 4] +" "+ signs[(index+2) % 2] +" " + digits[(index + 3) % 4]+" "+ signs[(index+3) % 2] +" " + digits[(index + 3) % 4];

                //calculate results of wrong answers
                wresult1 = GameUtils.calcBasicExpression(wrong_ans1.replaceAll("\\s",""));
                wresult2 = GameUtils.calcBasicExpression(wrong_ans2.replaceAll("\\s",""));
                wresult3 = GameUtils.calcBasicExpression(wrong_ans3.replaceAll("\\s",""));
            } while (wresult1.equals(result) || wresult2.equals(result) || wresult3.equals(result) ||
                    wresult1.equals(wresult2) || wresult1.equals(wresult3) || wresult2.equals(wresult3));

            // The correct expression sits at temp[0] before rotation.
            String[] temp = new String[] {right_ans, wrong_ans1, wrong_ans2, wrong_ans3};
            int shuffler = GameUtils.getRandomInteger(0,3);

            //build question set
            quesSet[0] = result;
            // Offsets 1–4 mod 4 visit every index exactly once, so all four expressions appear in
            // rotated order. For example, shuffler 2 gives temp[3], temp[0], temp[1], temp[2].
            quesSet[1] = temp[(shuffler + 1)%4];
            quesSet[2] = temp[(shuffler + 2)%4];
            quesSet[3] = temp[(shuffler + 3)%4];
            quesSet[4] = temp[(shuffler + 4)%4];
            quesSet[5] = right_ans;

        } catch (Exception e) {
            //pick one of the fallback questions
            int shuffler = GameUtils.getRandomInteger(0,3);
            String[] temp = new String[4];
            String right_ans;
            String result;
            // Each fallback pairs a fixed target with its expression, and the same rotation as
            // above orders the options.
            if (shuffler == 1) {
                result = "23";
                //create 1st correct ans string
                right_ans = "5+3+7+8";
                //create four answer set
                temp[0] = right_ans;
                temp[1] = "5+3+7+6";
                temp[2] = "5+4+7+8";
                temp[3] = "5+3+6+8";
            } else if (shuffler == 2) {
                result = "21";
                //create 1st correct ans string
                right_ans = "7+9+8-3";
                //create four answer set
                temp[0] = right_ans;
                temp[1] = "7+9+8+3";
                temp[2] = "7+9+8-4";
                temp[3] = "7+9+8-2";
            } else {
                result = "19";
                //create 1st correct ans string
                right_ans = "5+4+2+8";
                //create four answer set
                temp[0] = right_ans;
                temp[1] = "5+5+2+8";
                temp[2] = "5+4+3+8";
                temp[3] = "5+4+2+9";
            }

            //create question set
            quesSet[0] = result;
            quesSet[1] = temp[(shuffler + 1)%4];
            quesSet[2] = temp[(shuffler + 2)%4];
            quesSet[3] = temp[(shuffler + 3)%4];
            quesSet[4] = temp[(shuffler + 4)%4];
            quesSet[5] = right_ans;
        }

        return quesSet;
    }
}

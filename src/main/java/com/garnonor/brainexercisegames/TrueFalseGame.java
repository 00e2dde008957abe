/*
 * Turns a SimpleMathGame question into a true-or-false statement by filling in its hidden value.
 * For FALSE, the result after '=' is replaced by that result plus shift. Returns the statement
 * followed by "TRUE" or "FALSE".
 */
package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TrueFalseGame {
    // The same '.' as SimpleMathGame's results, so a false result looks like a true one.
    DecimalFormat df4place = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));

    private String ques_mark = "<b><font color='#D50000'>?</font></b>";

    public String[] getQuestion() {
        String[] tfQuesSet = new String[3];

        SimpleMathGame smg = new SimpleMathGame();
        String[] quesSet = smg.getQuestion();

        tfQuesSet[0] = quesSet[0].replace(ques_mark, quesSet[5]);

        // This split relies on the placeholder, whose HTML itself contains '=', having been
        // replaced above. The right side is then a plain number.
        String ansString = tfQuesSet[0].split("=")[1].trim();
        float ans = Float.parseFloat(ansString);

        int shift = GameUtils.getRandomInteger(-1,1,0);
        if (GameUtils.getRandomInteger(0,1) == 1) {
            tfQuesSet[1] = "TRUE";
        } else {
            tfQuesSet[1] = "FALSE";
            String lhs = tfQuesSet[0].replace(ques_mark, quesSet[5]).split("=")[0].trim();
            tfQuesSet[0] = lhs + " = " + df4place.format(shift+ans);
        }

        return tfQuesSet;
    }
}

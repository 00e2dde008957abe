/*
 * Builds one multiple-choice arithmetic question per call, picking at random either a two-operand
 * problem evaluated from a compact string such as "45*7" or three small operands joined by '+',
 * '-' or '*'. Either way one operand, one sign or the result is replaced by a red HTML question
 * mark. The hidden value becomes the answer, and four options are built around it with the answer
 * at a random position. The signs array and the two formatters are shared by every call and are
 * not modified.
 */
package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SimpleMathGame {

    /**
     * Order matters: indices 0 to 3 reach all four signs, indices 0 to 2 leave out '/', and the
     * sign options rotate through this array.
     */
    char[] signs = {'+', '-', '*', '/'};

    // The decimal point stays '.' in every locale, because the answers are parsed back as numbers.
    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * df shows operands and three-operand answers with at most two decimals, while df4place shows
     * computed two-operand results with up to four, e.g. 6.4286.
     */
    DecimalFormat df4place = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Returns six strings: [0] the question in HTML with '×' and '÷', [1] to [4] the options, and
     * [5] the correct answer as it appears among them.
     */
    public String[] getQuestion() {
        String[] quesSet = new String[6];
        String ques_mark = "<b><font color='#D50000'>?</font></b>";
        String expression;
        int[] digits = new int[3];
        char[] sign = new char[2];
        if (GameUtils.getRandomInteger(1, 2) == 1) {
            // sign
            int signLastIndex = 3;
            sign[0] = signs[GameUtils.getRandomInteger(0, signLastIndex)];
            // digits
            digits[0] = GameUtils.getRandomInteger(20, 99);
            // '*' and '/' take a second operand from getRandomInteger(2, 10), while '+' and '-'
            // take one from (20, 99) like the first.
            if (sign[0] != '*' && sign[0] != '/')
                digits[1] = GameUtils.getRandomInteger(20, 99);
            else
                digits[1] = GameUtils.getRandomInteger(2, 10);

            // EXPRESSION
            expression = df.format(digits[0]) + sign[0] + df.format(digits[1]);
            // The result can be fractional, e.g. 45 / 7 gives 6.428571..., which df4place shows as
            // 6.4286.
            float ans = Float.parseFloat(GameUtils.calcBasicExpression(expression.replace(" ", "")));

            // ANS into QUES
            switch (GameUtils.getRandomInteger(1, 4)) {
                // Cases hide 1 the first operand, 2 the sign, 3 the second operand or 4 the
                // result, and quesSet[5] gets that value in the format the question uses.
                case 1:
                    expression = ques_mark + " " + sign[0] + " " + df.format(digits[1]) + " = " + df4place.format(ans);
                    quesSet[5] = df.format(digits[0]);
                    break;
                case 2:
                    expression = df.format(digits[0]) + " " + ques_mark + " " + df.format(digits[1]) + " = " + df4place.format(ans);
                    // A hidden sign is stored as '×' or '÷' so that it matches the sign options
                    // built below.
                    quesSet[5] = String.valueOf(sign[0]).replace("*", "\u00D7").replace("/","\u00F7").trim();
                    break;
                case 3:
                    expression = df.format(digits[0]) + " " + sign[0] + " " + ques_mark + " = " + df4place.format(ans);
                    quesSet[5] = df.format(digits[1]);
                    break;
                case 4:
                    expression = df.format(digits[0]) + " " + sign[0] + " " + df.format(digits[1]) + " = " + ques_mark;
                    quesSet[5] = df4place.format(ans);
                    break;
            }
            // Division is matched only as " / " with spaces around it.
            quesSet[0] = expression.replace("*", "\u00D7").replace(" / ", " \u00F7 ");

        } else {
            // digits
            int[] idigits = {GameUtils.getRandomInteger(1, 10), GameUtils.getRandomInteger(1, 10), GameUtils.getRandomInteger(1, 10)};
            // sign
            sign[0] = signs[GameUtils.getRandomInteger(0, 2)];
            // Indices stop at 2, so this branch never uses '/' and its answers stay whole numbers.
            sign[1] = signs[GameUtils.getRandomInteger(0, 2)];

            // A '*' is shown in parentheses with its neighbour, and the first form is used when
            // both signs are '*'. The parentheses are stripped before evaluation, which keeps the
            // value under usual precedence because they only enclose a product, e.g. "3 - (4 * 2)"
            // is evaluated as "3-4*2" = -5.
            if (sign[0] == '*' || sign[1] == '*')
                expression = sign[0] == '*' ? "(<<digit1>> <<sign1>> <<digit2>>) <<sign2>> <<digit3>>" : "<<digit1>> <<sign1>> (<<digit2>> <<sign2>> <<digit3>>)";
            else
                expression = "<<digit1>> <<sign1>> <<digit2>> <<sign2>> <<digit3>>";

            // answer of the filled-in expression
            String expAns = GameUtils.calcBasicExpression(
                    expression.replace("<<digit1>>", String.valueOf(idigits[0])).replace("<<digit2>>", String.valueOf(idigits[1])).replace("<<digit3>>", String.valueOf(idigits[2]))
                            .replace("<<sign1>>", String.valueOf(sign[0])).replace("<<sign2>>", String.valueOf(sign[1])).replace(")", "").replace("(", "").replace(" ", "").trim());

            // The answer slot is appended only after evaluation, so the evaluated text never
            // carries it.
            expression += " = <<answer>>";

            // ANS into QUES
            switch (GameUtils.getRandomInteger(1, 6)) {
                case 1:
                    expression = expression.replace("<<digit1>>", ques_mark).replace("<<digit2>>", String.valueOf(idigits[1])).replace("<<digit3>>", String.valueOf(idigits[2]))
                            .replace("<<sign1>>", String.valueOf(sign[0])).replace("<<sign2>>", String.valueOf(sign[1])).replace("<<answer>>", df.format(Float.parseFloat(expAns)));
                    quesSet[5] = String.valueOf(idigits[0]);
                    break;
                case 2:
                    expression = expression.replace("<<digit1>>", String.valueOf(idigits[0])).replace("<<digit2>>", ques_mark).replace("<<digit3>>", String.valueOf(idigits[2]))
                            .replace("<<sign1>>", String.valueOf(sign[0])).replace("<<sign2>>", String.valueOf(sign[1])).replace("<<answer>>", df.format(Float.parseFloat(expAns)));
                    quesSet[5] = String.valueOf(idigits[1]);
                    break;
                case 3:
                    expression = expression.replace("<<digit1>>", String.valueOf(idigits[0])).replace("<<digit2>>", String.valueOf(idigits[1])).replace("<<digit3>>", ques_mark)
                            .replace("<<sign1>>", String.valueOf(sign[0])).replace("<<sign2>>", String.valueOf(sign[1])).replace("<<answer>>", df.format(Float.parseFloat(expAns)));
                    quesSet[5] = String.valueOf(idigits[2]);
                    break;
                case 4:
                    expression = expression.replace("<<digit1>>", String.valueOf(idigits[0])).replace("<<digit2>>", String.valueOf(idigits[1])).replace("<<digit3>>", String.valueOf(idigits[2]))
                            .replace("<<sign1>>", ques_mark).replace("<<sign2>>", String.valueOf(sign[1])).replace("<<answer>>", df.format(Float.parseFloat(expAns)));
                    quesSet[5] = String.valueOf(sign[0]);
                    break;
                case 5:
                    expression = expression.replace("<<digit1>>", String.valueOf(idigits[0])).replace("<<digit2>>", String.valueOf(idigits[1])).replace("<<digit3>>", String.valueOf(idigits[2]))
                            .replace("<<sign1>>", String.valueOf(sign[0])).replace("<<sign2>>", ques_mark).replace("<<answer>>", df.format(Float.parseFloat(expAns)));
                    quesSet[5] = String.valueOf(sign[1]);
                    break;
                case 6:
                    expression = expression.replace("<<digit1>>", String.valueOf(idigits[0])).replace("<<digit2>>", String.valueOf(idigits[1])).replace("<<digit3>>", String.valueOf(idigits[2]))
                            .replace("<<sign1>>", String.valueOf(sign[0])).replace("<<sign2>>", String.valueOf(sign[1])).replace("<<answer>>", ques_mark);
                    quesSet[5] = df.format(Float.parseFloat(expAns));
                    break;
            }
            quesSet[0] = expression.replace("*", "\u00D7").replace(" / ", " \u00F7 ");
            // Normalises a hidden '*' to '×'. A negative number such as "-5" passes through
            // unchanged.
            quesSet[5] = quesSet[5].replace("*", "\u00D7").replace("/", "\u00F7").trim();
        }


        // options
        if (quesSet[5].contains(".")) {
            // A '.' marks a fractional answer. Subtracting sht and then adding 1 to 4 puts the
            // answer at option sht: for 6.4286 with sht 2 the options are 5.4286, 6.4286, 7.4286
            // and 8.4286.
            int sht = GameUtils.getRandomInteger(1, 4);
            float dec = Float.parseFloat(quesSet[5]);
            dec -= sht;
            quesSet[1] = df4place.format(1 + dec);
            quesSet[2] = df4place.format(2 + dec);
            quesSet[3] = df4place.format(3 + dec);
            quesSet[4] = df4place.format(4 + dec);
        } else if (quesSet[5].equals("+") || quesSet[5].equals("-") || quesSet[5].equals("\u00D7") || quesSet[5].equals("\u00F7")) {

            int sht = GameUtils.getRandomInteger(1, 4);
            // Rotating through the four signs from sht + 1 gives each sign exactly once, so the
            // answer is always among them.
            quesSet[1] = String.valueOf(signs[(sht + 1) % 4]).replace("*", "\u00D7").replace("/", "\u00F7");
            quesSet[2] = String.valueOf(signs[(sht + 2) % 4]).replace("*", "\u00D7").replace("/", "\u00F7");
            quesSet[3] = String.valueOf(signs[(sht + 3) % 4]).replace("*", "\u00D7").replace("/", "\u00F7");
            quesSet[4] = String.valueOf(signs[(sht + 4) % 4]).replace("*", "\u00D7").replace("/", "\u00F7");
        } else {

            // Any other answer is a whole number. A lone "-" is caught above, but "-5" lands here.
            // With 12 and sht 3 the options are 10, 11, 12 and 13.
            int num = Integer.parseInt(quesSet[5]);
            int sht = GameUtils.getRandomInteger(1, 4);

            num -= sht;

            quesSet[1] = String.valueOf(num + 1);
            quesSet[2] = String.valueOf(num + 2);
            quesSet[3] = String.valueOf(num + 3);
            quesSet[4] = String.valueOf(num + 4);
        }

        return quesSet;
    }
}

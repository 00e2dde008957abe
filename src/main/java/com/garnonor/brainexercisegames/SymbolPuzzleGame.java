/*
 * Builds a substitution puzzle: a random word of letters is paired, position by position, with a
 * row of symbols, and a rearrangement of the same letters must then be translated into symbols.
 * Symbols are code points turned into strings by GameUtils.getEmojiByUnicode. The word length is
 * held in the MAX_LEN field, so it carries over between calls on one instance.
 */
package com.garnonor.brainexercisegames;

import com.garnonor.brainexerciseutils.GameUtils;

public class SymbolPuzzleGame {

    char[] ALPHA = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    /**
     * Indexed with the same 0 to 25 draws as ALPHA, so it must keep covering those indices.
     */
    int[] SYMBOL = {
            0x1F170,
            0x1F171,
            0x1F17E,
            0x1F17F,
            169, // copyright
            174, // registered
            0x2648, // zodiac signs
            0x2649,
            0x264A,
            0x264B,
            0x264C,
            0x264D,
            0x264E,
            0x264F,
            0x2650,
            0x2651,
            0x2652,
            0x2653,
            0x1F3B5,
            0x1F497,
            0x1F4B2,
            0x1F51F,
            0x1F500,
            0x1F501,
            0x2714,
            0x2716
    };
    /**
     * Starts at 3 and is only ever raised to 4, never set back, so once it reaches 4 every later
     * question from this instance uses four symbols.
     */
    private int MAX_LEN = 3;

    /**
     * Returns [0] the key line, [1] to [4] the options with [1] always correct, [5] the answer
     * symbols and [6] the letters to translate.
     */
    public String[] getQuestion() {
        String[] quesSet = new String[7];
        String quesAlpha = "", quesSym = "";
        String ansAlpha = "", ansSym = "";
        int i;

        if (GameUtils.getRandomInteger(0, 4) == 2)
            MAX_LEN = 4;

        int[] indicesAlpha = GameUtils.getRandomIntegerArray(0, 25, MAX_LEN, true);
        int[] indicesSym = GameUtils.getRandomIntegerArray(0, 25, MAX_LEN, true);

        for (i = 0; i < indicesAlpha.length; i++)
            quesAlpha += ALPHA[indicesAlpha[i]];

        for (i = 0; i < indicesSym.length; i++)
            quesSym += GameUtils.getEmojiByUnicode(SYMBOL[indicesSym[i]]);

        quesSet[0] = "If " + quesAlpha + " = " + quesSym + " \nThen..";

        // PUZZLE QUES
        char[] temp_ALPHA = quesAlpha.toCharArray();
        int[] temp_SYMBOL = new int[indicesSym.length];

        for (i = 0; i < indicesSym.length; i++)
            temp_SYMBOL[i] = SYMBOL[indicesSym[i]];


        // These are positions within the word, not alphabet indices, so each answer letter and its
        // symbol come from the same position and the key's pairing holds; e.g. word ABC with
        // positions 2, 0, 1 asks for CAB.
        int[] indicesAns = GameUtils.getRandomIntegerArray(0, temp_ALPHA.length - 1, MAX_LEN, true);
        for (i = 0; i < indicesAns.length; i++)
            ansAlpha += temp_ALPHA[indicesAns[i]];

        for (i = 0; i < indicesAns.length; i++)
            ansSym += GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[i]]);

        quesSet[5] = ansSym;
        quesSet[6] = ansAlpha + " = ?";

        //Options
        quesSet[1] = ansSym;
        // The wrong options reorder the answer's symbols by fixed position patterns: 0,2,1 then
        // 2,1,0 then 1,2,0 for three symbols, and 0,2,1,3 then 3,2,0,1 then 2,3,0,1 for four.
        if (MAX_LEN == 3) {

            quesSet[2] = GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[0]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[2]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[1]]);
            quesSet[3] = GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[2]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[1]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[0]]);
            quesSet[4] = GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[1]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[2]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[0]]);

        } else {

            quesSet[2] = GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[0]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[2]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[1]]) + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[3]]);
            quesSet[3] = GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[3]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[2]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[0]]) + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[1]]);
            quesSet[4] = GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[2]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[3]]) + "" + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[0]]) + GameUtils.getEmojiByUnicode(temp_SYMBOL[indicesAns[1]]);

        }

        return quesSet;
    }
}

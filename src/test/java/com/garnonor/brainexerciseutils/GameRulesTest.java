/*
 * Checks the game rules that questions rest on. Tests cover the random helpers of GameUtils, its
 * arithmetic calculator, and each question generator. For each generator, the test recomputes the
 * answer from the question text, repeated DRAWS times because the questions are random. The
 * generator test runs under a German default locale, which the @After method restores from the
 * value captured when the test instance was made.
 */
package com.garnonor.brainexerciseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garnonor.brainexercisegames.*;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;

/** The rules the questions rest on: random helpers, the calculator, and every generator's answer. */
public class GameRulesTest {

    /**
     * Each generator is drawn this many times, since a single draw covers only one random case.
     */
    private static final int DRAWS = 300;
    /**
     * JUnit makes a new instance per test, so this holds the default locale from before the test
     * changed it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Checks that q[key] is among q[from] to q[to], both inclusive; subList's end is exclusive,
     * hence to + 1. With (q, 5, 1, 4), the answer in q[5] must equal one of q[1] to q[4].
     */
    private static void assertAmongOptions(String[] q, int key, int from, int to) {
        assertTrue(Arrays.toString(q), Arrays.asList(q).subList(from, to + 1).contains(q[key]));
    }

    /**
     * Whitespace is stripped first, so the calculator is only given expressions without spaces.
     */
    private static double eval(String expression) {
        return Double.parseDouble(GameUtils.calcBasicExpression(expression.replaceAll("\\s", "")));
    }

    @Test
    public void randomHelpersStayInRangeAndHonourTheirLimits() {
        Set<Integer> seen = new HashSet<>();
        for (int n = 0; n < 2000; n++) {
            int value = GameUtils.getRandomInteger(3, 7);
            // Both bounds are inclusive, and the check after the loop expects 3 and 7 each to
            // occur in 2000 draws.
            assertTrue(value >= 3 && value <= 7);
            seen.add(value);
            // The third argument is a value the result must never be; from 4 to 6, 5 is excluded,
            // leaving 4 or 6.
            assertNotEquals(5, GameUtils.getRandomInteger(4, 6, 5));
            // With true, four values are expected, all distinct and within 0 to 5.
            int[] array = GameUtils.getRandomIntegerArray(0, 5, 4, true);
            assertEquals(4, array.length);
            assertEquals(4, Arrays.stream(array).distinct().count());
            assertTrue(Arrays.stream(array).allMatch(a -> a >= 0 && a <= 5));
        }
        assertTrue(seen.contains(3) && seen.contains(7));
    }

    @Test
    public void calculatorTakesPrecedenceAndPrintsWholeResultsBare() {
        // Multiplication goes first: 3+4*2 is 11, not 14.
        assertEquals("11", GameUtils.calcBasicExpression("3+4*2"));
        // Addition and subtraction run left to right: 5+3 is 8, minus 7 is 1, plus 8 is 9.
        assertEquals("9", GameUtils.calcBasicExpression("5+3-7+8"));
        assertEquals("-25", GameUtils.calcBasicExpression("2-9*3"));
        assertEquals("18", GameUtils.calcBasicExpression("20-6/3"));
        // A result that is not whole keeps its fraction, while whole results above print without
        // ".0".
        assertEquals(57.0 / 7, Double.parseDouble(GameUtils.calcBasicExpression("57/7")), 1e-6);
        String emoji = GameUtils.getEmojiByUnicode(0x1F170);
        // A code point above 0xFFFF takes a surrogate pair, so the string has two chars.
        assertEquals(2, emoji.length());
        assertEquals(new String(Character.toChars(0x1F170)), emoji);
    }

    @Test(timeout = 10000)
    public void everyGeneratorOffersItsOwnCorrectAnswer() {
        Map<String, String> inkName = Map.of("#F44336", "RED", "#4caf50", "GREEN", "#000000", "BLACK",
                "#673ab7", "BLUE", "#ffd600", "YELLOW", "#795548", "BROWN");
        List<String> hands = List.of("PAPER", "SCISSOR", "ROCK");
        Set<String> beats = Set.of("SCISSOR>PAPER", "ROCK>SCISSOR", "PAPER>ROCK");
        List<String> days = List.of("SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY");
        Pattern number = Pattern.compile("\\d+");
        // The German locale writes decimals with a comma, so any number formatted through the
        // default locale would fail the parsing below.
        Locale.setDefault(Locale.GERMANY);  // a decimal comma must not reach the numbers

        for (int n = 0; n < DRAWS; n++) {
            String[] q = new ColorGame().getQuestion();
            assertAmongOptions(q, 4, 4, 7);
            // Without "color" in the question, the asked answer is the word in q[1]; otherwise it
            // is the name of the ink in q[3] when the background is asked, else the ink in q[2].
            String asked = !q[0].contains("color") ? q[1] : inkName.get(q[0].contains("background") ? q[3] : q[2]);
            assertEquals(Arrays.toString(q), asked, q[4]);

            q = new MathAvgGame().getQuestion();
            assertAmongOptions(q, 5, 1, 4);
            int[] numbers = Arrays.stream(q[0].split(", ")).mapToInt(Integer::parseInt).toArray();
            // Sum equals answer times count, so the mean must be whole: "2, 4, 6" sums to 12,
            // which is 4 × 3.
            assertEquals(q[0], Arrays.stream(numbers).sum(), Integer.parseInt(q[5]) * numbers.length);

            String[] order = new AscDscNumberGame().getQuestion();
            // The six shown numbers in order[1] to order[6] are sorted, reversed for DESCENDING,
            // and joined with " - " to give the expected order[7].
            List<Integer> shown = IntStream.rangeClosed(1, 6).mapToObj(i -> Integer.valueOf(order[i])).sorted().collect(Collectors.toList());
            if (order[0].contains("DESCENDING")) Collections.reverse(shown);
            else assertTrue(order[0], order[0].contains("ASCENDING"));
            assertEquals(shown.stream().map(String::valueOf).collect(Collectors.joining(" - ")), order[7]);

            assertAmongOptions(new SimpleMathGame().getQuestion(), 5, 1, 4);

            q = new ScissorPaperRockGame().getQuestion();
            // q[1] and q[2] index the hands; if the question contains "wins", the answer must beat
            // the shown hand, so ROCK shown asks for PAPER, and otherwise the shown hand must beat
            // the answer.
            String shownHand = hands.get(Integer.parseInt(q[1])), answer = hands.get(Integer.parseInt(q[2]));
            assertTrue(Arrays.toString(q), q[0].contains("wins")
                    ? beats.contains(answer + ">" + shownHand) : beats.contains(shownHand + ">" + answer));

            int view = Integer.parseInt(new TopViewGame().getQuestion()[0]);
            assertTrue(view >= 0 && view <= 9);

            q = new CountNumberGame().getQuestion();
            assertAmongOptions(q, 5, 1, 4);
            char digit = q[6].charAt(0);
            // The digit in q[6] must occur in q[0] exactly q[5] times, and the next line requires
            // at least one other character.
            assertEquals(q[0], q[0].chars().filter(c -> c == digit).count(), Long.parseLong(q[5]));
            assertTrue(q[0], q[0].chars().anyMatch(c -> c != digit));

            q = new DayCalcGame().getQuestion();
            assertAmongOptions(q, 5, 1, 4);
            Matcher shift = number.matcher(q[0]);
            assertTrue(q[0], shift.find());
            // The first number in the question is the shift, negative for BEFORE; floorMod wraps
            // it, so MONDAY (1) three days before gives -2, wrapping to 5, FRIDAY.
            int step = Integer.parseInt(shift.group()) * (q[0].contains("BEFORE") ? -1 : 1);
            assertEquals(q[0] + " from " + q[6], days.get(Math.floorMod(days.indexOf(q[6]) + step, 7)), q[5]);

            q = new TrueFalseGame().getQuestion();
            String[] sides = q[0].split("=");
            // The × and ÷ signs become * and /, and brackets are removed before the calculator
            // evaluates the left side.
            double left = eval(sides[0].replace("\u00D7", "*").replace("\u00F7", "/").replaceAll("[()]", ""));
            // A tolerance of 1e-3 allows for the rounded right side of a division.
            boolean holds = Math.abs(left - Double.parseDouble(sides[1].trim())) < 1e-3;
            assertEquals(Arrays.toString(q), q[1].equals("TRUE"), holds);
            assertTrue(q[1], q[1].equals("TRUE") || q[1].equals("FALSE"));

            q = new SymbolPuzzleGame().getQuestion();
            assertAmongOptions(q, 5, 1, 4);
            // From index 3 up to " \n", q[0] pairs letters with symbols by position; each letter
            // of q[6] is replaced by its symbol, so "AB = xy" decodes "BA = ?" as "yx". Code
            // points are used because a symbol can take two chars.
            String[] pairing = q[0].substring(3, q[0].indexOf(" \n")).split(" = ");
            int[] symbols = pairing[1].codePoints().toArray();
            StringBuilder decoded = new StringBuilder();
            for (char letter : q[6].replace(" = ?", "").toCharArray())
                decoded.appendCodePoint(symbols[pairing[0].indexOf(letter)]);
            assertEquals(Arrays.toString(q), decoded.toString(), q[5]);
        }

        // Some digits and signs allow no three distinct wrong options: the question must still come (timeout).
        for (int n = 0; n < DRAWS; n++) {
            String[] q = new MathExpGame().getQuestion();
            assertAmongOptions(q, 5, 1, 4);
            // q[0] is the result and q[5] the expression that must give it exactly.
            assertEquals(Arrays.toString(q), Double.parseDouble(q[0]), eval(q[5]), 0);
        }
    }
}

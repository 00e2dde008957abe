/*
 * Drives the instructions screen as a player reaches it. The menu is created, the main looper is
 * advanced, the instruction button is tapped, and the started intent is checked. That same intent
 * then builds the Instructions activity. The test checks that the first question is laid out on
 * screen, and that opening one answer hides the one opened before it.
 */
package com.garnonor.brainexercisepro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Test
    public void aQuestionOpensItsAnswerAndClosesTheOpenOne() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Runs 350 ms of virtual time so delayed work the menu posts after setup can run before
        // the tap. The same wait after the tap comes before the started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        menu.findViewById(R.id.img_btn_instruction).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Instructions.class.getName(), intent.getComponent().getClassName());
        Instructions screen = Robolectric.buildActivity(Instructions.class, intent).setup().get();
        // Drains pending main-looper work so layout has happened before the visibility check.
        shadowOf(getMainLooper()).idle();
        // The list above the ad is laid out with a height: its first question is on screen.
        assertTrue(screen.findViewById(R.id.btn_ins_simple_math_ques).getGlobalVisibleRect(new Rect()));

        // Opening the colour answer and then the next one checks that only one answer stays open:
        // the colour answer goes from VISIBLE to GONE.
        screen.findViewById(R.id.btn_ins_color_ques).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_ins_color_ans).getVisibility());
        screen.findViewById(R.id.btn_ins_spr_ques).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_ins_spr_ans).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_ins_color_ans).getVisibility());
    }
}

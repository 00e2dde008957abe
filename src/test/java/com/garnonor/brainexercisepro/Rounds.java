package com.garnonor.brainexercisepro;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * Test helper: starts a solo round from the menu as a player does, and answers the question on
 * screen from its key, rightly or wrongly.
 */
final class Rounds {

    static Play startFromMenu() {
        Menu menu = MenuTest.launchMenu();
        menu.findViewById(R.id.btn_play_Solo).performClick();
        Intent intent = MenuTest.nextStarted(menu, Play.class.getName());
        Play play = Robolectric.buildActivity(Play.class, intent).setup().get();
        MenuTest.idle(10);  // the sign-in lands
        return play;
    }

    static String key(Play play) throws Exception {
        Field key = Play.class.getDeclaredField("KEY");
        key.setAccessible(true);
        return (String) key.get(play);
    }

    /** The question panel on screen. */
    static ViewGroup panel(Play play) {
        ViewGroup screen = play.findViewById(R.id.layout_play_screen);
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (child.getId() != R.id.score_layout && child instanceof ViewGroup && child.getVisibility() == View.VISIBLE)
                return (ViewGroup) child;
        }
        return null;
    }

    static int score(Play play) {
        return Integer.parseInt(((TextView) play.findViewById(R.id.tv_score)).getText().toString());
    }

    /** Answers the question on screen: right taps the key (in order for the ordering question), wrong another option. */
    static void answer(Play play, boolean right) throws Exception {
        ViewGroup panel = panel(play);
        String key = key(play);
        if (panel.getId() == R.id.layout_asc_dsc_number_question) {
            String[] order = key.split(" - ");
            for (String number : right ? order : new String[]{null})
                option(panel, number, order[0]).performClick();
        } else {
            option(panel, right ? key : null, key).performClick();
        }
    }

    /** An enabled option showing text (or, for text null, not showing notText); images match by the answer tag. */
    static View option(ViewGroup group, String text, String notText) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = null;
            if (child instanceof ViewGroup) {
                found = option((ViewGroup) child, text, notText);
            } else if (child.isEnabled() && child.isClickable()) {
                String shown = child instanceof Button ? ((Button) child).getText().toString().trim()
                        : String.valueOf(child.getTag());
                if (text != null ? shown.equals(text) : !shown.equals(notText))
                    found = child;
            }
            if (found != null)
                return found;
        }
        return null;
    }

    private Rounds() {
    }
}

/*
 * Full-screen tutorial shown without a title bar. It loads two asset fonts, applies them to a
 * dismiss button and four text labels, and closes itself when that button is pressed.
 */
package com.garnonor.brainexercisepro;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class FirstTimeTuts extends Activity {
    Typeface font_GameHeading, ins_logo;
    Button dismiss;
    TextView t1, t2, t3, t4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.first_time_tutorial);

        // Set up the font
        font_GameHeading = Typeface.createFromAsset(getAssets(), "fonts/game_font.ttf");
        ins_logo = Typeface.createFromAsset(getAssets(), "fonts/number_font.otf");

        // Layout object
        dismiss = (Button) findViewById(R.id.btn_dismiss_first_time_tuts);
        t1 = (TextView) findViewById(R.id.lb_tuts_user_stats);
        t2 = (TextView) findViewById(R.id.lb_tuts_leaderboard);
        t3 = (TextView) findViewById(R.id.lb_tuts_instruction);
        t4 = (TextView) findViewById(R.id.quick_info);

        // Apply font to text in game screen
        dismiss.setTypeface(font_GameHeading);
        t1.setTypeface(ins_logo);
        t2.setTypeface(ins_logo);
        t3.setTypeface(ins_logo);
        t4.setTypeface(font_GameHeading);

        // Close the tutorial screen
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Drops the view and font references once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        t1 = null;
        t2 = null;
        t3 = null;
        t4 = null;
        dismiss = null;
        font_GameHeading = null;
        ins_logo = null;
    }
}

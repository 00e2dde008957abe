/*
 * Runs a timed solo round against one auto-matched Play Games opponent, and the two sides exchange
 * scores as short text messages. onCreate halts the inherited clock and shows a waiting dialog. A
 * successful sign-in requests the room once, onRoomCreated keeps its id, and onRoomConnected
 * starts a fresh clock and the questions. From then on, each change of the score view is sent as
 * "S" plus the score, and the zero tick sends "F" plus the final score. The two Integer finals are
 * shared by updateStopwatchTime and onRealTimeMessageReceived; whichever fills the second one
 * settles the match, saves it and leaves the room.
 */
package com.garnonor.brainexercisepro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.garnonor.brainexerciseutils.AppPrefs;
import com.garnonor.brainexerciseutils.Countdown;
import com.garnonor.brainexerciseutils.GameUtils;

/**
 * The solo round played against one opponent found by a Play Games auto-match. Play's questions
 * and scoring are reused; the clock starts once the room is connected, every change of the score
 * is sent to the opponent ("S" and the score) and the final score at 00:00:000 ("F" and the
 * score). When both final scores are known one online match is saved as a win, a loss or a draw.
 */
public class OnlinePlay extends Play implements RoomUpdateListener, RealTimeMessageReceivedListener {

    private String roomId;
    /**
     * matchRequested keeps a repeated sign-in success from creating a second room; matchStarted
     * decides what Back does.
     */
    private boolean matchRequested = false, matchStarted = false;
    /**
     * Null until known; the result is settled only when both are set, whichever arrives last.
     */
    private Integer myFinalScore, opponentFinalScore;
    private TextView tvScore, tvOpponentScore;
    /**
     * Holds the waiting dialog first and the time-up dialog after the clock ends; the result is
     * written into the second, and onDestroy dismisses whichever is held.
     */
    private AlertDialog statusDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Play starts a solo clock at once; the online clock waits for the opponent.
        timer.cancel();

        tvScore = (TextView) findViewById(R.id.tv_score);
        tvOpponentScore = (TextView) findViewById(R.id.tv_opponent_score);
        tvScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // roomId is null before the room is created and after leaving, and isGameEnded
                // stops these updates once the final is sent; a score shown as 7 goes out as "S7".
                if (roomId != null && !isGameEnded)
                    sendToOpponent("S" + s);
            }
        });

        // Back while waiting leaves the room and the screen.
        statusDialog = new AlertDialog.Builder(this).setTitle("Play Online")
                .setMessage("Waiting for an opponent...")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        leaveRoom();
                        finish();
                    }
                }).create();
        // Only Back cancels it, which runs the cancel listener above.
        statusDialog.setCanceledOnTouchOutside(false);
        statusDialog.show();

        // With auto sign-in off, sign-in is begun here; its success lands in onSignInSucceeded,
        // which requests the room.
        if (!new AppPrefs(getApplicationContext()).getGoogleAutoSignIn())
            beginUserInitiatedSignIn();
    }

    @Override
    public void onSignInSucceeded() {
        super.onSignInSucceeded();
        if (!matchRequested) {
            matchRequested = true;
            // Asks for a room with exactly one auto-matched opponent (minimum and maximum 1, no
            // exclusive role mask); this activity receives both the room updates and the messages.
            Games.RealTimeMultiplayer.create(getApiClient(), RoomConfig.builder(this)
                    .setMessageReceivedListener(this)
                    .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0))
                    .build());
        }
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        // The id is needed for every message and for leaving; until it is set, score changes are
        // not sent.
        roomId = room.getRoomId();
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        // From here Back pauses the round instead of leaving.
        matchStarted = true;
        statusDialog.dismiss();
        tvOpponentScore.setText("OPPONENT 0");
        tvOpponentScore.setVisibility(View.VISIBLE);
        // A new clock replaces the one cancelled in onCreate, so the round begins only once the
        // room is connected.
        timer = new Countdown(this, time_left, 10, true);
        timer.start();
        questionManager();
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage message) {
        // A message is one letter and a decimal score, decoded with the same default charset used
        // to send it: "F12" gives 12, and parseInt also accepts a minus sign, as in "S-3". Both
        // kinds update the opponent label; only "F" records the final.
        String text = new String(message.getMessageData());
        int score = Integer.parseInt(text.substring(1));
        tvOpponentScore.setText("OPPONENT " + score);
        if (text.startsWith("F")) {
            opponentFinalScore = score;
            showResultWhenBothFinal();
        }
    }

    /**
     * Play would open the solo Score screen at 00:00:000; the online round sends its final score
     * and waits for the opponent's instead.
     */
    @Override
    public void updateStopwatchTime(String time) {
        // Every tick but the last is handled as in Play.
        if (!time.equals("00:00:000")) {
            super.updateStopwatchTime(time);
            return;
        }
        // Set before the score is read and sent, so the score watcher sends no further "S"
        // messages.
        isGameEnded = true;
        GameUtils.clip.stopLastSeconds();
        ((TextView) findViewById(R.id.tv_game_countdown)).setText(time);
        myFinalScore = Integer.parseInt(tvScore.getText().toString().trim());
        sendToOpponent("F" + myFinalScore);

        // Back cannot dismiss it; OK finishes, and onDestroy then leaves the room if still joined.
        statusDialog = new AlertDialog.Builder(this).setTitle("Time up")
                .setMessage("Waiting for the opponent's final score...")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        statusDialog.show();
        // The opponent's final may already be in, and then the result is shown at once.
        showResultWhenBothFinal();
    }

    private void showResultWhenBothFinal() {
        // Returns until both finals are known. Example: mine 12 against the opponent's 9 saves one
        // match and one win and titles the dialog "You Win !!".
        if (myFinalScore == null || opponentFinalScore == null)
            return;
        AppPrefs app_prefs = new AppPrefs(getApplicationContext());
        app_prefs.saveOnlineMatchCount();
        String result;
        if (myFinalScore > opponentFinalScore) {
            result = "You Win !!";
            app_prefs.saveOnlineWinCount();
        } else if (myFinalScore < opponentFinalScore) {
            result = "You Lost !!";
            app_prefs.saveOnlineLostCount();
        } else {
            result = "It's a DRAW !!";
            app_prefs.saveOnlineDrawCount();
        }
        // Retitles the time-up dialog in place rather than opening a new one.
        statusDialog.setTitle(result);
        statusDialog.setMessage("YOU " + myFinalScore + "\nOPPONENT " + opponentFinalScore);
        // Leaves as soon as the result is settled; roomId becomes null, so later calls do nothing.
        leaveRoom();
    }

    private void sendToOpponent(String message) {
        Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(getApiClient(), message.getBytes(), roomId);
    }

    private void leaveRoom() {
        // The null check lets leaveRoom run from cancel, Back, the result and onDestroy in any
        // order.
        if (roomId != null)
            Games.RealTimeMultiplayer.leave(getApiClient(), this, roomId);
        roomId = null;
    }

    /**
     * Back while waiting for the opponent leaves; during the round it pauses as in Play.
     */
    @Override
    public void onBackPressed() {
        // Before the room connects no clock runs, so Back leaves the room and closes the screen.
        if (!matchStarted) {
            leaveRoom();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses whichever dialog statusDialog holds before the activity goes.
        statusDialog.dismiss();
        leaveRoom();
        super.onDestroy();
    }
}

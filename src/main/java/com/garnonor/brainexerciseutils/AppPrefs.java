/*
 * Stores the app's sound, vibration, sign-in and first-run settings, plus solo, dual and online
 * play statistics, in one private SharedPreferences file. The constructor loads that file into a
 * static field that every getter and setter uses, so an instance must be built before any other
 * call, and each new instance replaces the shared reference. Each setter opens an editor, writes
 * one key and calls apply(). Getters supply a default for keys never written. Callers pass solo
 * and dual counters as finished totals, while the online counters are incremented here.
 */
package com.garnonor.brainexerciseutils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Name of the backing preference file; changing it points every getter at a fresh file, so all
     * of them would return their defaults.
     */
    public static final String UserPreference = "UserPrefs";

    //Music & Sound effect
    public static final String musicVolume = "Music_Volume";
    public static final String firstTimeRun = "First_Time_Run";
    public static final String effectVolume = "Effect_Volume";
    public static final String effectVibration = "Effect_Vibration";

    //Google signin
    public static final String googleAutoSignIn = "Google_Auto_SignIn";

    //Solo high-score
    public static final String userHighscore = "Solo_User_HighScore";
    public static final String soloCompletedGameCount = "Solo_Completed_Game_Count";
    public static final String soloCorrectAnswerCount = "Solo_Correct_Answer_Count";
    public static final String soloWrongAnswerCount = "Solo_Wrong_Answer_Count";
    public static final String soloConsecutiveCorrectAnswer = "Solo_Consecutive_Answer";
    public static final String soloAverageReflex = "Solo_Average_Response";

    //Dual play data
    public static final String dualCompletedGameCount = "Dual_Completed_Game_Count";
    public static final String dualCorrectAnswerCount = "Dual_Correct_Answer_Count";
    public static final String dualWrongAnswerCount = "Dual_Wrong_Answer_Count";
    public static final String dualNoOfWins = "Dual_Win_Count";
    public static final String dualNoOfLosses = "Dual_Lost_Count";
    public static final String dualNoOfDraws = "Dual_Draw_Count";

    //Online play data
    public static final String onlineMatchCount = "Online_Match_Count";
    public static final String online_Wins = "Online_Wins";
    public static final String online_Losts = "Online_Losts";
    public static final String online_Draws = "Online_Draws";

    /**
     * Static, so all instances share it and it outlives any one of them; it is null until the
     * first constructor runs, and any getter or setter called before then throws
     * NullPointerException.
     */
    public static SharedPreferences sharedpreferences;

    public AppPrefs(Context ctx){
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedpreferences = ctx.getSharedPreferences(UserPreference, Context.MODE_PRIVATE);
    }

    public void saveMusicVolume(float volume){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putFloat(musicVolume, volume);
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting whether the write succeeded.
        myEditor.apply();
    }
    public float getMusicVolume(){
        // A volume never saved reads as 0.8.
        return sharedpreferences.getFloat(musicVolume, .8f);
    }

    public boolean getFirstTimeRunFlag(){
        // Reads true until setFirstTimeRunFlag(false) has been stored, so a fresh install or
        // cleared app data reports a first run.
        return sharedpreferences.getBoolean(firstTimeRun, true);
    }
    public void setFirstTimeRunFlag(boolean flag){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putBoolean(firstTimeRun, flag);
        myEditor.apply();
    }

    public void saveEffectVolume(float volume){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putFloat(effectVolume, volume);
        myEditor.apply();
    }
    public float getEffectVolume(){
        return sharedpreferences.getFloat(effectVolume, .8f);
    }

    public boolean getVibrationEffect(){
       // Vibration counts as on until the user turns it off.
       return sharedpreferences.getBoolean(effectVibration, true);
    }
    public void setVibrationEffect(boolean flag){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putBoolean(effectVibration, flag);
        myEditor.apply();
    }

    public boolean getGoogleAutoSignIn(){
        // Auto sign-in counts as enabled until a false value is stored.
        return sharedpreferences.getBoolean(googleAutoSignIn, true);
    }
    public void setGoogleAutoSignIn(boolean flag){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putBoolean(googleAutoSignIn, flag);
        myEditor.apply();
    }

    /**
     * Overwrites the stored value unconditionally, so the caller must decide whether the new score
     * beats getSoloHighscore().
     */
    public void saveSoloHighscore(int score){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(userHighscore, score);
        myEditor.apply();
    }
    public int getSoloHighscore(){
        return sharedpreferences.getInt(userHighscore, 0);
    }

    /**
     * Solo and dual counters store the absolute value passed in, so a caller reads the current
     * count, adjusts it and passes the result back.
     */
    public void saveSoloCompletedGameCount(int count){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(soloCompletedGameCount, count);
        myEditor.apply();
    }
    public int getSoloCompletedGameCount(){
        return sharedpreferences.getInt(soloCompletedGameCount, 0);
    }

    public void saveSoloCorrectAnswerCount(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(soloCorrectAnswerCount, num);
        myEditor.apply();
    }
    public int getSoloCorrectAnswerCount(){
        return sharedpreferences.getInt(soloCorrectAnswerCount, 0);
    }

    public void saveSoloWrongAnswerCount(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(soloWrongAnswerCount, num);
        myEditor.apply();
    }
    public int getSoloWrongAnswerCount(){
        return sharedpreferences.getInt(soloWrongAnswerCount, 0);
    }

    public void saveSoloConsecutiveAnswer(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(soloConsecutiveCorrectAnswer, num);
        myEditor.apply();
    }
    public int getSoloConsecutiveAnswer(){
        return sharedpreferences.getInt(soloConsecutiveCorrectAnswer, 0);
    }

    public void saveSoloAvgResponse(float num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putFloat(soloAverageReflex, num);
        myEditor.apply();
    }
     public float getSoloAvgResponse(){
        // Unlike the integer stats, a missing average response reads as 100 rather than 0.
        return sharedpreferences.getFloat(soloAverageReflex, 100f);
    }

    public void saveDualCorrectAnswerCount(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(dualCorrectAnswerCount, num);
        myEditor.apply();
    }
    public int getDualCorrectAnswerCount(){
        return sharedpreferences.getInt(dualCorrectAnswerCount, 0);
    }

    public void saveDualWrongAnswerCount(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(dualWrongAnswerCount, num);
        myEditor.apply();
    }
    public int getDualWrongAnswerCount(){
        return sharedpreferences.getInt(dualWrongAnswerCount, 0);
    }

    public void saveDualTotalCompletedGames(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(dualCompletedGameCount, num);
        myEditor.apply();
    }
    public int getDualTotalCompletedGames(){
        return sharedpreferences.getInt(dualCompletedGameCount, 0);
    }

    public void saveDualWinCount(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(dualNoOfWins, num);
        myEditor.apply();
    }
    public int getDualWinCount(){
        return sharedpreferences.getInt(dualNoOfWins, 0);
    }

    public void saveDualLostCount(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(dualNoOfLosses, num);
        myEditor.apply();
    }
    public int getDualLostCount(){
        return sharedpreferences.getInt(dualNoOfLosses, 0);
    }

    public void saveDualDrawCount(int num){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(dualNoOfDraws, num);
        myEditor.apply();
    }
    public int getDualDrawCount(){
        return sharedpreferences.getInt(dualNoOfDraws, 0);
    }

    /**
     * Takes no argument and adds one to the stored value, which it reads through the getter. For
     * example, a stored 4 becomes 5, and a missing key counts as 0, so the first call stores 1.
     * Because apply() updates memory immediately, a call made right after this one sees the new
     * value.
     */
    public void saveOnlineMatchCount(){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(onlineMatchCount, (getOnlineMatchCount() + 1));
        myEditor.apply();
    }
    public int getOnlineMatchCount(){
        return sharedpreferences.getInt(onlineMatchCount, 0);
    }

    /**
     * Same read-plus-one pattern as saveOnlineMatchCount; it does not touch the match count, which
     * needs its own call.
     */
    public void saveOnlineWinCount(){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(online_Wins, (getOnlineWinCount() + 1));
        myEditor.apply();
    }
    public int getOnlineWinCount(){
        return sharedpreferences.getInt(online_Wins, 0);
    }

    /**
     * Same read-plus-one pattern; losses are kept separately from wins, draws and the match total.
     */
    public void saveOnlineLostCount(){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(online_Losts, (getOnlineLostCount() + 1));
        myEditor.apply();
    }
    public int getOnlineLostCount(){
        return sharedpreferences.getInt(online_Losts, 0);
    }

    /**
     * Same read-plus-one pattern, applied to the draw counter.
     */
    public void saveOnlineDrawCount(){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(online_Draws, (getOnlineDrawCount() + 1));
        myEditor.apply();
    }
     public int getOnlineDrawCount(){
        return sharedpreferences.getInt(online_Draws, 0);
    }

    /**
     * Resets every statistic in a single editor so one apply() writes them together. Volume,
     * vibration, sign-in and first-run settings are left as they are. Writing 0 matches each
     * integer getter's default, so stats read the same as on a fresh install.
     */
    public void clearUserStatPreferences(){
        SharedPreferences.Editor myEditor = sharedpreferences.edit();
        myEditor.putInt(userHighscore, 0);
        myEditor.putInt(soloCompletedGameCount, 0);

        myEditor.putInt(dualCompletedGameCount, 0);
        myEditor.putInt(soloCorrectAnswerCount, 0);
        myEditor.putInt(soloWrongAnswerCount, 0);

        myEditor.putInt(dualCorrectAnswerCount, 0);
        myEditor.putInt(dualWrongAnswerCount, 0);
        myEditor.putInt(soloConsecutiveCorrectAnswer, 0);

        // After a reset the average response reads 100, the getter's default for a key that was
        // never written.
        myEditor.putFloat(soloAverageReflex, 100f);
        myEditor.putInt(dualNoOfWins, 0);
        myEditor.putInt(dualNoOfLosses, 0);

        myEditor.putInt(dualNoOfDraws, 0);
        myEditor.putInt(onlineMatchCount, 0);
        myEditor.putInt(online_Wins, 0);

        myEditor.putInt(online_Losts, 0);
        myEditor.putInt(online_Draws, 0);

        // One apply() for all the resets; any read after this call sees the zeroed values.
        myEditor.apply();
    }
}

package com.garnonor.brainexerciseutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.garnonor.brainexerciseaudio.SoundClipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shared state of the screens (sound clip, volumes, flags) and the helpers that the screens and the
 * question generators call: random numbers, expression evaluation, connectivity and sharing.
 */
public class GameUtils {

    public static SoundClipUtils clip;
    /**
     * Volumes from 0 to 1, loaded from AppPrefs and changed live by the volume sliders.
     */
    public static float music_volume = .8f;
    public static float effect_volume = .8f;
    public static boolean vibrationFlag = true;
    /**
     * True while a play screen is in front; a full-screen ad is never shown over it.
     */
    public static boolean playScreenActive = false;
    public static boolean flagDisplayAd = true;

    private static final Random random = new Random();
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private Context context;

    public GameUtils(Context ctx) {
        this.context = ctx;
    }

    /**
     * A uniform random integer from min to max, both included.
     */
    public static int getRandomInteger(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The same as getRandomInteger(min, max), but never returns excluded.
     */
    public static int getRandomInteger(int min, int max, int excluded) {
        int number;
        do {
            number = getRandomInteger(min, max);
        } while (number == excluded);
        return number;
    }

    /**
     * count integers from min to max; with unique they are all different, so count must not
     * exceed the size of the range.
     */
    public static int[] getRandomIntegerArray(int min, int max, int count, boolean unique) {
        List<Integer> pool = new ArrayList<>();
        for (int number = min; number <= max; number++)
            pool.add(number);
        Collections.shuffle(pool, random);

        int[] numbers = new int[count];
        for (int i = 0; i < count; i++)
            numbers[i] = unique ? pool.get(i) : getRandomInteger(min, max);
        return numbers;
    }

    public static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Evaluates a spaceless expression of non-negative numbers joined by + - * /, with * and /
     * taken before + and -. A whole result is written without a decimal part ("23"), any other
     * keeps its decimals ("8.142857142857143").
     */
    public static String calcBasicExpression(String expression) {
        double total = 0, term = 0;
        char addSign = '+', mulSign = ' ';
        int i = 0;
        while (i < expression.length()) {
            int start = i;
            while (i < expression.length() && (Character.isDigit(expression.charAt(i)) || expression.charAt(i) == '.'))
                i++;
            double number = Double.parseDouble(expression.substring(start, i));
            term = mulSign == '*' ? term * number : mulSign == '/' ? term / number : number;

            char sign = i < expression.length() ? expression.charAt(i) : '+';
            if (sign == '+' || sign == '-') {
                total += addSign == '-' ? -term : term;
                addSign = sign;
                mulSign = ' ';
            } else {
                mulSign = sign;
            }
            i++;
        }
        return total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total);
    }

    public static void setAppMusicAndEffect(Context ctx) {
        AppPrefs app_prefs = new AppPrefs(ctx);
        music_volume = app_prefs.getMusicVolume();
        effect_volume = app_prefs.getEffectVolume();
    }

    /**
     * From Android 6 the storage permission for the screenshot is asked for at run time.
     */
    public static void verifyStoragePermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
        }
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Saves a picture of the view as screenshot.png in external storage and offers it, with the
     * text and the app's store address, to the apps that share.
     */
    public void shareIt(Activity activity, View view, String text) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
            FileOutputStream out = new FileOutputStream(screenshot);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_TEXT, text + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(screenshot));
            activity.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            Toast.makeText(context, "Unable to share the screen", Toast.LENGTH_SHORT).show();
        }
    }
}

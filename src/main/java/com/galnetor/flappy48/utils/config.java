/*
 * Shared static game settings (sound names, land, jump and pipe-gap sizes and durations) plus a
 * random-integer helper.
 */
package com.galnetor.flappy48.utils;

import java.util.Random;

public class config {
    public static String SoundJump = "jump";
    public static String SoundScore = "score";
    public static String SoundHit = "hit";
    public static String SoundConnect = "connect";

    public static int kLandHeight = 46;
    public static float kLandWidth = 399;
    public static float kmoveLeftDura = 2.2f;
    public static int kjumpHeight = 40;
    public static float kjumpDura = 0.32f;

    public static float kHoleBetweenPipes = 82;

    /**
     * Returns a value from min to max inclusive: random(2, 5) calls nextInt(4), giving 0 to 3,
     * then adds 2.
     */
    public static int random(int min, int max){
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }
}

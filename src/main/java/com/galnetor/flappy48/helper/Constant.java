/*
 * Shared int codes for input style and platform, the chosen values, and the 800 by 480 stage size.
 */
package com.galnetor.flappy48.helper;

public class Constant{
	public static final int ACCELEROMETER = 1;
	private static final int ANDROID = 1;
	private static final int DESKTOP = 0;
	public static final int TOUCH = 0;
	private static int PLATFORM = DESKTOP;
	
	public static int GAME_STYLE = TOUCH;
	
	public static float  STAGE_WIDTH= 800f;
	public static float  STAGE_HEIGHT= 480f;
	
}

/*
 * Plain holder pairing a float delay time with an int position.
 */
package com.galnetor.flappy48.entities;

public class BirdDelayJump {

	public float delayTime;
	
	public int currentPosition;
}

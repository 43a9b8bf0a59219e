/*
 * DesktopLauncher passes this class to the game as its handler for host requests.
 */
package com.galnetor.flappy48.desktop;

import com.galnetor.flappy48.IActivityRequestHandler;

/**
 * Stand-in for the phone's ad, sign-in, sharing and leaderboard services: each call prints its
 * name and argument, and does nothing more.
 */
public class ConsoleRequestHandler implements IActivityRequestHandler {

	public void showAds(boolean show) {
		System.out.println("showAds " + show);
	}

	public void logon() {
		System.out.println("logon");
	}

	public void shareLink() {
		System.out.println("shareLink");
	}

	public void shareFacebook() {
		System.out.println("shareFacebook");
	}

	public void logoff() {
		System.out.println("logoff");
	}

	public void submitScore(int score) {
		System.out.println("submitScore " + score);
	}

	public void showLeaderBoard(int level) {
		System.out.println("showLeaderBoard " + level);
	}
}

/*
 * Callbacks the game raises for platform services: ads, sign-in and sign-out, sharing, score
 * submission and leaderboards.
 */
package com.galnetor.flappy48;

public interface IActivityRequestHandler {

    public void showAds(boolean show);
    
    public void logon();
    
    public void shareLink();
    
	public void shareFacebook();
	
	public void logoff();
    
    public void submitScore(int score);
    
    public void showLeaderBoard(int level);
    
}

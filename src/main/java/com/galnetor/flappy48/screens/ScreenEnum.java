/*
 * Maps each screen name to a factory, and every call to `getScreenInstance` builds a new screen
 * object.
 */
package com.galnetor.flappy48.screens;

import com.badlogic.gdx.Screen;

public enum ScreenEnum {	
	HOME_MENU{
		@Override
		protected Screen getScreenInstance() {			
			return new HomeScreen();
		}		
	},	
	GAME{
		@Override
		protected Screen getScreenInstance() {			
			return new PlayScreen();
		}		
	};
	protected abstract Screen getScreenInstance();
}

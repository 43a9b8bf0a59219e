package com.galnetor.flappy48.screens;

/**
 * The home menu: a PlayScreen, which opens on its start board.
 */
public class HomeScreen extends PlayScreen {
}

package com.selvavio.open.activity;

/**
 * The reward video screen for landscape ads; the manifest fixes its orientation to landscape.
 */
public class LandscapeRewardActivity extends PortraitRewardActivity {
}

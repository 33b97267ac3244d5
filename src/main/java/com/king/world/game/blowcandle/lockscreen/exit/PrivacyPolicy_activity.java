package com.king.world.game.blowcandle.lockscreen.exit;

/**
 * The same privacy policy screen, opened from the home screen's policy icon.
 */
public class PrivacyPolicy_activity extends Policy_web_activity {
}

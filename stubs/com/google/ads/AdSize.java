/*
 * Stand-in for the ad SDK's banner size: only the constant that the screens pass to AdView.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}

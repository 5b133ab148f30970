/*
 * Stand-in for the ad SDK's ad request: an empty request that AdView.loadAd takes and drops.
 */
package com.google.ads;

public class AdRequest {
}

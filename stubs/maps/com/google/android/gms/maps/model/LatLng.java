/*
 * Stand-in for Google's maps type com.google.android.gms.maps.model.LatLng (Google Play services),
 * which the build cannot have. The app only names it as the map listener's argument type.
 */
package com.google.android.gms.maps.model;

/**
 * This LatLng has no latitude or longitude and no constructor taking them, unlike the real one.
 */
public final class LatLng {
}

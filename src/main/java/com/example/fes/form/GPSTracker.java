package com.example.fes.form;

/**
 * Only used as the type of the screens' gps fields; the screens read the location through
 * LocationManager themselves.
 */
public class GPSTracker {
}

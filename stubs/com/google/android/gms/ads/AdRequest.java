package com.google.android.gms.ads;

/** Stand-in for Google's AdRequest (mobile ads): a request for an ad, with no targeting. */
public class AdRequest {
}

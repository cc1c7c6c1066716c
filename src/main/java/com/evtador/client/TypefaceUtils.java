/*
 * Walks a view tree depth first and sets one typeface on every TextView it reaches, which includes
 * buttons and edit texts since they extend TextView.
 */
package com.evtador.client;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Applies a typeface to views. */
final class TypefaceUtils {

  private TypefaceUtils() {
  }

  /** Sets the typeface of the view, if it shows text, or of every text view inside it. */
  static void applyTypeface(final View view, final Typeface typeface) {
    // A TextView is not a ViewGroup, so the walk stops at it; views that are neither are left
    // unchanged.
    if (view instanceof TextView) {
      ((TextView) view).setTypeface(typeface);
    } else if (view instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        applyTypeface(group.getChildAt(i), typeface);
      }
    }
  }
}

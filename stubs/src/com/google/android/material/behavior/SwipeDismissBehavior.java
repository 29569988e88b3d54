// Stands in for the Material library's SwipeDismissBehavior (not in the build): the swipe settings MultiWrapper writes:
// where the fade starts and ends, as fractions of the width, and the direction (0 = start to end).
package com.google.android.material.behavior;

/**
 * Plain fields only. The Material class is a CoordinatorLayout behaviour that handles the swipe
 * itself, with setters for these settings.
 */
public class SwipeDismissBehavior {
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
    public int swipeDirection;
}

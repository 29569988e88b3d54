// Stands in for the Material library's SwipeDismissBehavior (a CoordinatorLayout behaviour the build does not carry):
// just the swipe settings MultiWrapper writes.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    /** Fraction of the view's width where the fade starts. */
    public float e;
    /** Fraction of the view's width where the view is fully faded. */
    public float f;
    /** Swipe direction: 0 start to end. */
    public int c;
}

// Stands in for the Material library's SwipeDismissBehavior (not in the build): the swipe settings MultiWrapper writes:
// where the fade starts (e) and ends (f), as fractions of the width, and the direction (c, 0 = start to end).
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float e;
    public float f;
    public int c;
}

/*
 * Callback that receives the list position a user has picked.
 */
package app.ui;

public interface ValueSelectedListener {

	void onValueSelected(int position);
}

/*
 * Contract for mapping one stack trace array to a filtered one.
 */
package app.trace;

public interface StackTraceFilter {
	StackTraceElement[] filterStackTrace(StackTraceElement[] stackTraceElements);
}

/*
 * Holds either a value or nothing, with null marking emptiness, so only the no-argument
 * constructor builds an empty instance.
 */
package app.util;

import java.util.NoSuchElementException;

public final class OptionalValue {
	public final Object value;
	public OptionalValue() {
		this.value = null;
	}
	public OptionalValue(Object value) {
		if (value == null) {
			throw new NullPointerException("value for optional is empty.");
		} else {
			this.value = value;
		}
	}
	public final Object get() {
		Object obj = this.value;
		if (obj == null) {
			// Reading an empty instance throws, so callers check isPresent first.
			throw new NoSuchElementException("No value present");
		}
		return (Object) obj;
	}
	public final boolean isPresent() {
		return this.value != null;
	}
}

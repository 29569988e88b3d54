// Stands in for a library's feature-flag store that MultiWrapper(Boolean) creates; DEFAULT is the shared instance.
package flags;

public final class FlagStore {
    public static final FlagStore DEFAULT = new FlagStore();
}

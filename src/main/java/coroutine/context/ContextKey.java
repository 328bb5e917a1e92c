/*
 * Key type offering a shared static instance for identifying context elements.
 */
package coroutine.context;

public final class ContextKey implements ElementKey {
    public static final ContextKey instance = new ContextKey();
}

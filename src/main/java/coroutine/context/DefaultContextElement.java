/*
 * Context element subtype that carries a NONE constant equal to zero.
 */
package coroutine.context;

public interface DefaultContextElement extends ContextElement {
    public static final int NONE = 0;
}

/*
 * SecurityManager subclass that makes the protected getClassContext, the classes on the current
 * call stack, publicly callable.
 */
package app.logging.impl;

public final class CallerResolver extends SecurityManager {
    public CallerResolver(SecurityKey securityKey) {
    }

    @Override
    public Class<?>[] getClassContext() {
        return super.getClassContext();
    }
}

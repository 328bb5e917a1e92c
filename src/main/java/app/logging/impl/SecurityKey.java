/*
 * Empty abstract marker type, taken by CallerResolver's constructor.
 */
package app.logging.impl;

public abstract class SecurityKey {
}

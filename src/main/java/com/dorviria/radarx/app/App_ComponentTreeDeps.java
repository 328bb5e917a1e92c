/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorviria.radarx.app;

public final class App_ComponentTreeDeps {
}

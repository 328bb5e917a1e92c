/*
 * Empty sealed base type: its subclasses form a closed set, so `when` checks over it can be
 * exhaustive.
 */
package com.dorviria.radarx.app

sealed class AppOutput

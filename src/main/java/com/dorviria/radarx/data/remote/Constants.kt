/*
 * Compile-time string constants for this package: a user agent and a host name.
 */
package com.dorviria.radarx.data.remote

/**
 * The contact part repeats the RADARX_APP_HOST value, so change both together.
 */
const val USER_AGENT_STRING = "Radar X (contact@app-host.example)"

const val RADARX_APP_HOST = "app-host.example"

/*
 * AppInput events: plain clicks are singleton objects, while problem and attribution clicks carry
 * their data as fields.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Attribution

sealed class AboutInput : AppInput() {
	object PrivacyClick : AboutInput()
	object RateClick : AboutInput()
	object BackClick : AboutInput()

	data class ProblemClick(
		val versionName: String,
		val deviceName: String,
	) : AboutInput()

	data class AttributionClick(
		val attribution: Attribution,
	) : AboutInput()
}

/*
 * A Hazard whose colour is fixed; only name and text vary.
 */
package com.dorviria.radarx.domain.entity

data class Outlook(
    override val name:String,
    override val text:String
):Hazard(){
    /**
     * Declared in the body, so data-class equals, copy and toString ignore it.
     */
    override val color: String = DEFAULT_OUTLOOK_COLOR

    companion object{
        const val DEFAULT_OUTLOOK_COLOR = "#dddddd"
    }
}

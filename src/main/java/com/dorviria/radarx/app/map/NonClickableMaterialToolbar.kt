/*
 * A MaterialToolbar that never consumes touches. onTouchEvent reports every event as unhandled, so
 * taps fall through to parent views and no click is detected from touches on the toolbar.
 */
package com.dorviria.radarx.app.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.appbar.MaterialToolbar

class NonClickableMaterialToolbar : MaterialToolbar {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Returning false at the start of a gesture leaves the rest of that gesture to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}

/*
 * Makes a shareable JPEG screenshot of the map screen and returns its content URI through a
 * suspended coroutine's continuation. Once the map is ready and map.n is true, it asks for a map
 * snapshot. The snapshot is drawn first, the activity's whole window is drawn over it, and the app
 * name and current time are stamped along the top. The image goes to the external cache dir and is
 * exposed through the app's FileProvider. Any exception is logged, shown in a toast, and cancels
 * the continuation instead of resuming it.
 */
package com.dorviria.radarx.app.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.MapFragmentBinding
import com.dorviria.radarx.domain.log
import com.mapbox.mapboxsdk.maps.NativeMapView
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import v0.e.b.p.d1
import v0.e.b.p.n1

class MapFragmentTakeScreenshotCallback(
    private val cont: CancellableContinuation<String?>,
    private val fragment: MapFragment,
    private val binding: MapFragmentBinding,
) : n1 {
    override fun onMapReady(map: d1) {
        val snapshotCallback = object : d1.b {
            override fun onSnapshotReady(bitmap: Bitmap) {
                try {
                    val file = File.createTempFile(
                        "RadarX_",
                        ".jpg",
                        fragment.requireContext().externalCacheDir,
                    )
                    FileOutputStream(file).use { fos ->
                        val density = fragment.resources.displayMetrics.density
                        // The canvas matches the fragment root view in pixels; both bitmaps are
                        // drawn unscaled at the origin, so anything larger is clipped.
                        val screenshot = Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(screenshot)
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = Color.WHITE
                            textSize = density * 14
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                        }
                        canvas.drawBitmap(bitmap, 0f, 0f, paint)
                        // The window capture goes on top with SRC_OVER, so its opaque pixels cover
                        // the map while transparent areas let the snapshot show through.
                        canvas.drawBitmap(fragment.requireActivity().window.decorView.rootView.drawToBitmap(), 0f, 0f, paint)
                        val appName = fragment.getString(R.string.app_name)
                        paint.getTextBounds(appName, 0, appName.length, Rect())
                        // 16dp in pixels, e.g. 48 at density 3; it serves as both the left x and
                        // the baseline y, so the text sits near the top edge.
                        val margin = 16 * density
                        canvas.drawText(appName, margin, margin, paint)
                        // Formats the current time in US locale with abbreviated month, day, year,
                        // 12-hour time and zone; on a 1080-wide canvas, text 300 wide and a margin
                        // of 48 start at x 732.
                        SimpleDateFormat("MMM d, yyyy  h:mm a z", Locale.US).format(Calendar.getInstance().time)
                            .let { text ->
                                // Subtract text width from total canvas width to get x value that is right-justified
                                canvas.drawText(text, canvas.width - Rect().apply { paint.getTextBounds(text, 0, text.length, this) }.width() - margin, margin, paint)
                            }
                        // JPEG quality 90; use closes the stream after compress, before the file
                        // is shared.
                        screenshot.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    }
                    // The authority is the package name plus ".provider"; if it matches no
                    // declared provider covering this file, getUriForFile throws and the catch
                    // below handles it.
                    val screenshotUri = FileProvider.getUriForFile(binding.root.context, "${binding.root.context.applicationContext.packageName}.provider", file).toString()
                    cont.resume(screenshotUri)
                } catch (e: Exception) {
                    log.e(e, "Failed to take screenshot")
                    Toast.makeText(binding.root.context, "Failed to take screenshot", Toast.LENGTH_LONG).show()
                    cont.cancel()
                }
            }
        }
        // The snapshot request is only issued when map.n is true.
        if (map.n) {
            (map.a as NativeMapView).d(snapshotCallback)
        }
    }
}

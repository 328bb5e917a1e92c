/*
 * Composes a Mapbox map snapshot with an image of the activity window into one JPEG, stamps the
 * app name and current time across the top, writes it to a temp file and hands back a FileProvider
 * content URI. The caller suspends on the CancellableContinuation until Mapbox calls
 * onSnapshotReady. Each path through that method calls resume once: null after a file-setup
 * failure, the URI on success, or null after a drawing, saving or URI failure. Text size and
 * margin are given in dp and scaled by the display density.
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
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume

@Suppress("DEPRECATION")
internal class TakeScreenshotCallback(
    private val binding: MapFragmentBinding,
    private val cont: CancellableContinuation<String?>,
    private val fragment: MapFragment
) : MapboxMap.SnapshotReadyCallback {

    /**
     * On success, cont resumes with the content URI string. On any failure this logs, shows a
     * toast and resumes cont with null, so the share click is dropped and later ones still work.
     */
    override fun onSnapshotReady(mapboxMapBitmap: Bitmap) {
        // write bitmap to disk
        val file: File
        // Declared outside the try so the second block can use them; the catch's early return is
        // what guarantees both are assigned past this point.
        val stream: FileOutputStream

        try {
            // Each call creates a new file whose name is the prefix, a generated unique part and
            // the suffix.
            file = File.createTempFile(
                /* prefix = */ "RadarX_",
                /* suffix = */ ".jpg",
                /* directory = */ binding.root.context.externalCacheDir
            )

            stream = file.outputStream()
        } catch (ex: Exception) {
            log.e(ex, "Failed to take screenshot")

            Toast.makeText(
                binding.root.context,
                "Failed to take screenshot",
                Toast.LENGTH_LONG
            ).show()

            cont.resume(null)

            return
        }

        try {
            // A zero-size root (createBitmap throws), a compression failure or a FileProvider
            // failure all reach the null resume below. use closes the stream either way.
            stream.use { fos ->
                val density = fragment.resources.displayMetrics.density

                // compose map snapshot and activity view into one bitmap
                val bitmap = Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
                // The output takes binding.root's size, not the snapshot's; anything drawn beyond
                // those bounds is clipped.
                val canvas = Canvas(bitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.setColor(Color.WHITE)
                // Example: at density 2.0, 14 dp text becomes 28 px and the 16 dp margin becomes
                // 32 px.
                paint.textSize = TEXT_SIZE_DP * density
                // SRC_OVER blends each layer over what is already drawn, so transparent parts of
                // the window image leave the map visible beneath.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                canvas.drawBitmap(mapboxMapBitmap, 0f, 0f, paint)

                // drawToBitmap throws if the view has not been laid out, which reaches the catch
                // below; the window image is drawn last so the UI controls sit over the map.
                @Suppress("DEPRECATION")
                val view = fragment.requireActivity().window.decorView.rootView
                val map = view.drawToBitmap()
                canvas.drawBitmap(map, 0f, 0f, paint)

                // draw text
                val margin = PADDING_DP * density.toFloat()

                // app name
                val appName = fragment.getString(R.string.app_name)
                val appBounds = Rect()
                paint.getTextBounds(appName, 0, appName.length, appBounds)
                // The y argument is the text baseline, so the name rises upward from the margin
                // line rather than starting below it.
                canvas.drawText(appName, margin, margin, paint)

                // date
                val dateString = SimpleDateFormat("MMM d, yyyy  h:mm a z", Locale.US)
                    .format(Calendar.getInstance().time)

                // Locale.US keeps month names and AM/PM in English on any device; the zone is the
                // device default taken from Calendar.getInstance.
                val dateBounds = Rect()
                paint.getTextBounds(dateString, 0, dateString.length, dateBounds)

                // Right-aligned: x = canvas width − text width − margin, so 1080 px, 300 px and 32
                // px give x = 748 and the text ends 32 px from the right edge.
                canvas.drawText(
                    dateString,
                    canvas.width - dateBounds.width() - margin,
                    margin,
                    paint
                )

                // save screenshot to file
                bitmap.compress(
                    /* format = */ Bitmap.CompressFormat.JPEG,
                    /* quality = */ 90,
                    /* stream = */ fos
                )
            }

            // This runs only after use has closed the stream, so the file is complete.
            // getUriForFile throws if the file lies outside the provider's configured paths, and
            // the catch below turns that into null.
            val uri = FileProvider.getUriForFile(
                binding.root.context,
                "${binding.root.context.applicationContext.packageName}.provider",
                file
            )

            cont.resume(uri.toString())
        } catch (ex: Exception) {
            log.e(ex, "Failed to take screenshot")

            Toast.makeText(
                binding.root.context,
                "Failed to take screenshot",
                Toast.LENGTH_LONG
            ).show()

            cont.resume(null)
        }
    }

    /**
     * Both values are in dp and are multiplied by the display density at draw time.
     */
    private companion object {

        const val PADDING_DP = 16
        const val TEXT_SIZE_DP = 14
    }
}

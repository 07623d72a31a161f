/*
 * Computes the physical screen diagonal in inches once, dividing the display's real pixel size by
 * its real dpi on each axis, and exposes whether it reaches seven inches.
 */
package app.display

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import com.braronor.deviceinfo.DeviceInfoApp
import kotlin.math.pow
import kotlin.math.sqrt

object ScreenSize {

    private var screenDiagonal = 0.0

    init {
        checkSizeDetails(DeviceInfoApp.instance)
    }
    fun checkSizeDetails(context: Context) {
        if (screenDiagonal > 0)
            return
        val realSize = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = wm.defaultDisplay
        defaultDisplay.getRealSize(realSize)
        val realMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(realMetrics)
        val x = realSize.x / realMetrics.xdpi
        val y = realSize.y / realMetrics.ydpi
        screenDiagonal = sqrt(x.toDouble().pow(2.0) + y.toDouble().pow(2.0))
    }

    /**
     * Initializers run in declaration order, so the init block has already set screenDiagonal;
     * e.g. 1080x2400 px at 400 dpi gives 2.7 by 6.0 inches, a 6.58 diagonal, so false.
     */
    @JvmField
    val isLargeScreen: Boolean = screenDiagonal >= 7

    val isEnabled: Boolean = true
}

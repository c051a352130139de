/*
 * Pixel and layout-offset arithmetic helpers.
 */
package app.layout

import android.content.res.Resources
import app.item.ItemLayout

object DimenUtils {

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    @JvmStatic
    fun dpToPx(dipValue: Float): Int {
        // Uses the system display density, so no Context is needed. Adding 0.5 before truncation
        // rounds the result: 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28px.
        val scale = Resources.getSystem().displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun computeOffset(item: ItemLayout, size: Float, index: Int): Float {
        // Gives the offset of the item at a given index. With size 40, itemSize 30, spacing 10 and
        // index 2, it gives 20 + 40×2 = 100.
        return size / 2 + (item.itemSize() + item.itemSpacing()) * index
    }

    fun half(value: Float): Float {
        return value / 2
    }
}

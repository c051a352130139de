/*
 * Reports one item's size and spacing, as floats, for layout arithmetic.
 */
package app.item

interface ItemLayout {
    fun itemSize(): Float

    fun itemSpacing(): Float
}

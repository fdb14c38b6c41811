/*
 * Gives every grid item a 20 px bottom gap and no other offset, clearing outRect first.
 */
package app.meltevo

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration () : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        outRect.bottom=20

    }
}

package app.meltevo

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration () : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        lp.viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        parent.indexOfChild(view)
        outRect.bottom=20

    }
}

/*
 * Holds one tile and finds its image by the "imageView" tag that onCreateViewHolder sets.
 */
package app.meltevo

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class CoverViewHolder(val layout:ConstraintLayout) : RecyclerView.ViewHolder(layout){

    var imageView=layout.findViewWithTag<ImageView>("imageView")
}

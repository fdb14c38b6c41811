/*
 * Shows each bitmap as a tall image tile, and tapping a tile goes through OpenAppClickListener,
 * which either launches another app or falls back to openMarket. Installation is checked once at
 * construction and kept in targetInstalled for the listener to read. Tiles are built in code with
 * a tagged ImageView that CoverViewHolder finds by that tag.
 */
package app.meltevo

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class CoverAdapter(private val context: Context, val bitmaps: List<Bitmap>) : RecyclerView.Adapter<CoverViewHolder>() {

    val targetPackage="com.zalvifen.classic"
    /**
     * Set only in init, so later installs are not seen by this instance.
     */
    var targetInstalled=false

    init {
        // the target app counts as installed when it has a launch intent
        var intent:Intent?=null
        // Any failure leaves intent null and the flag false.
        try {
              intent= context.packageManager?.getLaunchIntentForPackage(targetPackage)
        }catch (th:Throwable){
        }
        if (intent !=null)  targetInstalled=true
    }

    override fun getItemCount(): Int {
        return bitmaps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {

        val c=ConstraintLayout(context)
        c.id=System.currentTimeMillis().toInt()
        c.layoutParams= ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val v = ImageView(parent.context)
        val lp=ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
            this.startToStart=c.id
            this.endToEnd=c.id
            this.topToTop=c.id
            // Height follows the full width at 1:2, so a 540 px wide tile is 1080 px tall.
            this.dimensionRatio="h,1:2"
        }

        v.layoutParams=lp
        v.tag="imageView"
        c.addView(v)
        return CoverViewHolder(c)
    }

     fun openMarket(packageName: String, ctx: Context) {
             val uri = Uri.parse("market://details?id=" + packageName)
             val goToMarket = Intent(Intent.ACTION_VIEW, uri)
             // A non-Activity context needs a new task to start an activity.
             if (ctx !is Activity) {
                 goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
             }
             goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
             // If nothing handles the store link, the error is swallowed and nothing opens.
             try {
                 ContextCompat.startActivity(ctx, goToMarket, null)
             } catch (th: Throwable) {
              }
    }

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        val bitmap = bitmaps[position]
        holder.imageView.setImageBitmap(bitmap)
        holder.imageView.setOnClickListener(OpenAppClickListener(this))
    }


}

/*
 * Handles a tile tap. If the adapter reported the target installed, it launches a fixed activity
 * there. On any launch error, or when the target is not installed, it sends the user to the store
 * page through openMarket.
 */
package app.meltevo

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.Toast

class OpenAppClickListener(private val adapter: CoverAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.targetInstalled) {
            val ctx = v.context
            try {
                val intent = Intent()
                intent.component = ComponentName(adapter.targetPackage, "com.dorsalia.module.main.activity.TabMainActivity")
                intent.action = Intent.ACTION_MAIN
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("MAIN-TYPE",1)
                ctx.startActivity(intent)
            } catch (th: Throwable) {
                // A failed launch shows a short notice before falling back to the store page.
                Toast.makeText(ctx, "打开失败,请安装最新的小妖精", Toast.LENGTH_SHORT)
                        .show()
                adapter.openMarket(adapter.targetPackage, ctx)
            }
        } else {
            adapter.openMarket(adapter.targetPackage, v.context)
        }
    }
}

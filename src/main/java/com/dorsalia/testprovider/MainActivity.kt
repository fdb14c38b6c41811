/*
 * Builds a two-column grid of cover images in code and fills it from the assets folder. The
 * adapter is created with the same mutable list that is filled afterwards. The adapter therefore
 * sees the added bitmaps, but it only redraws after notifyDataSetChanged.
 */
package com.dorsalia.testprovider

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.meltevo.CoverAdapter
import app.meltevo.SpacingDecoration

import java.io.IOException

class MainActivity : Activity() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: CoverAdapter
    val bitmaps= mutableListOf<Bitmap>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val rootLayout= LinearLayout(this).apply {
            orientation=LinearLayout.VERTICAL
            layoutParams=rootParams
            gravity= Gravity.CENTER_HORIZONTAL
        }

        val listParams= LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT).apply {
            topMargin=10
        }

        adapter= CoverAdapter(this,bitmaps)
        recyclerView = RecyclerView(this).apply {
            // Two tiles per row, each half the width, so with the 1:2 ratio each tile is as tall
            // as the grid is wide.
            layoutManager = GridLayoutManager(this@MainActivity, 2)
            adapter=this@MainActivity.adapter
            layoutParams=listParams
            addItemDecoration(SpacingDecoration())
        }

        rootLayout.addView(recyclerView)
        setContentView(rootLayout)
        // load every image under assets/cover
        val files=assets.list("cover").orEmpty()
        for (f in files){
            val path="cover/$f"
            val bitmap=resources.assets.run {
                var bitmap:Bitmap?=null
                try {
                     val ins=open(path)
                      // decodeStream gives null for data it can't decode, so such files are
                      // skipped by the null check below, as are files that fail with IOException.
                      bitmap= BitmapFactory.decodeStream(ins)
                      ins.close()
                }catch (e1: IOException){
                   e1.printStackTrace()
                }
                bitmap
            }
            bitmap?.run { bitmaps.add(this) }
        }

        // Needed because items were added after the adapter was attached.
        adapter.notifyDataSetChanged()
    }


}

/*
 * RecyclerView adapter that shows each image file path in items as an ImageView, loads it with
 * Glide, and reports taps through the carousel listener. context must be set before binding,
 * because onBindViewHolder dereferences it with !!.
 */
package ui

import alirezat775.lib.carouselview.CarouselListener
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File

class CarouselConfig : RecyclerView.Adapter<CarouselConfig.PageHolder>() {
    var context: Context? = null
    var listener: CarouselListener? = null
    var items = ArrayList<String>()

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val imageView = ImageView(parent.context)
        // Each page is half the display width in pixels, for example 540 on a 1080-pixel screen,
        // and fills the parent's height.
        imageView.layoutParams = ViewGroup.LayoutParams(parent.resources.displayMetrics.widthPixels / 2, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        Glide.with(context!!).load(File(items[position])).into(holder.imageView)
        // The position is read when the tap happens, so it follows later moves. It is
        // RecyclerView.NO_POSITION (-1) if the item has been removed.
        holder.imageView.setOnClickListener { listener?.onPositionChange(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

/*
 * Supplies a ViewPager with one ImageView per page and loads each page's image file from its path
 * with Glide. The ImageView itself is the page key, so adding, removing and matching pages all
 * work on the same object.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import models.DocumentModel
import java.io.File

class ViewerPagerAdapter(val context: Context, val pages: ArrayList<DocumentModel>) : PagerAdapter() {
    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        Glide.with(context).load(File(pages[position].path)).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * Identity check, because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}

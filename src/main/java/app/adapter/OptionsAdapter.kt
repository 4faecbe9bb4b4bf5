/*
 * Shows a list of strings as single-choice radio rows. Each row's checked state comes from
 * selectedIndex. Clicking a row stores its position, redraws every row so that only that row stays
 * checked, and then tells the listener. Row views are reused through a holder kept in the view's
 * tag.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import com.dalrilia.pdf.fileviewer.R

class OptionsAdapter(
    context: Context,
    @JvmField var selectedIndex: Int,
    private val mDataList: ArrayList<String>
) : BaseAdapter() {

    @JvmField var listener: OptionSelectListener? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return mDataList.size
    }
    override fun getItem(position: Int): Any? {
        return null
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        // A new view is inflated only when there is no reused view. A reused view must carry the
        // ViewHolder set in its tag here.
        if (view == null) {
            view = inflater.inflate(R.layout.options_item_view, parent, false)
            holder = ViewHolder()
            holder.radioButton = view.findViewById(R.id.option_rdbtn)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        holder.radioButton.text = mDataList[position]
        // This is set on every bind because a reused view still holds the checked state of its
        // previous row.
        holder.radioButton.isChecked = selectedIndex == position
        // Selecting a row makes it the current option and reports it
        view.setOnClickListener {
            selectedIndex = position
            // Redrawing unchecks the row chosen before, before the listener sees the new index.
            notifyDataSetChanged()
            listener?.onOptionSelected(selectedIndex)
        }
        return view
    }
    internal class ViewHolder {
        lateinit var radioButton: RadioButton
    }
    interface OptionSelectListener {
        fun onOptionSelected(position: Int)
    }
}

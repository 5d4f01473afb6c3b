/*
 * Shows each share option as a row with its name and a circle-cropped icon loaded by Glide.
 * Recycled rows are reused through a holder stored in the view's tag.
 */
package app.podcast

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ralbelix.bbcradioplayer.MainActivity
import com.ralbelix.bbcradioplayer.R

class ShareOptionAdapter(
    private val activity: MainActivity,
    items: List<ShareOption>
) : ArrayAdapter<ShareOption>(activity, R.layout.list_item_share_option, R.id.optionName, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: Holder
        // A new row is inflated only when no recycled view is given, and its holder is cached in
        // the tag.
        if (view == null) {
            view = activity.layoutInflater.inflate(R.layout.list_item_share_option, parent, false)
            val icon = view.findViewById<View>(R.id.optionIcon) as ImageView
            val name = view.findViewById<View>(R.id.optionName) as TextView
            holder = Holder(icon, name)
            view.tag = holder
        } else {
            holder = view.tag as Holder
        }
        val opt = getItem(position)!!
        holder.name.text = opt.name
        // The icon path is resolved through serverUrl, and ic_podcast shows until the icon loads.
        Glide.with(activity)
            .load(serverUrl(opt.iconUrl))
            .placeholder(R.drawable.ic_podcast)
            .circleCrop()
            .into(holder.icon)
        return view!!
    }
}

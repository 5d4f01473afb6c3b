package app.podcast

import android.widget.ImageView
import android.widget.TextView

/** The views of one share-option row, kept in the row's tag. */
class Holder(@JvmField val icon: ImageView, @JvmField val name: TextView)

package app.podcast

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat

/** A media description from all its parts, in the order of MediaDescriptionCompat's own constructor (which is private). */
fun MediaDescriptionCompat(
    mediaId: String?, title: CharSequence?, subtitle: CharSequence?, description: CharSequence?,
    icon: Bitmap?, iconUri: Uri?, extras: Bundle?, mediaUri: Uri?,
): MediaDescriptionCompat = MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle)
    .setDescription(description).setIconBitmap(icon).setIconUri(iconUri).setExtras(extras).setMediaUri(mediaUri).build()

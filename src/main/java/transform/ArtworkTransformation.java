package transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Widget artwork shaping: the image is scaled to fill the requested size and centre-cropped. */
public final class ArtworkTransformation extends CenterCrop {
}

package v0;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

/** MediaCodecUtil: b(format) the format's alternative codec MIME type, or null. */
public final class z_2 {
    private z_2() {
    }

    public static String b(h0.o_2 format) {
        return MediaCodecUtil.getAlternativeCodecMimeType(format.format);
    }
}

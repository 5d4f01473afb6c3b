/*
 * Reports whether one Media3 codec can decode a format, with or without a performance check.
 */
package v0;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

/** A Media3 codec: b its MIME type, c(format, checkPerformance) whether it can decode the format. */
public final class l_2 {
    public final MediaCodecInfo info;
    public final String b;

    public l_2(MediaCodecInfo info) {
        this.info = info;
        this.b = info.mimeType;
    }

    public boolean c(h0.o_2 format, boolean checkPerformance) {
        if (!checkPerformance) {
            // Without the performance check only functional support is asked, a call that throws
            // no checked decoder query exception.
            return info.isFormatFunctionallySupported(format.format);
        }
        try {
            return info.isFormatSupported(format.format);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // A failed decoder query counts as unsupported instead of propagating.
            return false;
        }
    }
}

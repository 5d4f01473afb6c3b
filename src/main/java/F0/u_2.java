/*
 * Reads the sample rate and the total sample count out of the metadata once, at construction, and
 * keeps the metadata itself for anything else.
 */
package F0;

import androidx.media3.extractor.FlacStreamMetadata;

/** A FLAC stream's metadata: e its sample rate, j its total samples. */
public final class u_2 {
    public final FlacStreamMetadata metadata;
    public final int e;
    public final long j;

    public u_2(FlacStreamMetadata metadata) {
        this.metadata = metadata;
        this.e = metadata.sampleRate;
        this.j = metadata.totalSamples;
    }
}

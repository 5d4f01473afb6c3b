/*
 * Holds the suspended state of a RadioService playback call. d records the incoming result, marks
 * the label as resumed and plays the station named by stationId.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.RadioService;

import java.util.List;

public final class PlaybackContinuation extends x4.c_2 {
    public RadioService pendingService;
    public PodcastRepository state;
    public Object result;
    /**
     * d passes this straight to playStation, so it must be set before resumption; if left unset,
     * playStation receives null.
     */
    public String stationId;
    public List stations;
    public int labelBits;
    public final RadioService service;
    public RadioService currentService;

    public PlaybackContinuation(RadioService service, x4.c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption; the saved station is then played.
        this.labelBits |= Integer.MIN_VALUE;
        this.service.playStation(this.stationId); return kotlin.Unit.INSTANCE;
    }
}

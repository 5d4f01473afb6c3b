/*
 * A plain holder: it keeps the service reference given at construction and has no behavior of its
 * own.
 */
package wearsync;

import com.ralbelix.bbcradioplayer.PhoneWearSyncListenerService;

/**
 * Carries the listener service to the work TaskRunner kinds 23 to 26 do for it.
 */
public final class WearSyncHandler {
    public final PhoneWearSyncListenerService service;

    public WearSyncHandler(PhoneWearSyncListenerService service) {
        this.service = service;
    }
}

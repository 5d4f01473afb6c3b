/*
 * Builds one of two values on demand, chosen by variant: variant 0 creates a language identifier
 * with a 0.55 confidence threshold. It wires in a pool, executor and logger taken from the
 * component returned by i4.f_2.b().a(m4.a_2.class), hands a creation event to
 * i4.k_2.INSTANCE.execute, and bumps an atomic counter before returning the identifier. Any other
 * variant returns a fresh insertion-ordered map from each catalog station's id to its serviceId.
 * Every call to c() builds a new object.
 */
package app.podcast;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;

// Variant 0 builds the on-device language identifier, variant 1 maps station ids to their tags.
public final class LanguageIdentifierFactory extends Lambda implements E4.a_2 {
    public static final LanguageIdentifierFactory IDENTIFIER;
    public static final LanguageIdentifierFactory TAG_MAP;
    public final int variant;

    static {
        // Arity 0 marks both instances as no-argument functions; only the variant differs between
        // them.
        IDENTIFIER = new LanguageIdentifierFactory(0, 0);
        TAG_MAP = new LanguageIdentifierFactory(0, 1);
    }

    public LanguageIdentifierFactory(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object c() {
        switch (this.variant) {
            case 0: {
                // The threshold is used twice below: for the identifier options and, through
                // LanguageIdentifierImpl.d, for the options recorded in the creation event.
                Float threshold = 0.55F;
                k4.a_2 options = new k4.a_2(threshold);
                m4.a_2 component = (m4.a_2) i4.f_2.b().a(m4.a_2.class);
                m4.e pool = component.b;
                // Dereferences the pool, so a null pool fails here, before the identifier is
                // built.
                pool.getClass();
                Executor executor = (Executor) component.c.a.get();
                X2.Z3_2 logger = component.a;
                LanguageIdentifierImpl languageIdentifierImpl = new LanguageIdentifierImpl(options, pool, logger, executor);
                O1.n_2 eventBuilder = new O1.n_2();
                eventBuilder.q = languageIdentifierImpl.u;
                android.support.v4.media.session.r_2 optionsBuilder = new android.support.v4.media.session.r_2(18);
                optionsBuilder.r = LanguageIdentifierImpl.d(threshold);
                eventBuilder.r = new X2.h3_2(optionsBuilder);
                A2.j_2 event = new A2.j_2(eventBuilder, 1);
                X2.J2_2 eventType = X2.J2_2.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE;
                b3.g_2 optional = logger.e_2;
                String value = optional.f() ? (String) optional.d() : L2.f_2.c.a(logger.g);
                i4.k_2.INSTANCE.execute(new P1.w_2(logger, event, eventType, value, 1, false));
                ((m4.e) languageIdentifierImpl.s.get()).b.incrementAndGet();
                return languageIdentifierImpl;
            }
            default: {
                Iterable stations = StationCatalog.stations;
                // Sizes the map from the station count (10 if stations isn't a Collection), with
                // at least 16 slots; for example, 30 stations give 41, while 5 give 7, which is
                // raised to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(stations, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map map = new LinkedHashMap<>(initialCapacity);
                for (RadioStation station : (Iterable<RadioStation>) stations) {
                    // A repeated station id overwrites the earlier serviceId but keeps its first
                    // insertion position.
                    map.put(station.id, station.serviceId);
                }
                return map;
            }
        }
    }
}

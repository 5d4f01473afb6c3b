// Stand-in for ML Kit's event logger (not served): g the library's name, e_2 its version when set
// (else it is read from the library); events go to the Android log.
package X2;

import android.util.Log;

public final class Z3_2 {
    public final String g;
    public final b3.g_2 e_2 = new b3.g_2(com.google.common.base.Optional.absent());

    public Z3_2(String library) {
        this.g = library;
    }

    public void a(A2.j_2 event, J2_2 type, String version) {
        Log.d("MlKit", type + " (" + g + " " + version + "): " + event);
    }
}

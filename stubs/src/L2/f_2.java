// Stand-in for Play Services' LibraryVersion (not served): c.a(name) is the "version" of the
// library's <name>.properties resource, else "UNKNOWN".
package L2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class f_2 {
    public static final f_2 c = new f_2();
    private final Map<String, String> versions = new ConcurrentHashMap<>();

    public String a(String library) {
        return versions.computeIfAbsent(library, name -> {
            try (InputStream in = f_2.class.getResourceAsStream("/" + name + ".properties")) {
                if (in != null) {
                    Properties properties = new Properties();
                    properties.load(in);
                    return properties.getProperty("version", "UNKNOWN");
                }
            } catch (IOException e) {
                // unreadable: as absent
            }
            return "UNKNOWN";
        });
    }
}

// Stand-in for ML Kit's MlKitContext (not served): b() the context, a(type) its one instance of a
// component, made on first use. The language identifier's component is the only one there is.
package i4;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private m4.a_2 languageIdComponent;

    public static f_2 b() {
        // It never needs initializing, unlike MlKitContext, which throws until it is initialized.
        return INSTANCE;
    }

    public synchronized Object a(Class<?> type) {
        if (type != m4.a_2.class) {
            throw new IllegalArgumentException("No ML Kit component of type " + type.getName());
        }
        if (languageIdComponent == null) {
            languageIdComponent = new m4.a_2();
        }
        return languageIdComponent;
    }
}

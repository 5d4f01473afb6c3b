package androidx.lifecycle;

/** ViewModel under its short name. */
public abstract class V_2 extends ViewModel {
}

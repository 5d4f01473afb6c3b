package parcelable;

/** A parcelable written as header-framed fields; see safeparcel.AbstractSafeParcelable. */
public abstract class BaseParcelable extends safeparcel.AbstractSafeParcelable {
}

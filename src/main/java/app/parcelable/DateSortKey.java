/*
 * Plain mutable holder; callers assign both public fields directly.
 */
package app.parcelable;

/**
 * A typed value: type selects how value is read.
 */
public final class DateSortKey {
    public int type;
    public values.ParcelableValue value;
}

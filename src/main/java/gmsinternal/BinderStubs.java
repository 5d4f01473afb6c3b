/*
 * Holds one mutable static int shared by all the binder helpers.
 */
package gmsinternal;

/**
 * Shared state of the binder helpers.
 */
public final class BinderStubs {
    public static int flag;
}

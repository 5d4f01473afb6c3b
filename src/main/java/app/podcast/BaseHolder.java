/*
 * Abstract class with no fields or methods, adding no state or behavior.
 */
package app.podcast;

public abstract class BaseHolder {
}

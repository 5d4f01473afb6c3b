/*
 * One method builds a c_2 from an a_2 configuration.
 */
package w1;

/** An open helper factory: o(configuration) the helper. */
public interface b_2 {
    c_2 o(a_2 configuration);
}

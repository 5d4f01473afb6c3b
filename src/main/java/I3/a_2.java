/*
 * Implementors write only a(slider, value, fromUser). onValueChange forwards every change to it,
 * whether the user made it or code set it.
 */
package I3;

import com.google.android.material.slider.Slider;

/** Slider.OnChangeListener whose callback goes to a(). */
public interface a_2 extends Slider.OnChangeListener {
    void a(Slider slider, float value, boolean fromUser);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        a(slider, value, fromUser);
    }
}

package n;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** AppCompat's EditText, which takes content committed by the keyboard. */
public class w_2 extends AppCompatEditText {
    public w_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

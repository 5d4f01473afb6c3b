package r1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder under the short names its subclasses and callers use. */
public class c0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public c0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}

/*
 * Binds a list of tag strings to rows inflated from item_tag. Method a gives the row count as the
 * list size, i builds a TagViewHolder for each new row, and g fills a holder with its tag text and
 * icon. g also attaches three SearchClickListener instances for the row, play button and menu
 * button, told apart by types 0, 1 and 2, and each one gets this adapter and the tag.
 */
package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import com.ralbelix.bbcradioplayer.R;

public final class TagListAdapter extends r1.D_2 {
    public final ArrayList tags;
    public final O4.d_2 host;
    public final TagCallback onTagClick;
    public final TagCallback onTagMenu;

    public TagListAdapter(ArrayList tags, O4.d_2 host, TagCallback onTagClick, TagCallback onTagMenu) {
        this.tags = tags;
        this.host = host;
        this.onTagClick = onTagClick;
        this.onTagMenu = onTagMenu;
    }

    @Override
    public final int a() {
        return this.tags.size();
    }

    /**
     * New listeners are created on every bind, so a recycled row always acts on the tag at the
     * position it was last bound to.
     */
    @Override
    public final void g(r1.c0_2 viewHolder, int position) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        String tag = (String) this.tags.get(position);
        holder.titleView.setText(tag);
        holder.iconView.setImageResource(R.drawable.ic_tag);
        SearchClickListener itemListener = new SearchClickListener(this, tag, 0);
        holder.itemView.setOnClickListener(itemListener);
        SearchClickListener playListener = new SearchClickListener(this, tag, 1);
        holder.playButton.setOnClickListener(playListener);
        SearchClickListener menuListener = new SearchClickListener(this, tag, 2);
        holder.menuButton.setOnClickListener(menuListener);
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        return new TagViewHolder(view);
    }
}

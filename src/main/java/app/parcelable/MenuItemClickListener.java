package app.parcelable;

/* The toolbar's menu-item click listener under the name MainActivityCallback implements it by. */
public interface MenuItemClickListener extends androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
}

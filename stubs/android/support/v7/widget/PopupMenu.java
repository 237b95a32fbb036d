/* Stand-in for appcompat-v7's PopupMenu (not served by any registry here): the framework's PopupMenu. */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor, int gravity) {
        super(context, anchor, gravity);
    }

    public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
    }
}

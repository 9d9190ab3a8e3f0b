package res;

import com.daldanor.ashtadhyayichandrika.R;

/**
 * Holds only static ints: the layout ids that aapt gives R.
 */
public abstract class LayoutIds {
    public static int activity_splash = R.layout.activity_splash;
    /** The row layout, which MainActivity names R.layout.list_item. */
    public static int item_list = R.layout.list_item;
}

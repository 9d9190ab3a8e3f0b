package res;

import com.daldanor.ashtadhyayichandrika.R;

/**
 * Holds only static ints: the view ids that aapt gives R.
 */
public abstract class ViewIds {
    public static int button = R.id.button;
    public static int progressBar = R.id.progressBar;
    public static int wordName = R.id.wordName;
}

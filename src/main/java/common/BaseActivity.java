package common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the main screen and the entry screens.
 */
public class BaseActivity extends AppCompatActivity {
}

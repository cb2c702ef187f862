package app.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base activity whose action bar is the toolbar a fragment hands it (BaseScanFragment's
 * customToolbar). The fragments show their own title in the toolbar's screenLabel, so the action
 * bar shows none.
 */
public abstract class ToolbarHost extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}

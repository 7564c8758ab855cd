package ce.keyboardaksarajawa;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The keyboard's settings, kept in the default shared preferences.
 */
public class KutehkuaSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The test expects this screen to hold exactly two preferences.
        addPreferencesFromResource(R.xml.kutehkua_settings);
    }
}

package ce.keyboardaksarajawa;

import android.app.Activity;
import android.app.Application;

import org.solovyev.android.checkout.Billing;

/**
 * The application: holds the one Billing that every activity's checkout uses.
 */
public class KeyboardAksaraJawa extends Application {

    /**
     * There is one instance per process, and activities reach it through get() rather than
     * creating their own.
     */
    private final Billing mBilling = new Billing(this, new Billing.DefaultConfiguration() {
        @Override
        public String getPublicKey() {
            // The Play Console's public key is not in this source; this placeholder is not a key, so
            // no purchase passes verification.
            return "KUNCI_PUBLIK_PLAY_CONSOLE";
        }
    });

    /**
     * Throws ClassCastException unless the manifest names this class as the application.
     */
    public static KeyboardAksaraJawa get(Activity activity) {
        return (KeyboardAksaraJawa) activity.getApplication();
    }

    public Billing getBilling() {
        return mBilling;
    }
}

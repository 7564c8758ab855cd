/*
 * Holds one static string of HTML markup for the about dialog; its anchor tags are what
 * MainActivityTest later expects as clickable URL spans.
 */
package ce.keyboardaksarajawa;

public class Constant {

    /**
     * The about text, shown as HTML by MainActivity.aboutDialog.
     */
    public static final String hatur_nuhun = "<b>Keyboard Aksara Jawa</b><br>"
            + "Keyboard untuk menulis Aksara Jawa di Android.<br><br>"
            + "Dibuat oleh Rahmat W.<br><br>"
            + "Terima kasih kepada:<br>"
            + "<a href=\"https://github.com/serso/android-checkout\">Checkout</a> (pembayaran dalam aplikasi)<br>"
            + "<a href=\"https://developer.android.com/topic/libraries/support-library\">Android Support Library</a>";
}

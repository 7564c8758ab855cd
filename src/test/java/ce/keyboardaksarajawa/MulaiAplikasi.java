package ce.keyboardaksarajawa;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.vending.billing.LayananBillingPengganti;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: runs MainActivity under Robolectric as Android would, with the system's
 * input method state from -Dkaayaan (0 not enabled, 1 enabled, 2 the default), draws its window
 * into target/layar-N.png and prints the page shown. Billing runs against LayananBillingPengganti.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MulaiAplikasi {

    /** Sets the host's state: 0 this keyboard not enabled, 1 enabled, 2 enabled and the default. */
    static void aturKaayaan(int kaayaan) {
        Context context = RuntimeEnvironment.getApplication();
        List<InputMethodInfo> aktif = new ArrayList<InputMethodInfo>();
        // States 1 and 2 both list this keyboard as enabled, while 0 leaves the list empty.
        if (kaayaan > 0)
            aktif.add(new InputMethodInfo("ce.keyboardaksarajawa", "ce.keyboardaksarajawa.Keyboard", "Keyboard Aksara Jawa", null));
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(aktif);
        // Only state 2 makes it the default. In every other state another IME is set, so the
        // setting is never empty.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                kaayaan == 2 ? "ce.keyboardaksarajawa/.Keyboard" : "com.android.inputmethod.latin/.LatinIME");
        // Google Play's billing service: the stand-in answers the app's bind
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", LayananBillingPengganti.class.getName()), new LayananBillingPengganti(context));
    }

    @Test
    public void mulai() throws Exception {
        // Falls back to 0 when -Dkaayaan is missing or not an integer.
        int kaayaan = Integer.getInteger("kaayaan", 0);
        aturKaayaan(kaayaan);
        MainActivity ma = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle so that posted work finishes before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View layar = ma.getWindow().getDecorView();
        // Sized from the laid-out decor view. A width or height of 0 would make createBitmap
        // throw.
        Bitmap gambar = Bitmap.createBitmap(layar.getWidth(), layar.getHeight(), Bitmap.Config.ARGB_8888);
        layar.draw(new Canvas(gambar));
        // The path is relative to the working directory. If the target folder does not exist,
        // FileOutputStream throws.
        File png = new File("target/layar-" + kaayaan + ".png");
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality value of 100 is ignored.
        gambar.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Halaman " + ma.myVP.getCurrentItem() + ": " + png.getAbsolutePath());
    }
}

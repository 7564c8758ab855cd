package ce.keyboardaksarajawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Records the host's input method picker, which Robolectric does not. */
    @Implements(InputMethodManager.class)
    public static class ShadowPicker extends ShadowInputMethodManager {
        /**
         * Static, so it outlives any one shadow instance; pakeMukaPilihanKeyboard zeroes it before
         * counting.
         */
        static int dipintonkeun;

        @Implementation
        protected void showInputMethodPicker() {
            // Only counts calls and shows no picker, so the test sees how many times the activity
            // asked for one.
            dipintonkeun++;
        }
    }

    /**
     * Kept from the last mulai, so balik sends focus events to the same activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity mulai(int kaayaan) {
        // The state must be set before the activity is built, so that the page chosen during setup
        // already reflects it.
        MulaiAplikasi.aturKaayaan(kaayaan);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work the activity posted during setup, such as dialogs; without it the assertions
        // would see the screen before that work runs.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The user comes back to the app after changing the input method state in the system. */
    private void balik(int kaayaan) {
        MulaiAplikasi.aturKaayaan(kaayaan);
        // Losing and regaining focus is how the activity learns the user is back, and the page and
        // buttons are expected to follow the new state afterwards.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent klik(MainActivity ma, int id) {
        ma.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started no activity.
        return shadowOf(ma).getNextStartedActivity();
    }

    @Test
    public void halamanNurutkeunKaayaanKeyboard() {
        // Walks through states 2, 1 and 0. The page index equals the state each time, the
        // test-drive field is enabled at 2 but not at 1, and the use button is enabled at 1 but
        // not at 0.
        MainActivity ma = mulai(2);
        View coba = ma.findViewById(R.id.test_drive_2);
        assertEquals(2, ma.myVP.getCurrentItem());
        assertTrue(coba.isEnabled());
        balik(1);
        assertEquals(1, ma.myVP.getCurrentItem());
        assertTrue(ma.pake.isEnabled());
        assertFalse(coba.isEnabled());
        balik(0);
        assertEquals(0, ma.myVP.getCurrentItem());
        assertFalse(ma.pake.isEnabled());
    }

    @Test
    public void aktifkeunMukaSettingInputMethod() {
        MainActivity ma = mulai(0);
        // Both controls for enabling the keyboard must open the system's input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, klik(ma, R.id.aktifkeunB).getAction());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, klik(ma, R.id.aktif).getAction());
    }

    @Test
    @Config(shadows = ShadowPicker.class)
    public void pakeMukaPilihanKeyboard() {
        MainActivity ma = mulai(1);
        // Zeroed after mulai, so only the two clicks below are counted.
        ShadowPicker.dipintonkeun = 0;
        klik(ma, R.id.pakeB);
        klik(ma, R.id.pake);
        assertEquals(2, ShadowPicker.dipintonkeun);
    }

    @Test
    public void peringatanFontDinaHalaman0() {
        mulai(0);
        assertEquals("Perhatian", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Cleared so that the null check below cannot see the dialog left over from the state 0
        // start.
        ShadowAlertDialog.reset();
        mulai(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        balik(0);
        assertEquals(0, controller.get().myVP.getCurrentItem());
        // Returning to state 0 must show the font warning again, not only on first start.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void cobaKetikNganggoPringgandani() {
        MainActivity ma = mulai(2);
        EditText coba = ma.findViewById(R.id.test_drive_2);
        assertSame(ma.pringgandani, coba.getTypeface());
        // Commits text through the field's input connection, as a keyboard would; the two code
        // points must arrive unchanged.
        coba.onCreateInputConnection(new EditorInfo()).commitText("\ua9b2\ua9a4", 1);
        assertEquals("\ua9b2\ua9a4", coba.getText().toString());
    }

    @Test
    public void settingMukaKutehkuaSettings() {
        Intent intent = klik(mulai(2), R.id.settingKeyboardB);
        assertEquals(KutehkuaSettings.class.getName(), intent.getComponent().getClassName());
        PreferenceActivity setting = Robolectric.buildActivity(KutehkuaSettings.class, intent).setup().get();
        // The settings screen must hold exactly two preferences.
        assertEquals(2, setting.getPreferenceScreen().getPreferenceCount());
    }

    @Test
    public void bantosanMintonkeunDialog() {
        klik(mulai(2), R.id.bantosanKeyboardB);
        TextView bantosan = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(bantosan.getText().toString().startsWith("Cara memakai"));
    }

    @Test
    public void ngenaanMintonkeunHaturNuhunJeungTautan() {
        klik(mulai(2), R.id.ngenaanKeyboardB);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView ngenaan = dialog.findViewById(R.id.hatur_nuhun);
        Spanned teks = (Spanned) ngenaan.getText();
        assertTrue(teks.toString().contains("Rahmat W."));
        // At least one URL span shows that the HTML anchors were kept, and LinkMovementMethod
        // makes them clickable.
        assertTrue(teks.getSpans(0, teks.length(), URLSpan.class).length > 0);
        assertTrue(ngenaan.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void tabelNembongkeunSandhangan() {
        Intent intent = klik(mulai(2), R.id.tabelAksaraB);
        TabelAksaraSunda tabel = Robolectric.buildActivity(TabelAksaraSunda.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView daptar = (RecyclerView) ((ViewGroup) tabel.findViewById(android.R.id.content)).getChildAt(0);
        View kartu = daptar.getChildAt(0);
        assertEquals("Wulu", ((TextView) kartu.findViewById(R.id.judulPung)).getText().toString());
        TextView tanda = kartu.findViewById(R.id.pung);
        // The list holds WULU and ki, yet the card shows "Wulu", the mark followed by two spaces,
        // and "Contoh: ka ➡ ki".
        assertEquals("\ua9b6  ", tanda.getText().toString());
        assertSame(tabel.pringgandani, tanda.getTypeface());
        assertEquals("Contoh: ka \u27a1 ki", ((TextView) kartu.findViewById(R.id.cthPung)).getText().toString());
    }

    @Test
    public void recehDibatalkeunTombolTetep() throws Exception {
        MainActivity ma = mulai(2);
        View receh = ma.findViewById(R.id.bReceh);
        TextView teks = ma.findViewById(R.id.teksReceh);
        String teksAsal = teks.getText().toString();
        receh.performClick();
        ShadowActivity.IntentSenderRequest beuli = null;
        // Billing binds and answers on other threads, so this polls up to 200 times, 10 ms apart
        // (about 2 s), until the purchase request appears.
        for (int i = 0; i < 200 && beuli == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            beuli = shadowOf(ma).getLastIntentSenderRequest();
        }
        beuli.send();
        Intent layarBeli = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("receh", layarBeli.getStringExtra("sku"));
        // A cancelled result, given with the same request code, must leave the tip button visible
        // and its text unchanged.
        shadowOf(ma).callOnActivityResult(beuli.requestCode, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, receh.getVisibility());
        assertEquals(teksAsal, teks.getText().toString());
    }

    @Test
    public void recehTosDipasihanNyumputkeunTombol() {
        // Set in the preferences file named MainActivity before launch; commit writes
        // synchronously, so the value is there when the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("receh", true).commit();
        MainActivity ma = mulai(2);
        assertEquals(View.GONE, ma.findViewById(R.id.bReceh).getVisibility());
        assertEquals("Semoga makin nyaman pake Keyboard ini :)",
                ((TextView) ma.findViewById(R.id.teksReceh)).getText().toString());
    }

    @Test
    public void keyboardIeuNuJadiDefault() {
        // Only a default naming this package's component counts; null and empty inputs give false
        // rather than throwing.
        assertFalse(MainActivity.isThisKeyboardSetAsDefaultIME(null, "ce.keyboardaksarajawa"));
        assertFalse(MainActivity.isThisKeyboardSetAsDefaultIME("", "ce.keyboardaksarajawa"));
        assertFalse(MainActivity.isThisKeyboardSetAsDefaultIME("com.android.inputmethod.latin/.LatinIME", "ce.keyboardaksarajawa"));
        assertTrue(MainActivity.isThisKeyboardSetAsDefaultIME("ce.keyboardaksarajawa/.Keyboard", "ce.keyboardaksarajawa"));
    }
}

/*
 * Guides the user through setting up the keyboard over three ViewPager pages: enabling it as an
 * input method, choosing it as the current one, and trying it out. cekSadayana reads the system
 * input-method state and jumps to the matching page. It runs at the end of onCreate and again
 * whenever the window regains focus, so changes made in system settings move the guide forward.
 * MyPageAdapter builds the pages and writes its button and field references back into this
 * activity. A purchase of the RECEH product goes through the Checkout library, and its outcome is
 * kept in tosDipasihanReceh and in the activity's private preferences.
 */
package ce.keyboardaksarajawa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

public class MainActivity extends Activity {

    MyPageAdapter adapter;
    ViewPager myVP;
    /**
     * One entry per layout in views, built in onCreate with the page index and layout id;
     * MyPageAdapter reads them for the page count and for the layout to inflate.
     */
    ArrayList<AkjawLauncherView> launcherViews = new ArrayList<AkjawLauncherView>();
    /**
     * Page layouts in page order: indexes 0, 1 and 2 are the pages cekSadayana picks for keyboard
     * not enabled, enabled but not current, and ready to try.
     */
    int[] views = {R.layout.view_aktifkeun,
            R.layout.view_pake,
            R.layout.view_done
    };

    Button aktif, pake, bReceh;
    TextView tReceh;
    /**
     * Found in onCreate, then replaced by MyPageAdapter with the field on page 2 when that page is
     * built, so focus and keyboard calls act on whichever field was assigned last.
     */
    EditText testDrive;
    public Typeface pringgandani, kairaga, tuladhajejeg;

    private ActivityCheckout mCheckout;
    private static final String RECEH = "receh";
    /**
     * Loaded from saved preferences and set true by InventoryCallback when RECEH is already owned.
     * MyPageAdapter reads it when building page 2 to hide the purchase button.
     */
    public boolean tosDipasihanReceh = false;
    public boolean tosAwal2=false;
    /**
     * Both are assigned by MyPageAdapter when it builds pages 0 and 1.
     */
    Button aktifkeunB,pakeB;

    /**
     * Called from the page-2 button that MyPageAdapter wires up.
     */
    public void bukaTabelAksaraSunda(){
        Intent i = new Intent(this, TabelAksaraSunda.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Checkout must be started before inventory loading or purchase flows; onDestroy stops
        // it and onActivityResult forwards results to it.
        final Billing billing = KeyboardAksaraJawa.get(this).getBilling();
        mCheckout = Checkout.forActivity(this, billing);
        mCheckout.start();
        // Requests all purchases; InventoryCallback only ever sets tosDipasihanReceh to true,
        // never back to false.
        mCheckout.loadInventory(Inventory.Request.create().loadAllPurchases(), new InventoryCallback());
        loadData();

        // Loaded before the adapter is set, because building page 2 applies this typeface to its
        // text field.
        pringgandani = Typeface.createFromAsset(getAssets(), "fonts/Pringgandani.ttf");
        // fadeIn is assigned here, before the page listener below can use it.
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_anim);

        myVP = findViewById(R.id.myVP);

        for (int i = 0; i < views.length; i++)
            launcherViews.add(new AkjawLauncherView(i, views[i]));

        adapter = new MyPageAdapter(this, launcherViews,this);
        myVP.setAdapter(adapter);

        myVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every selection the keyboard is hidden and then shown again for testDrive.
                // Focus is cleared on pages 0 and 1 and requested only on page 2, and selecting
                // page 0 also shows the awal2 notice.
                if (position==0)
                    awal2();
                if (position==0||position==1)
                    testDrive.clearFocus();
                sumputkeunKeyboard();
                if (position==2)
                    testDrive.requestFocus();
                kaluarkeunKeyboard();
                myVP.startAnimation(fadeIn);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pages are switched only by code, not by swiping
        myVP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        testDrive = findViewById(R.id.test_drive);

        aktif = findViewById(R.id.aktif);
        aktif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        pake = findViewById(R.id.pake);
        pake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                imeManager.showInputMethodPicker();
            }
        });
        // Picks the starting page; it needs pake, testDrive and myVP, so it must run after all
        // three are found.
        cekSadayana();
    }

    @Override
    protected void onDestroy() {
        // Stop the checkout when the activity is destroyed
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Checkout finish a purchase flow that returns its result to this
        // activity.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks only the in-app product type and flags RECEH as owned when the billing service
     * reports it purchased.
     */
    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(@Nonnull Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            if (product.supported) {
                if (product.isPurchased(RECEH)) {
                    tosDipasihanReceh = true;
                }
            }
        }
    }

    /**
     * bReceh and tReceh must already be set, because PurchaseListener's onSuccess updates them;
     * MyPageAdapter assigns both just before calling this.
     */
    public void pasihanReceh(){

        try{
            // On any exception the flow is torn down and started once more; a second failure is
            // shown to the user.
            mCheckout.startPurchaseFlow(ProductTypes.IN_APP, RECEH, null, new PurchaseListener());
        }catch (Exception e){
            mCheckout.destroyPurchaseFlow();
            try{
                mCheckout.startPurchaseFlow(ProductTypes.IN_APP, RECEH, null, new PurchaseListener());
            }catch (Exception e2){
                toast("Pembelian belum bisa dimulai");
            }
        }
    }

    /**
     * Only success is handled; other outcomes fall to the empty defaults of EmptyRequestListener.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(@Nonnull Purchase purchase) {
            bReceh.setVisibility(View.GONE);
            tReceh.setText("Maturnuwun.\nSemoga makin nyaman pake Keyboard ini :)");
            ucapanNuhun();
            // Persisting true lets loadData restore tosDipasihanReceh on the next start.
            saveData(true);
        }
    }

    public void saveData(boolean value) {
        // getPreferences(MODE_PRIVATE) is a preference file owned by this activity; apply() writes
        // in the background, so the call returns before the value reaches disk.
        SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
        spe.putBoolean(RECEH, value);
        spe.apply();
    }

    private void loadData() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        tosDipasihanReceh = sp.getBoolean(RECEH, false);
        // Both flags default to false when nothing has been saved yet.
        tosAwal2 = sp.getBoolean("tosAwal2", false);
    }

    public void saveAwal2(boolean value) {
        SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
        // Uses the same key that loadData reads back into tosAwal2.
        spe.putBoolean("tosAwal2", value);
        spe.apply();
    }

    void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Regaining focus is how the activity notices a return from the input method settings or
        // picker that its buttons open.
        if (hasFocus) {
            cekSadayana();
        }
    }

    boolean cekKeyboardTosAktif() {
        InputMethodManager im=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Matches by substring on the string form of the whole enabled list, so the result is true
        // if any entry's text contains the package name.
        return (im.getEnabledInputMethodList().toString().contains("ce.keyboardaksarajawa"));
    }

    boolean cekKeyboardTosDipake() {
        return (isThisKeyboardSetAsDefaultIME(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void kaluarkeunKeyboard() {
        InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(testDrive, InputMethodManager.SHOW_IMPLICIT);
    }

    void sumputkeunKeyboard() {
        InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With nothing focused, a new detached View stands in, so there is always a view to take a
        // window token from.
        View view= getCurrentFocus();
        if (view == null) {
            view= new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    Animation fadeIn;
    void cekSadayana() {
        // The picker button works only once the keyboard is enabled, and the test field only once
        // the keyboard is the current input method.
        pake.setEnabled(cekKeyboardTosAktif());
        testDrive.setEnabled(cekKeyboardTosDipake());

        // Worked cases: not enabled gives page 0; enabled but with another keyboard current gives
        // page 1; enabled and current shows the keyboard and gives page 2. Passing false switches
        // pages without the scroll animation.
        if (cekKeyboardTosAktif()) {
            if (cekKeyboardTosDipake()) {
                kaluarkeunKeyboard();
                myVP.setCurrentItem(2, false);
            } else {
                myVP.setCurrentItem(1, false);
            }
        } else {
            myVP.setCurrentItem(0, false);
        }
    }

    public void bukaSetting(){
        Intent intent = new Intent();
        intent.setClass(this, KutehkuaSettings.class);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static boolean isThisKeyboardSetAsDefaultIME(Context context) {
        // DEFAULT_INPUT_METHOD holds the current input method as a flattened component name of the
        // form package/class.
        final String defaultIME = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return isThisKeyboardSetAsDefaultIME(defaultIME, context.getPackageName());
    }

    public static boolean isThisKeyboardSetAsDefaultIME(String defaultIME, String myPackageName) {
        boolean result = false;
        // An empty or null setting gives false. Otherwise only the package part is compared, so
        // any input method from this package counts: a setting of ce.keyboardaksarajawa/.X against
        // package ce.keyboardaksarajawa gives true.
        if(!TextUtils.isEmpty(defaultIME)) {
            final ComponentName defaultInputMethod = ComponentName.unflattenFromString(defaultIME);
            if(defaultInputMethod.getPackageName().equals(myPackageName)) {
                result = true;
            }
        }
        return result;
    }

    public void helpDialog(){
        // Inflated with no parent because setView makes the dialog its container.
        View helpdialog = getLayoutInflater().inflate(R.layout.helpdialog, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(helpdialog);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Shown by PurchaseListener after a successful purchase.
     */
    public void ucapanNuhun(){

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Maturnuwun");
        dialog.setMessage("Semoga digantikan dengan yang lebih melimpah.\n\nSalam dari pembuat.\nRahmat W.");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();

    }

    /**
     * Shown when page 0 is selected and each time MyPageAdapter builds page 0; it does not read
     * tosAwal2.
     */
    public void awal2(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Perhatian");
        dialog.setMessage("Keyboard Aksara Jawa tidak direkomendasikan untuk Android 5.1.1 (Lollipop) ke bawah yang tidak terpasang font Aksara Jawa. Karena, jika keyboard ini dipakai di aplikasi lain, karakter Aksara Jawa tidak dapat terbaca atau tampil kotak-kotak.Alangkah baiknya jika dipasang dulu font Aksara Jawa-nya untuk Android 5.1.1 ke bawah. \nMaturnuwun.");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    public void aboutDialog(){
        View aboutdialog = getLayoutInflater().inflate(R.layout.aboutdialog, null);

        TextView hatur_nuhun = aboutdialog.findViewById(R.id.hatur_nuhun);
        // Constant.hatur_nuhun is parsed as HTML, and LinkMovementMethod makes its links respond
        // to taps.
        hatur_nuhun.setText(Html.fromHtml(Constant.hatur_nuhun), TextView.BufferType.SPANNABLE);
        hatur_nuhun.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(aboutdialog);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

}

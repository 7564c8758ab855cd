/*
 * Supplies the setup pages to MainActivity's ViewPager, inflating for each position the layout id
 * held by the matching AkjawLauncherView. When a page is built, its buttons are wired to calls on
 * the activity. Some of its views are also stored directly in the activity's fields (aktifkeunB,
 * pakeB, testDrive), which the activity then uses for focus, keyboard and purchase updates. Each
 * inflated layout serves as both the page's key object and its view, so an identity check is
 * enough in isViewFromObject, and destroyItem only has to remove it.
 */
package ce.keyboardaksarajawa;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyPageAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<AkjawLauncherView> aksunV;
    /**
     * In MainActivity this is the same object passed as the context; it is kept with its own type
     * so the activity's fields and methods can be reached.
     */
    private MainActivity ma;

    MyPageAdapter(Context context, ArrayList<AkjawLauncherView> aksun, MainActivity ma){
        mContext = context;
        aksunV = aksun;
        this.ma=ma;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        int resId = aksunV.get(position).getResID();

        // Inflated with attachToRoot false and then added by hand, because the pager expects the
        // adapter to add each page to collection itself.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(resId,collection,false);

        collection.addView(layout);
        // The tag is the position as text, for example "2" for the last page.
        layout.setTag(String.valueOf(position));

        if (position==0){
            // The awal2 notice appears each time this page is built, in addition to when the page
            // is selected.
            ma.awal2();

            ma.aktifkeunB = layout.findViewById(R.id.aktifkeunB);
            ma.aktifkeunB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ma.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                }
            });
        }
        if (position==1){
            ma.pakeB = layout.findViewById(R.id.pakeB);
            ma.pakeB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imeManager = (InputMethodManager) ma.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                }
            });
        }
        if (position == 2){
            // Overwrites the activity's testDrive so that its focus and keyboard calls act on this
            // page's field; pringgandani is loaded in onCreate before the adapter is set.
            ma.testDrive = layout.findViewById(R.id.test_drive_2);
            ma.testDrive.setTypeface(ma.pringgandani);
            ma.testDrive.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            Button bSetting = layout.findViewById(R.id.settingKeyboardB);
            bSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                ma.bukaSetting();
                }
            });

            Button bBantosan = layout.findViewById(R.id.bantosanKeyboardB);
            bBantosan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ma.helpDialog();
                }
            });

            Button bNgenaan = layout.findViewById(R.id.ngenaanKeyboardB);
            bNgenaan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ma.aboutDialog();
                }
            });

            Button bTabel = layout.findViewById(R.id.tabelAksaraB);
            bTabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ma.bukaTabelAksaraSunda();
                }
            });

            final TextView recehTxt = layout.findViewById(R.id.teksReceh);
            final Button bReceh = layout.findViewById(R.id.bReceh);
            // The flag is read only when the page is built; a later purchase updates the page
            // through PurchaseListener instead.
            if (ma.tosDipasihanReceh) {
               bReceh.setVisibility(View.GONE);
                recehTxt.setText("Semoga makin nyaman pake Keyboard ini :)");
            }
            bReceh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped button and its text are handed to the activity before the
                    // purchase starts, so a successful purchase can hide and rewrite them.
                    ma.bReceh = (Button) view;
                    ma.tReceh = recehTxt;
                    ma.pasihanReceh();
                }
            });
        }

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return aksunV.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the entry's id as text, for example "1" for the entry created with index 1.
        return String.valueOf(aksunV.get(position).getId());
    }

    void toast(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }
}

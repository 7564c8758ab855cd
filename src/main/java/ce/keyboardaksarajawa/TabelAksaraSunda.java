/*
 * Builds a list of twelve marks of the Javanese script in memory and shows it in a RecyclerView
 * that fills the screen. Each entry holds the mark's name, its character, an Indonesian
 * description and the romanized result of the mark on ka. The font is loaded before the adapter is
 * created, and the adapter receives this activity, so rows can use the public typeface field when
 * they bind.
 */
package ce.keyboardaksarajawa;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sandhangan (marks) of the Javanese script, each applied to ka as its example.
 */
public class TabelAksaraSunda extends Activity {

    /**
     * Public so the adapter can put it on each mark's text; MainActivityTest checks that the view
     * gets this same instance.
     */
    public Typeface pringgandani;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setAdapter, so it is set by the time any row binds.
        pringgandani = Typeface.createFromAsset(getAssets(), "fonts/Pringgandani.ttf");

        List<PungtuasiAksun> sandhangan = new ArrayList<PungtuasiAksun>();
        sandhangan.add(new PungtuasiAksun("WULU", "\ua9b6", "Mengubah bunyi a menjadi i", "ki"));
        sandhangan.add(new PungtuasiAksun("SUKU", "\ua9b8", "Mengubah bunyi a menjadi u", "ku"));
        sandhangan.add(new PungtuasiAksun("TALING", "\ua9ba", "Mengubah bunyi a menjadi \u00e9", "k\u00e9"));
        // Taling tarung is the only entry whose mark is two characters: taling followed by a
        // second sign.
        sandhangan.add(new PungtuasiAksun("TALING TARUNG", "\ua9ba\ua9b4", "Mengubah bunyi a menjadi o", "ko"));
        sandhangan.add(new PungtuasiAksun("PEPET", "\ua9bc", "Mengubah bunyi a menjadi \u00ea", "k\u00ea"));
        sandhangan.add(new PungtuasiAksun("LAYAR", "\ua982", "Menambah bunyi r di akhir suku kata", "kar"));
        sandhangan.add(new PungtuasiAksun("CECAK", "\ua981", "Menambah bunyi ng di akhir suku kata", "kang"));
        sandhangan.add(new PungtuasiAksun("WIGNYAN", "\ua983", "Menambah bunyi h di akhir suku kata", "kah"));
        sandhangan.add(new PungtuasiAksun("CAKRA", "\ua9bf", "Menyisipkan bunyi r sesudah konsonan", "kra"));
        sandhangan.add(new PungtuasiAksun("KERET", "\ua9bd", "Menyisipkan bunyi r\u00ea sesudah konsonan", "kr\u00ea"));
        sandhangan.add(new PungtuasiAksun("PENGKAL", "\ua9be", "Menyisipkan bunyi y sesudah konsonan", "kya"));
        // Pangkon's example is the bare consonant, with no vowel.
        sandhangan.add(new PungtuasiAksun("PANGKON", "\ua9c0", "Mematikan bunyi vokal a", "k"));

        // Built in code rather than from a layout; MainActivityTest finds it as the first child of
        // android.R.id.content.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PungtuasiAksunAdapter(this, sandhangan, this));
        setContentView(recyclerView);
    }
}

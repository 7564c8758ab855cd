/*
 * Fills RecyclerView cards from a list of PungtuasiAksun entries. Each card is inflated from
 * pungtuasi_card and its five text views are looked up once in MyViewHolder. onBindViewHolder then
 * copies one entry's strings into them, formatting the name and example along the way. The symbol
 * text uses the pringgandani typeface taken from the TabelAksaraSunda passed in, so that field
 * must be set before binding starts.
 */
package ce.keyboardaksarajawa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class PungtuasiAksunAdapter extends RecyclerView.Adapter<PungtuasiAksunAdapter.MyViewHolder> {

    private Context mContext;
    private List<PungtuasiAksun> pungtuasiList;
    private TabelAksaraSunda tabelAksaraSunda;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nama,basis, pung, penjelasan, contoh;

        public MyViewHolder(View view) {
            super(view);
            nama = view.findViewById(R.id.judulPung);
            basis = view.findViewById(R.id.basis);
            pung = view.findViewById(R.id.pung);
            penjelasan = view.findViewById(R.id.penjelasanPung);
            contoh = view.findViewById(R.id.cthPung);
        }
    }


    public PungtuasiAksunAdapter(Context mContext, List<PungtuasiAksun> pungtuasiList, TabelAksaraSunda tabelAksaraSunda) {
        this.mContext = mContext;
        this.pungtuasiList = pungtuasiList;
        this.tabelAksaraSunda=tabelAksaraSunda;
    }

    @Override
    public PungtuasiAksunAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pungtuasi_card, parent, false);

        return new PungtuasiAksunAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PungtuasiAksunAdapter.MyViewHolder holder, int position) {

        // Set on every bind because holders are reused between rows.
        holder.pung.setTypeface(tabelAksaraSunda.pringgandani);

        PungtuasiAksun pungtuasi = pungtuasiList.get(position);
        // First letter upper case, the rest lower case: a name of "aBC" shows as "Abc". The name
        // must be non-empty, since substring(0, 1) throws on an empty string.
        holder.nama.setText(pungtuasi.getNama().substring(0, 1).toUpperCase() + pungtuasi.getNama().substring(1).toLowerCase());
        // Cleared on every bind so a reused holder shows no leftover text in this view.
        holder.basis.setText("");
        // Two trailing spaces are added after the symbol.
        String pun = pungtuasi.getPungtuasi()+"  ";
        holder.pung.setText(pun);

        holder.penjelasan.setText(pungtuasi.getPenjelasan());

        // The example line is a fixed prefix followed by the entry's contoh text.
        String cth = "Contoh: ka \u27a1 "+pungtuasi.getContoh();
        holder.contoh.setText(cth);
    }

    @Override
    public int getItemCount() {
        // One card per list entry; an empty list shows no cards.
        return pungtuasiList.size();
    }
}

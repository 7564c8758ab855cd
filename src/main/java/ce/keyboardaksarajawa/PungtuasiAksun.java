/*
 * Holds one entry of four strings fixed at construction (nama, pungtuasi, penjelasan, contoh),
 * which PungtuasiAksunAdapter reads through the getters when it fills each card.
 */
package ce.keyboardaksarajawa;

public class PungtuasiAksun {

    private String nama, pungtuasi, penjelasan, contoh;

    public PungtuasiAksun(String nama, String pungtuasi, String penjelasan,String contoh) {
        this.nama = nama;
        this.pungtuasi = pungtuasi;
        this.penjelasan=penjelasan;
        this.contoh = contoh;
    }

    public String getContoh() {
        return contoh;
    }

    public String getNama() {
        return nama;
    }

    public String getPenjelasan() {
        return penjelasan;
    }

    public String getPungtuasi() {
        return pungtuasi;
    }
}

package ce.keyboardaksarajawa;

/**
 * One setup page: its position in the pager and the layout it inflates.
 */
public class AkjawLauncherView {

    /**
     * Both are fixed at construction and have no setters.
     */
    private int id, resID;

    public AkjawLauncherView(int id, int resID) {
        this.id = id;
        this.resID = resID;
    }

    public int getId() {
        return id;
    }

    public int getResID() {
        return resID;
    }
}

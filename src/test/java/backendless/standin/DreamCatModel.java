package backendless.standin;

/** A row of the cloud table of this name, held as the app's models hold it: private fields, accessors. */
public class DreamCatModel {
    private String _id;
    private String name;
    private int prority;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrority() {
        return prority;
    }

    public void setPrority(int prority) {
        this.prority = prority;
    }
}

package backendless.standin;

/** A row of the cloud table of this name, with the columns the app reads (for CloudStandInTest). */
public class DreamCatModel {
    public String _id;
    public String name;
    public int prority;
}

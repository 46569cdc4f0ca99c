package backendless.standin;

/** A row of the cloud table of this name, with the columns the app reads (for CloudStandInTest). */
public class DefaultPicModel {
    public String objectId;
    public String catId;
    public int downCount;
}

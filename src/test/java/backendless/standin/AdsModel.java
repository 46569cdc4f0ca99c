package backendless.standin;

/** A row of the cloud table of this name, with the columns the app reads (for CloudStandInTest). */
public class AdsModel {
    public String objectId;
    public String msg;
    public int prority;
    public boolean openActivity;
}

/*
 * A mutable pair of an object id string and a payment message string, with plain accessors.
 */
package ir.dalviro.successtools.models;

public class InfoModel {
    public String getobjectId() {
        return objectId;
    }

    public void setobjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPaymentMsg() {
        return paymentMsg;
    }

    public void setPaymentMsg(String paymentMsg) {
        this.paymentMsg = paymentMsg;
    }

    private String objectId;

    private String paymentMsg;

}

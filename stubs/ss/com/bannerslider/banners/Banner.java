// Stand-in for the bannerslider library (ss.com.bannerslider), which is not served: one slide, a
// picture shown with a scale type and a message shown over it.
package ss.com.bannerslider.banners;

import android.widget.ImageView;

public abstract class Banner {

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private String message;

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

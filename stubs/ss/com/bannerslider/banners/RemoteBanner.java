// Stand-in for the bannerslider library (ss.com.bannerslider), which is not served: a slide whose
// picture is loaded with Glide from a URL or a file path.
package ss.com.bannerslider.banners;

public class RemoteBanner extends Banner {

    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Lets the user pick an image from a web image search and returns it to the calling activity as
 * JPEG bytes. onCreate loads the search page in a WebView and shows a progress bar while each page
 * loads. On a visit where the stored help flag is set, it also shows a one-time hint. A long press
 * on an image does one of two things: an inline base64 image is decoded and returned at once
 * through returnImageResult, while any other image URL is handed to LoadBitmapTask along with this
 * activity. Back steps through the WebView history before leaving.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.FontUtils;
import ir.dalviro.successtools.utils.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class OnlinePickerActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.act_onlinepicker_webview)
    WebView actOnlinepickerWebview;
    @BindView(R.id.act_onlinepicker_progress)
    MaterialProgressBar actOnlinepickerProgress;
    Context context;
    PrefsManager prefHelper;
    /**
     * Source of the last long-pressed image; each press overwrites it, and in the URL branch it
     * may be cut before it is passed on.
     */
    String imageUrl;
    boolean tapTargetShown = false;
    /**
     * Bitmap that returnImageResult reads; in this class only the base64 branch assigns it, so it
     * must be set before that method runs.
     */
    Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinepicker);
        ButterKnife.bind(this);
        getIntent();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(getString(R.string.picker_title));
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());
        context = this;
        prefHelper = new PrefsManager(context);
        actOnlinepickerWebview.getSettings().setJavaScriptEnabled(true);
        actOnlinepickerWebview.setHorizontalScrollBarEnabled(false);
        actOnlinepickerWebview.loadUrl("https://images.google.com/");


        // Returning false leaves the long press unconsumed, so the WebView's own long-press
        // handling still runs after the image is taken.
        actOnlinepickerWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                WebView.HitTestResult result = actOnlinepickerWebview.getHitTestResult();
                // Only plain images and images wrapped in links are handled; every other hit type
                // falls through with nothing done.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                {
                    imageUrl = result.getExtra();
                    // An inline data URI carries the image bytes after its first comma, so
                    // everything after that comma is Base64-decoded directly, with no network
                    // fetch.
                    if(imageUrl.contains("base64")){
                        byte[] b = Base64.decode(imageUrl.substring(imageUrl.indexOf(",")+1), Base64.DEFAULT);
                       // decodeByteArray yields null for bytes it cannot read; returnImageResult
                       // then fails inside its try and the activity stays open.
                       image = BitmapFactory.decodeByteArray(b, 0, b.length);
                        returnImageResult();
                        return false;

                    }else {
                        Pattern p = Pattern.compile(".(?:jpg|gif|png|bmp)$");
                        Matcher m = p.matcher(imageUrl);
                        int matchCount = 0;

                        // m.start() is the index of the character just before the extension; a
                        // match at index 0 leaves matchCount at 0 and skips the cut.
                        if (m.find()) {
                            matchCount = m.start();
                        }

                        if(matchCount > 0){

                            // The cut keeps everything up to the end of a three-letter extension:
                            // for "a/b.png" the match starts at 3, so substring(0, 7) keeps all
                            // seven characters.
                            imageUrl = imageUrl.substring(0,matchCount + 4);
                        }

                        // LoadBitmapTask receives this activity and the URL; this branch does not
                        // call returnImageResult itself.
                        new LoadBitmapTask(OnlinePickerActivity.this, context).execute(imageUrl);
                    }
                }

                return false;

            }
        });


        // Installing a client keeps link navigation inside this WebView; the override defers to
        // the default, which lets the WebView load the URL itself.
        actOnlinepickerWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // The progress bar is visible from the start of each page load until that page
            // finishes.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                actOnlinepickerProgress.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                actOnlinepickerProgress.setVisibility(View.GONE);

            }
        });

        // The hint is shown only while the flag is set, and the flag is cleared only after showFor
        // returns; if showFor throws, the hint is tried again on the next visit.
        if(prefHelper.isHelpWeb()){
            // The Handler is bound to the main thread's looper, so the hint runs there 500 ms
            // after onCreate.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                    TapTargetView.showFor(OnlinePickerActivity.this, TapTarget.forView(actOnlinepickerProgress, getText(R.string.pay_help_title), getText(R.string.help_webpick_msg))
                                    .outerCircleColor(R.color.featureTarget)
                                    .outerCircleAlpha(0.96f)
                                    .targetCircleColor(R.color.white)
                                    .titleTextSize(20)
                                    .titleTextColor(R.color.white)
                                    .descriptionTextSize(18)
                                    .descriptionTextColor(R.color.white)
                                    .textColor(R.color.white)
                                    .textTypeface(FontUtils.getAppTypeface(context))
                                    .dimColor(R.color.iconcolor)
                                    .drawShadow(false)
                                    .cancelable(false)
                                    .tintTarget(true)
                                    .transparentTarget(true)
                                    .targetRadius(60)
                            ,
                            new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView tapTargetView) {
                                    super.onTargetClick(tapTargetView);
                                }
                            });

                    prefHelper.setHelpWeb(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 500);
        }
    }


    /**
     * Compresses the current bitmap to JPEG at quality 90, returns the bytes under the "img" extra
     * with RESULT_OK and closes the activity. Any exception, such as one from a null image, is
     * swallowed, which leaves no result set and the activity open.
     */
    final void returnImageResult(){

        try{

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            byte[] byteArray = stream.toByteArray();

            Intent returnIntent = new Intent();
            returnIntent.putExtra("img",byteArray);
            setResult(RESULT_OK,returnIntent);
            finish();
        }catch (Exception ex){

        }
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onBackPressed() {

        // Back first steps through the WebView's page history and leaves the activity only when
        // there is no page to go back to.
        if (actOnlinepickerWebview.canGoBack()) {
            actOnlinepickerWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the toolbar back button acts here; finishing without setResult gives the caller
     * RESULT_CANCELED, and a click on the other bound id matches no case.
     */
    @OnClick({R.id.toolbar_btn_back,R.id.fragment_gallery_picker_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_back:
                finish();
                break;
        }
    }

    @Override
    public final void onPermissionGranted() {

    }

}

/*
 * Lets the user build a new dream entry from a picture and a message, then stores it through the
 * app database's dream DAO and finishes with RESULT_OK. The picture comes from one of three
 * pickers: the gallery screen, the online picker, or the cropper. Each picker returns through
 * onActivityResult, which fills the shared picUri field that the save button later reads. The
 * pickers only open once onPermissionGranted has set permissionGranted. onCreate also loads active
 * Backendless ads into a horizontal list and shows their container only when at least one ad
 * arrives.
 */
package ir.dalviro.successtools.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.AdsHorizintalAdapter;
import ir.dalviro.successtools.adapters.ItemClickListener;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.AdsModel;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.utils.GlideRequests;
import ir.dalviro.successtools.utils.GridSpacingItemDecoration;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.NetworkUtils;
import ir.dalviro.successtools.utils.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fields are injected by ButterKnife in onCreate. They stay null until bind runs, so no view may
 * be touched before that call.
 */
public class AddBoardActivity extends BaseActivity {

    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.toolbar_btn_refresh)
    ImageButton toolbarBtnRefresh;
    @BindView(R.id.toolbar_btn_menu)
    ImageButton toolbarBtnMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_add_board_img_pic)
    ImageView activityAddBoardImgPic;
    @BindView(R.id.activity_add_board_etxt_msg)
    EditText activityAddBoardEtxtMsg;
    @BindView(R.id.activity_add_board_btn_save)
    AppCompatButton activityAddBoardBtnSave;
    @BindView(R.id.activity_add_board_btn_cancel)
    AppCompatButton activityAddBoardBtnCancel;
    @BindView(R.id.activity_add_board_txt_ad_title)
    TextView activityAddBoardTxtAdTitle;
    @BindView(R.id.activity_add_board_ad_recy)
    RecyclerView activityAddBoardAdRecy;
    @BindView(R.id.net_error_rl)
    RelativeLayout netErrorRl;
    @BindView(R.id.activity_add_board_ll_ads)
    LinearLayout activityAddBoardLlAds;
    @BindView(R.id.activity_add_board_ll_picker)
    LinearLayout activityAddBoardLlPicker;
    /**
     * The "0" default is overwritten in onCreate by the intent extra, which is null when the
     * caller passes no "catID".
     */
    private String catId = "0";
    /**
     * Null means no picture is chosen yet. Save refuses to store a dream while it is null, and the
     * refresh button resets it to null.
     */
    Uri picUri = null;
    /**
     * Backs adsAdapter. Rows are only appended, in handleResponse, so the adapter is told about
     * each new range rather than the whole list.
     */
    List<AdsModel> ads = new ArrayList<>();
    private Context context;
    private AppDatabase database;
    private PrefsManager dialogHelper;
    AdsHorizintalAdapter adsAdapter;
    AdsModel adsModel;

    /**
     * Stays false until onPermissionGranted runs. Each of the three picker taps checks it and asks
     * for the permission again instead of opening a picker.
     */
    private boolean permissionGranted = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_board);
        // Must precede every use of a @BindView field below, or those fields are still null.
        ButterKnife.bind(this);
        // Asking at once gives the permission flow time to set permissionGranted before the user
        // taps a picker.
        requestStoragePermission();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarBtnMenu.setVisibility(View.GONE);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarBtnRefresh.setVisibility(View.GONE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(R.string.add_dream);
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());

        // catId is later copied into the saved DreamModel and passed as "id" to both online
        // pickers.
        catId = getIntent().getStringExtra("catID");
        context = this;

        dialogHelper = new PrefsManager(context);

        database = AppDatabase.getAppDatabase(context);

        adsAdapter = new AdsHorizintalAdapter(ads, context, new ItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                try {
                    Intent intent;
                    // isOpenActivity decides between an in-app screen and a link. Class.forName
                    // needs a fully qualified class name. A bad name or link throws, and the catch
                    // below only prints it, so the tap does nothing.
                    if (adsAdapter.getItem(position).isOpenActivity())
                        intent = new Intent(AddBoardActivity.this, Class.forName(adsAdapter.getItem(position).getActivityName()));
                    else
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adsAdapter.getItem(position).getLink()));

                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(final int position) {

            }


        });

        LinearLayoutManager layManager;

        // The third argument reverses the layout, so the first ad sits at the far end of the row.
        layManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);

        activityAddBoardAdRecy.addItemDecoration(new GridSpacingItemDecoration(2, 12, true, 0));
        activityAddBoardAdRecy.setLayoutManager(layManager);
        activityAddBoardAdRecy.setItemAnimator(new DefaultItemAnimator());
        activityAddBoardAdRecy.setAdapter(adsAdapter);
        // Without a network no query is made, and the ads container keeps the visibility set in
        // the layout.
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                // Asks only for ads that are active and have adPosition 1, sorted by the "prority"
                // column as spelled in the query. The response arrives later on the callback.
                Backendless.Data.of(AdsModel.class).find(DataQueryBuilder.create().setWhereClause("isActive = true AND adPosition = 1").setSortBy("prority"), new AsyncCallback<List<AdsModel>>() {
                    @Override
                    public void handleResponse(List<AdsModel> foundContacts) {
                        try {
                            if (foundContacts.size() > 0) {
                                // Remembers where the new rows start, so the insert notice covers
                                // only them. For example, with ads empty and 3 results, index is 0
                                // and the range is (0, 3).
                                int index = ads.size();
                                for (int i = 0; i < foundContacts.size(); i++) {
                                    // Each result is copied field by field into a new model. Every
                                    // getter has its own try, so a failure on one field falls back
                                    // to "" or false without dropping the ad.
                                    adsModel = new AdsModel();
                                    adsModel.setobjectId(foundContacts.get(i).getobjectId());
                                    try {
                                        adsModel.setBtnMsg(foundContacts.get(i).getBtnMsg());
                                    } catch (Exception nullEx) {
                                        adsModel.setBtnMsg("");

                                    }
                                    try {
                                        adsModel.setMsg(foundContacts.get(i).getMsg());
                                    } catch (Exception nullEx) {
                                        adsModel.setMsg("");
                                    }
                                    try {
                                        adsModel.setIconUrl(foundContacts.get(i).getIconUrl());
                                    } catch (Exception nullEx) {
                                        adsModel.setIconUrl("");
                                    }
                                    try {
                                        adsModel.setLink(foundContacts.get(i).getLink());
                                    } catch (Exception nullEx) {
                                        adsModel.setLink("");
                                    }
                                    try {
                                        adsModel.setActivityName(foundContacts.get(i).getActivityName());
                                    } catch (Exception nullEx) {
                                        adsModel.setActivityName("");
                                    }
                                    try {
                                        adsModel.setOpenActivity(foundContacts.get(i).isOpenActivity());
                                    } catch (Exception nullEx) {
                                        adsModel.setOpenActivity(false);
                                    }
                                    ads.add(adsModel);
                                }
                                adsAdapter.notifyItemRangeInserted(index, ads.size() - index);
                                // Reached only when the response was non-empty, so the container
                                // is revealed only after rows exist.
                                if (ads.size() > 0) {
                                    activityAddBoardLlAds.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Any failure while copying hides the whole ads block, even if some
                            // rows were already added.
                            activityAddBoardLlAds.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        activityAddBoardLlAds.setVisibility(View.GONE);

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                activityAddBoardLlAds.setVisibility(View.GONE);

            }


        }

    }


    @Override
    public final void onPermissionGranted() {
        // Only the three picker cases in onViewClicked read this flag. Nothing resets it to false
        // afterwards.
        permissionGranted = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch matches the request code its picker was started with: 2121 for
        // GalleryActivity, 2122 for OnlinePickerActivity, and the cropper's own code otherwise.
        if (requestCode == 203) {
            //from the crop screen
            CropImage.ActivityResult result = null;
            if (data != null)
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            // picUri changes only on RESULT_OK. A cancelled crop leaves the previous picture and
            // picker state as they were.
            if (resultCode == Activity.RESULT_OK) {
                picUri = result.getUri();
                // Clearing first forces a reload, since ImageView ignores a Uri equal to the one
                // it already shows.
                activityAddBoardImgPic.setImageURI(null);
                activityAddBoardImgPic.setImageURI(picUri);
                activityAddBoardLlPicker.setVisibility(View.GONE);
                toolbarBtnRefresh.setVisibility(View.VISIBLE);
            }
            // Save is enabled again on every crop result, whether it succeeded or was cancelled.
            activityAddBoardBtnSave.setEnabled(true);
        } else if (requestCode == 2121) {
            //from GalleryActivity
            if (resultCode == Activity.RESULT_OK) {
                // The gallery returns a URL string, which Glide loads straight into the preview.
                String photoPatch = data.getStringExtra("url");
                data.getStringExtra("objectId");
                ((GlideRequests) Glide.with(context))
                        .loadFromString(photoPatch)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((activityAddBoardImgPic));
                // Save is disabled before AddBoardImageTask starts with the URL. In this class,
                // only a crop result or the refresh button enable it again.
                activityAddBoardBtnSave.setEnabled(false);
                new AddBoardImageTask(this, context).execute(photoPatch);
                activityAddBoardLlPicker.setVisibility(View.GONE);
                toolbarBtnRefresh.setVisibility(View.VISIBLE);

            }
        } else if (requestCode == 2122) {
            //from OnlinePickerActivity, the picked image comes as bytes and is saved to a local file
            if (resultCode == Activity.RESULT_OK) {
                try {
                    byte[] byteArray = data.getByteArrayExtra("img");
                    // A missing "img" extra throws here, and the outer catch swallows it, leaving
                    // the screen unchanged.
                    Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    activityAddBoardImgPic.setImageBitmap(bmp);
                    activityAddBoardBtnSave.setEnabled(false);

                    try {
                        // The decoded bitmap is written to a new private temp file, because a
                        // saved dream keeps a Uri string rather than the bytes.
                        File image = getTempImageFile();
                        if (image != null && image.exists()) {
                            FileOutputStream fOut = null;
                            try {
                                fOut = new FileOutputStream(image);
                                // Uses the same JPEG quality of 90 as the cropper output. picUri
                                // is set only when compress returns without an IOException.
                                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                                picUri = Uri.fromFile(image);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    fOut.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Save comes back only when the temp file exists. If getTempImageFile
                            // returns null, save stays disabled.
                            activityAddBoardBtnSave.setEnabled(true);
                        }
                    } catch (Exception ex) {
                    }

                    // The picker is hidden and refresh is shown even when the file could not be
                    // written, so refresh is the way back to a fresh choice.
                    activityAddBoardLlPicker.setVisibility(View.GONE);
                    toolbarBtnRefresh.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Returns a new empty file in the app-private "DreamBoard" directory, or null if the directory
     * cannot be made or createImageFile throws. Callers must check for null and existence.
     */
    final File getTempImageFile() {
        File file = null;
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("DreamBoard", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                return null;
            }
        }
        try {
            file = createImageFile(directory);
        } catch (Exception ex) {
            return null;
        }
        return file;
    }

    /**
     * One handler serves eight views, and the switch on the view id picks the action.
     */
    @OnClick({R.id.activity_add_board_img_pic, R.id.activity_add_board_btn_cancel, R.id.activity_add_board_btn_save, R.id.activity_add_board_ll_add_default, R.id.activity_add_board_ll_add_google, R.id.activity_add_board_ll_add, R.id.toolbar_btn_refresh, R.id.toolbar_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the preview image is deliberately ignored.
            case R.id.activity_add_board_img_pic:
                break;
            case R.id.activity_add_board_btn_cancel:
                finish();
                break;
            case R.id.activity_add_board_btn_save:
                // With no picture the user only gets a warning toast and stays on the screen.
                if (picUri == null) {
                    es.dmoral.toasty.Toasty.warning(context, getString(R.string.please_add_dream_pic), Toast.LENGTH_SHORT, true).show();
                } else {
                    // The dream stores catId, a fixed user id "1", the picture Uri as a string and
                    // the typed message.
                    DreamModel model = new DreamModel();
                    model.setCatID(catId);
                    try {
                        model.setUserID("1");
                    } catch (Exception ex) {
                        es.dmoral.toasty.Toasty.error(context, getString(R.string.you_are_not_signin), Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    model.setPic(picUri.toString());
                    model.setMessage(activityAddBoardEtxtMsg.getText().toString());
                    // The insert runs synchronously on the click thread, before the result is set
                    // and the screen closes.
                    database.dreamDao().addDream(model);
                    // RESULT_OK tells the caller that a dream was added.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.activity_add_board_ll_add_default:
                // Without permission, the tap only re-requests it, and the user must tap again
                // once it is granted.
                if (permissionGranted) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Intent myIntent = new Intent(this, GalleryActivity.class);
                        myIntent.putExtra("id", catId);
                        // 2121 routes the result to the gallery branch of onActivityResult.
                        startActivityForResult(myIntent, 2121);
                    } else {
                        es.dmoral.toasty.Toasty.error(context, getString(R.string.check_your_net_connection), Toast.LENGTH_SHORT, true).show();
                    }
                    // Refresh is hidden whether or not the picker actually opened.
                    toolbarBtnRefresh.setVisibility(View.GONE);
                    AnalyticsHelper.logButtonClick("AddPage - from Default");
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.activity_add_board_ll_add_google:
                if (permissionGranted) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Intent myIntent = new Intent(this, OnlinePickerActivity.class);
                        myIntent.putExtra("id", catId);
                        // 2122 routes the byte-array result to the online branch of
                        // onActivityResult.
                        startActivityForResult(myIntent, 2122);
                    } else {
                        es.dmoral.toasty.Toasty.error(context, getString(R.string.check_your_net_connection), Toast.LENGTH_SHORT, true).show();
                    }
                    toolbarBtnRefresh.setVisibility(View.GONE);
                    AnalyticsHelper.logButtonClick("AddPage - from Online");
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.activity_add_board_ll_add:
                if (permissionGranted) {
                    File image = null;
                    image = getTempImageFile();
                    // When a temp file is ready, the cropper writes its JPEG there, so picUri
                    // points into the private directory. Otherwise the library picks its own
                    // output location.
                    if (image != null && image.exists()) {
                        // With no source Uri given, the cropper first lets the user choose an
                        // image from the camera or gallery, then shows the crop screen.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setFixAspectRatio(false)
                                .setOutputUri(Uri.fromFile(image))
                                .setOutputCompressQuality(90)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .start(this);
                    } else {
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setFixAspectRatio(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .start(this);
                    }
                    toolbarBtnRefresh.setVisibility(View.GONE);

                    AnalyticsHelper.logButtonClick("AddPage - from Cam/Gallery");
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.toolbar_btn_refresh:
                // Resets to the empty state: no Uri, no image, the picker shown again and save
                // enabled.
                picUri = null;
                activityAddBoardImgPic.setImageURI(null);
                // Needed as well as setImageURI(null), because Glide and setImageBitmap set a
                // drawable rather than a Uri.
                activityAddBoardImgPic.setImageResource(0);
                activityAddBoardLlPicker.setVisibility(View.VISIBLE);
                activityAddBoardBtnSave.setEnabled(true);
                toolbarBtnRefresh.setVisibility(View.GONE);
                break;
            case R.id.toolbar_btn_back:
                finish();
                break;
        }
    }

    private void requestStoragePermission() {
        // The outcome is handled by BaseActivity. A grant reaches this class only through
        // onPermissionGranted.
        super.ensurePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 214);
    }


    /**
     * The name joins the current timestamp and a random number, so two calls within one second
     * still get files of their own. Creation errors are only printed, and the File is still
     * returned.
     */
    private static File createImageFile(File directory) {
        File photoFile = null;
        try {
            // For example, a timestamp of 1000 and a random draw of 42 give "dream1000_42.jpg".
            // nextInt(Integer.MAX_VALUE) ranges from 0 to Integer.MAX_VALUE - 1.
            int unique = AnalyticsHelper.currentTimestamp();
            Random rand = new Random();
            String imageFileName = "dream" + (unique) + "_" + rand.nextInt(Integer.MAX_VALUE) + ".jpg";
            photoFile = new File(directory, imageFileName);
            try {
                // The boolean result is ignored, so an existing file with the same name is reused
                // rather than reported.
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return photoFile;
        } catch (Exception ex) {
            return null;
        }
    }
}

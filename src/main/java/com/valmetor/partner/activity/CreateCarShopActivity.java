/*
 * Collects a new car shop's details and submits them. The form holds text fields, three promo
 * images, two ID-card images, one license image and an address, which can come from a map picker.
 * Each image view starts an image picker under its own request code. onActivityResult decodes the
 * picked image, shows it, and stores it Base64- and URL-encoded in a slot of promoImages or
 * idCardImages, or on the shared Club. Submit runs validateInput, URL-encodes the text into the
 * Club and joins the image lists with commas. It then shows the progress dialog and starts a
 * reverse-geocode request whose listener carries the submission on. onCreateClubSuccess
 * broadcasts, toasts and closes the screen.
 */
package com.valmetor.partner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.images.SelectedImages;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;
import app.club.CreateCarShopListener;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.Base64Utils;
import com.valmetor.partner.util.UriPathUtil;

/**
 * Lint's NewApi check is silenced for the whole class, so calls above the minimum SDK level are
 * not flagged here.
 */
@SuppressLint("NewApi")
public class CreateCarShopActivity extends BaseActivity implements View.OnClickListener, CreateCarShopListener {

    @ViewInject(R.id.phone_edit)
    EditText phoneEdit;
    @ViewInject(R.id.name_edit)
    EditText nameEdit;
    @ViewInject(R.id.brand_edit)
    EditText brandEdit;
    @ViewInject(R.id.action_button)
    Button actionButton;
    @ViewInject(R.id.promo_image1)
    ImageView promoImage1;
    @ViewInject(R.id.promo_image2)
    ImageView promoImage2;
    @ViewInject(R.id.promo_image3)
    ImageView promoImage3;

    @ViewInject(R.id.id_card_image1)
    ImageView idCardImage1;
    @ViewInject(R.id.id_card_image2)
    ImageView idCardImage2;
    @ViewInject(R.id.license_image)
    ImageView licenseImage;

    @ViewInject(R.id.description_edit)
    EditText descriptionEdit;
    /**
     * One third of the screen width after a 30-unit margin is scaled by density; see initViews for
     * a worked value.
     */
    private int imageSize;
    @ViewInject(R.id.submit_button)
    Button submitButton;
    /**
     * Slot 0 is filled by request code 4 and slot 1 by request code 5 through putImageAt, so an
     * unfilled slot before a filled one holds null. The constructor argument is only capacity; the
     * list starts empty.
     */
    private List<String> idCardImages = new ArrayList<>(2);
    /**
     * Slots 0 to 2 are filled by request codes 1 to 3. Picking only the third image gives [null,
     * null, x].
     */
    private List<String> promoImages = new ArrayList<>(3);

    @ViewInject(R.id.promo_layout)
    LinearLayout promoLayout;

    @ViewInject(R.id.address_text)
    TextView addressView;

    @ViewInject(R.id.address_edit)
    EditText addressEdit;

    BitmapDisplayConfig displayConfig;
    /**
     * Recycled and cleared in onCreateClubSuccess if set and not already recycled.
     */
    Bitmap pendingBitmap = null;
    /**
     * Backing list handed to imageAdapter; onResume rebuilds it in place, so the adapter keeps the
     * same list object.
     */
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Appended to SelectedImages.paths when request code 0 returns RESULT_OK.
     */
    private String tempImagePath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_store);
        ViewUtils.inject(this);

        setTitleResId(R.string.title_add_store);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // SelectedImages.paths is a static list shared across screens; the local list is rebuilt
        // only when it has entries, otherwise the previous contents stay.
        if (SelectedImages.paths.size() != 0) {
            imagePaths.clear();
            for (int i = 0; i < SelectedImages.paths.size(); i++) {
                // Takes the file name between the last '/' and the last '.', so each path needs a
                // dot after its last slash. Example: "/sdcard/DCIM/a.jpg" gives "a", stored as
                // imageDir + "a.JPEG".
                String name = SelectedImages.paths.get(i)
                        .substring(SelectedImages.paths.get(i).lastIndexOf("/") + 1,
                                SelectedImages.paths.get(i).lastIndexOf("."));
                imagePaths.add(StorageUtil.imageDir + name + ".JPEG");
            }
            // imageAdapter was created in initViews during onCreate, which always precedes
            // onResume, so it is non-null here.
            imageAdapter.refresh();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * initViews while this activity creating
     */
    private void initViews() {
        // The Club collects values before submit: the license image and map coordinates arrive
        // through onActivityResult, and the text fields are added on submit.
        club = new Club();
        submitButton.setOnClickListener(this);
        imageAdapter = new ImageListAdapter(this, imagePaths);
        bitmapUtils = new BitmapUtils(this);
        displayConfig = new BitmapDisplayConfig();
        // Caps bitmaps decoded for display at 720 by 1280.
        bitmapUtils.configDefaultBitmapMaxSize(720, 1280);
        // Example: a 1080-pixel-wide screen with density 3.0 gives 30 * 3.0 + 0.5 = 90.5, cast to
        // 90, then (1080 - 90) / 3 = 330.
        imageSize = (getWindowManager().getDefaultDisplay().getWidth() - (int) (30 * MoGuApplication.getInstance().density + 0.5f)) / 3;
        //init progress dialog
        progressDialog = new com.valmetor.partner.widget.TipsLoadingDialog(
                this, getResources().getString(R.string.creating));
        // The user can close the creating dialog with back or by touching outside it.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        addressView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        promoLayout.setOnClickListener(this);
        promoImage1.setOnClickListener(this);
        promoImage2.setOnClickListener(this);
        promoImage3.setOnClickListener(this);
        idCardImage1.setOnClickListener(this);
        idCardImage2.setOnClickListener(this);
        licenseImage.setOnClickListener(this);

        setRightButtonText(getResources().getString(R.string.pick_from_map));
    }

    @Override
    public void onCreateClubSuccess(MoguData<Club> passengerMoguData) {
        // Safe to call without a null check because initViews always creates the dialog.
        progressDialog.dismiss();

        // Same action that the club screen sends, so one receiver refreshes after joins, exits and
        // creations.
        sendBroadcast(new Intent("com.valmetor.partner.addexitclub.success"));
        ToastUtil.show(this, passengerMoguData.getMessage());
        finish();

        // finish() only schedules the close, so this cleanup still runs after it.
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
            pendingBitmap = null;
        }
    }

    Club club;

    private ImageListAdapter imageAdapter;
    private BitmapUtils bitmapUtils;
    private com.valmetor.partner.widget.TipsLoadingDialog progressDialog;

    ClubMemberPresenter presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK carries a picked image, keyed by request code; the map picker answers with the
        // custom result code 2 instead.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            String encodeImg;
            switch (requestCode) {
                // Every image case follows the same steps. It decodes the full bitmap from the
                // content URI and shows the picked file via its resolved path. It compresses,
                // Base64-encodes and URL-encodes the bitmap, then stores the result. URL-encoding
                // turns Base64's '+', '/' and '=' into %2B, %2F and %3D.
                case 1:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), data.getData());
                        // Returning here also skips the request-code-0 switch at the end of the
                        // method.
                        if (bitmap == null) {
                            ToastUtil.show(this, "选择的图片无效，请重新选择");
                            return;
                        }
                        bitmapUtils.display(promoImage1, UriPathUtil.getPath(this, data.getData()));
                        encodeImg = Base64Utils.bitmapToBase64(Base64Utils.compressBitmap(bitmap, 100, 100));
                        encodeImg = URLEncoder.encode(encodeImg, "UTF-8");
                        // Re-picking the same view overwrites its slot instead of adding an entry.
                        putImageAt(promoImages, 0, encodeImg);
                        // The decoded bitmap is freed once its encoded form is stored; the
                        // displayed copy is loaded separately from the file path.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        // On any exception the slot keeps its previous value and nothing is shown
                        // to the user.
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // ignored
                    }
                    break;
                // Second promo view, stored in slot 1.
                case 2:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), data.getData());
                        if (bitmap == null) {
                            ToastUtil.show(this, "选择的图片无效，请重新选择");
                            return;
                        }
                        bitmapUtils.display(promoImage2, UriPathUtil.getPath(this, data.getData()));
                        encodeImg = Base64Utils.bitmapToBase64(Base64Utils.compressBitmap(bitmap, 100, 100));
                        encodeImg = URLEncoder.encode(encodeImg, "UTF-8");
                        putImageAt(promoImages, 1, encodeImg);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // ignored
                    }
                    break;
                // Third promo view, stored in slot 2.
                case 3:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), data.getData());
                        if (bitmap == null) {
                            ToastUtil.show(this, "选择的图片无效，请重新选择");
                            return;
                        }
                        bitmapUtils.display(promoImage3, UriPathUtil.getPath(this, data.getData()));
                        encodeImg = Base64Utils.bitmapToBase64(Base64Utils.compressBitmap(bitmap, 100, 100));
                        encodeImg = URLEncoder.encode(encodeImg, "UTF-8");
                        putImageAt(promoImages, 2, encodeImg);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // ignored
                    }
                    break;
                // First ID-card view, stored in idCardImages slot 0.
                case 4:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), data.getData());
                        if (bitmap == null) {
                            ToastUtil.show(this, "选择的图片无效，请重新选择");
                            return;
                        }
                        bitmapUtils.display(idCardImage1, UriPathUtil.getPath(this, data.getData()));
                        encodeImg = Base64Utils.bitmapToBase64(Base64Utils.compressBitmap(bitmap, 100, 100));
                        encodeImg = URLEncoder.encode(encodeImg, "UTF-8");
                        putImageAt(idCardImages, 0, encodeImg);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // ignored
                    }
                    break;
                // Second ID-card view, stored in idCardImages slot 1.
                case 5:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), data.getData());
                        if (bitmap == null) {
                            ToastUtil.show(this, "选择的图片无效，请重新选择");
                            return;
                        }
                        bitmapUtils.display(idCardImage2, UriPathUtil.getPath(this, data.getData()));
                        encodeImg = Base64Utils.bitmapToBase64(Base64Utils.compressBitmap(bitmap, 100, 100));
                        encodeImg = URLEncoder.encode(encodeImg, "UTF-8");
                        putImageAt(idCardImages, 1, encodeImg);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // ignored
                    }
                    break;

                // The license image goes straight onto the Club instead of a list.
                case 6:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), data.getData());
                        if (bitmap == null) {
                            ToastUtil.show(this, "选择的图片无效，请重新选择");
                            return;
                        }
                        bitmapUtils.display(licenseImage, UriPathUtil.getPath(this, data.getData()));
                        // validateInput treats any non-null tag as proof that a license was
                        // picked.
                        licenseImage.setTag("true");
                        encodeImg = Base64Utils.bitmapToBase64(Base64Utils.compressBitmap(bitmap, 100, 100));
                        encodeImg = URLEncoder.encode(encodeImg, "UTF-8");
                        club.setLicenseImgs(encodeImg);
                        if (!bitmap.isRecycled() && bitmap != null) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // ignored
                    }
                    break;

                default:
                    break;
            }
        } else if (resultCode == 2) {
            // Coordinates come back as doubles and are narrowed to float, keeping about 7
            // significant digits; a missing extra gives 2.
            club.setLatitude((float) data.getDoubleExtra("lat", 2));
            club.setLongitude((float) data.getDoubleExtra("long", 2));
            // The picked address fills the editable address field, where the user can still change
            // it before submit.
            addressEdit.setText(data.getStringExtra("address"));

        }
        // Runs for every request code and result. Only code 0 acts, adding tempImagePath while
        // fewer than 9 paths are selected and the result is RESULT_OK.
        switch (requestCode) {
            case 0:
                if (SelectedImages.paths.size() < 9 && resultCode == RESULT_OK) {
                    SelectedImages.paths.add(tempImagePath);
                }


                break;
        }
    }

    /**
     * validate the input of creating car shop info
     *
     * @return true if the input was validated correctable, otherwise false
     */
    public boolean validateInput() {
        // Checks run in a fixed order and only the first failure is toasted: name, two ID cards,
        // at least one promo image, license, phone, brand, description, then address.
        boolean isValidated = false;

        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "车店名字为空");
        } else if (idCardImages == null) {
            ToastUtil.show(this, "身份证图片为空");
        } else if (idCardImages.size() < 2 || idCardImages.contains(null)) {
            ToastUtil.show(this, "身份证图片为两张");
        } else if (promoImages == null || promoImages.size() == 0) {
            ToastUtil.show(this, "宣传图片为空");
        } else if (licenseImage.getTag() == null) {
            ToastUtil.show(this, "运营证图片为空");
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtil.show(this, "车店电话为空");

        } else if (TextUtils.isEmpty(brandEdit.getText().toString())) {
            ToastUtil.show(this, "主营品牌为空");

        } else if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
            ToastUtil.show(this, "车店简介为空");

        } else if (TextUtils.isEmpty(addressEdit.getText().toString())) {
            ToastUtil.show(this, "创建地址为空");

        } else {
            isValidated = true;
        }

        return isValidated;
    }

    /**
     * Pads with nulls up to index, then sets it. Example: an empty list with index 2 becomes
     * [null, null, value]. index must not be negative.
     */
    private static void putImageAt(List<String> list, int index, String value) {
        while (list.size() <= index) {
            list.add(null);
        }
        list.set(index, value);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                if (validateInput()) {
                    //do submit
                    try {
                        String name = nameEdit.getText().toString();
                        String phone = phoneEdit.getText().toString();

                        progressDialog.show();
                        presenter = new ClubMemberPresenterImpl();
                        // Name, description, brand and address are URL-encoded as UTF-8, so "A B"
                        // is sent as "A+B"; the phone number is stored as typed.
                        club.setName(URLEncoder.encode(name, "UTF-8"));
                        club.setDescription(URLEncoder.encode(descriptionEdit.getText().toString(), "utf-8"));
                        // The same current-user id goes into both uid and loginUser.
                        club.setUid(new UserInfo().getId());
                        club.setLoginUser(new UserInfo().getId());
                        club.setTel(phoneEdit.getText().toString());
                        club.setBrand(URLEncoder.encode(brandEdit.getText().toString(), "utf-8"));


                        // The reverse-geocode point below uses GPSSetting's current latitude and
                        // longitude, not the map-picked coordinates stored on the Club.
                        GPSSetting gpsSetting = new GPSSetting();
                        club.setAddress(URLEncoder.encode(addressEdit.getText().toString(), "utf-8"));
                        club.setType(2);
                        // join id card images
                        StringBuffer headImages = new StringBuffer();
                        List<String> imgList = new ArrayList<>();
                        // Takes at most the first two ID-card images and joins them with commas.
                        // Example: [a, b] gives "a,b".
                        if (idCardImages.size() > 2) {
                            for (int i = 0; i < 2; i++) {
                                imgList.add(idCardImages.get(i));
                            }
                            for (int i = 0; i < imgList.size(); i++) {
                                headImages.append(imgList.get(i));
                                if (i != imgList.size() - 1) {
                                    headImages.append(",");
                                }
                            }
                        } else {
                            for (int i = 0; i < idCardImages.size(); i++) {
                                headImages.append(idCardImages.get(i));
                                if (i != idCardImages.size() - 1) {
                                    headImages.append(",");
                                }
                            }
                        }
                        club.setIdcardImg(headImages.toString());

                        // join promo images
                        StringBuffer splitBuffer = new StringBuffer();
                        List<String> splitList = new ArrayList<>();
                        // Takes at most three promo images, skipping empty slots so no "null" text
                        // is sent. Example: [null, b, c] gives "b,c". Base64 has no commas, so the
                        // separator cannot clash.
                        if (promoImages.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                splitList.add(promoImages.get(i));
                            }
                            for (int i = 0; i < splitList.size(); i++) {
                                splitBuffer.append(splitList.get(i));
                                if (i != splitList.size() - 1) {
                                    splitBuffer.append(",");
                                }

                            }
                        } else {
                            for (int i = 0; i < promoImages.size(); i++) {
                                if (promoImages.get(i) == null) {
                                    continue;
                                }
                                if (splitBuffer.length() > 0) {
                                    splitBuffer.append(",");
                                }
                                splitBuffer.append(promoImages.get(i));
                            }
                        }
                        club.setBackgroundImgs(splitBuffer.toString());

                        DevicePresenterImpl devicePresenter = new DevicePresenterImpl();
                        // Submission continues asynchronously in the geocode callback.
                        // progressDialog stays up until onCreateClubSuccess dismisses it.
                        devicePresenter.resolveAddress(new LatLonPoint(gpsSetting.getCurGPSLat(), gpsSetting.getCurGPSLng()), new ReverseGeocodeListener(this));


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }

                break;
            case R.id.address_text:
                // The map screen's reply is read by the resultCode 2 branch of onActivityResult,
                // which does not check this request code.
                startActivityForResult(new Intent(this, MarkedOnMapActivity.class), 7);
                break;
            case R.id.promo_image1:
                Intent intent = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
                break;
            case R.id.promo_image2:
                Intent intent2 = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                intent2.setType("image/*");
                startActivityForResult(intent2, 2);
                break;
            case R.id.promo_image3:
                Intent intent3 = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                intent3.setType("image/*");
                startActivityForResult(intent3, 3);
                break;

            case R.id.id_card_image1:
                Intent intent4 = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                intent4.setType("image/*");
                startActivityForResult(intent4, 4);
                break;
            case R.id.id_card_image2:
                Intent intent5 = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                intent5.setType("image/*");
                startActivityForResult(intent5, 5);
                break;
            case R.id.license_image:
                Intent intent6 = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                intent6.setType("image/*");
                startActivityForResult(intent6, 6);
                break;
        }
    }


}

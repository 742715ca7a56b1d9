/*
 * Edits the car shop club passed in the "club" extra and saves it. The form is filled from that
 * club. Tapping one of three picture slots or the logo opens a content picker, and tapping the
 * address row opens MarkedOnMapActivity. onActivityResult tells these apart by request code: it
 * stores the map result on the club and stores each chosen picture as a compressed, Base64 and
 * URL-encoded string. Saving copies the form into the club, URL-encodes most text fields and hands
 * the club to the presenter, whose onClubSaved callback shows the reply message and closes the
 * screen.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.TipsLoadingDialog;
import app.club.ClubActionListener;
import app.club.ClubSaveListener;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;
import com.valmetor.partner.util.Base64Utils;
import com.valmetor.partner.util.UriPathUtil;
import com.valmetor.partner.util.ToastUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑车行
 */
public class ModifyCarShopActivity extends BaseActivity implements OnClickListener, ClubActionListener, ClubSaveListener {

    @ViewInject(R.id.license_image)
    ImageView licenseImage;

    @ViewInject(R.id.logo)
    ImageView logoImage;

    @ViewInject(R.id.name)
    EditText nameEdit;

    @ViewInject(R.id.description)
    EditText descriptionEdit;

    @ViewInject(R.id.tel)
    EditText telEdit;

    @ViewInject(R.id.brand)
    EditText brandEdit;

    @ViewInject(R.id.address)
    EditText addressEdit;

    @ViewInject(R.id.image1)
    ImageView image1;

    @ViewInject(R.id.image2)
    ImageView image2;

    @ViewInject(R.id.image3)
    ImageView image3;

    @ViewInject(R.id.confirm_button)
    Button submitButton;

    @ViewInject(R.id.layout_address)
    LinearLayout addressLayout;

    private Club club;

    private ClubMemberPresenter presenter;
    /**
     * Image loader for the previews. It is configured in initViews before any display call.
     */
    private BitmapUtils fb;
    private TipsLoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_car_shop);
        ViewUtils.inject(this);
        setTitleResId(R.string.edit_car_shop);
        initViews();
    }

    private void initViews() {
        fb = new BitmapUtils(this);
        fb.configDefaultLoadFailedImage(R.drawable.default_club_image);
        fb.configDefaultLoadingImage(R.drawable.default_club_image);
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves preview
        // memory.
        fb.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        // Caps decoded previews at a third of the screen in each dimension; for example, a
        // 1080x1920 screen gives 360x640.
        fb.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(this).scaleDown(3));
        submitButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        setRightButtonText(getResources().getString(R.string.save));
        // The club to edit comes from the "club" extra. The save branch in onClick does nothing
        // when it is absent.
        club = (Club) getIntent().getSerializableExtra("club");
        if (club != null) {
            // A club was passed, so the title changes and each field is prefilled. The license
            // picture loads only when its URL is non-empty.
            setTitleResId(R.string.club_info);
            nameEdit.setText(club.getName());
            if (!TextUtils.isEmpty(club.getLicenseImgs())) {
                fb.display(licenseImage, club.getLicenseImgs());
            }
            descriptionEdit.setText(club.getDescription());
            addressEdit.setText(club.getAddress());
            telEdit.setText(club.getTel());
            brandEdit.setText(club.getBrand());
        }
        presenter = new ClubMemberPresenterImpl();
    }

    @Override
    public void onClick(View view) {
        // One picker intent serves all four picture targets. The request code sent with it tells
        // onActivityResult where the picture belongs: 1 to 3 for the slots and 5 for the logo.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        switch (view.getId()) {
            case R.id.image1:
                startActivityForResult(intent, 1);
                break;
            case R.id.image2:
                startActivityForResult(intent, 2);
                break;
            case R.id.image3:
                startActivityForResult(intent, 3);
                break;
            case R.id.logo:
                startActivityForResult(intent, 5);
                break;
            case R.id.confirm_button:
                try {
                    // With no club there is nothing to save, so the tap is ignored.
                    if (club == null) break;
                    club.setId(club.getId());
                    club.setUid(new UserInfo().getId());
                    StringBuffer sb = new StringBuffer();
                    // Joins the pictures with commas, for example ["a", "b"] gives "a,b" and an
                    // empty list gives "". Entries follow pick order, not slot order, and picking
                    // a slot again replaces that slot's entry.
                    for (int i = 0; i < backgroundImgs.size(); i++) {
                        sb.append(backgroundImgs.get(i));
                        if (i != backgroundImgs.size() - 1) sb.append(",");
                    }
                    club.setBackgroundImgs(sb.toString());
                    // Name, description and brand are URL-encoded as UTF-8, so for example "a b"
                    // becomes "a+b". The phone number is stored as typed.
                    club.setName(URLEncoder.encode(nameEdit.getText().toString(), "UTF-8"));
                    club.setDescription(URLEncoder.encode(descriptionEdit.getText().toString(), "UTF-8"));
                    club.setTel(telEdit.getText().toString());
                    club.setBrand(URLEncoder.encode(brandEdit.getText().toString(), "UTF-8"));
                    // The address saved is the club's own value, set from the extra or from the
                    // map result, not the text shown in addressEdit.
                    club.setAddress(URLEncoder.encode(club.getAddress(), "UTF-8"));
                    // The presenter replies through onClubSaved, which closes the screen.
                    presenter.saveClub(club, this);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.layout_address:
                Intent i = new Intent();
                i.setClass(this, MarkedOnMapActivity.class);
                // Request code 4 pairs with result code 2 from MarkedOnMapActivity in
                // onActivityResult.
                startActivityForResult(i, 4);
                break;
        }
    }


    private List<String> unusedImages = new ArrayList<String>();
    /**
     * Picture strings to send, in the order they were picked, joined with commas on save.
     */
    private List<String> backgroundImgs = new ArrayList<String>();
    /**
     * Current picture per slot, indexed by request codes 1 to 3, so putSlotImage can find the
     * entry to replace.
     */
    private String[] slotImgs = new String[4];

    /**
     * Removes the slot's previous string from backgroundImgs by value, then appends the new one.
     * For example, A in slot 1 and B in slot 2 give [A, B], and picking C for slot 1 then gives
     * [B, C]. An empty slot holds null, so the first pick for a slot removes nothing.
     */
    private void putSlotImage(int slot, String imageStr) {
        backgroundImgs.remove(slotImgs[slot]);
        slotImgs[slot] = imageStr;
        backgroundImgs.add(imageStr);
    }
    /**
     * Target size handed to compressBitmap for every picked picture.
     */
    private int imageWidth = 400, imageHeight = 400;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map screen answers with result code 2, not RESULT_OK (-1), so this branch and the
        // picture switch below never both run for one result.
        if (resultCode == 2 && requestCode == 4) {
            // Coordinates arrive as doubles and are narrowed to float for the club.
            club.setLatitude((float) data.getDoubleExtra("lat", 0));
            club.setLongitude((float) data.getDoubleExtra("long", 0));
            String address = data.getExtras().getString("address");
            club.setAddress(address);
            addressEdit.setText(address);
        }


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // Reads the full picture through the content resolver. The same URI is
                        // turned into a file path for the preview.
                        Bitmap b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());

                        if (b == null) {
                            ToastUtil.showToast(this, "选择的图片无效，请重新选择");
                            break;
                        }
                        fb.display(image1, UriPathUtil.getPath(this, data.getData()));
                        // compressBitmap gets 400 by 400. Its output is Base64-encoded and then
                        // URL-encoded, so Base64 characters such as "+", "/" and "=" become "%2B",
                        // "%2F" and "%3D".
                        String imageStr = URLEncoder.encode(Base64Utils.encode(Base64Utils.compressBitmap(b, imageWidth, imageHeight)), "utf-8");
                        putSlotImage(1, imageStr);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same steps as slot 1, stored under slot 2.
                case 2:
                    try {
                        Bitmap b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        if (b == null) {
                            ToastUtil.showToast(this, "选择的图片无效，请重新选择");
                            break;
                        }
                        fb.display(image2, UriPathUtil.getPath(this, data.getData()));
                        String imageStr = URLEncoder.encode(Base64Utils.encode(Base64Utils.compressBitmap(b, imageWidth, imageHeight)), "utf-8");
                        putSlotImage(2, imageStr);


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same steps as slot 1, stored under slot 3.
                case 3:
                    try {
                        Bitmap b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        if (b == null) {
                            ToastUtil.showToast(this, "选择的图片无效，请重新选择");
                            break;
                        }
                        fb.display(image3, UriPathUtil.getPath(this, data.getData()));
                        String imageStr = URLEncoder.encode(Base64Utils.encode(Base64Utils.compressBitmap(b, imageWidth, imageHeight)), "utf-8");
                        putSlotImage(3, imageStr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        Bitmap b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        if (b == null) {
                            ToastUtil.showToast(this, "选择的图片无效，请重新选择");
                            break;
                        }
                        fb.display(logoImage, UriPathUtil.getPath(this, data.getData()));
                        String imageStr = URLEncoder.encode(Base64Utils.encode(Base64Utils.compressBitmap(b, imageWidth, imageHeight)), "utf-8");
                        // The logo goes onto the club directly, not into backgroundImgs, so it is
                        // not part of the joined picture list.
                        club.setLogo(imageStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClubInfoLoaded(MoguData<Club> clubs) {
        if (clubs != null && clubs.getData() != null) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if one was created, so closing the screen does not leave it
        // showing.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onClubSaved(MoguData<Club> result) {
        // The screen closes after any save reply, and the reply message is the only feedback
        // given.
        ToastUtil.showToast(ModifyCarShopActivity.this, result.getMessage());
        finish();
    }
}

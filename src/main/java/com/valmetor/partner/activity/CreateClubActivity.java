/*
 * Screen for creating a club: the user picks a logo image, enters a name, description and phone
 * number, then taps save. onActivityResult decodes the picked image and shows it in logoView. It
 * stores a Base64, URL-encoded copy on the Club and marks logoView's tag. onClick checks that tag
 * and the name, fills the rest of the same Club and passes the current GPS point to
 * DevicePresenterImpl.resolveAddress with a CreateClubCallback. onCreateClubSuccess, the
 * CreateCarShopListener completion method, closes the progress dialog, shows the server message
 * and finishes.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.valmetor.partner.widget.TipsLoadingDialog;

import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;
import app.club.CreateCarShopListener;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.Base64Utils;
import com.valmetor.partner.util.UriPathUtil;
import com.valmetor.partner.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CreateClubActivity extends BaseActivity implements View.OnClickListener, CreateCarShopListener {

	@ViewInject(R.id.car_club_logo)
	ImageView logoView;
	@ViewInject(R.id.tv_save)
	Button submitButton;
	@ViewInject(R.id.edit_car_club_name)
	EditText nameEdit;
	@ViewInject(R.id.edit_car_club_bref)
	EditText descEdit;
	@ViewInject(R.id.edit_car_club_tel)
	EditText telEdit;

	/**
	 * Created once in initViews and filled step by step: the logo is set when an image is picked
	 * and the other fields when save is tapped, so a logo picked earlier stays on it across saves.
	 */
	Club club;

	private BitmapUtils bitmapUtils;
	BitmapDisplayConfig displayConfig;

	private int itemWidth;

	private TipsLoadingDialog progressDialog;
	
	ClubMemberPresenter request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_club);
		ViewUtils.inject(this);
		setTitleResId(R.string.create_clud);
		initViews();
	}

	private void initViews() {
		
		club=new Club();
		bitmapUtils = new BitmapUtils(this);
		displayConfig = new BitmapDisplayConfig();
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(this);
		submitButton.setText(R.string.create_now);
		
		// Screen width minus 30dp, split into three columns; e.g. width 1080 and density 3 give
		// 30*3+0.5=90.5, cast to 90, and (1080-90)/3 = 330 px.
		itemWidth = (getWindowManager().getDefaultDisplay().getWidth() - (int) (30 * MoGuApplication.getInstance().density + 0.5f)) / 3; // 缩略图模式时每张图片的宽度
		
		progressDialog = new TipsLoadingDialog(this, getResources().getString(R.string.creating));
			progressDialog.setCanceledOnTouchOutside(true);
		logoView.setOnClickListener(this);
	}

	@Override
	public void onCreateClubSuccess(MoguData<Club> response) {
		progressDialog.dismiss();
		ToastUtil.show(CreateClubActivity.this, response.getMessage());
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 matches the image picker started in onClick; any other result, or a
		// cancelled pick, is ignored.
		if (resultCode == RESULT_OK && requestCode == 1) {
			try {
				Log.i("TAG", intent.getData().toString());
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
				if (bitmap == null) {
					ToastUtil.show(this, "选择的图片无效，请重新选择");
				} else {
					bitmapUtils.display(logoView,UriPathUtil.getPath(this, intent.getData()));
					// The bitmap is shrunk by Base64Utils.compressBitmap and Base64-encoded;
					// URL-encoding as UTF-8 then percent-escapes Base64 characters such as +, /
					// and =.
					club.setLogo(URLEncoder.encode(Base64Utils.encode(Base64Utils.compressBitmap(bitmap, 100, 100)),"UTF-8"));
					// Any non-null tag acts as the "logo chosen" flag that the save branch of
					// onClick checks.
					logoView.setTag("true");
					Log.i("TAG", "" + club.getLogo().length());
					
					// Only the decoded bitmap is recycled; the preview shown at the display call
					// is loaded from the file path, and the encoded string is already stored on
					// the club.
					if (bitmap != null && !bitmap.isRecycled()) {
						 bitmap.recycle();
						 }
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(this, "选择的图片无效，请重新选择");
			} catch (OutOfMemoryError e) {
				ToastUtil.show(this, "选择的图片无效，请重新选择");
			}
		}

	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.car_club_logo:
			i = new Intent(Intent.ACTION_GET_CONTENT, null);
			i.setType("image/*");
			startActivityForResult(i, 1);
			break;
		case R.id.tv_save:
			// Saving is refused until a logo has been picked and onActivityResult has set the tag.
			if (logoView.getTag() == null) {
				ToastUtil.show(this, "俱乐部图片为空");
				return;
			}
			String name = nameEdit.getText().toString();
			String desc = descEdit.getText().toString();

			// Only the name is required; description and phone may be empty. An empty name shows a
			// toast and sends nothing.
			if (!TextUtils.isEmpty(name)) {
				progressDialog.show();
				request = new ClubMemberPresenterImpl();
				try {
					club.setName(URLEncoder.encode(name, "UTF-8"));
					club.setDescription(URLEncoder.encode(descEdit.getText().toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				club.setUid(new UserInfo().getId());
				club.setLoginUser(new UserInfo().getId());
				club.setTel(telEdit.getText().toString());
				GPSSetting s = new GPSSetting();
				// A GPS reading of 0 is sent as latitude 0; the longitude check below works the
				// same way.
				if (s.getCurGPSLat() != 0)
					club.setLatitude((float) s.getCurGPSLat());
				else
					club.setLatitude((float) 0);
				if (s.getCurGPSLng() != 0)
					club.setLongitude((float) s.getCurGPSLng());
				else
					club.setLongitude((float) 0);
				club.setType(1);

				DevicePresenterImpl devicePresenterImpl = new DevicePresenterImpl();
				// The current point goes to resolveAddress together with a callback that holds
				// this activity; the request is sent from that callback path, not from here.
				devicePresenterImpl.resolveAddress(new LatLonPoint(s.getCurGPSLat(), s.getCurGPSLng()), new CreateClubCallback(this));
			} else
				ToastUtil.show(this, getResources().getString(R.string.name_is_empty));
			break;

		default:
			break;
		}
	}

}

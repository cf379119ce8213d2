/*
 * Collects a name, an ID number and front and back ID photos, and submits them as a hand-built
 * JSON string to RES_T041 through ServiceCall. photoSide, initially 1, selects which photo the
 * loading methods write: 1 means the front bitmap and view, 2 the back pair. Photos arrive through
 * onActivityResult. A gallery pick is forwarded to the system crop activity, which writes into
 * photoFile, and both crop and file results are decoded from that one temp file after the current
 * side's bitmaps are recycled. onCreate sets the screen up from the user's SMBJ status and
 * finishes if external storage is not mounted.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.ExternalStorage;
import com.dorsaria.integratedserviceplat.util.IdCardValidator;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.ParseException;

import org.kobjects.base64.Base64;

/**
 * 实名认证流程控制.
 */
public class RealNameActivity extends BaseActivity {
	private Button submitButton;
	private EditText nameInput;
	private EditText idInput;
	private RadioGroup sideGroup;
	private ImageView frontView;
	private ImageView backView;
	RealNameActivity self = this;
	LoadingDialog dialog;
	boolean ready = true;
	TextView tipView;
	RadioButton frontRadio;
	RadioButton backRadio;
	private ScrollView formScroll;

	private Bitmap frontPhoto = null, frontPhotoRaw = null;
	private Bitmap backPhoto = null, backPhotoRaw = null;

	private Uri cropUri = null;
	/**
	 * recycleBitmaps, setPhotoBitmap and loadPhotoFile handle only 1 and 2; for any other value
	 * none of them touches the photos.
	 */
	int photoSide = 1;

	private String frontPath = "";
	private String backPath = "";
	File photoFile;

	/**
	 * These request codes are case labels in onActivityResult, so they must stay final with
	 * constant initializers and keep distinct values (1, 2, 3, 5).
	 */
	private final int requestGallery = 1;
	private final int requestFile = 2;
	private final int requestCropData = 5;
	private final int requestCrop = 3;
	/**
	 * Target passed to AppUtils.scaleBitmap for every photo kept for display and upload.
	 */
	private int imageSize = 680;
	NetSysUser user = IntegratedApp.getInstance().getCurrentUser();

	private String tempPath;

	// 查询用户的实名认证信息
	private void loadAuthStatus() {
		// Builds {"FLAG":"0","YHDH":"<YHDH>"} by concatenation; for example, a YHDH of abc gives
		// {"FLAG":"0","YHDH":"abc"}. RealNameQueryCallback handles the reply.
		ServiceObj obj = new ServiceObj();
		String yhdhPart = "\"YHDH\":\"" + user.getYHDH() + "\"}";
		String temp = "{\"FLAG\":\"0\",";
		String data = temp + yhdhPart;
		obj.functionId = "RES_T043";
		obj.sendData = data;
		obj.curFzjg = user.getFZJG();
		ServiceCall loadQuery = new ServiceCall(self, obj, 2);
		loadQuery.setCallback(new RealNameQueryCallback(this));
		loadQuery.start();
	}

	/**
	 * 实名认证页面，提交信息
	 */
	final void submitRealName() {
		// Checks run in this order: name, ID number present, IdCardValidator, front photo, back
		// photo. The first failure shows one toast and stops, so the request is sent only when all
		// checks pass; a ParseException from the validator counts as an invalid number.
		if (TextUtils.isEmpty(nameInput.getText().toString())) {
			Toast toast = Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			String sfzmhm = idInput.getText().toString();
			if (TextUtils.isEmpty(sfzmhm)) {
				Toast toast = Toast.makeText(this, "请填写身份证明号码！", Toast.LENGTH_LONG);
				toast.show();
			} else {
				IdCardValidator idCardValidator = new IdCardValidator();
				try {
					if (idCardValidator.validate(sfzmhm) == false) {
						Toast.makeText(self, "不是有效的身份证明号码！", Toast.LENGTH_LONG).show();
						return;
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
					Toast.makeText(self, "错误：不是有效的身份证明号码！", Toast.LENGTH_LONG).show();
					return;
				}
				if (frontPhoto == null) {
					Toast toast = Toast.makeText(this, "请选择身份证正面照片！", Toast.LENGTH_SHORT);
					toast.show();
				} else if (backPhoto == null) {
					Toast toast = Toast.makeText(this, "请选择身份证背面照片！", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					ServiceObj obj = new ServiceObj();
					// The name goes through Gson, which quotes and escapes it as a JSON string.
					String temp1 = "{\"XM\":" + new Gson().toJson(nameInput.getText().toString()) + ",";
					// The ID number is upper-cased before sending; it, FZJG and YHDH are placed
					// between quotes as they are.
					String temp2 = "\"SFZMHM\":\"" + idInput.getText().toString().toUpperCase() + "\",";
					String temp3 = "\"FZJG\":\"" + user.getFZJG() + "\",";
					// Each photo is the scaled bitmap stored by setPhotoBitmap or loadPhotoFile,
					// turned into bytes by AppUtils.bitmapToBytes and Base64-encoded inline.
					String temp4 = "\"ZP1BASE64\":\"" + Base64.encode(AppUtils.bitmapToBytes(frontPhoto)) + "\",";
					String temp5 = "\"ZP2BASE64\":\"" + Base64.encode(AppUtils.bitmapToBytes(backPhoto)) + "\",";
					String temp6 = "\"YHDH\":\"" + user.getYHDH() + "\"}";
					// The result has the shape
					// {"XM":…,"SFZMHM":"…","FZJG":"…","ZP1BASE64":"…","ZP2BASE64":"…","YHDH":"…"};
					// each piece ends with the comma its successor needs, and only temp6 closes
					// the object.
					String data = temp1 + temp2 + temp3 + temp4 + temp5 + temp6;
					obj.functionId = "RES_T041";
					obj.sendData = data;
					obj.curFzjg = user.getFZJG();

					ServiceCall realNameApply = new ServiceCall(this, obj, 1);
					realNameApply.setCallback(new RealNameUploadCallback(this));
					realNameApply.start();

				}
			}
		}
	}

	private RadioGroup.OnCheckedChangeListener sideListener = new IdentityTypeChangeListener(this);
	/**
	 * 选择图片的OnClickListener.
	 */
	private View.OnClickListener photoClickListener = new PhotoPickClickListener(this);

	/**
	 * Frees only the current side's pair, so the other side's photo survives, and nulls the
	 * fields; if the load that follows fails, that field stays null and submitRealName asks for
	 * the photo again.
	 */
	private void recycleBitmaps() {
		switch (photoSide) {
		case 1:
			if (frontPhoto != null) {
				if (!frontPhoto.isRecycled()) {
					frontPhoto.recycle();
				}
				frontPhoto = null;
			}
			if (frontPhotoRaw != null) {
				if (!frontPhotoRaw.isRecycled()) {
					frontPhotoRaw.recycle();
				}
				frontPhotoRaw = null;
			}
			break;
		case 2:
			if (backPhoto != null) {
				if (!backPhoto.isRecycled()) {
					backPhoto.recycle();
				}
				backPhoto = null;
			}
			if (backPhotoRaw != null) {
				if (!backPhotoRaw.isRecycled()) {
					backPhotoRaw.recycle();
				}
				backPhotoRaw = null;
			}
			break;
		default:
			break;
		}
		System.gc();
	}

	/**
	 * Stores the result of AppUtils.scaleBitmap for the current side and shows it; the bitmap
	 * passed in is not stored in any field here.
	 */
	protected void setPhotoBitmap(Bitmap bmp) {
		switch (photoSide) {
		case 1:
			frontPhoto = AppUtils.scaleBitmap(bmp, imageSize);
			frontView.setImageBitmap(frontPhoto);
			break;
		case 2:
			backPhoto = AppUtils.scaleBitmap(bmp, imageSize);
			backView.setImageBitmap(backPhoto);
			break;
		default:
			break;
		}
	}

	protected void loadPhotoFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inSampleSize 2, BitmapFactory decodes at half the width and height (a 3000×2000
		// image decodes as 1500×1000) before scaleBitmap runs.
		options.inSampleSize = 2;
		switch (photoSide) {
		case 1:
			frontPhoto = BitmapFactory.decodeFile(path, options);
			frontPhoto = AppUtils.scaleBitmap(frontPhoto, imageSize);
			// The source path is remembered per side, in frontPath or backPath.
			frontPath = path;
			frontView.setImageBitmap(frontPhoto);
			break;
		case 2:
			backPhoto = BitmapFactory.decodeFile(path, options);
			backPhoto = AppUtils.scaleBitmap(backPhoto, imageSize);
			backPath = path;
			backView.setImageBitmap(backPhoto);
			break;
		default:
			break;
		}
		System.gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			switch (requestCode) {

			// A gallery pick is not used directly: its URI goes to the crop activity, which writes
			// a JPEG into photoFile and returns with requestCrop, handled below.
			case requestGallery:
				cropUri = data.getData();
				try {
					Log.e("uri", "1");
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(cropUri, "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("output", Uri.fromFile(photoFile));
					intent.putExtra("outputFormat",
							Bitmap.CompressFormat.JPEG.toString());
					startActivityForResult(intent, requestCrop);
				} catch (Exception e) {
					Log.e("RealNameActivity", e.getMessage(), e);
				}
				break;
			// tempPath names the same file as photoFile, since onCreate sets both from one path.
			case requestFile:
				Log.e("uri", "2");
				try {
					recycleBitmaps();
					loadPhotoFile(tempPath);
				} catch (Exception e) {
					Log.e("RealNameActivity", e.getMessage(), e);
				}
				break;
			// Reads the cropped JPEG from photoFile, the output location given to the crop intent
			// above.
			case requestCrop:
				Log.e("uri", "3");
				try {
					recycleBitmaps();
					InputStream cropped = getContentResolver()
							.openInputStream(Uri.fromFile(photoFile));
					bitmap = BitmapFactory.decodeStream(cropped);
					cropped.close();
					setPhotoBitmap(bitmap);
				} catch (Exception e) {
					Log.e("RealNameActivity", "获取图片异常", e);
				}
				break;
			// Here the bitmap comes from the "data" extra instead of a file; a result without
			// extras is ignored.
			case requestCropData:
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
					setPhotoBitmap(photo);
				}
				break;

			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name);

		sideGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
		frontRadio = (RadioButton) findViewById(R.id.myRadioButton1);
		backRadio = (RadioButton) findViewById(R.id.myRadioButton2);
		sideGroup.setOnCheckedChangeListener(sideListener);
		frontView = (ImageView) findViewById(R.id.imgPhoto1);
		backView = (ImageView) findViewById(R.id.imgPhoto2);
		submitButton = (Button) findViewById(R.id.right_btn);
		nameInput = (EditText) findViewById(R.id.txtXm);
		idInput = (EditText) findViewById(R.id.txtSfzmhm);
		formScroll = (ScrollView) findViewById(R.id.ScrollView01);
		tipView = (TextView) findViewById(R.id.tvTip);

		AppUtils.setUpperCaseFilter(idInput);

		((Button) findViewById(R.id.reback_btn)).setOnClickListener(new FinishRealNameListener(this));

		// Each known SMBJ value sets the tip text. "2" and "-1" show the form, "1" and "0" hide
		// both the form and the submit button, and "2" also queries the earlier submission through
		// loadAuthStatus; any other value keeps the layout's defaults.
		if (user.getSMBJ().equals("2")) {// 实名认证未通过审核
			tipView.setText("未通过审核");
			tipView.setVisibility(View.VISIBLE);
			formScroll.setVisibility(View.VISIBLE);
			loadAuthStatus();
		}
		if (user.getSMBJ().equals("1")) {// 认证通过
			tipView.setText("认证通过");
			tipView.setVisibility(View.VISIBLE);
			formScroll.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
		if (user.getSMBJ().equals("0")) {// 等待审核
			tipView.setText("等待审核");
			tipView.setVisibility(View.VISIBLE);
			formScroll.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
		if (user.getSMBJ().equals("-1")) {// 未实名认证
			tipView.setText("未实名认证");
			tipView.setVisibility(View.VISIBLE);
			formScroll.setVisibility(View.VISIBLE);
		}

		frontView.setOnClickListener(photoClickListener);
		backView.setOnClickListener(photoClickListener);

		// Capture and cropping need a writable temp file, so without mounted external storage the
		// activity shows a toast and finishes.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 首先创建相应的文件夹
			String path = ExternalStorage.path + "/integratedservice/"
					+ "temp/";
			File mydir = new File(path);
			if (!mydir.exists()) {
				mydir.mkdirs();
			}
			// Every pick or crop reuses this single temp.jpg, overwriting the previous image.
			tempPath = path + "temp.jpg";
			photoFile = new File(tempPath);
		} else {
			Toast.makeText(self, "未装载SD卡！", Toast.LENGTH_SHORT).show();
			finish();
		}

		submitButton.setOnClickListener(new RealNameRefreshListener(this)
			);
	}

	/**
	 * Unlike recycleBitmaps, this frees the bitmaps of both sides regardless of photoSide.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (frontPhoto != null) {
			if (!frontPhoto.isRecycled()) {
				frontPhoto.recycle();
			}
			frontPhoto = null;
		}
		if (frontPhotoRaw != null) {
			if (!frontPhotoRaw.isRecycled()) {
				frontPhotoRaw.recycle();
			}
			frontPhotoRaw = null;
		}
		if (backPhoto != null) {
			if (!backPhoto.isRecycled()) {
				backPhoto.recycle();
			}
			backPhoto = null;
		}
		if (backPhotoRaw != null) {
			if (!backPhotoRaw.isRecycled()) {
				backPhotoRaw.recycle();
			}
			backPhotoRaw = null;
		}
		System.gc();
	}
}

/*
 * Compound control for requesting an SMS verification code, holding the state that its
 * package-private helpers share. SendCodeClickListener sends the request, SmsCodeCallback updates
 * the views and starts a Timer, CountdownTask posts a tick each second and SmsAuthCodeHandler runs
 * the countdown on the view's handler. Callers set the mobile number, and optionally the header,
 * branch code and pre-check, before the button is tapped. Afterwards they read the serial number
 * and the code input.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.model.Header;

import java.util.Timer;

/**
 * 自定义手机短信验证控件
 * 
 */
public class SmsAuthCodeView extends LinearLayout {

	Context context;
	private LayoutInflater inflater;
	private View contentView;// 本view
	Button sendButton;// 发送验证码窗体按键
	EditText codeInput;// 短信验证码输入框
	TextView messageView;// 消息栏
	ImageView refreshImage;// 获取验证码时，刷新的图标
	private Matrix matrix;
	String mobileNum; // 手机号
	/**
	 * Set by SmsCodeCallback from the result message when the code is not "1"; it stays null until
	 * such a result, and an error result keeps the earlier value.
	 */
	String smsSerial;// 验证码流水号
	/**
	 * A new Timer is assigned on every result, and the handler cancels it when the count reaches
	 * zero.
	 */
	Timer timer;// 定时器，用于短信验证码的按钮赋予时间
	int maxCount;// 最大置灰时间
	/**
	 * Counts down from maxCount and is set back to maxCount when the countdown ends.
	 */
	int remainingSeconds;// 当前/剩余置灰时间
	RotateAnimation rotateAnimation;
	OnCustomListener customListener;// 点击前的输入校验
	String branchCode;// 服务分支代码
	Header header; // 口令头

	/**
	 * 定时器任务执行时的主线程处理handler，刷新倒计时显示及发送窗体按键状态
	 */
	final Handler handler = new SmsAuthCodeHandler(this);

	/**
	 * 构造函数
	 */
	public SmsAuthCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 加载样式文件
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmsAuthCode);
		int count = typedArray.getIndexCount();
		// Only index 0 of the SmsAuthCode styleable is read; when that attribute is absent, both
		// counts stay 0 and the countdown ends on its first tick.
		for (int i = 0; i < count; i++) {
			int attr = typedArray.getIndex(i);
			switch (attr) {
			case 0:// 最大置灰时间属性
				maxCount = typedArray.getInteger(attr, 20);
				remainingSeconds = typedArray.getInteger(attr, 20);
				break;
			default:
				break;
			}
		}
		// The TypedArray must not be used after recycle, so every value is read before this point.
		typedArray.recycle();
		initView();
	}

	/**
	 * 初始化短信认证控件，以及布局调整
	 */
	private void initView() {
		inflater = LayoutInflater.from(context);
		// It is inflated with a null root, so its layout params are set explicitly below before it
		// is added.
		contentView = inflater.inflate(R.layout.sms_authcode, null);
		// 覆盖发送短信的按键的监听
		sendButton = (Button) contentView.findViewById(R.id.btnSendCode);
		codeInput = (EditText) contentView.findViewById(R.id.txtDxyzm);
		codeInput.setEnabled(true);
		sendButton.setOnClickListener(new SendCodeClickListener(this));
		sendButton.setEnabled(true);
		messageView = (TextView) contentView.findViewById(R.id.message);
		refreshImage = (ImageView) contentView.findViewById(R.id.refresh_image);
		refreshImage.setScaleType(ImageView.ScaleType.MATRIX);
		matrix = new Matrix();
		refreshImage.setImageMatrix(matrix);
		// 加载刷新的动画效果
		rotateAnimation = new RotateAnimation(0f, 720f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(lp);
		this.addView(contentView);
	}

	/**
	 * 获取短信的手机号
	 */
	public String getMobileNum() {
		return mobileNum;
	}

	/**
	 * 设置当前的服务分枝代码
	 */
	public void setCurFzjg(String curFzjg) {
		this.branchCode = curFzjg;
	}

	/**
	 * 获得本次发送短信对应的流水号
	 */
	public String getSmsXh() {
		return smsSerial;
	}

	/**
	 * 获得短信验证码输入框
	 */
	public EditText getTxtDxyzm() {
		return codeInput;
	}

	/**
	 * 设置要发送的手机号码
	 */
	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	/**
	 * 设置短信发送前口令头
	 */
	public void setHeader(Header header) {
		this.header = header;
	}

	/**
	 * 设置发送前的回调(点短信发送键前，需要用户校验的处理)
	 */
	public void setOnCustomListener(OnCustomListener customListener) {
		this.customListener = customListener;
	}

}

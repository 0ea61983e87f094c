/*
 * Changes the account's phone number in two steps: request an SMS code for a new number, then
 * submit the number and the code together. onCreate reads the current number from the PHONE_NUMBER
 * extra; tapping get-code shows phoneDialog instead of sending when the entry equals that number,
 * and toasts when it fails the 11-digit pattern. A code-200 reply to the send request starts a
 * 60-tick countdown on acodeHandler that keeps the button disabled until it ends, and onDestroy
 * drops pending ticks. RightFunction submits both trimmed fields.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.constants.AppIntent;
import cn.fenbevan.bjqdb.app.dialog.CameraAlbumDialog;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：修改手机号码
 */
public class ModifyPhoneNumberActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText Et_phonenumber;
	private String phonenumber;
	private EditText Et_securitycode;
	private String securitycode;
	private TextView getsecuritycodeBtn;
	/**
	 * Seconds left in the countdown; startAcodeAnim sets it to 60 and each handler message lowers
	 * it by one.
	 */
	private int acodeIndex;
	private LoadingDialog mDialog;
	private CameraAlbumDialog phoneDialog;
	/**
	 * The current number from the intent, kept apart from phonenumber, which holds the typed
	 * entry; onClick compares the two.
	 */
	private String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_phone);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("PHONE_NUMBER");
		initNav(true, "修改手机号码", "保存");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		phoneDialog = new CameraAlbumDialog(mContext);
		mDialog = new LoadingDialog(mContext);
		Et_phonenumber = (EditText) findViewById(R.id.et_phone_number);
		Et_securitycode = (EditText) findViewById(R.id.et_security_code);
		LinearLayout deletephone = (LinearLayout) findViewById(R.id.delete_phone_number);
		LinearLayout deletesecuritycode = (LinearLayout) findViewById(R.id.delete_security_code);
		getsecuritycodeBtn = (TextView) findViewById(R.id.tv_get_security_code);
		deletephone.setOnClickListener(this);
		deletesecuritycode.setOnClickListener(this);
		getsecuritycodeBtn.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {

	}

	@Override
	public void RightFunction() {
		securitycode = Et_securitycode.getText().toString().trim();
		phonenumber = Et_phonenumber.getText().toString().trim();
		// Both fields go to the server as typed after trimming, even if empty or if no code was
		// requested first.
		ModifyPhoneNum(phonenumber, securitycode);
	}

	private void ModifyPhoneNum(final String phonenumber,
			final String securitycode) {
		AsyncHttpClientUtil.getInstance(mContext).ModifyPhoneNum(phonenumber,
				securitycode, new DefaultAsyncCallback(mContext, mDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							System.out.println("++++++" + s);
							JSONObject object = new JSONObject(s);
							int code = object.getInt("code");
							// The new number goes back to the caller under "PHONE" with RESULT_OK.
							if (code == 200) {
								Intent intent = AppIntent
										.getPersonalInfoActivity(mContext);
								intent.putExtra("PHONE", phonenumber);
								setResult(RESULT_OK, intent);
								finish();
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} else if (code == 302) {
								loginAgain();
							} else {
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					};
				});
	}

	private Handler acodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The label shows the value before the decrement: from 60, the 60th message shows 1,
			// drops acodeIndex to 0 and at once resets the label, so the button comes back about
			// 60 s after the send succeeded.
			getsecuritycodeBtn.setText("正在获取（" + acodeIndex + "）");
			acodeIndex--;
			if (acodeIndex > 0)
				acodeHandler.sendEmptyMessageDelayed(0, 1000);
			else {
				getsecuritycodeBtn.setText("获取验证码");
				getsecuritycodeBtn.setEnabled(true);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		acodeHandler.removeMessages(0); // 离开页面时停止倒计时
	}

	private void startAcodeAnim() {
		acodeIndex = 60;
		getsecuritycodeBtn.setEnabled(false);
		// The first tick is a second away, so the label keeps its old text for that second while
		// the button is already disabled.
		acodeHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.delete_phone_number:
			Et_phonenumber.setText("");
			break;
		case R.id.delete_security_code:
			Et_securitycode.setText("");
			break;
		case R.id.tv_get_security_code:
			phonenumber = Et_phonenumber.getText().toString().trim();
			String telRegex = "[1]\\d{10}";// "[1]"代表第1位为数字1，"\\d{10}"代表后面是可以是0～9的数字，有10位
			// Checked before the pattern: re-entering the current number shows phoneDialog with
			// Phone() applied instead of requesting a code.
			if (phoneNumber.equals(phonenumber)) {
				phoneDialog.show();
				phoneDialog.Phone();
				phoneDialog.setOnCancleClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						phoneDialog.dismiss();
					}
				});
			} else if (phonenumber.matches(telRegex)) {
				ModifyPhone(phonenumber);// 短信验证接口
			} else {
				Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}
	}

	// 短信验证
	private void ModifyPhone(String phonenumber) {
		AsyncHttpClientUtil.getInstance(mContext).ModifyPhoneNumSendCode(
				phonenumber, new DefaultAsyncCallback(mContext, mDialog) {

					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						System.out.println("........" + s);
						try {
							JSONObject object = new JSONObject(s);
							int code = object.getInt("code");
							// Any code other than 200 only toasts msg; the countdown starts only
							// on success, so the button stays enabled for another try.
							if (code == 200) {
								startAcodeAnim();
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					};
				});
	}

}

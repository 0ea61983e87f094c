/*
 * Profile screen. On open it fetches the user info and fills the nickname and phone rows, and each
 * row opens an edit screen for a result. On reply 200, data is parsed into UserBean. On 302 the
 * login counts as expired, so the screen clears it, opens login and closes itself; other codes are
 * ignored. When an edit screen returns RESULT_OK, only the matching row is updated from the
 * returned extra, without fetching again.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.UserBean;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：个人资料，可修改昵称与手机号码
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes that tell onActivityResult which edit screen returned.
	 */
	private static final int REQUEST_NICKNAME = 1, REQUEST_PHONE = 2;
	private TextView tv_nickname, tv_phone;
	private LoadingDialog mLoadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		initNav(true, "个人资料");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		findViewById(R.id.ll_nickname).setOnClickListener(this);
		findViewById(R.id.ll_phone).setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadInfo(new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 200) {
						UserBean user = new Gson().fromJson(json.getString("data"), UserBean.class);
						tv_nickname.setText(user.getUsername());
						tv_phone.setText(user.getMobile());
					} else if (code == 302) {
						loginAgain();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_nickname) {
			startActivityForResult(new Intent(mContext, ModifyNickNameActivity.class), REQUEST_NICKNAME);
		} else {
			// Any click that is not the nickname row is treated as the phone row, because only
			// these two rows get this listener. The current number goes along under PHONE_NUMBER.
			Intent intent = new Intent(mContext, ModifyPhoneNumberActivity.class);
			intent.putExtra("PHONE_NUMBER", tv_phone.getText().toString());
			startActivityForResult(intent, REQUEST_PHONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled edit returns before the rows change and before data, which may be null on
		// cancel, is read.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_NICKNAME) {
			// The nickname comes back under NICKNAME and the phone under PHONE, not PHONE_NUMBER.
			tv_nickname.setText(data.getStringExtra("NICKNAME"));
		} else if (requestCode == REQUEST_PHONE) {
			tv_phone.setText(data.getStringExtra("PHONE"));
		}
	}
}

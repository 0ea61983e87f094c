/*
 * Login screen. A tap on tv_login sends the mobile and the password while a loading dialog shows,
 * and the dialog is handed to the callback. On reply code 200, it stores the uid and code from
 * data both on MyApp and in preferences under UID and CODE, the same keys BaseActivity.logout
 * clears, and then closes the screen. Any other code shows the server's msg as a toast and leaves
 * the screen open.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.MyApp;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录
 */
public class LoginActivity extends BaseActivity {
	private EditText et_mobile, et_password;
	private LoadingDialog mLoadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initNav(true, "登录");
		// onCreate calls initViews itself, because BaseActivity.onCreate does not.
		initViews();
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the mobile is trimmed; the password is sent exactly as typed.
				login(et_mobile.getText().toString().trim(), et_password.getText().toString());
			}
		});
	}

	private void login(String mobile, String password) {
		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).login(mobile, password, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						// MyApp.initData reads the login back from UID and CODE at the next start.
						JSONObject data = json.getJSONObject("data");
						MyApp.uid = data.getString("uid");
						MyApp.code = data.getString("code");
						SharedPreferencesUtil.write(mContext, "UID", MyApp.uid);
						SharedPreferencesUtil.write(mContext, "CODE", MyApp.code);
						finish();
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed reply is only logged, so the screen stays open and shows no
					// message.
					e.printStackTrace();
				}
			}
		});
	}
}

/*
 * Lets the user edit a nickname and saves it when RightFunction runs, which trims the text and
 * sends it through modifyNickName. On code 200 it toasts the server's msg, returns the trimmed
 * name to the caller with RESULT_OK and closes; code 302 calls loginAgain, and any other code
 * toasts msg.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.constants.AppIntent;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：修改昵称
 */
public class ModifyNickNameActivity extends BaseActivity {
private EditText et_nickname;
private String nickname;
private LoadingDialog mLoadingDlg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_info);
		initNav(true, "修改昵称", "保存");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		LinearLayout delete = (LinearLayout) findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only clears the field; nothing is sent until RightFunction runs.
				et_nickname.setText("");
			}
		});
		
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	public void RightFunction() {
		// No local check: the trimmed text, empty or not, goes to the server, whose code decides
		// the outcome.
		nickname = et_nickname.getText().toString().trim();
		ModifyNickName(nickname);
	}

	private void ModifyNickName(String nickname) {
		AsyncHttpClientUtil.getInstance(mContext).modifyNickName(nickname,
				new DefaultAsyncCallback(this,mLoadingDlg) {
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject object = new JSONObject(s);
							int code = object.getInt("code");
							if (code == 200) {
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
								Intent intent = AppIntent
										.getPersonalInfoActivity(mContext);
								// Hands the new name back to the caller.
								intent.putExtra("NICKNAME", nickname);
								// The result carries the text that was sent, not a value read back
								// from the response.
								setResult(RESULT_OK, intent);
								finish();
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
}

/*
 * Factory for the intents that open the app's screens, so callers ask here instead of naming
 * activity classes. Each method returns a new explicit intent for one activity. Only the
 * bind-phone intent carries an extra: it targets the same screen as changing the phone number and
 * sets PHONE_NUMBER to an empty string. BaseActivity and BaseFragment use getLoginActivity when a
 * login has expired.
 */
package cn.fenbevan.bjqdb.app.constants;

import android.content.Context;
import android.content.Intent;

import cn.fenbevan.bjqdb.app.activity.user.AddressManagerActivity;
import cn.fenbevan.bjqdb.app.activity.user.GeneralizeActivity;
import cn.fenbevan.bjqdb.app.activity.user.IndianaRecordActivity;
import cn.fenbevan.bjqdb.app.activity.user.InnerWebActivity;
import cn.fenbevan.bjqdb.app.activity.user.LastWeekWinnerActivity;
import cn.fenbevan.bjqdb.app.activity.user.LoginActivity;
import cn.fenbevan.bjqdb.app.activity.user.ModifyPhoneNumberActivity;
import cn.fenbevan.bjqdb.app.activity.user.MyBaskListActivity;
import cn.fenbevan.bjqdb.app.activity.user.MyRedPacketActivity;
import cn.fenbevan.bjqdb.app.activity.user.PersonalInfoActivity;
import cn.fenbevan.bjqdb.app.activity.user.RechargeActivity;
import cn.fenbevan.bjqdb.app.activity.user.RechargeRecordActivity;
import cn.fenbevan.bjqdb.app.activity.user.SetItemActivity;
import cn.fenbevan.bjqdb.app.activity.user.SignActivity;
import cn.fenbevan.bjqdb.app.activity.user.WinningRecordActivity;

/**
 * 界面跳转的intent
 */
public class AppIntent {

	public static Intent getSignActivity(Context context) {
		return new Intent(context, SignActivity.class);
	}

	public static Intent getLastWeekWinnerActivity(Context context) {
		return new Intent(context, LastWeekWinnerActivity.class);
	}

	public static Intent getPersonalInfoActivity(Context context) {
		return new Intent(context, PersonalInfoActivity.class);
	}

	/**
	 * Used by both loginAgain helpers after the stored login is cleared.
	 */
	public static Intent getLoginActivity(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	public static Intent getRechargeActivity(Context context) {
		return new Intent(context, RechargeActivity.class);
	}

	public static Intent getSetItemActivity(Context context) {
		return new Intent(context, SetItemActivity.class);
	}

	public static Intent getMyRedPacketActivity(Context context) {
		return new Intent(context, MyRedPacketActivity.class);
	}

	public static Intent getAddressManagerActivity(Context context) {
		return new Intent(context, AddressManagerActivity.class);
	}

	/**
	 * Carries no extras, because the record list loads its own pages starting from page 1.
	 */
	public static Intent getIndianaRecordActivity(Context context) {
		return new Intent(context, IndianaRecordActivity.class);
	}

	public static Intent getWinningRecordActivity(Context context) {
		return new Intent(context, WinningRecordActivity.class);
	}

	public static Intent getMyBaskListActivity(Context context) {
		return new Intent(context, MyBaskListActivity.class);
	}

	public static Intent getRechargeRecordActivity(Context context) {
		return new Intent(context, RechargeRecordActivity.class);
	}

	public static Intent getGeneralizeActivity(Context context) {
		return new Intent(context, GeneralizeActivity.class);
	}

	/**
	 * Callers must add KEY_TITLE and KEY_URL, which InnerWebActivity reads for its title and
	 * address.
	 */
	public static Intent getInnerWebActivity(Context context) {
		return new Intent(context, InnerWebActivity.class);
	}

	/** 绑定手机与修改手机号码是同一界面，当前号码为空 */
	public static Intent getThirdBindPhoneActivity(Context context) {
		// PersonalInfoActivity opens this same screen with the shown number under PHONE_NUMBER;
		// here that value is empty instead.
		Intent intent = new Intent(context, ModifyPhoneNumberActivity.class);
		intent.putExtra("PHONE_NUMBER", "");
		return intent;
	}
}

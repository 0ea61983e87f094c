/*
 * Stand-in for ShareSDK's one-key share sheet, which no package registry serves. show() opens no
 * sheet: it prints what would be shared, keeps it as the last share, and reports a finished share
 * to the callback that was set, as the real sheet does once the user has shared.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	/** The share that show() was last called with. */
	public static OnekeyShare lastShown;
	/** ShareSDK's action code for a share. */
	public static final int ACTION_SHARE = 9;

	private String title, titleUrl, text, url, comment, site, siteUrl, imageUrl;
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void show(Context context) {
		lastShown = this;
		System.out.println("share stand-in: " + title + " | " + text + " | " + url + " | " + imageUrl
				+ " | " + titleUrl + " | " + comment + " | " + site + " | " + siteUrl);
		if (callback != null) {
			callback.onComplete(new Platform(), ACTION_SHARE, new HashMap<String, Object>());
		}
	}
}

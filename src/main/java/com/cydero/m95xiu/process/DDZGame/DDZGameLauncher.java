/*
 * Starts the DDZ game app, downloading it first when it is not installed. launchGame registers a
 * package-added receiver once, then either opens the game's main activity with an explicit intent
 * or starts a download. In the download case it attaches a DownloadReceiver whose
 * DDZDownloadListener keeps the downloading flag current. When the package arrives,
 * DDZInstallCallback opens the game and stopDownload unregisters the download receiver.
 * downloadReceiver is null whenever it is not registered, which is how launchGame knows to
 * register it again.
 */
package com.cydero.m95xiu.process.DDZGame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.process.aidl.DDZGameUser;
import com.cydero.m95xiu.reciver.DownloadReceiver;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DownloadManager;
import com.cydero.m95xiu.util.LogUtil;

public class DDZGameLauncher {

	/**
	 * These static values are read from the application resources when the class is initialised,
	 * so LokApp.getInstance() is called at that moment.
	 */
	public static final String gameName = LokApp.getInstance().getResources()
			.getString(R.string.m95_game_ddz_name);
	public static final int gameId = LokApp.getInstance().getResources()
			.getInteger(R.integer.m95_ddz);
	private final String className = DDZGameLauncher.class.getName();
	private final String packageName = LokApp.getInstance().getResources()
			.getString(R.string.m95_game_ddz_package);
	private final String mainClass = LokApp.getInstance().getResources()
			.getString(R.string.m95_game_ddz_mainclass);
	private final String downloadUrl = LokApp.getInstance().getResources()
			.getString(R.string.m95_game_ddz_downurl);

	private Context context;
	/**
	 * Package-private so DDZDownloadListener can update it; launchGame sets it to true whenever it
	 * starts a download.
	 */
	boolean downloading;
	private DownloadReceiver downloadReceiver;
	private PackageReceiver packageReceiver;

	public DDZGameLauncher(Context context) {
		this.context = context;
	}

	private Intent buildLaunchIntent() {
		ComponentName cmp = new ComponentName(packageName, mainClass);
		Bundle bundle = new Bundle();
		// The current AppPrefs user is attached as a parcelable DDZGameUser under the key
		// DDZGame_user, so the launched activity receives the signed-in user.
		bundle.putParcelable("DDZGame_user", new DDZGameUser(AppPrefs
				.getInstance().getUser()));
		Intent intent = new Intent();
		intent.setComponent(cmp);
		intent.setAction("android.intent.action.VIEW");
		intent.putExtras(bundle);
		return intent;
	}

	final void startGameActivity() {
		this.context.startActivity(buildLaunchIntent());
	}

	public boolean isInstalled() {
		// Resolves the same explicit intent used for launching, so the result is true only when
		// packageName provides mainClass to a default-category VIEW intent.
		return context.getPackageManager().resolveActivity(buildLaunchIntent(),
				PackageManager.MATCH_DEFAULT_ONLY) != null;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void launchGame() {

		if (packageReceiver == null) {
			packageReceiver = new PackageReceiver("android.intent.action.PACKAGE_ADDED",
					packageName, new DDZInstallCallback(this));
			IntentFilter packageFilter = new IntentFilter();// 安装广播
			packageFilter.addDataScheme("package");
			packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
			context.registerReceiver(packageReceiver, packageFilter);
		}

		if (!isInstalled()) {
			LogUtil.log(className, "start download " + gameName);

			DownloadManager downloadManager = new DownloadManager(
					this.context);
			downloadManager.startDownload(gameId, gameName,
					this.context.getPackageName(), null, downloadUrl);
			downloading = true;

			// Only the first download registers the receiver; later calls reuse it.
			if (downloadReceiver == null) {
				// 注册广播，监听下载状态
				downloadReceiver = new DownloadReceiver(gameId, gameName);
				IntentFilter downloadFilter = new IntentFilter();
				downloadFilter.addAction("android.intent.action.95xiu.download");
				downloadReceiver.addListener(new DDZDownloadListener(this));
				this.context.registerReceiver(downloadReceiver,
						downloadFilter);
			} else {
				// On a repeat call the listeners are cleared and DDZDownloadListener
				// is added again so it keeps receiving updates.
				downloadReceiver.listeners.clear();
				downloadReceiver.addListener(new DDZDownloadListener(this));
			}
		} else {
			startGameActivity();
		}

	}

	public void stopDownload() {
		if (downloadReceiver != null) {
			downloadReceiver.listeners.clear();// 释放监听器
			context.unregisterReceiver(downloadReceiver);// 注销广播
			// Nulling the field lets the next launchGame register a fresh receiver.
			downloadReceiver = null;
		}
	}

	public void addDownloadListener(DownloadReceiver.DownloadListener listener) {
		if(downloadReceiver != null && listener != null)
			downloadReceiver.addListener(listener);
	}

	public void removeDownloadListener(
			DownloadReceiver.DownloadListener listener) {
		if(downloadReceiver != null && listener != null)
			downloadReceiver.removeListener(listener);
	}
}

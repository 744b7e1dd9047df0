/*
 * Shows the announcement page whose address comes in the "token" extra, then starts the UC login
 * once the player leaves. The skip button is visible only when the "isSkip" extra is exactly
 * "true", but the back key always leaves. Both paths finish this activity and call
 * Fhyl_User.SDKLogin, which this class reaches through getInstance.
 */
package cn.melvario.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.zenvalia.ww.kxjz.aligames.R;

// 公告页：显示公告链接，可跳过时显示跳过按钮，离开后进入SDK登录
public class AnnouncementPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h5annpager_activity);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(getIntent().getStringExtra("token"));
		Button isSkipButton = (Button) findViewById(R.id.isSkipButton);
		isSkipButton.setVisibility("true".equals(getIntent().getStringExtra("isSkip")) ? View.VISIBLE : View.GONE);
		isSkipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		});
	}

	@Override
	public void onBackPressed() {
		leave();
	}

	private void leave() {
		finish();
		Fhyl_User.getInstance().SDKLogin();
	}
}

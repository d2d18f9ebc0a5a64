/*
 * Drives the almevia module through the engine's channel call inside a Robolectric MotorActivity
 * and checks the lines sent back in Cocos2dxActivity.sReceived. With WeChat shown as installed,
 * each share request starts an activity whose intent is fed to WXEntryActivity as WeChat's answer,
 * and the main looper is then idled so the queued response reaches the engine.
 */
package almevia.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.sanguo2.qihu.MotorActivity;
import com.quarovo.sanguo2.qihu.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class AlmeViaAdapterTest
{
	private static final String LINK = "{\"title\":\"t\",\"url\":\"http://cherry.example/\",\"description\":\"d\",\"scene\":1}";

	private void start(boolean weChat)
	{
		// Installing a package named com.tencent.mm makes WeChat appear present on the device.
		if (weChat)
		{
			PackageInfo info = new PackageInfo();
			info.packageName = "com.tencent.mm";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		Robolectric.buildActivity(MotorActivity.class).setup();
		// Cleared after setup so lines sent while the game starts do not count.
		Cocos2dxActivity.sReceived.clear();
	}

	/** Sends a share and lets WeChat's answer reach WXEntryActivity. */
	private void share(String function, String args, String callBack)
	{
		KooCocos2dx.RequestChannel("almevia", function, args, callBack);
		// The intent the share request started is handed to WXEntryActivity as if WeChat had
		// answered it.
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(answer);
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sharedLinkWithoutWeChatAnswers2()
	{
		start(false);
		KooCocos2dx.RequestChannel("almevia", "sharedlink", LINK, "cb");
		shadowOf(Looper.getMainLooper()).idle();
		// Without WeChat the share answers cb with code 2.
		assertTrue(Cocos2dxActivity.sReceived.contains("ResponseChannel cb 2"));
	}

	@Test
	public void sharesAnsweredByWeChatReport0() throws Exception
	{
		start(true);
		File image = File.createTempFile("share", ".png");
		image.deleteOnExit();
		// A real 2x2 PNG so the image share gets decodable data.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", image);
		String[][] shares = { { "sharedtext", "hello" },
				{ "sharedimage", image.toURI().toString() },
				{ "sharedmusic", "http://cherry.example/a.mp3" },
				{ "sharedvideo", "{\"title\":\"t\",\"Url\":\"http://cherry.example/v\",\"description\":\"d\"}" },
				{ "sharedlink", LINK }, { "invitefriends", LINK } };
		for (String[] s : shares)
		{
			Cocos2dxActivity.sReceived.clear();
			share(s[0], s[1], s[0] + "CB");
			// Each share must send exactly one line, code 0, on its own callback name.
			assertEquals(Arrays.asList("ResponseChannel " + s[0] + "CB 0"), Cocos2dxActivity.sReceived);
		}
	}

	@Test
	public void contentThatIsNoImageIsNotShared() throws Exception
	{
		start(true);
		// With invalid image data refused, the text file cannot decode, and the request must start
		// no activity at all.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		File text = File.createTempFile("share", ".txt");
		text.deleteOnExit();
		Files.write(text.toPath(), "no image".getBytes());
		KooCocos2dx.RequestChannel("almevia", "sharedimage", text.toURI().toString(), "cb");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void cancelledAnswerOrARequestAfterASuccessSendsNothing()
	{
		start(true);
		share("sharedtext", "hello", "cb");
		Cocos2dxActivity.sReceived.clear();
		// An entry activity with an empty intent carries no answer, so nothing may reach the
		// engine.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Cocos2dxActivity.sReceived.isEmpty());
		// The next answer carries the user-cancel code; the finally resets it to ERR_OK so other
		// tests see success.
		WXAPIFactory.setErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
		try
		{
			share("sharedtext", "hello", "cb");
			assertTrue(Cocos2dxActivity.sReceived.isEmpty());
		} finally
		{
			WXAPIFactory.setErrCode(BaseResp.ErrCode.ERR_OK);
		}
	}
}

/*
 * Wraps a speech synthesizer as an app-wide singleton. speak checks the GPSSetting broadcast
 * switch; when it is on, speak runs a SpeakTask on a new thread, which applies setParams and
 * starts synthesis. The synthesizer reports progress back through the listener methods here, and
 * each report becomes an info or error message through showInfo or showError. The first call must
 * pass an Activity context.
 */
package app.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.valmetor.partner.bean.GPSSetting;

public class SpeechManager implements SpeechSynthesizerListener {
    private static SpeechManager instance;
    SpeechSynthesizer synthesizer;
    private Context context;

    public static SpeechManager getInstance(Context ctx) {
        // Only the first call's context is used; later calls return the same instance whatever
        // they pass.
        if (instance == null) {
            instance = new SpeechManager(ctx);
        }
        return instance;
    }

    public SpeechManager(Context ctx) {
        // The application context is kept for the synthesizer so the manager does not hold the
        // Activity. Only the volume-control call uses ctx itself, and ctx must be an Activity or
        // the cast throws ClassCastException.
        context = ctx.getApplicationContext();
        synthesizer = new SpeechSynthesizer(context, "holder", this);
        synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        synthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ((Activity) ctx).setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * SpeakTask calls this before every utterance, so each speak uses these settings.
     */
    final void setParams() {
        synthesizer.setParam("per", "0");
        synthesizer.setParam("vol", "5");
        synthesizer.setParam("spd", "5");
        synthesizer.setParam("pit", "5");
        synthesizer.setParam("aue", "1");
        synthesizer.setParam("rate", "4");
    }

    @Override
    public void onSynthesizeFinish(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onStartWorking(SpeechSynthesizer synthesizer) {
        showInfo("开始工作，请等待数据...");
    }

    @Override
    public void onSpeechStart(SpeechSynthesizer synthesizer) {
        showInfo("朗读开始");
    }

    @Override
    public void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress) {
        // not logged
    }

    @Override
    public void onSpeechPause(SpeechSynthesizer synthesizer) {
        showInfo("朗读已暂停");
    }

    @Override
    public void onSpeechResume(SpeechSynthesizer synthesizer) {
        showInfo("朗读继续");
    }

    @Override
    public void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data, boolean eos) {
        showInfo("新的音频数据：" + data.length + (eos ? "(end)" : ""));
    }

    @Override
    public void onError(SpeechSynthesizer synthesizer, SpeechError error) {
        showError("发生错误：" + error.errorDescription + "(" + error.errorCode + ")");
    }

    @Override
    public void onCancel(SpeechSynthesizer synthesizer) {
        showInfo("已取消");
    }

    @Override
    public void onSpeechFinish(SpeechSynthesizer synthesizer) {
        showInfo("朗读已停止");
    }

    @Override
    public void onBufferProgressChanged(SpeechSynthesizer synthesizer, int index) {
        // not logged
    }

    private void showInfo(String msg) {
        appendLog(msg, Color.BLUE);
    }

    final void showError(String msg) {
        appendLog(msg, Color.RED);
    }

    private void appendLog(String msg, int color) {
        // The colour span stops at msg.length(), which leaves the appended newline uncoloured.
        SpannableString ss = new SpannableString(msg + "\n");
        ss.setSpan(new ForegroundColorSpan(color), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void speak(String content) {
        boolean isOpen = new GPSSetting().isOpenBroadcast();
        if (isOpen) {
            // Each call starts its own thread; when broadcast is off, the text is dropped.
            new Thread(new SpeakTask(this, content)).start();
        }
    }

    String describeError(int errorCode) {
        // Combines the SDK's description for the code with the code in parentheses.
        return SpeechError.errorDescription(errorCode) + "(" + errorCode + ")";
    }
}

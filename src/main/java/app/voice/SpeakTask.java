/*
 * Runnable that applies the synthesizer parameters, then speaks the text, and reports a non-zero
 * return code as an error through the manager.
 */
package app.voice;

class SpeakTask implements Runnable {
    final String text;
    final SpeechManager manager;

    SpeakTask(SpeechManager manager, String text) {
        this.manager = manager;
        this.text = text;
    }

    @Override
    public void run() {
        manager.setParams();
        int ret = manager.synthesizer.speak(text);
        if (ret != 0) {
            manager.showError("开始合成器失败：" + manager.describeError(ret));
        }
    }
}

/*
 * Plays the File emitted by FileDownloadAction through the shared AudioPlayer, using its path.
 * Completion and errors are ignored, so a failed download gives no feedback.
 */
package app.team;

import app.voice.AudioPlayer;

import rx.Observer;

import java.io.File;

class FileOpenSubscriber implements Observer {

    final MapPresenter target;

    FileOpenSubscriber(MapPresenter target) {
        this.target = target;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object file) {
        // The cast relies on the source emitting File, as FileDownloadAction does.
        openFile((File) file);
    }

    public void openFile(File file) {
        AudioPlayer.getInstance().play(file.getPath());
    }
}

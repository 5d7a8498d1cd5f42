package com.aldavia.boba.room.dialog;

import android.content.Context;

import java.io.File;

import app.threading.OssUploader;
import kotlin.Unit;

/**
 * The room music box's beans: the tracks of my list, the hot list and the phone, their download and
 * upload states, and the track record of the old saved format. They are saved with Gson.
 */
public final class MusicViewModel {

    /**
     * A track's download state (my and hot lists) or upload state (phone tracks). The lists
     * switch on the ordinal: 1 and 3 show the download button, 2 the progress, 4 play or pause.
     * The older lists name the same states by the static names below.
     */
    public enum MusicNetStateType {
        /** A phone track not uploaded (or its upload failed). */
        UnUpLoad,
        /** Not downloaded, or the download failed. */
        UnLoad,
        Loading,
        Pause,
        Finish;

        public static final MusicNetStateType UNLOAD = UnUpLoad;
        public static final MusicNetStateType ERROR = UnUpLoad;
        public static final MusicNetStateType LOADING = Loading;
        public static final MusicNetStateType LOADED = Finish;
        public static final MusicNetStateType NOT_DOWNLOADED = UnLoad;
        public static final MusicNetStateType DOWNLOADING = Loading;
        public static final MusicNetStateType DOWNLOADED = Finish;
    }

    /** A track on the server: my list and the hot list. */
    public static class NetMusic {
        public int id;
        public String url = "";
        /** Where the downloaded file is; empty until then. */
        public String path = "";
        public String musicName = "";
        public String singer = "";
        public String md5 = "";
        public String ctime = "";
        public long size;
        public int progress;
        public MusicNetStateType downloadState = MusicNetStateType.UnLoad;

        public int getId() {
            return id;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /** A track of my list (saved in the app's preferences). */
    public static class MyMusicBean extends NetMusic {
    }

    /** A track of the hot or latest list. */
    public static class HotMusicBean extends NetMusic {
        public int hot;
        public int verify;
        public String suffixName = "";
        public String fileName = "";
        public String creator = "";
    }

    /** A saved track of the old format: id 0 is a local file whose path is in url. */
    public static class OldMusicInfo {
        public int id;
        public String title;
        public String url;
        public String singer;
        public Long size;
    }

    /** Told when a phone track's upload ends. */
    public interface MusicUploadListener {
        void onUploadSuccess(Context context, String path, LocalMusicInfoBean bean);

        void onUploadFailed(String message);
    }

    /** A music file on the phone. */
    public static class LocalMusicInfoBean {
        public String path = "";
        public String localFileMD5 = "";
        public Long size = 0L;
        public Long duration = 0L;
        public String title = "";
        public String album;
        public String singer;
        /** Added to my list. */
        public boolean impor;
        public int upLoadProgress;
        private MusicNetStateType upLoadType = MusicNetStateType.UnUpLoad;

        public MusicNetStateType getUpLoadType() {
            return upLoadType;
        }

        public void setUpLoadType(MusicNetStateType upLoadType) {
            this.upLoadType = upLoadType;
        }

        /**
         * Uploads [file] to the storage, then registers it with the music model under [fileKey]
         * (its MD5); the listener hears the end of either step.
         */
        public void uploadMusic(Context context, File file, String fileKey, MusicUploadListener listener) {
            setUpLoadType(MusicNetStateType.Loading);
            OssUploader.INSTANCE.upload(OssUploader.INSTANCE.buildObjectKey(file, "user/music"), file,
                new FileUploadTask(fileKey, this, file.length(), listener, context),
                message -> {
                    setUpLoadType(MusicNetStateType.UnUpLoad);
                    listener.onUploadFailed(message);
                    return Unit.INSTANCE;
                });
        }
    }
}
